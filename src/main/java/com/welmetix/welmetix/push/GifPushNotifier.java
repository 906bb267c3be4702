/*
 * Builds and animates a custom expanded push notification that steps through a series of
 * downloaded images. showNotification saves the incoming intent to shared preferences and reads
 * the "crousel" JSON extra for image URLs and an optional "t" delay. It then starts an AsyncTask
 * that downloads the frames and the "icon" image off the main thread. The task stores the icon in
 * preferences, and saveFrames writes the encoded frames to a JSON file. buildNotification turns
 * those frames into an AnimationDrawable, fills a RemoteViews layout, posts the notification and
 * starts a thread that reposts it with the next frame after each delay. Static fields hold the
 * notification, views, frames, delay and autoPlay flag, so stopAnimation and toggleAnimation act
 * on whatever was built last, and a parse or save failure hands the intent to retryService.
 */
package com.welmetix.welmetix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.BitmapHexCodec;
import com.welmetix.welmetix.internal.Logger;

import welmetix.autostart.PushData;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instance fields hold the state of one notification build and are reused across calls through the
 * singleton; the static fields are also read by the animation thread and by stopAnimation.
 */
public class GifPushNotifier {

    /**
     * Serves only as an indexed frame store: the shown code never starts this drawable, and the
     * animation thread fetches frames from it by position.
     */
    private static AnimationDrawable animationDrawable;
    /**
     * Passed to Integer.parseInt on every post and repost, so it must hold a decimal integer; a
     * non-numeric ID throws at the first post.
     */
    private static String notificationIdText = "";
    public static int notificationIdValue;
    /**
     * Set in buildNotification; stopAnimation and the animation thread depend on it having been
     * set there first.
     */
    public static NotificationManager notificationManager;
    private static RemoteViews remoteViews;
    /**
     * Read by the animation thread on every loop; setting it false makes the thread leave its loop
     * at the next check.
     */
    public static Boolean autoPlay = false;
    private static Notification notification;
    /**
     * When non-empty, every post uses notify(tag, id, ...), so the tag and the ID together name
     * the notification that is replaced on each frame.
     */
    public static String notifyTag = "";
    private static GifPushNotifier instance;
    /**
     * Replaced on every getInstance call, so all methods use the most recently passed context.
     */
    private static Context appContext = null;
    /**
     * Each animation start increments this, and a running thread compares it with the value it
     * captured, so starting a new animation makes older threads exit at their next check; volatile
     * lets those threads see the increment.
     */
    private static volatile int animationGeneration = 0;
    /**
     * Taken from the "icon" extra; when it is null, no icon download is attempted.
     */
    private String iconUrl = null;
    boolean showHeader = true;
    String footerText = "";
    String titleLink = "";
    private final String logTag = "NV-GIS";
    /**
     * Parsed from the "crousel" extra, then overwritten in place by saveFrames with encoded frames
     * at the same indexes.
     */
    private JSONArray crouselArray;
    /**
     * doInBackground reads URLs from this field, using the count taken from the task's own list.
     */
    private ArrayList<String> crouselUrls;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute on the main
     * thread.
     */
    private Bitmap iconBitmap;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    // Frame delay in milliseconds, kept as text
    private static String animationDelay = null;
    /**
     * Set by saveFrames and read by buildNotification(false) as the in-memory frame source.
     */
    private JSONArray framesArray;
    private Intent intent;
    private JSONObject payload;
    private PushData pushData;
    private NotificationHelper notificationHelper;
    String extraUrl;

    /**
     * Creates the shared instance on first call and points the static context at the latest
     * context passed; every other method reads appContext, so this must run before
     * showNotification.
     */
    public static GifPushNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new GifPushNotifier();
        }
        appContext = context;
        return instance;
    }

    /**
     * A null intent returns before anything is stored. Otherwise the work runs in this order: save
     * the intent, build the log payload, read the extras, parse the frame list and start the
     * download task.
     */
    void showNotification(Intent intent, PushData pushPayload) {
        if (intent == null) {
            return;
        }
        this.intent = intent;
        // The prefs and editor are kept in fields and reassigned again in onPostExecute.
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        editor = prefs.edit();
        // Saved so the notification can be rebuilt later from the same intent
        String intentString = intent.toUri(Intent.URI_INTENT_SCHEME);
        editor.putString("GifData", intentString);
        editor.apply();
        pushData = pushPayload;
        String crouselObj = "";
        DeviceInfo deviceInfo = new DeviceInfo(appContext);
        notificationHelper = new NotificationHelper();
        try {
            // The payload is used only as extra context for error logs in the download task and in
            // saveFrames; a failure here is printed and ignored, which can leave it partly filled.
            notificationIdText = pushData.getNotificationId();
            payload = new JSONObject();
            payload.put("PUSH-NID", notificationIdText);
            JSONObject jsonObject = deviceInfo.bundleToJson(intent.getExtras(), false);
            payload.put("Payload", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A value that is not a JSON array makes the parse below fail and sends the intent to
            // retryService.
            crouselObj = intent.getStringExtra("crousel");
        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }

        try {
            iconUrl = intent.getStringExtra("icon");
        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
        try {
            // Expects an array of objects, each with a "d" URL and an optional "t". For
            // [{"d":"u1","t":"1000"},{"d":"u2"}], crouselUrls becomes [u1, u2] and animationDelay
            // becomes "1000". When several entries carry "t", the last one wins, and when none
            // does, the static animationDelay keeps whatever an earlier push left.
            crouselArray = new JSONArray(crouselObj);
            crouselUrls = new ArrayList<>();

            for (int i = 0; i < crouselArray.length(); i++) {
                JSONObject responseobj = crouselArray.getJSONObject(i);
                String flag = responseobj.getString("d");
                crouselUrls.add(flag);
                if (responseobj.has("t")) {
                    animationDelay = responseobj.getString("t");
                }
            }
            CrouselDownloadTask crouselDownloadTask = new CrouselDownloadTask(crouselUrls);
            // AsyncTask runs doInBackground on a worker thread and then onPostExecute on the main
            // thread, which continues into saveFrames and buildNotification.
            crouselDownloadTask.execute();

        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            // A missing "d" key or a bad array ends up here, so the push is queued again rather
            // than shown.
            retryService(intent, appContext);
        }
    }

    /**
     * Downloads the frames one after another, then the icon, and hands the bitmaps to saveFrames
     * on the main thread.
     */
    private class CrouselDownloadTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        int urlCount;
        /**
         * One connection field is reused for every download and is disconnected in each finally
         * block.
         */
        HttpURLConnection conn = null;
        ArrayList<Bitmap> bmp;
        ArrayList<String> urls;

        private CrouselDownloadTask(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The frame count is fixed here, before any background work starts.
            urlCount = urls.size();
            bmp = new ArrayList<>();

        }

        protected ArrayList<Bitmap> doInBackground(Void... param) {
            for (int i = 0; i < urlCount; i++) {
                String strURL = crouselUrls.get(i);

                DeviceInfo deviceInfo = new DeviceInfo(appContext);
                URL myFileUrl = deviceInfo.toUrl(strURL);

                try {

                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();

                    BufferedInputStream bis = new BufferedInputStream(is);
                    // A download that throws adds nothing, so the list can be shorter than the URL
                    // list. A stream that BitmapFactory cannot decode yields null, which is still
                    // added.
                    Bitmap myBitmap = BitmapFactory.decodeStream(bis);
                    bis.close();

                    bmp.add(myBitmap);

                } catch (Exception e) {
                    Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0, payload);

                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }
            // The icon download is independent of the frames. If it fails, iconBitmap stays null.
            iconBitmap = null;
            // Runs whether or not any frame download succeeded.
            try {
                if (iconUrl != null) {
                    DeviceInfo deviceInfo = new DeviceInfo(appContext);
                    URL iconFileUrl = deviceInfo.toUrl(iconUrl);

                    conn = (HttpURLConnection) iconFileUrl.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();

                    BufferedInputStream bis = new BufferedInputStream(is);
                    iconBitmap = BitmapFactory.decodeStream(bis);
                    bis.close();
                }
            } catch (Exception e) {
                Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 0, payload);

            } finally {
                if (conn != null)
                    conn.disconnect();
            }

            // Returned even when empty, so onPostExecute always reaches saveFrames.
            return bmp;

        }

        protected void onPostExecute(ArrayList<Bitmap> result) {

            super.onPostExecute(result);
            try {
                // Removing the key when there is no icon keeps buildNotification from showing the
                // icon saved for an earlier push.
                if (iconBitmap != null) {
                    prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
                    editor = prefs.edit();
                    String iconbmpString = BitmapHexCodec.encode(iconBitmap);
                    editor.putString("iconBmp", iconbmpString);
                    editor.apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext())
                            .edit().remove("iconBmp").apply();
                }

                if (result != null) {
                    saveFrames(result);
                }
            } catch (Exception e) {
                Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 0);
            }

        }

    }


    /**
     * Each bitmap is encoded with BitmapHexCodec and stored as {"d": ...} at its own index in
     * crouselArray, replacing the URL object there; entries past the bitmap count keep their
     * original object. The JSON is written to gif_file.txt so that a later rebuild can read it,
     * and buildNotification runs only when the write succeeds and reading the file back returns an
     * array.
     */
    private void saveFrames(ArrayList<Bitmap> imageList) {
        String framesJson;
        try {
            framesArray = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                JSONObject responseobj = new JSONObject();
                responseobj.put("d", BitmapHexCodec.encode(imageList.get(i)));
                crouselArray.put(i, responseobj);
            }

            framesArray = crouselArray;
            framesJson = framesArray.toString();

            DeviceInfo deviceInfo = new DeviceInfo(appContext);
            Boolean fileWritten = deviceInfo.writeFile("gif_file.txt", framesJson);
            if (fileWritten.equals(true)) {
                JSONArray content = new DeviceInfo(appContext).readJsonArray(appContext, "gif_file.txt", 1);
                if (content != null) {
                    buildNotification(false);
                }
            } else {
                Logger.log(appContext, Logger.LogLevel.INFO, logTag, "File Not Written !!!", 0);
            }


        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error8 = " + e, 0, payload);
            // Any encoding or write failure queues the push for another try through retryService.
            retryService(intent, appContext);
        }


    }

    /**
     * With flagRendered true, this rebuilds from gif_file.txt and the intent saved in preferences;
     * with false, it uses the in-memory framesArray and the pushData set by showNotification. It
     * then decodes the frames, fills the layout, posts the notification and starts the animation
     * thread.
     */
    private void buildNotification(Boolean flagRendered) {
        Context context = appContext;
        String lastContent;
        JSONArray frames;

        if (flagRendered.equals(true)) {

            DeviceInfo deviceInfo = new DeviceInfo(appContext);
            frames = deviceInfo.readJsonArray(appContext, "gif_file.txt", 10);
        } else {

            frames = framesArray;
        }

        if (frames != null) {
            animationDrawable = new AnimationDrawable();

            for (int i = 0; i < frames.length(); i++) {
                try {
                    JSONObject responseobj = frames.getJSONObject(i);
                    String responseString = responseobj.getString("d");
                    Bitmap bmpFrame = BitmapHexCodec.decodeHexToBitmap(responseString);
                    // The 800 ms frame duration is not what sets the pace; the animation thread
                    // sleeps for animationDelay between frames instead.
                    animationDrawable.addFrame(new BitmapDrawable(bmpFrame), 800);
                } catch (Exception e) {
                    Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error9 = " + e, 0);
                }

            }
        }

        lastContent = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("GifData", "0");

        Intent intentVideo = null;
        try {
            intentVideo = Intent.parseUri(lastContent, 0);
        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error10 = " + e, 0);
        }
        // A rebuild after a restart has only the saved intent to read the push from.
        if (flagRendered.equals(true)) {
            intent = intentVideo;
            pushData = new PushData(appContext, intentVideo);
            notificationHelper = new NotificationHelper();
        }
        // pushData must be set by now, either from showNotification or from the restored intent
        // above.
        notifyTag = pushData.getTag();
        String title = pushData.getTitle();
        String contentText = pushData.getMessage();
        notificationIdText = pushData.getNotificationId();
        titleLink = pushData.getTitleLink();
        String summary = pushData.getSound();
        String subText = pushData.getSummary();
        footerText = pushData.getFooterText();
        String button1Text = pushData.getButton1Text();
        String button2Text = pushData.getButton2Text();
        String button1Url = pushData.getButton1Url();
        String button2Url = pushData.getButton2Url();
        extraUrl = pushData.getExtraUrl();

        Bitmap largeIcon = null;
        String iconbmpString = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("iconBmp", "0");

        // "0" is the default returned when no icon was saved, so in that case no large icon is
        // set.
        if (!iconbmpString.equals("0"))
            largeIcon = BitmapHexCodec.decodeHexToBitmap(iconbmpString);

        // Frame delay must lie between 500 and 5000 ms, else 800 ms is used
        try {
            // Examples: with no "t" and a resource value of 300, the delay is 800; with a resource
            // value of 1500, it is "1500". A "t" of "6000" becomes "800", and a "t" of "abc" fails
            // to parse and falls through to "800".
            if (animationDelay == null) {
                int gifAnimationDelay = 800;
                int resourceIdFrameDelay = context.getResources().getIdentifier("nv_gifAnimationDelay", "integer", context.getPackageName());
                if (resourceIdFrameDelay != 0) {
                    gifAnimationDelay = context.getResources().getInteger(resourceIdFrameDelay);
                    if (gifAnimationDelay < 500 || gifAnimationDelay > 5000)
                        gifAnimationDelay = 800;
                }
                animationDelay = String.valueOf(gifAnimationDelay);
            } else {
                int tCheck = Integer.parseInt(animationDelay);
                if (tCheck < 500 || tCheck > 5000)
                    animationDelay = "800";
            }
        } catch (Exception e) {
            animationDelay = "800";
        }

        String textStr = null;
        try {
            textStr = intentVideo.getStringExtra("autoPlay");
        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error12 = " + e, 0);
        }

        // A missing or empty extra turns playback on; any value other than "true", such as "yes",
        // turns it off.
        if (textStr == null || textStr.isEmpty()) {
            autoPlay = true;
        } else if (textStr.equals("true")) {
            autoPlay = true;
        } else {
            autoPlay = false;
        }


        remoteViews = new RemoteViews(context.getPackageName(), R.layout.bigcustompush);

        String visible = null;
        try {
            visible = intentVideo.getStringExtra("showHeader");
        } catch (Exception e) {
            Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error14 = " + e, 0);
        }

        // The "showHeader" extra wins when present: "yes" shows the header and any other value
        // hides it. Without the extra, an integer resource of 0 hides the header, while any other
        // value or a missing resource shows it.
        if (visible == null || visible.isEmpty()) {
            int resourceId = context.getResources().getIdentifier("nvShowHeaderCustomNotif", "integer", context.getPackageName());
            if (resourceId != 0) {
                int visibleCheck = context.getResources().getInteger(resourceId);
                if (visibleCheck == 1) {
                    showHeader = true;

                } else if (visibleCheck == 0) {
                    showHeader = false;
                    remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);

                } else {
                    showHeader = true;

                }
            } else {
                showHeader = true;
            }
        } else {
            if (visible.equals("yes")) {
                showHeader = true;

            } else {
                showHeader = false;
                remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);
            }
        }


        // The header title comes from the application label first, then from an app_name string
        // resource, and otherwise is empty.
        int appTitleId = context.getApplicationInfo().labelRes;
        String appName = "";
        if (appTitleId != 0) {
            appName = context.getString(appTitleId);
            remoteViews.setTextViewText(R.id.headerTile, appName);
        } else {
            appTitleId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
            if (appTitleId != 0) {
                appName = context.getResources().getString(appTitleId);
                if (appName.isEmpty() || appName.equals(null)) {
                    appName = "";
                    remoteViews.setTextViewText(R.id.headerTile, appName);
                } else {

                    remoteViews.setTextViewText(R.id.headerTile, appName);
                }
            } else {
                appName = "";
                remoteViews.setTextViewText(R.id.headerTile, appName);
            }
        }

        Bitmap smallPushIcon = new AppIconProvider(appContext).getAppIcon(appContext.getPackageManager(), appContext.getPackageName());
        remoteViews.setImageViewBitmap(R.id.smallicon, smallPushIcon);
        if (subText != null && !subText.isEmpty()) {
            remoteViews.setTextViewText(R.id.summmeryTile, "\u2022 " + subText);
        }
        // The time uses a 12-hour clock. For example, 0:05 becomes "12:05 AM", 13:07 becomes "1:07
        // PM" and 12:30 becomes 0, then 12, giving "12:30 PM".
        Calendar currentTimecal = Calendar.getInstance();
        String am_pm = "AM";
        int currentHour = currentTimecal.get(Calendar.HOUR_OF_DAY);
        int currentMin = currentTimecal.get(Calendar.MINUTE);
        if (currentHour >= 12) {
            am_pm = "PM";
            currentHour = currentHour - 12;
        }
        if (currentHour == 0) {
            currentHour = 12;
        }
        String currentTime;
        if (currentMin < 10) {
            currentTime = currentHour + ":" + "0" + currentMin + " " + am_pm;
        } else
            currentTime = currentHour + ":" + currentMin + " " + am_pm;

        remoteViews.setTextViewText(R.id.timepush, currentTime);

        // A button is shown only when both its text and URL are non-empty; equals is called on
        // these values, so the getters must not return null. buttonCheck counts the hidden
        // buttons, and when both are hidden the whole button row is removed.
        int buttonCheck = 0;
        if (!(button1Text.equals("") || button1Url.equals(""))) {
            remoteViews.setViewVisibility(R.id.btnId1, View.VISIBLE);
            remoteViews.setTextViewText(R.id.btnId1, button1Text);
            PendingIntent a1PendingIntent = pushData.getPendingIntent("button1", true);
            remoteViews.setOnClickPendingIntent(R.id.btnId1, a1PendingIntent);
        } else {
            remoteViews.setViewVisibility(R.id.btnId1, View.GONE);
            buttonCheck = buttonCheck + 1;
        }

        if (!(button2Text.equals("") || button2Url.equals(""))) {
            remoteViews.setViewVisibility(R.id.btnId2, View.VISIBLE);
            remoteViews.setTextViewText(R.id.btnId2, button2Text);
            PendingIntent a2PendingIntent = pushData.getPendingIntent("button2", true);
            remoteViews.setOnClickPendingIntent(R.id.btnId2, a2PendingIntent);
        } else {
            remoteViews.setViewVisibility(R.id.btnId2, View.GONE);
            buttonCheck = buttonCheck + 1;
        }
        if (buttonCheck == 2)
            remoteViews.setViewVisibility(R.id.btnLayout, View.GONE);

        String channelId = "";
        try {
            channelId = intent.getStringExtra("channel");
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error19 = " + e, 0);
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = notificationHelper.createBuilder(appContext, channelId, "");
        // The small icon set here is a first choice and may be replaced by the resource lookups
        // below.
        notificationBuilder.setCustomBigContentView(remoteViews)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.sm_push_logo)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        if (largeIcon != null)
            notificationBuilder.setLargeIcon(largeIcon);

        if (subText != null && !subText.isEmpty())
            notificationBuilder.setSubText(subText);

        PendingIntent contentPendingIntent = pushData.getPendingIntent("default", true);

        notificationBuilder.setContentIntent(contentPendingIntent);
        notificationBuilder = notificationHelper.applyExtras(appContext, notificationBuilder, intent.getExtras());
        Boolean excepCheck = false;
        // The string resource nv_monoImageName names a drawable. If either the string or the
        // drawable is missing, the icon falls back to sm_push_logo on Lollipop and later, or
        // sm_push before that.
        int iconMono = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
        if (iconMono != 0) {
            String iconMonoName = context.getString(iconMono);
            iconMono = context.getResources().getIdentifier(iconMonoName, "drawable", context.getPackageName());
            if (iconMono != 0)
                notificationBuilder.setSmallIcon(iconMono);
            else
                excepCheck = true;
        } else {
            excepCheck = true;
        }

        if (excepCheck == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconMono = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                if (iconMono != 0)
                    notificationBuilder.setSmallIcon(iconMono);
            } else {
                iconMono = context.getResources().getIdentifier("sm_push", "drawable", context.getPackageName());
                if (iconMono != 0)
                    notificationBuilder.setSmallIcon(iconMono);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // The color resource is used when present and readable; otherwise the fixed fallback
            // color is used.
            iconMono = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
            if (iconMono != 0) {
                try {
                    iconMono = context.getResources().getColor(iconMono);
                    notificationBuilder.setColor(iconMono);
                } catch (Exception e) {
                    notificationBuilder.setColor(Color.parseColor("#a03844"));
                }
            } else {
                notificationBuilder.setColor(Color.parseColor("#a03844"));
            }
        }

        Uri alarmSound = notificationHelper.getSoundUri(appContext, summary);
        notificationBuilder.setSound(alarmSound);
        notification = notificationBuilder.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Assigned directly so the animation thread can change this same RemoteViews through
        // notification.bigContentView.
        notification.bigContentView = remoteViews;

        Intent deleteIntent = new Intent(context, PushDismissListener.class);
        // The two PendingIntents target the same service, and PendingIntent matching ignores
        // extras, so the request codes 110 and 113 are what keep them distinct.
        deleteIntent.putExtra("id", 110);

        PendingIntent deletePendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            deletePendingIntent = PendingIntent.getService(context, 110, deleteIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            deletePendingIntent = PendingIntent.getService(context, 110, deleteIntent, 0);

        notificationIdValue = Integer.parseInt(notificationIdText);
        Intent actionIntent = new Intent(context, PushDismissListener.class);
        actionIntent.putExtra("id", 113);
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent actionPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            actionPendingIntent = PendingIntent.getService(context, 113, actionIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            actionPendingIntent = PendingIntent.getService(context, 113, actionIntent, 0);


        // Tapping the image area sends an intent with id 113 to PushDismissListener.
        remoteViews.setOnClickPendingIntent(R.id.gifBackground, actionPendingIntent);
        notification.deleteIntent = deletePendingIntent;

        // Frame 0 is shown before the thread starts, so at least one decoded frame is required
        // here.
        BitmapDrawable gifFrame = (BitmapDrawable) animationDrawable.getFrame(0);
        notification.bigContentView.setImageViewBitmap(R.id.gifBackground, gifFrame.getBitmap());

        if (notifyTag != null && !notifyTag.equals("") && !notifyTag.isEmpty()) {
            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, View.INVISIBLE);
            notificationManager.notify(notifyTag, Integer.parseInt(notificationIdText), notification);
        } else {

            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, View.INVISIBLE);
            notificationManager.notify(Integer.parseInt(notificationIdText), notification);
        }
        // remoteViews is non-null at this point, so this call goes straight to starting the
        // thread.
        startGifAnimation();
    }

    /**
     * When no views exist yet, this rebuilds from the saved file and intent, and that rebuild
     * calls back into this method with views in place. Otherwise it starts a thread that shows
     * frames 1, 2, ... in turn.
     */
    private void startGifAnimation() {


        if (remoteViews == null)
            buildNotification(true);
        else {
            remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, View.INVISIBLE);
            // Clears the default sound, vibration and light flags on the notification, which is
            // reposted for every frame.
            notification.defaults = 0;
            final int generation = ++animationGeneration;
            // The drawable is captured so a later rebuild that replaces the static field does not
            // change the frames this thread is stepping through.
            final AnimationDrawable gifFrames = animationDrawable;
            // Cycles through the frames and reposts the notification until playback stops
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        int flag = 1;
                        // PushNotificationState.pushHandled is an outside flag, and clearing it
                        // ends playback just as clearing autoPlay does.
                        while (autoPlay && PushNotificationState.pushHandled && generation == animationGeneration) {
                            // The delay is parsed again on every pass, so a change to
                            // animationDelay takes effect at the next frame.
                            SystemClock.sleep(Integer.parseInt(animationDelay));
                            if (generation != animationGeneration)
                                break;
                            // The index starts at 1 because frame 0 was shown at build time. With
                            // 3 frames, the sequence runs 1, 2, 0, 1, and so on.
                            BitmapDrawable frame = (BitmapDrawable) gifFrames.getFrame(flag);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                notification.bigContentView.setImageViewBitmap(R.id.gifBackground, frame.getBitmap());

                            // Checked again after the sleep and the frame update, so a stop or a
                            // newer start during the sleep does not trigger one more repost.
                            if(autoPlay.equals(true) && PushNotificationState.pushHandled && generation == animationGeneration) {
                                if (notifyTag != null && !notifyTag.equals("") && !notifyTag.isEmpty())
                                    notificationManager.notify(notifyTag, Integer.parseInt(notificationIdText), notification);
                                else
                                    notificationManager.notify(Integer.parseInt(notificationIdText), notification);
                            }

                            flag++;
                            if (flag >= gifFrames.getNumberOfFrames()) {
                                flag = 0;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a bad delay or notification ID, ends this
                        // thread after logging.
                        Logger.log(appContext, Logger.LogLevel.ERROR, logTag, "Error17 = " + e, 0);

                    }
                }

            }).start();

            notification.defaults = 0;
        }
    }

    /**
     * Clearing autoPlay makes the thread leave its loop at its next check. After 80 ms, the play
     * button is shown and the notification is reposted once. The Handler binds to the calling
     * thread's Looper, so this must be called on a thread that has one.
     */
    public void stopAnimation() {
        autoPlay = false;
        Handler handler = new Handler();
        Runnable taskRemoveNotification = new Runnable() {
            @Override
            public void run() {
                remoteViews.setViewVisibility(R.id.videoPreviewPlayButton, View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    notification.bigContentView.setImageViewResource(R.id.videoPreviewPlayButton, R.drawable.playgificon);

                if (notifyTag != null && !notifyTag.equals("") && !notifyTag.isEmpty())
                    notificationManager.notify(notifyTag, Integer.parseInt(notificationIdText), notification);
                else
                    notificationManager.notify(Integer.parseInt(notificationIdText), notification);
            }
        };
        handler.postDelayed(taskRemoveNotification, 80);
    }

    /**
     * Flips playback: a stopped animation restarts through startGifAnimation with a new
     * generation, and a running one is stopped.
     */
    public void toggleAnimation() {
        if (!autoPlay) {
            autoPlay = true;
            startGifAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * The push is queued again only when the "type" extra is non-empty; the extra is set to "1"
     * and the intent goes to PushIntentService under job ID 557890. A missing "type" makes equals
     * throw, which is logged, and no retry is queued.
     */
    private void retryService(Intent intent, Context context) {
        try {

            String type = intent.getStringExtra("type");
            if (!type.equals("")) {
                intent.putExtra("type", "1");
                JobIntentService.enqueueWork(context, PushIntentService.class, 557890, intent);
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error18 = " + e, 0);
        }
    }
}
