/*
 * Rebuilds a carousel notification each time its "Next" target starts this service. onStartCommand
 * only proceeds when the intent carries "nid". showFrame reads the saved image list, picks the
 * slide, and builds the RemoteViews with PendingIntents made by click. It then re-posts under the
 * same id and tag, so the shown notification is replaced rather than duplicated. Every extra the
 * push carried travels along inside each new intent, so later starts have everything needed to
 * build the following slide.
 */
package com.welmetix.welmetix.push.crousel;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.NVClickHandler;
import com.welmetix.welmetix.push.NotificationHelper;

import welmetix.util.DeviceInfo;

/**
 * Started by "Next" of a carousel push (welmetix.notification.GifPushNotifier): re-posts the same
 * notification showing saved image "nextId" (counted round), with "Next" pointing at the one
 * after it. The images are those PushIntentService saved for the push (crousel_file_custom_[nid].txt).
 */
public class UpdateCrouselPN extends Service {

    private final String logTag = "NV-UCP";

    /**
     * Any failure, such as a missing image file or a non-numeric nid, is caught and logged, so one
     * bad frame never leaves the service running.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Without "nid" there is neither an image list to read nor a notification id to
            // re-post under.
            if (intent != null && intent.getStringExtra("nid") != null) {
                showFrame(intent);
            }
        } catch (Exception e) {
            Logger.log(this, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        // Stops only this start, so a tap that arrived in the meantime still gets handled.
        stopSelf(startId);
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    private void showFrame(Intent intent) throws Exception {
        Context context = getApplicationContext();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String nid = intent.getStringExtra("nid");
        String tag = intent.getStringExtra("tag");
        String type = intent.getStringExtra("type");
        JSONArray images = deviceInfo.readJsonArray(context, "crousel_file_custom_" + nid + ".txt", 1);
        // An empty or missing list returns without touching the notification on screen.
        if (images == null || images.length() == 0)
            return;
        // A missing "nextId" defaults to 1, the second image, and a negative value is clamped to
        // 0. The modulo wraps the index round: with 4 images, nextId 5 gives 5 % 4 = 1. With a
        // single image, the index is always 0.
        int index = Math.max(0, intent.getIntExtra("nextId", 1)) % images.length();
        JSONObject image = images.getJSONObject(index);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.nv_carousel_push_layout);
        views.setImageViewBitmap(R.id.nv_carouselFrameImages, deviceInfo.loadBitmap(image.getString("imageName"), "CrouselFolder"));
        // Navigation goes forward only, so the "Previous" arrow is hidden.
        views.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
        String summary = intent.getStringExtra("summary");
        if (summary != null && !summary.isEmpty())
            views.setTextViewText(R.id.nv_carouselSummary, "\u2022 " + summary);
        int labelRes = context.getApplicationInfo().labelRes;
        // labelRes is 0 when the app label is a literal string rather than a resource, and the
        // name is then left empty.
        views.setTextViewText(R.id.nv_carouselAppName, labelRes != 0 ? context.getString(labelRes) : "");

        // FLAG_IMMUTABLE only exists from API 23, so older devices get no flag.
        int immutable = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Copying the incoming intent carries nid, tag, type, titles and buttons to the next start
        // unchanged.
        Intent next = new Intent(intent);
        next.setClass(context, UpdateCrouselPN.class);
        // Not wrapped here: with 4 images, slide 3 stores nextId 4, and the modulo at the next
        // start maps it back to 0.
        next.putExtra("nextId", index + 1);
        // Using the current time as the request code gives each re-post a distinct PendingIntent.
        // Without it, the system would hand back an earlier one still holding an older "nextId",
        // because this call passes no FLAG_UPDATE_CURRENT.
        PendingIntent nextIntent = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, next, immutable);

        // a tap on the image opens what that image names (k = target, v = url), else the push's own;
        // it is reported as the tap on slide index, which NVClickHandler matches to "slide_" + index
        PendingIntent imageIntent = click(context, intent, image.optString("k", intent.getStringExtra("target")),
                image.optString("v", intent.getStringExtra("url")), "actionType", String.valueOf(index), 2, immutable);
        views.setOnClickPendingIntent(R.id.nv_carouselFrameImages, imageIntent);

        String btn1 = intent.getStringExtra("btnTitleOne"), btn2 = intent.getStringExtra("btnTitleTwo");
        views.setTextViewText(R.id.nv_carouselActionBtn1, btn1 != null && !btn1.isEmpty() ? btn1 : "Previous");
        views.setTextViewText(R.id.nv_carouselActionBtn2, btn2 != null && !btn2.isEmpty() ? btn2 : "Next");
        // Type "3" uses both buttons for navigation: the first does nothing and the second
        // advances. Other types keep a separate "Next" arrow and let each button open its own URL,
        // or hide the button when it has no title or URL.
        if ("3".equals(type)) {
            views.setViewVisibility(R.id.nv_carouselNext, View.GONE);
            views.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, null);
            views.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, nextIntent);
        } else {
            views.setOnClickPendingIntent(R.id.nv_carouselNext, nextIntent);
            String url1 = intent.getStringExtra("btnUrlOne"), url2 = intent.getStringExtra("btnUrlTwo");
            if (btn1 != null && url1 != null && !btn1.isEmpty() && !url1.isEmpty())
                views.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, click(context, intent, intent.getStringExtra("btnTargetOne"), url1, "clickType", "1", 3, immutable));
            else
                views.setViewVisibility(R.id.nv_carouselActionBtn1, View.GONE);
            if (btn2 != null && url2 != null && !btn2.isEmpty() && !url2.isEmpty())
                views.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, click(context, intent, intent.getStringExtra("btnTargetTwo"), url2, "clickType", "2", 4, immutable));
            else
                views.setViewVisibility(R.id.nv_carouselActionBtn2, View.GONE);
        }

        NotificationHelper helper = new NotificationHelper();
        // The non-empty source makes createBuilder set only-alert-once, so each re-post updates
        // the notification without sound or vibration.
        NotificationCompat.Builder builder = helper.createBuilder(context, intent.getStringExtra("channel"), "UpdateCrouselPN")
                .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("message"))
                .setSmallIcon(helper.getSmallIconId(context)).setCustomBigContentView(views)
                .setContentIntent(click(context, intent, intent.getStringExtra("target"), intent.getStringExtra("url"), "clickType", "0", 1, immutable))
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setOnlyAlertOnce(true)
                .setColor(helper.getNotificationColor(context));
        if (summary != null && !summary.isEmpty())
            builder.setSubText(summary);
        // A missing or malformed "crouselSavedIconArray" lands in the catch, and the notification
        // is posted without a large icon.
        try {
            JSONArray icons = new JSONArray(intent.getStringExtra("crouselSavedIconArray"));
            Bitmap icon = deviceInfo.loadBitmap(icons.getJSONObject(0).getString("icon"), "CrouselIconFolder");
            if (icon != null)
                builder.setLargeIcon(icon);
        } catch (Exception e) {
            // Verbosity 2 means this only reaches logcat in debug mode, and only when the tag is
            // loggable at VERBOSE.
            Logger.log(Logger.LogLevel.INFO, logTag, "No saved icon = " + e, 2);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same tag and numeric nid as the original post make this replace the notification; a
        // non-numeric nid throws here and is logged by onStartCommand.
        if (tag != null && !tag.isEmpty()) manager.notify(tag, Integer.parseInt(nid), builder.build());
        else manager.notify(Integer.parseInt(nid), builder.build());
    }

    /**
     * Builds one tap target for NVClickHandler. The request codes are 1 for the body, 2 for the
     * image, 3 for the first button and 4 for the second. Each code is combined with nid, so "42"
     * and 1 hash "421".
     */
    private PendingIntent click(Context context, Intent push, String target, String url, String clickKey, String clickValue, int request, int immutable) {
        Intent click = new Intent(context, NVClickHandler.class);
        click.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The push's extras go in first, so the target, url and click key written after them
        // override the push's own values.
        click.putExtras(push);
        click.putExtra("target", target);
        click.putExtra("url", url);
        click.putExtra("activityToLaunch", url);
        click.putExtra(clickKey, clickValue);
        // Each tap target needs its own request code, or the extras of one replace the other's.
        return PendingIntent.getActivity(context, (push.getStringExtra("nid") + request).hashCode(), click, immutable | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The service is only ever started, never bound, so there is no binder to return.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
