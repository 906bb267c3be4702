/*
 * Abstract entry point of the SDK; getInstance hands back whatever WelmeTixImpl.getInstance2
 * returns. It declares the operations of the SDK: device and push-token registration, user and
 * event tracking, notification center display and counts, deep-link parsing, geofencing, scheduled
 * notifications, a chat bot, in-app review, notification channels and FCM payload handling.
 */
package com.welmetix.welmetix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welmetix.welmetix.center.NVCenterStyleConfig;
import com.welmetix.welmetix.interfaces.NotificationCountInterface;
import com.welmetix.welmetix.interfaces.NotificationListDetailsCallback;
import com.welmetix.welmetix.interfaces.OnCenterCountListener;
import com.welmetix.welmetix.interfaces.OnEventTrackListener;
import com.welmetix.welmetix.interfaces.OnNotifyBotClickListener;
import com.welmetix.welmetix.interfaces.OnReviewCompleteListener;
import com.welmetix.welmetix.push.NVNotificationChannels;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WelmeTixApi {
    public static WelmeTixApi getInstance(Context context) {
        // Always delegates to WelmeTixImpl.getInstance2(context); that method decides
        // whether the instance is shared.
        return WelmeTixImpl.getInstance2(context);
    }

    /**
     * Package-private, so only classes in this package can trigger registration;
     * NVActivityLifeCycleCallbacks calls both register methods while setting up the SDK.
     */
    abstract void registerPushToken();

    abstract void registerDevice();

    public abstract void pushPreferences(JSONArray refundType, boolean isChatNotify);

    public abstract void setAutoStartPermission(Context context);

    public abstract void userIdentifier(String nv_uid, JSONObject inputJsonObject);

    public abstract void event(String event, JSONObject eventDetails, String revenue, String eventid);

    public abstract void show(JSONObject properties, JSONObject notificationDetails, String essentialCookie);

    public abstract JSONObject getPushRegistrationToken();

    @Deprecated
    public abstract void showNotifications(int styleConfig);

    public abstract void showNotifications(int styleConfig, NVCenterStyleConfig nvCenterStyleConfig);

    public abstract void getNotificationDataListener(NotificationListDetailsCallback notificationListDetailsCallback, int styleConfig);

    /**
     * NVActivityLifeCycleCallbacks calls this for every created activity with the intent's data,
     * which may be null.
     */
    public abstract void parseDeepLink(Uri deepLink);

    public abstract void fetchGeofence();

    public abstract void stopGeofencePushforDateTime(String date, int hours);

    @Deprecated
    public abstract void getNotificationCount(NotificationCountInterface notifyCountCallback);

    /**
     * This method and isPayloadFromNvPlatform both take the Intent that an FCM message delivered
     * to the app.
     */
    public abstract void getNV_FCMPayload(Intent intentFromFcm);

    public abstract void getNotificationCenterCount(OnCenterCountListener listener, NVCenterStyleConfig nvCenterStyleConfig);

    public abstract void scheduleNotification(String nid, String tag, String fireAt, String title, String message, String deepLinkUrl, String imageUrl);

    public abstract void stopNotification();

    public abstract void getEventResponse(OnEventTrackListener callback);

    public abstract void startChatBot(String licence_key, OnNotifyBotClickListener listener);

    public abstract void enableGoogleInAppReview(OnReviewCompleteListener reviewCompleteListener);

    public abstract void createNotificationChannel(Set<NVNotificationChannels.Builder> builderSet);

    public abstract void deleteNotificationChannel(String id);

    public abstract void deleteNotificationChannelGroup(String id);

    public abstract void createNotificationChannelGroup(String id, CharSequence name);

    public abstract Boolean isPayloadFromNvPlatform(Intent intentFromFcm);

    public abstract JSONObject getClickInfoCP();

    public abstract String getNvUid();
}
