/*
 * Watches the app's activities to run SDK setup once, notice background and foreground changes,
 * and expire stored tracking data after long absences. onActivityStarted and onActivityStopped
 * keep a running count of started activities. When the count drops to 0, the current time is saved
 * as nv_app_bg_time. When the next start finds the count at 0, the elapsed time is checked against
 * each expiry from CookieReader, and the matching preference entries are removed.
 * AutoStartManager's config-change state is also carried through saved instance state, so
 * openSettingsForBrand runs again after recreation unless the dialog was cancelled.
 */
package com.welmetix.welmetix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

import java.util.concurrent.TimeUnit;

import welmetix.autostart.AutoStartManager;
import welmetix.util.DeviceInfo;

public class NVActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares the count; WelmeTixApplication.register adds a new
     * instance on each call.
     */
    private static int activityCount = 0;
    /**
     * firstStart and inBackground belong to each instance, while activityCount and sdkInitPending
     * are static and shared by every instance.
     */
    private boolean firstStart = true;
    private boolean inBackground = false;
    private final String logTag = "NV-ALCCs";
    /**
     * initializeSdk clears this before the register calls, so those calls run only while it is
     * still true.
     */
    static boolean sdkInitPending = true;

    public NVActivityLifeCycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only logs here; the SDK itself is set up later, from onActivityStarted.
            if (sdkInitPending) {
                Logger.log(Logger.LogLevel.INFO, logTag, "SDK Activated on App Open.", 1);
            }
            Intent intent = activity.getIntent();
            Uri data = intent.getData();
            // The deep link is parsed for every created activity, with null data when the intent
            // carries none.
            WelmeTixApi.getInstance(activity).parseDeepLink(data);
            try {
                // On recreation, the saved values overwrite AutoStartManager's static fields. On a
                // fresh create, the current static values are used as they are.
                if (savedInstanceState != null) {
                    AutoStartManager.configChangeFlag = savedInstanceState.getInt("nv_configChangeFlag");
                    AutoStartManager.isPermissionDialogCancelled = savedInstanceState.getBoolean("nv_as_isDialogCancelled");
                }
                Logger.log(Logger.LogLevel.INFO, logTag, "configChangeFlag = " + AutoStartManager.configChangeFlag + ", isPermissionDialogCancelled = " + AutoStartManager.isPermissionDialogCancelled, 2);
                // Settings open only when the last save set configChangeFlag to 1 and
                // isPermissionDialogCancelled is false.
                if (AutoStartManager.configChangeFlag == 1 && !AutoStartManager.isPermissionDialogCancelled)
                    AutoStartManager.openSettingsForBrand(Build.BRAND.toLowerCase());
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A count of 0 means no activity is currently started, so this start is either the
            // first one or a return from the background.
            if (activityCount == 0) {
                if (firstStart) {
                    firstStart = false;
                    initializeSdk(activity);
                }
                if (inBackground) {
                    inBackground = false;
                    long elapsedTime = 0;
                    PreferenceStore prefs = new PreferenceStore(activity);

                    // If nv_app_bg_time is missing, the default 0 makes elapsedTime the whole
                    // epoch time, which exceeds every expiry below.
                    elapsedTime = System.currentTimeMillis() - prefs.getSharedPreferences().getLong("nv_app_bg_time", 0);

                    CookieReader cookieReader = new CookieReader(activity.getApplicationContext());
                    Logger.log(Logger.LogLevel.INFO, logTag, "Session Resumed After " + TimeUnit.MILLISECONDS.toSeconds(elapsedTime) + " Second(s). Expiry set by developer is " + cookieReader.getSessionExpiryMinutes() + " Minutes.", 2);

                    try {
                        // Each expiry has its own try, so one failing getter does not skip the
                        // rest. Minutes are truncated: with a 30-minute expiry, 30 min 59 s gives
                        // 30, which is not above 30, so the data is kept, while 31 minutes removes
                        // it.
                        if (TimeUnit.MILLISECONDS.toMinutes(elapsedTime) > cookieReader.getUtmExpiryMinutes()) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV UTMs Expired!!", 0);
                            prefs.remove("nv_utm_data");
                        } else {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV UTMs not expired!!", 0);
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                    }
                    try {
                        if (TimeUnit.MILLISECONDS.toMinutes(elapsedTime) > cookieReader.getUidExpiryMinutes()) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV UIDs Expired!!", 0);
                            prefs.remove("nv_uid_data");
                        } else {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV UIDs not expired!!", 0);
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 0);
                    }
                    try {
                        // A session expiry also drops nv_session_data and then calls initializeApi
                        // on WelmeTixImpl.
                        if (TimeUnit.MILLISECONDS.toMinutes(elapsedTime) > cookieReader.getSessionExpiryMinutes()) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV Session Expired!!", 1);
                            prefs.remove("nv_session_data");

                            WelmeTixImpl welmeTixApi = WelmeTixImpl.getInstance2(activity.getApplicationContext());
                            welmeTixApi.initializeApi();
                        } else {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV Session Resumed!!", 1);
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 0);
                    }

                    try {
                        if (TimeUnit.MILLISECONDS.toMinutes(elapsedTime) > cookieReader.getSessionEventExpiryMinutes()) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV Session Events Expired!", 1);
                            prefs.remove("nv_hit_data");
                        } else {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV Session Events Resumed!", 0);
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error7 = " + e, 0);
                    }

                    try {
                        if (TimeUnit.MILLISECONDS.toMinutes(elapsedTime) > cookieReader.getLifetimeEventExpiryMinutes()) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV LifeTime Events Expired!", 1);
                            prefs.remove("nv_hit_uid_data");
                        } else {
                            Logger.log(Logger.LogLevel.INFO, logTag, "NV LifeTime Events Resumed!", 0);
                        }
                    } catch (Exception e) {
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error8 = " + e, 0);
                    }
                    // Removing the timestamp means it is used for this one resume only.
                    prefs.remove("nv_app_bg_time");
                }
            }
            // Incremented after the checks, so the zero test above sees the count from before this
            // start.
            activityCount += 1;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            DeviceInfo.setCurrentActivity(activity);
            PreferenceStore prefs = new PreferenceStore(activity);
            // Stores the resume time under a separate key, which this class never reads.
            prefs.put("nv_app_bg_time_alternate", System.currentTimeMillis());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Any shown auto-start dialog is dismissed whenever any activity pauses.
            if (AutoStartManager.dialog != null && AutoStartManager.dialog.isShowing())
                AutoStartManager.dialog.dismiss();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching 0 means the last started activity has stopped, so the app is treated as
            // backgrounded.
            activityCount -= 1;
            if (activityCount == 0) {
                markBackgrounded(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
            try {
                // The static flag becomes 1 on every save, even with no bundle. The
                // dialog-cancelled state is saved alongside it for onActivityCreated to read back.
                AutoStartManager.configChangeFlag = 1;
                if (savedInstanceState != null) {
                    savedInstanceState.putInt("nv_configChangeFlag", 1);
                    savedInstanceState.putBoolean("nv_as_isDialogCancelled", AutoStartManager.isPermissionDialogCancelled);
                }
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        private void initializeSdk(Activity activity) {
            try {
                Logger.log(activity, Logger.LogLevel.INFO, logTag, "Now App in Foreground", 0);
                // firstStart limits this to one call per instance, and the shared sdkInitPending
                // limits it across instances. FirebaseApp is initialised before the device and
                // push-token registrations.
                if (sdkInitPending) {
                    sdkInitPending = false;
                    Logger.log(activity, Logger.LogLevel.INFO, logTag, "Going to call register method", 1);
                    FirebaseApp.initializeApp(activity);
                    WelmeTixApi.getInstance(activity).registerDevice();
                    WelmeTixApi.getInstance(activity).registerPushToken();
                }
            } catch (Exception e) {
                Logger.log(activity, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            }
        }

        private void markBackgrounded(Activity activity) {
            // onActivityStarted checks inBackground before running the expiry logic.
            inBackground = true;
            PreferenceStore prefs = new PreferenceStore(activity);
            prefs.put("nv_app_bg_time", System.currentTimeMillis());
        }
    }
