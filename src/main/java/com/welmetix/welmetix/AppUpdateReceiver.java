/*
 * Broadcast receiver that compares the installed app's version code with the one last stored under
 * VER_CODE. When the installed code is higher, it sets IsUpdated to true and stores the new code.
 * CheckUpdateService later reads IsUpdated to tell an update apart from a fresh install.
 */
package com.welmetix.welmetix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

public class AppUpdateReceiver extends BroadcastReceiver {
    private final String logTag = "NV-AUR";

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceStore prefs = new PreferenceStore(context);
        Logger.log(Logger.LogLevel.INFO, logTag, "IN AppUpdateReceiver!!", 1);
        // If the package lookup fails, verCode stays 1, which is not above the default of 1 for a
        // missing VER_CODE, so nothing is written.
        int verCode = 1;
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verCode = pkg.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 1);
        }
        int prevVersion = 1;
        try {

            prevVersion = prefs.getSharedPreferences().getInt("VER_CODE", 1);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 1);
        }
        Logger.log(Logger.LogLevel.INFO, logTag, "verCode = " + verCode + ", prevVersion = " + prevVersion, 1);

            // Example: installed code 12 and stored 11 gives 12 > 11, so IsUpdated becomes true
            // and VER_CODE becomes 12. A second broadcast then sees 12 > 12 as false and writes
            // nothing.
            if (verCode > prevVersion) {
                //Insert IsUpdated in Shared Preferences
                prefs.put("IsUpdated", true);
                //Insert into VER_CODE into Shared Preferences
                prefs.put("VER_CODE", verCode);
            }
    }
}
