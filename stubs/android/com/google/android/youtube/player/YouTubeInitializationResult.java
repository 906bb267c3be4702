// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not served by any
// registry): why a player could not start. Nothing here can install the service, so no result is
// user-recoverable.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
