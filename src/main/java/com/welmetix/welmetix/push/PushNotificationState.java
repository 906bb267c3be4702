package com.welmetix.welmetix.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import welmetix.autostart.PushData;

/**
 * The GIF push (type "5") now on screen. NVClickHandler clears pushHandled and cancels the
 * notification by these fields when it is tapped; the GIF animation stops reposting then.
 */
public class PushNotificationState {

    public static boolean pushHandled = false;
    public static NotificationManager notificationManager;
    public static int pushNotificationId;
    public static String pushTag;

    private static PushNotificationState instance;
    private Context context;

    public static synchronized PushNotificationState getInstance(Context context) {
        if (instance == null) {
            instance = new PushNotificationState();
        }
        instance.context = context;
        return instance;
    }

    /** Shows the GIF push and records which notification it is. */
    public void handlePush(Intent intent, PushData pushData) {
        pushHandled = true;
        GifPushNotifier.getInstance(context).showNotification(intent, pushData);
        notificationManager = GifPushNotifier.notificationManager;
        pushNotificationId = GifPushNotifier.notificationIdValue;
        pushTag = GifPushNotifier.notifyTag;
    }
}
