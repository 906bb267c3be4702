/*
 * Shows a countdown push notification from a push intent. handlePush reads the intent into
 * PushData, copies title, message, colours and button fields into instance fields, and starts an
 * image download. The download's completion callback stores the bitmap and calls showNotification
 * on the main thread. That method builds collapsed and expanded RemoteViews with a counting-down
 * chronometer, posts them with a timeout, and schedules a callback shortly before expiry. If the
 * notification is still active then, the callback hands the intent to the rich or standard push
 * handler on the shared TaskExecutor thread. handlePush must run first, because every later step
 * reads the fields it sets.
 */
package welmetix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.push.NotificationHelper;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;

import welmetix.custompush.RichPushHandler2;
import welmetix.autostart.PushData;
import welmetix.standard.StandardPushHandler;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

/**
 * One instance carries one push from handlePush to the delayed re-render; a second handlePush on
 * the same instance overwrites the fields that pending callbacks still read.
 */
public class TimerPushNotification {
    private NotificationCompat.Builder builder;
    AppIconProvider colorParser;
    DeviceInfo urlFactory;
    NotificationHelper notificationHelper;
    TaskExecutor taskExecutor;
    private final String logTag = "NV-CTP";
    Intent intent;

    /**
     * Set to -1 when the push gives no threshold.
     */
    private int timerValue; // in seconds
    /**
     * Negative once the end time has passed.
     */
    private int timerEndSeconds; // seconds remaining until the end time

    Context context;
    private String title;
    private String message;
    private String backgroundColor;
    private String titleColor;
    private String textColor;
    private String extraTitle;
    private String extraMessage;
    private String tag;
    private int notificationId;
    private Bitmap bigImage;
    /**
     * Static and reassigned on every handlePush, so all instances share the last manager fetched.
     */
    private static NotificationManager notificationManager;
    private PushData pushData;
    private String subtitle;
    private String cta1Text;
    private String cta2Text;
    private String cta1Action;
    private String cta2Action;

    public TimerPushNotification(Context context) {
        this.context = context;
        urlFactory = new DeviceInfo(this.context);
        colorParser = new AppIconProvider(this.context);
        notificationHelper = new NotificationHelper();
        taskExecutor = TaskExecutor.getInstance();
    }

    public void handlePush(Intent intent) {
        this.intent = intent;
        PushData pushData = new PushData(context,intent);
        this.pushData = pushData;

        boolean shouldShowNotification = pushData.isValid();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (shouldShowNotification) {
            // There is no try block here, so a null or non-numeric id throws out of handlePush.
            notificationId = Integer.parseInt(pushData.getNotificationId());

            int timerValue = parseTimerValue(pushData.getTimerThreshold());
            this.timerValue = timerValue;

            // Seconds remaining until the end time
            String remainingSeconds = pushData.getTimerEndTime();
            int endTimerTimeStamp = (int) remainingSeconds(remainingSeconds);
            timerEndSeconds = endTimerTimeStamp;

            // When this branch is taken, no image download starts, so showNotification is never
            // reached for this push.
            if(timerValue == -1 && endTimerTimeStamp ==-1){
                Logger.log(LogLevel.VERBOSE, logTag, "Timer Threshold or End time not defined. Not showing notification for NID-> " + notificationId,1);
            }else {
                message = pushData.getMessage();
                title = pushData.getTitle();
                tag = pushData.getTag();
                subtitle = pushData.getSummary();

                NotificationCompat.Builder builder = notificationHelper.createBuilder(context, pushData.getChannelId(), "");
                this.builder = builder;

                backgroundColor = pushData.getBackgroundColor();
                titleColor = pushData.getTitleColor();
                textColor = pushData.getMessageColor();

                extraTitle = pushData.getExtraTitle();
                extraMessage = pushData.getExtraMessage();

                cta1Text = pushData.getButton1Text();
                cta1Action = pushData.getButton1Url();
                cta2Text = pushData.getButton2Text();
                cta2Action = pushData.getButton2Url();

                // Rendering waits for this task: showNotification is only called from
                // onPostExecute, and it runs with bigImage null if the download fails.
                new ImageDownloadTask(pushData.getImageUrl()).execute();
            }
        }else{
            Logger.log(LogLevel.ERROR, logTag, "There was an Error in Parsing Push Data.",0);
        }
    }

    /**
     * Null or empty text gives -1 and "45" gives 45; any other non-integer text throws
     * NumberFormatException.
     */
    private int parseTimerValue(String valueStr){
        String timerValue = (valueStr == null || valueStr.isEmpty())? "-1":valueStr;
        return Integer.parseInt(timerValue);
    }

    /**
     * Returns the end time minus the current epoch second, so an end time 100 seconds ahead gives
     * 100. Without the marker it parses "-1" as the end time, giving -1 minus the current epoch
     * seconds, a large negative value.
     */
    private int remainingSeconds(String remainingSeconds){
        if (remainingSeconds == null || remainingSeconds.isEmpty() || !remainingSeconds.contains("$D_")) {
            remainingSeconds = "-1";
        }else{
            // Keeps only the text between the first marker and any second one, and that text must
            // be a whole number of seconds.
            remainingSeconds = remainingSeconds.split("\\$D_")[1];
        }

        long currentTimeStamp = System.currentTimeMillis()/1000;
        long endTime = Long.parseLong(remainingSeconds);
        return (int) (endTime - currentTimeStamp);
    }

    private void showNotification() {
        try{
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.nv_timer_push_coll);
            RemoteViews contentViewBig = new RemoteViews(context.getPackageName(), R.layout.nv_timer_push_exp);

            // If the timer value is -1 or less than 10 seconds, use the end time instead; below 10 seconds show a Standard Push Notification
            int timerRenderValue = timerValue;
            // With threshold 5 and end 40 seconds away, the countdown shows 40. With threshold 30,
            // it shows 30 whatever the end time. With threshold -1 and end 3 seconds away, it
            // takes the standard-push branch.
            if(timerRenderValue == -1 || timerRenderValue < 10){
                timerRenderValue = timerEndSeconds;
                if(timerRenderValue < 10){
                    Logger.log(LogLevel.DEBUG, logTag, "Not rendering notification as Timer as Timer End value lesser than threshold (10 seconds) from current time: "+timerEndSeconds,0);
                    // The original intent goes to the standard handler, and the return skips
                    // posting this notification and the delayed render.
                    StandardPushHandler standardPushHandler = new StandardPushHandler(context);
                    standardPushHandler.handleIntent(intent);
                    return;
                }
            }

            // Timeout in milliseconds, with one extra second
            final int notificationTimeout = (timerRenderValue*1000) + 1000;

            contentView.setTextViewText(R.id.title, title);
            contentViewBig.setTextViewText(R.id.title, title);

            contentView.setTextViewText(R.id.msg2, message);

            // Both layouts draw the same logo, but it is decoded separately for each.
            contentView.setImageViewBitmap(R.id.small_icon, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_push_logo));
            contentViewBig.setImageViewBitmap(R.id.small_icon, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sm_push_logo));

            contentView.setTextViewText(R.id.subtitle, subtitle);
            contentViewBig.setTextViewText(R.id.subtitle, subtitle);
            // Hides the separator in both layouts so an empty subtitle leaves no stray divider.
            if(subtitle == null || subtitle.isEmpty()){
                contentView.setViewVisibility(R.id.sep_subtitle,View.GONE);
                contentViewBig.setViewVisibility(R.id.sep_subtitle,View.GONE);
            }

            // Setting timer using Chronometer
            contentView.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() + (notificationTimeout), null, true);
            contentViewBig.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() + (notificationTimeout), null, true);

            // Count-down mode runs the chronometer toward its base of now plus the timeout, so at
            // posting it shows the render value plus one second and reaches zero as the timeout
            // ends.
            contentView.setChronometerCountDown(R.id.chronometer, true);
            contentViewBig.setChronometerCountDown(R.id.chronometer, true);


            // Only one of the two message views stays visible: msgS beside the image, or msg when
            // there is no image.
            if (bigImage != null) {
                contentViewBig.setViewVisibility(R.id.big_image, View.VISIBLE);
                contentViewBig.setImageViewBitmap(R.id.big_image, bigImage);
                contentViewBig.setTextViewText(R.id.msgS, message);
                contentViewBig.setViewVisibility(R.id.msg, View.GONE);
            } else {
                contentViewBig.setViewVisibility(R.id.big_image, View.GONE);
                contentViewBig.setTextViewText(R.id.msg, message);
                contentViewBig.setViewVisibility(R.id.msgS, View.GONE);
            }

            // The app name comes from the manifest label resource if one is set, otherwise from a
            // string resource named app_name, otherwise it is left empty.
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            if (stringId != 0) {
                String applicationName = context.getString(stringId);
                contentView.setTextViewText(R.id.app_name, applicationName);
                contentViewBig.setTextViewText(R.id.app_name, applicationName);
            } else {
                int stringId1 = context.getResources().getIdentifier("app_name", "string", context.getPackageName());

                if (stringId1 != 0) {
                    String result = context.getResources().getString(stringId1);
                    // An app_name resource that resolves to empty text is shown as empty, the same
                    // as when it is missing.
                    if (!result.isEmpty()) {
                        contentView.setTextViewText(R.id.app_name, result);
                        contentViewBig.setTextViewText(R.id.app_name, result);
                    } else {
                        contentView.setTextViewText(R.id.app_name, "");
                        contentViewBig.setTextViewText(R.id.app_name, "");
                    }
                } else {
                    contentView.setTextViewText(R.id.app_name, "");
                    contentViewBig.setTextViewText(R.id.app_name, "");
                }
            }

            // Builds a 12-hour clock by hand: 13:05 becomes "1:05 PM" and 00:07 becomes "12:07
            // AM", with minutes below 10 padded by a leading zero.
            Calendar time12Hour = Calendar.getInstance();
            int h1 = time12Hour.get(Calendar.HOUR_OF_DAY);
            String ampm = "AM";
            if (h1 >= 12) {
                ampm = "PM";
            }
            h1 = h1 % 12;
            if (h1 == 0) {
                h1 = 12;
            }

            int minutes = time12Hour.get(Calendar.MINUTE);
            String time;
            if (minutes < 10) {
                time = h1 + ":" + "0" + minutes + " " + ampm;
            } else {
                time = h1 + ":" + minutes + " " + ampm;
            }
            contentView.setTextViewText(R.id.timestamp, time);
            contentViewBig.setTextViewText(R.id.timestamp, time);

            // Each colour helper leaves the layout's own colour when its string is null or empty.
            setTitleColor(contentView, titleColor);
            setMessageColor(contentView, textColor);
            setTitleColor(contentViewBig, titleColor);
            setMessageColor(contentViewBig, textColor);
            setSmallBackground(contentView, backgroundColor);
            setBigBackground(contentViewBig, backgroundColor);

            // The same "default" pending intent serves both as the layout's tap target and as the
            // builder's content intent.
            final PendingIntent pendingIntent = pushData.getPendingIntent("default", true);
            contentView.setOnClickPendingIntent(R.id.mainPushLayout, pendingIntent);
            contentViewBig.setOnClickPendingIntent(R.id.mainPushLayout, pendingIntent);

            // A button appears only when both its text and its action are non-empty; otherwise it
            // is removed from the expanded layout.
            if (cta1Text != null && !cta1Text.isEmpty() && cta1Action!=null && !cta1Action.isEmpty()) {
                contentViewBig.setViewVisibility(R.id.cta1, View.VISIBLE);
                contentViewBig.setTextViewText(R.id.cta1, cta1Text);
                int color =  notificationHelper.getNotificationColor(context);
                setViewTextColor(contentViewBig,color, R.id.cta1);
                final PendingIntent pingPendingIntent1 = pushData.getPendingIntent("button1", true);
                contentViewBig.setOnClickPendingIntent(R.id.cta1, pingPendingIntent1);
            }else{
                contentViewBig.setViewVisibility(R.id.cta1, View.GONE);
            }

            if (cta2Text != null && cta2Action!= null && !cta2Text.isEmpty() && !cta2Action.isEmpty()) {
                contentViewBig.setViewVisibility(R.id.cta2, View.VISIBLE);
                int color =  notificationHelper.getNotificationColor(context);
                setViewTextColor(contentViewBig,color, R.id.cta2);
                contentViewBig.setTextViewText(R.id.cta2, cta2Text);
                final PendingIntent pingPendingIntent = pushData.getPendingIntent("button2", true);
                contentViewBig.setOnClickPendingIntent(R.id.cta2, pingPendingIntent);
            }else{
                contentViewBig.setViewVisibility(R.id.cta2, View.GONE);
            }

            // The full-width image replaces the bottom area only when all four button strings are
            // empty. A button with text but no action is hidden above, yet it still keeps this
            // branch from running.
            if ((cta1Text == null || cta1Text.isEmpty()) && (cta1Action== null || cta1Action.isEmpty()) && (cta2Text == null || cta2Text.isEmpty()) && (cta2Action== null || cta2Action.isEmpty())) {
                if(bigImage!=null){
                    contentViewBig.setViewVisibility(R.id.bottomLayout, View.GONE);
                    contentViewBig.setViewVisibility(R.id.big_image_full, View.VISIBLE);
                    contentViewBig.setImageViewBitmap(R.id.big_image_full, bigImage);
                }
            }

            // setTimeoutAfter lets the system cancel the notification after notificationTimeout
            // ms, and auto-cancel removes it when tapped.
            builder.setCustomContentView(contentView)
                    .setCustomBigContentView(contentViewBig)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.sm_push_logo)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setColor(notificationHelper.getNotificationColor(context))
                    .setUsesChronometer(true)
                    .setTimeoutAfter(notificationTimeout);

            if(subtitle!=null && !subtitle.isEmpty())
                builder.setSubText(subtitle);

            Notification notification = builder.build();
            // The tag and id pair identifies the posted notification, so a later notify with the
            // same pair replaces it.
            if (tag != null && !tag.equals("") && !tag.isEmpty()) {
                notificationManager.notify(tag, notificationId, notification);
            } else {
                notificationManager.notify(notificationId, notification);
            }
            // Scheduled only after a successful notify, with the same timeout that governs the
            // chronometer.
            scheduleDelayedRender(notificationTimeout);
        }catch (Exception e) {
            // Any exception ends the method here, so the delayed render is not scheduled.
            Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e,0);
        }
    }

    /**
     * The colorParser call receives the hex text together with fallback text for when that text
     * cannot be used.
     */
    private void setBigBackground(RemoteViews view, String value) {
        if (value != null && !value.isEmpty()) {
            view.setInt(R.id.content_view_big, "setBackgroundColor", colorParser.parseColor(value, "#00FFFFFF"));
        }
    }

    private void setSmallBackground(RemoteViews view, String value) {
        if (value != null && !value.isEmpty()) {
            view.setInt(R.id.content_view_small, "setBackgroundColor", colorParser.parseColor(value, "#00FFFFFF"));
        }
    }

    private void setMessageColor(RemoteViews view, String color) {
        if (color != null && !color.isEmpty()) {
            view.setTextColor(R.id.msg, colorParser.parseColor(color, "#000000"));
            view.setTextColor(R.id.msg2, colorParser.parseColor(color, "#000000"));
            view.setTextColor(R.id.msgS, colorParser.parseColor(color, "#000000"));
        }
    }

    private void setTitleColor(RemoteViews view, String color) {
        if (color != null && !color.isEmpty()) {
            view.setTextColor(R.id.title, colorParser.parseColor(color, "#000000"));
        }
    }

    private void setViewTextColor(RemoteViews view, int color, int pos) {
        view.setTextColor(pos, color);
    }

    /**
     * Before posting, non-empty extraTitle and extraMessage overwrite the intent's "title" and
     * "message" extras, so the intent passed on later carries them. The callback runs on the main
     * looper 100 ms before the timeout, for example at 30900 ms for a 31000 ms timeout.
     */
    private void scheduleDelayedRender(int TIMER_NOTIFICATION_TIMEOUT) {
        Handler handler = new Handler(Looper.getMainLooper());

        if (extraTitle != null && !extraTitle.isEmpty())
            intent.putExtra("title", extraTitle);

        if (extraMessage != null && !extraMessage.isEmpty())
            intent.putExtra("message", extraMessage);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Render again only if the timer notification is still shown
                if(isNotificationActive(context, notificationId))
                    taskExecutor.execute("TemplateRenderer#timerRunner",new Runnable(){
                        @Override
                        public void run() {
                            // These checks use the fields copied in handlePush, not the extras
                            // written into the intent.
                            if(title==null || title.isEmpty() || message==null || message.isEmpty())
                                return;

                            // Whether the image download succeeded decides the follow-up: the rich
                            // handler when a bitmap exists, otherwise the standard handler.
                            if (bigImage != null) {
                                RichPushHandler2 richPushHandler2 = new RichPushHandler2(context);
                                richPushHandler2.handleIntent(intent);
                            } else {
                                StandardPushHandler standardPushHandler = new StandardPushHandler(context);
                                standardPushHandler.handleIntent(intent);
                            }
                        }
                    });
            }
        }, TIMER_NOTIFICATION_TIMEOUT - 100); // scheduling delayed render 100ms before expiry of timer notification
    }

    // Check if notification for particular notification id is already live
    public static boolean isNotificationActive(Context context, int notificationId){
        // Matches on id alone, so a notification with the same id but any tag also counts as
        // active; the manager lists only this app's notifications.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == notificationId)
                return true;
        }
        return false;
    }

    /**
     * doInBackground runs off the main thread, while onPostExecute runs on the main thread, where
     * showNotification is called.
     */
    private class ImageDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        HttpURLConnection connection = null;
        Bitmap bitmap;
        String imageUrl;

        private ImageDownloadTask(String str) {
            this.imageUrl = str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.log(LogLevel.VERBOSE, logTag, "Image Downloading Start",2);
        }

        @Override
        protected Bitmap doInBackground(Void... Void) {
            try {
                // Any failure here, including a bad or missing URL, is caught and leaves bitmap
                // null.
                connection = (HttpURLConnection) urlFactory.toUrl(imageUrl).openConnection();

                connection.connect();
                InputStream input = connection.getInputStream();
                BufferedInputStream buffer = new BufferedInputStream(input);
                // decodeStream returns null when the bytes are not a decodable image, which also
                // leads to the no-image layout.
                bitmap = BitmapFactory.decodeStream(buffer);
                buffer.close();
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e,0);
            } finally {
                // Disconnects in finally, so the connection is released on success and on failure
                // alike.
                if (connection != null)
                    connection.disconnect();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Either way showNotification is called; a null result only changes the layout and the
            // later handler choice.
            if (result != null) {
                Logger.log(LogLevel.INFO, logTag, "Image Downloading finish.",2);
                bigImage = result;
            } else {
                bigImage = null;
                Logger.log(LogLevel.ERROR, logTag, "NULL Bitmap Image going for simple push.",2);
            }
            showNotification();
        }
    }
}
