// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, a jar no registry serves): why a
// player could not be initialised, and the recovery dialog for the errors a user can fix.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube: " + name())
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
