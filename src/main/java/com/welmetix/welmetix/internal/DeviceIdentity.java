package com.welmetix.welmetix.internal;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * The device id the SDK reports as "ANDROID_ID"/"deviceID".
 */
public class DeviceIdentity {

    /**
     * Stores the platform ANDROID_ID under pref "ANDROID_ID"; a random id when the platform gives
     * none, so the device keeps one id from then on.
     */
    public static void registerDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, "NV-DI", "Error1 = " + e, 0);
        }
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        new PreferenceStore(context).put("ANDROID_ID", id);
        Logger.log(context, Logger.LogLevel.INFO, "NV-DI", "DeviceID = " + id, 1);
    }

    /** Location permission checks; each answers PackageManager.PERMISSION_GRANTED or _DENIED. */
    public static class PermissionChecker {

        public static int checkFineLocationPermission(Context context) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        public static int checkCoarseLocationPermission(Context context) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }
}
