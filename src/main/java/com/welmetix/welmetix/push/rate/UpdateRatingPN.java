/*
 * Rebuilds the rating notification whenever one of its stars is tapped. onStartCommand reads the
 * chosen count and the push's fields from the intent. updateNotification then lays out the title,
 * message, saved images and five stars. Each star gets a PendingIntent that starts this service
 * again with its own count and the same bundle. The submit button carries that count to
 * NVClickHandler, and the result is re-posted under the push's id and tag so it replaces the shown
 * notification.
 */
package com.welmetix.welmetix.push.rate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.BitmapHexCodec;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.NVClickHandler;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.push.NotificationHelper;

/**
 * Started by a star of the rating push ("countStar" 1-5, "bundle" = the push's fields): re-posts
 * the same notification with that many stars lit, and points its submit button at NVClickHandler
 * with "rating" = the chosen count.
 */
public class UpdateRatingPN extends Service {

    /**
     * The order matters: star i is lit when i < countStar, and tapping it sends count i + 1.
     */
    private static final int[] STARS = {R.id.rating_star1, R.id.rating_star2, R.id.rating_star3, R.id.rating_star4, R.id.rating_star5};
    private final String logTag = "NV-URP";

    /**
     * Failures such as a non-numeric nid or malformed saved JSON are caught and logged, and the
     * service still stops.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.getBundleExtra("bundle") != null) {
                // A missing "countStar" gives 0, which draws every star unlit.
                updateNotification(intent.getIntExtra("countStar", 0), intent.getBundleExtra("bundle"));
            }
        } catch (Exception e) {
            Logger.log(this, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void updateNotification(int countStar, Bundle bundle) throws Exception {
        Context context = getApplicationContext();
        String nid = bundle.getString("nid");
        String tag = bundle.getString("tag");
        // The view is built from scratch on every tap, so nothing from the previous layout, such
        // as an old colour filter, carries over.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.rating_push);
        views.setTextViewText(R.id.rating_title, bundle.getString("title"));
        views.setTextViewText(R.id.rating_message, bundle.getString("message"));
        String submit = bundle.getString("btnTitleOne");
        views.setTextViewText(R.id.rating_submit, submit != null && !submit.isEmpty() ? submit : "Submit");

        // images saved by the rating push under "rating_<nid>"
        String saved = new PreferenceStore(context).getPreferences().getString("rating_" + nid, null);
        // The preference holds a JSON array whose first element is the image object. With no saved
        // entry, the empty object leaves both images out; an array without an object at index 0
        // gives null, and that is checked below.
        JSONObject images = saved == null ? new JSONObject() : new JSONArray(saved).optJSONObject(0);
        android.graphics.Bitmap icon = null;
        if (images != null && images.has("rate_rich")) {
            views.setImageViewBitmap(R.id.rating_bigImg, BitmapHexCodec.decodeHexToBitmap(images.getString("rate_rich")));
        } else {
            // Without a rich image, the whole image frame is hidden instead of leaving an empty
            // area.
            views.setViewVisibility(R.id.rating_frame, android.view.View.GONE);
        }
        if (images != null && images.has("rate_icon")) {
            // Kept in icon so the same bitmap also becomes the notification's large icon.
            icon = BitmapHexCodec.decodeHexToBitmap(images.getString("rate_icon"));
            views.setImageViewBitmap(R.id.rating_icon, icon);
        }

        int selected = Color.parseColor("#FFC107");
        try {
            String color = bundle.getString("ratingSelectColor");
            // A value Color.parseColor rejects falls into the catch and keeps the default.
            if (color != null && !color.isEmpty()) selected = Color.parseColor(color);
        } catch (Exception ignored) {
            // keeps the default star colour
        }
        int immutable = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        // With countStar 3, stars 0 to 2 are drawn on and tinted, while 3 and 4 are drawn off. A
        // count above 5 lights all five.
        for (int i = 0; i < STARS.length; i++) {
            boolean lit = i < countStar;
            views.setImageViewResource(STARS[i], lit ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            if (lit) views.setInt(STARS[i], "setColorFilter", selected);
            Intent star = new Intent(context, UpdateRatingPN.class);
            star.putExtra("countStar", i + 1);
            star.putExtra("bundle", bundle);
            // Adding i + 1 to the time gives the five stars five different request codes, so their
            // PendingIntents stay distinct and each keeps its own count.
            views.setOnClickPendingIntent(STARS[i], PendingIntent.getService(context, (int) System.currentTimeMillis() + i + 1, star, immutable));
        }

        Intent click = new Intent(context, NVClickHandler.class);
        click.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The bundle's extras go in first, so the submit target, url, click type and rating
        // written afterwards override them.
        click.putExtras(bundle);
        click.putExtra("target", bundle.getString("btnTargetOne"));
        click.putExtra("url", bundle.getString("btnUrlOne"));
        click.putExtra("activityToLaunch", bundle.getString("btnUrlOne"));
        click.putExtra("clickType", "rating");
        click.putExtra("rating", countStar);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, so the latest
        // tap's rating is what submit sends.
        views.setOnClickPendingIntent(R.id.rating_submit, PendingIntent.getActivity(context, (int) System.currentTimeMillis(), click, immutable | PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationHelper helper = new NotificationHelper();
        // The non-empty source makes the builder alert only once, so a star tap updates the
        // notification silently.
        NotificationCompat.Builder builder = helper.createBuilder(context, bundle.getString("channel"), "UpdateRatingPN")
                .setContentTitle(bundle.getString("title")).setContentText(bundle.getString("message"))
                .setSmallIcon(helper.getSmallIconId(context)).setCustomBigContentView(views)
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setColor(helper.getNotificationColor(context));
        if (icon != null) builder.setLargeIcon(icon);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing the original tag and numeric nid replaces the shown notification; a non-numeric
        // nid throws here and is logged by onStartCommand.
        if (tag != null && !tag.isEmpty()) manager.notify(tag, Integer.parseInt(nid), builder.build());
        else manager.notify(Integer.parseInt(nid), builder.build());
    }

    /**
     * The service is only ever started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
