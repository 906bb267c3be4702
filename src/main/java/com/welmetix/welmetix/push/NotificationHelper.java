package com.welmetix.welmetix.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Notification builders for the SDK's pushes, on the payload's channel or the SDK's default one.
 */
public class NotificationHelper {

    public static final String DEFAULT_CHANNEL_ID = "nv_default_channel";

    /**
     * A builder on channelId; an empty or unknown channel falls back to the SDK's default channel
     * (created when missing). source names the caller when the notification is re-posted in place
     * (e.g. "UpdateCrouselPN"): such a builder alerts only once.
     */
    public NotificationCompat.Builder createBuilder(Context context, String channelId, String source) {
        String channel = channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (channel == null || channel.isEmpty() || manager.getNotificationChannel(channel) == null) {
                channel = DEFAULT_CHANNEL_ID;
                if (manager.getNotificationChannel(channel) == null) {
                    manager.createNotificationChannel(new NotificationChannel(channel, "Notifications", NotificationManager.IMPORTANCE_HIGH));
                }
            }
        } else if (channel == null || channel.isEmpty()) {
            channel = DEFAULT_CHANNEL_ID;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        if (source != null && !source.isEmpty()) {
            builder.setOnlyAlertOnce(true);
        }
        return builder;
    }

    /**
     * Applies the optional payload keys "group" (group key), "priority" (-2..2) and "ongoing"
     * ("1" keeps the notification until the app removes it).
     */
    public NotificationCompat.Builder applyExtras(Context context, NotificationCompat.Builder builder, Bundle extras) {
        if (builder == null || extras == null) return builder;
        String group = extras.getString("group");
        if (group != null && !group.isEmpty()) builder.setGroup(group);
        try {
            String priority = extras.getString("priority");
            if (priority != null && !priority.isEmpty()) builder.setPriority(Integer.parseInt(priority.trim()));
        } catch (NumberFormatException ignored) {
            // a malformed value keeps the caller's priority
        }
        if ("1".equals(extras.getString("ongoing"))) builder.setOngoing(true);
        return builder;
    }

    /** The app's raw sound resource named soundName, else the default notification sound. */
    public Uri getSoundUri(Context context, String soundName) {
        if (soundName != null && !soundName.isEmpty()) {
            String name = soundName.contains(".") ? soundName.substring(0, soundName.lastIndexOf('.')) : soundName;
            int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (resId != 0) {
                return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
            }
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /** The colour resource push_small_icon_background of the app, else the SDK's red. */
    public int getNotificationColor(Context context) {
        int resId = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
        try {
            if (resId != 0) return context.getResources().getColor(resId);
        } catch (Exception ignored) {
            // falls through to the default
        }
        return Color.parseColor("#a03844");
    }

    /** The small icon: the drawable named by string nv_monoImageName, else sm_push_logo, else the app icon. */
    public int getSmallIconId(Context context) {
        int nameId = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
        if (nameId != 0) {
            int iconId = context.getResources().getIdentifier(context.getString(nameId), "drawable", context.getPackageName());
            if (iconId != 0) return iconId;
        }
        int logoId = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
        return logoId != 0 ? logoId : context.getApplicationInfo().icon;
    }
}
