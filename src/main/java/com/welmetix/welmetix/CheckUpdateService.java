/*
 * Started service that decides on a background thread whether this start follows an app update or
 * an install, then posts the matching handler to the main looper. It reads the installed version
 * code plus the VER_CODE and IsUpdated preferences that AppUpdateReceiver writes. If IsUpdated is
 * already set, it handles an update. If the installed code is only higher than VER_CODE, it waits
 * about 20 seconds for the receiver to set the flag. Otherwise it treats the start as an install.
 */
package com.welmetix.welmetix;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

import welmetix.analytics.UpdateNotifier;

public class CheckUpdateService extends Service {
    private final String logTag = "NV-CUS";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(this, Logger.LogLevel.INFO, logTag, "****Checking for the App Update****", 2);
        // checkForUpdate returns at once because the work runs on its own thread. The result of
        // super.onStartCommand is passed back unchanged.
        checkForUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    public void checkForUpdate() {
        Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean IsUpdated = false;
                    PreferenceStore prefs = new PreferenceStore(CheckUpdateService.this);

                    // Each value keeps its default if its read throws: 1 for both version codes,
                    // and false for IsUpdated.
                    int prevVersion = 1;
                    int verCode = 1;

                    try {
                        PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
                        verCode = pkg.versionCode;
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                    }

                    try {
                        prevVersion = prefs.getSharedPreferences().getInt("VER_CODE", 1);
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
                    }
                    try {
                        IsUpdated = prefs.getSharedPreferences().getBoolean("IsUpdated", false);
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
                    }
                    if (IsUpdated) {
                        Logger.log(CheckUpdateService.this, Logger.LogLevel.INFO, logTag, "Event-UPDATE!", 2);

                        handleUpdate(prefs);
                    } else if ((verCode > prevVersion)) {
                        int count = 0;
                        while (count < 20) {
                            try {
                                IsUpdated = prefs.getSharedPreferences().getBoolean("IsUpdated", false);
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                            }
                            if (IsUpdated) {
                                Logger.log(CheckUpdateService.this, Logger.LogLevel.INFO, logTag, "Event-UPDATE!!", 2);
                                //UPDATE EVENT
                                handleUpdate(prefs);
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                    // count only rises after a full sleep. An interrupted sleep
                                    // logs and loops again without counting, so the wait can run
                                    // past 20 seconds.
                                    count++;
                                } catch (InterruptedException e) {
                                    Logger.log(CheckUpdateService.this, Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 1);
                                }
                            }
                        }
                        //INSTALL EVENT
                        if (count == 20) {
                            Logger.log(CheckUpdateService.this, Logger.LogLevel.INFO, logTag, "Event-INSTALL.", 2);
                            //Insert into VER_CODE into Shared Preferences
                            prefs.put("VER_CODE", verCode);
                            handleInstall();
                        }
                    } else {
                        //INSTALL EVENT
                        Logger.log(CheckUpdateService.this, Logger.LogLevel.INFO, logTag, "Event-INSTALL..", 2);
                        handleInstall();
                    }
                    Logger.log(CheckUpdateService.this, Logger.LogLevel.INFO, logTag, "****Checking for App Update is completed****", 2);
                }
            };
            thread.start();
            // stopSelf runs as soon as the thread starts, not when it finishes.
            stopSelf();
        }

        /**
         * Posts the UpdateNotifier to the main thread but clears IsUpdated and isFirstLaunch right
         * away on the calling thread, so the flags are reset before the notifier runs. Clearing
         * IsUpdated stops the next check from reporting the same update again.
         */
        private void handleUpdate(PreferenceStore prefs) {
            try {
                new Handler(getApplicationContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log(Logger.LogLevel.INFO, logTag, "Found Install/Update Event!!", 0);
                        UpdateNotifier httpHit = new UpdateNotifier(CheckUpdateService.this);
                        httpHit.show();
                    }
                });
                prefs.put("IsUpdated", false);
                prefs.put("isFirstLaunch", false);
            } catch (Exception e) {
                Logger.log(CheckUpdateService.this, Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 1);
            }
        }

        /**
         * Posts WelmeTixImpl.firstLaunchTasks to the main looper. Unlike handleUpdate, it changes
         * no preferences itself.
         */
        private void handleInstall() {
            try {
                new Handler(getApplicationContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WelmeTixImpl welmeTixApi = WelmeTixImpl.getInstance2(getApplicationContext());
                        welmeTixApi.firstLaunchTasks();
                    }
                });
            } catch (Exception e) {
                Logger.log(CheckUpdateService.this, Logger.LogLevel.ERROR, logTag, "Error7 = " + e, 1);
            }
        }
    }
