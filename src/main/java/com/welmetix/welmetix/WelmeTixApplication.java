/*
 * Application subclass that connects the SDK either by serving as the app's Application class or
 * through a direct call to register. register logs which route was taken, registers the FCM token
 * when FcmTokenRegistrar reports it is needed, and adds an NVActivityLifeCycleCallbacks.
 */
package com.welmetix.welmetix;

import android.app.Application;
import android.content.Context;

import com.welmetix.welmetix.internal.Logger;

import welmetix.notificationcenter.FcmTokenRegistrar;

public class WelmeTixApplication extends Application {
    private static boolean isManifestRegistered = false;

    Context appContext;

    public WelmeTixApplication() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Set before register, so the log names the manifest route. It stays false when another
        // Application calls register directly.
        isManifestRegistered = true;
        register(this);
    }

    public static void register(Application application) {
        if (isManifestRegistered) {
            Logger.log(application.getApplicationContext(), Logger.LogLevel.INFO, "NV-NVA", "App is registered with WelmeTix using Manifest.", 1);
        } else {
            Logger.log(application.getApplicationContext(), Logger.LogLevel.INFO, "NV-NVA", "App is registered with WelmeTix using FunctionCall.", 1);
        }
        try {
            FcmTokenRegistrar registrar = new FcmTokenRegistrar(application.getApplicationContext());
            if (registrar.isRegistrationNeeded()) {
                registrar.register();
            }

        } catch (Exception e) {
            Logger.log(application.getApplicationContext(), Logger.LogLevel.ERROR, "NV-NVA", "Error2 = " + e, 0);
        }

        try {
            // Runs in its own try, so a token registration failure above does not stop the
            // lifecycle callbacks from being added.
            application.registerActivityLifecycleCallbacks(new NVActivityLifeCycleCallbacks());
        } catch (Exception e) {
            Logger.log(application.getApplicationContext(), Logger.LogLevel.ERROR, "NV-NVA", "Received error while registering with Activity-Lifecycle-Callbacks.\nError1 = " + e, 0);
        }
    }
}
