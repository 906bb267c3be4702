/*
 * Turns a parsed push intent into a custom rich notification in three asynchronous stages.
 * handlePush validates the push, copies its id, text and tag into fields, starts a background
 * download of the big image and reads the app icon into a field. When the download completes on
 * the main thread, buildRichNotification fills a custom layout, posts the notification and queues
 * an icon step. That step posts the same notification again with a downloaded icon or the app
 * icon. Every stage shares one builder, manager and set of text fields, reading them at the moment
 * it runs.
 */
package welmetix.custompush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.NotificationHelper;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import welmetix.autostart.PushData;
import welmetix.push.TimerPushNotification;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a custom big-picture notification. It is shown only after the big image downloads; an
 * "empty" image URL, a failed parse or a failed download leaves the push unposted. Once shown, it
 * is posted again with a large icon while it still shows, replacing itself under the same tag and id.
 */
public class RichPushHandler {
    /**
     * Static, so every instance shares it; each handlePush call reassigns it, and loadIcon hands
     * the current value to IconDownloadTask.
     */
    public static NotificationManager notificationManager;
    private final String logTag = "NV-CRP1";
    Context context;
    DeviceInfo payloadParser;
    NotificationHelper pushHelper;
    private PushData pushData;
    /**
     * Created once per handlePush and reused by every posting step, so the rich content set in
     * buildRichNotification is still present when the icon step only adds a large icon and
     * rebuilds.
     */
    private NotificationCompat.Builder builder;
    private Notification notification;
    /**
     * Holds the push id and the full payload and is passed to the log calls for download and icon
     * failures, so those entries carry the push context.
     */
    private JSONObject logJson;
    private String message, pushId, title, notifyTag;
    /**
     * largeIcon is the app icon and serves as the fallback large icon; bigPicture is set only by a
     * successful big-image download.
     */
    private Bitmap largeIcon, bigPicture;

    public RichPushHandler(Context context) {
        this.context = context;
        payloadParser = new DeviceInfo(this.context);
        pushHelper = new NotificationHelper();
    }

    /**
     * Only a valid push whose image URL is not the literal "empty" ever reaches posting; on every
     * other path the method only logs and reads the app icon.
     */
    public void handlePush(Intent intent) {
        pushData = new PushData(context, intent);

        boolean notifyParsed = pushData.isValid();
        // If the intent has no extras, the lookup below throws and is only logged, so the builder
        // gets this empty channel; if extras exist but lack the key, getString gives null instead.
        String channel = "";

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            channel = intent.getExtras().getString("channel");
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 0);
        }
        builder = pushHelper.createBuilder(context, channel, "");
        logJson = new JSONObject();
        try {
            // An invalid push stores a JSON null id, but the payload is still recorded.
            logJson.put("PUSH-NID", notifyParsed ? pushData.getNotificationId() : null);
            logJson.put("Payload", this.payloadParser.bundleToJson(intent.getExtras(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (notifyParsed) {

            pushId = pushData.getNotificationId();
            message = pushData.getMessage();
            title = pushData.getTitle();
            notifyTag = pushData.getTag();
            // These fields are read later on the main thread by the download callback and the icon
            // steps, not in this call.
            String imageUrl = pushData.getImageUrl();
            /* Load Big Image */
            if (!imageUrl.equals("empty"))
                new BigImageDownloadTask(imageUrl).execute();
        } else
            Logger.log(Logger.LogLevel.ERROR, logTag, "There was an Error in Parsing Push Data.", 0);

        // When handlePush itself runs on the main thread, this finishes before the download
        // callback can build anything, because that callback is queued behind the current call.
        try {
            AppIconProvider iconProvider = new AppIconProvider(context);
            largeIcon = iconProvider.getAppIcon(context.getPackageManager(), context.getPackageName());
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error47 = " + e, 0);
        }

    }

    /**
     * Called only from the big-image callback, so bigPicture is non-null here. loadIcon runs first
     * but only queues its work on the main looper; since this method runs on the main thread, that
     * work runs after the notify below, so the icon step is a second posting that replaces this
     * one.
     */
    private void buildRichNotification() {

        loadIcon(pushData.getIconUrl());

        try {
            RemoteViews richView = new RemoteViews(context.getPackageName(), R.layout.nv_custom_sp_1);
            richView.setViewVisibility(R.id.mainRL2, View.GONE);
            richView.setImageViewBitmap(R.id.nv_pushImage, bigPicture);
            richView.setTextViewText(R.id.nv_title, title);
            richView.setTextViewText(R.id.nv_msg, message);
            richView.setImageViewBitmap(R.id.appIcon, largeIcon);

            // The same PendingIntent serves a tap on the custom layout root and the standard
            // content intent.
            PendingIntent mainPendingIntent = pushData.getPendingIntent("default", true);
            richView.setOnClickPendingIntent(R.id.mainPushLayout, mainPendingIntent);

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPicture);
            bigPictureStyle.setSummaryText(message);

            builder.setCustomContentView(richView).setContentTitle(title)
                    .setContentText(message).setSmallIcon(R.drawable.sm_push_logo)
                    .setAutoCancel(true).setStyle(bigPictureStyle).setContentIntent(mainPendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH).setColor(pushHelper.getNotificationColor(context));

            notification = builder.build();
            // A non-empty tag posts under the pair (tag, id), otherwise under the id alone; every
            // later repost uses the same choice so it replaces this notification. Example: tag
            // "promo" and pushId "42" post as ("promo", 42). A non-numeric id makes parseInt
            // throw, the catch below logs it, and nothing is posted.
            if (notifyTag != null && !notifyTag.equals("") && !notifyTag.isEmpty())
                notificationManager.notify(notifyTag, Integer.parseInt(pushId), notification);
            else
                notificationManager.notify(Integer.parseInt(pushId), notification);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
    }

    /**
     * Decides on the main thread whether the icon needs a download. Only a URL ending in .jpg,
     * .jpeg or .png is fetched, and IconDownloadTask applies the result later. A missing URL or
     * any other value falls back to the app icon and reposts at once; for example "a.png?v=2" does
     * not end in .png and so takes the fallback.
     */
    private void loadIcon(final String iconUrl) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Boolean useLargeIcon = Boolean.FALSE;
                if (iconUrl != null && !iconUrl.isEmpty()) {
                    if (iconUrl.endsWith(".jpg") || iconUrl.endsWith(".jpeg") || iconUrl.endsWith(".png")) {
                        new IconDownloadTask(builder, notificationManager).execute(iconUrl);
                    } else {
                        Logger.log(Logger.LogLevel.INFO, logTag, "Icon Value is not a URL.", 0, logJson);
                        useLargeIcon = Boolean.TRUE;
                    }
                } else {
                    Logger.log(Logger.LogLevel.INFO, logTag, "Icon Url is Null/Empty.", 0, logJson);
                    useLargeIcon = Boolean.TRUE;
                }
                // TRUE only on the two fallback branches; the download branch leaves posting to
                // the task.
                if (useLargeIcon == Boolean.TRUE) {
                    builder.setLargeIcon(largeIcon);
                    notification = builder.build();
                    // Same tag-or-id choice as the first posting, so this replaces it rather than
                    // adding a second notification.
                    if (notifyTag != null && !notifyTag.equals("") && !notifyTag.isEmpty())
                        notificationManager.notify(notifyTag, Integer.parseInt(pushId), notification);
                    else
                        notificationManager.notify(Integer.parseInt(pushId), notification);
                }
            }
        });
    }

    /**
     * Fetches the big image off the main thread; its callback is the only caller of
     * buildRichNotification.
     */
    private class BigImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {

        String imageUrl;
        HttpURLConnection urlConnection = null;
        Bitmap bitmap;
        private BigImageDownloadTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.log(Logger.LogLevel.VERBOSE, logTag, "Image Downloading Start", 2);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            InputStream stream = null;
            try {

                // Any failure from here through decoding, including a malformed URL or an HTTP
                // error status that makes getInputStream throw, is logged with the payload and
                // leaves bitmap null.
                URL url = payloadParser.toUrl(imageUrl);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.connect();
                stream = urlConnection.getInputStream();

                BufferedInputStream bis = new BufferedInputStream(stream);
                // decodeStream returns null for data that is not a decodable image, which also
                // ends in a null result.
                bitmap = BitmapFactory.decodeStream(bis);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0, logJson);
            } finally {
                // The stream is closed before the connection is released; a close failure is
                // ignored so the disconnect still runs.
                try {
                    if (stream != null)
                        stream.close();
                } catch (Exception ignored) {
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap downloadedBitmap) {
            super.onPostExecute(downloadedBitmap);
            // Runs on the main thread; a null bitmap only logs, so no notification is shown for
            // this push.
            if (downloadedBitmap != null) {
                Logger.log(Logger.LogLevel.INFO, logTag, "Image Downloading finish.", 2);
                bigPicture = downloadedBitmap;
                buildRichNotification();
            } else {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Downloaded Bitmap Image is NULL.", 2, logJson);
            }
        }
    }

    /**
     * Downloads the icon off the main thread, then reposts the notification with it, or with the
     * app icon when the result is null, only while the push still shows.
     */
    public class IconDownloadTask extends AsyncTask<String, Void, Bitmap> {

        InputStream in = null;
        Bitmap bitmap = null;
        NotificationCompat.Builder builder;
        NotificationManager manager;

        /**
         * Receives the builder and manager current when loadIcon ran, so the icon lands on the
         * builder that already holds the rich content.
         */
        IconDownloadTask(NotificationCompat.Builder builder, NotificationManager manager) {
            this.builder = builder;
            this.manager = manager;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Opens a plain URL stream, unlike the big-image task; any failure leaves bitmap
                // null, and the callback then uses the app icon.
                URL url = new URL(params[0]);
                in = url.openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (Exception ignored) {
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // Below API 23 there is no active check, so the repost always happens there.
                if (Build.VERSION.SDK_INT >= 23 && !TimerPushNotification.isNotificationActive(context, Integer.parseInt(pushId)))
                    return;
                if (result == null) {
                    Logger.log(Logger.LogLevel.INFO, logTag, "Downloaded Icon is Null.", 0, logJson);
                    builder.setLargeIcon(largeIcon);
                } else {
                    builder.setLargeIcon(result);
                }
                notification = builder.build();
                // The tag test matches the first posting's, so the same (tag, id) pair is used and
                // the notification is replaced.
                if (notifyTag != null && !notifyTag.isEmpty())
                    manager.notify(notifyTag, Integer.parseInt(pushId), notification);
                else
                    manager.notify(Integer.parseInt(pushId), notification);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            }
        }
    }


}
