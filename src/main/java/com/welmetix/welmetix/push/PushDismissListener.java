package com.welmetix.welmetix.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welmetix.welmetix.internal.Logger;

/**
 * Started by the GIF push: "id" 110 when the notification is dismissed (stops the animation), 113
 * when its image is tapped (pauses or resumes it).
 */
public class PushDismissListener extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            int id = intent == null ? 0 : intent.getIntExtra("id", 0);
            if (id == 110) {
                PushNotificationState.pushHandled = false;
                GifPushNotifier.autoPlay = false;
            } else if (id == 113) {
                GifPushNotifier.getInstance(getApplicationContext()).toggleAnimation();
            }
        } catch (Exception e) {
            Logger.log(this, Logger.LogLevel.ERROR, "NV-PDL", "Error1 = " + e, 0);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
