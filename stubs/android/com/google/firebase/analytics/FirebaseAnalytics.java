// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK), which no
// registry here serves. Only getInstance and setDefaultEventParameters are called; nothing is
// recorded or sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Parameters the real SDK would attach to every later event; kept here only. */
    private Bundle defaultEventParameters;

    public void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters;
    }
}
