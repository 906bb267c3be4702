/*
 * Handles Firebase Cloud Messaging callbacks. A message with a data payload is turned into an
 * Intent and queued to PushIntentService, while a notification payload is only logged. A new token
 * is logged and passed to a SubscriptionTask on the shared thread pool.
 */
package com.welmetix.welmetix;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.PushIntentService;

import org.json.JSONObject;

import welmetix.notificationcenter.SubscriptionTask;

public class NVFirebaseMessagingService extends FirebaseMessagingService {
    private final String logTag = "NV-FCMS";
    Context context;

    public NVFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // context is set here and in onNewToken, and sendPush and logToken use it.
        context = this;
        Logger.log(this, Logger.LogLevel.INFO, logTag, "INOnreceive!!!" + message.getFrom(), 1);
        //handlePush Notification
        if (message.getData().size() > 0) {
            // A message with an empty data map is not queued, even when it carries a notification.
            sendPush(message);
        }
        //handleNotification callback
        if (message.getNotification() != null) {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Message Notification Body: " + message.getNotification().getBody(), 0);
        }
    }

    @Override
    public void onNewToken(String token) {
        context = this;
        logToken(token);
        // Runs on AsyncTask's thread pool, so the task can run in parallel with other AsyncTasks
        // instead of waiting on the serial default executor.
        new SubscriptionTask(this, token).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void sendPush(RemoteMessage message) {
        try {
            Intent notifyIntent = message.toIntent();
            // JobIntentService needs the same job id for every enqueue to one service class, so
            // this id must stay fixed. Catching Throwable keeps any failure here inside
            // onMessageReceived.
            JobIntentService.enqueueWork(context, PushIntentService.class, 557890, notifyIntent);
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Message Received Going For Push.", 2);
        } catch (Throwable throwable) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error1 = " + throwable, 1, new JSONObject());
        }
    }

    private void logToken(String token) {
        Logger.log(context, Logger.LogLevel.INFO, logTag, "Refreshed token: " + token, 1);
    }
}
