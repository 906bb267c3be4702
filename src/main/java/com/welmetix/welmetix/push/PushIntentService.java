/*
 * Takes each push intent handed to this JobIntentService, parses it through PushData, and either
 * defers it with an alarm or shows it as a notification. onHandleWork fills the instance fields
 * (texts, buttons, tag, channel, icons, PushData), and the display methods, AsyncTask subclasses
 * and main-thread runnables read them later. A deferred push goes through scheduleAlarm to
 * ScheduledPushReceiver, which enqueues the same intent here again. A push shown at once updates
 * the stored badge count and receive time. Unless it is silent, it is added to the notification
 * center, drawn by its type (standard, big picture, carousel, sticky, or another handler) and
 * reported as a view. Images are fetched in AsyncTasks: the standard layout posts at once and
 * posts again under the same tag and id once its large icon is known, while the big-picture and
 * carousel layouts wait for their downloads and fall back to the standard layout when those fail.
 */
package com.welmetix.welmetix.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.center.NotificationCenterHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import welmetix.badge.BadgeHelper;
import welmetix.custompush.RichPushHandler;
import welmetix.download.BitmapLoadTask;
import welmetix.callback.BitmapLoadCallback;
import welmetix.autostart.PushData;
import welmetix.notification.GifPushNotifier;
import welmetix.notificationcenter.StatsSender;
import welmetix.push.TimerPushNotification;
import welmetix.rating.RatingPushHandler;
import welmetix.util.DateUtils;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields carry one push from onHandleWork to callbacks that run later on the main thread.
 * Work items are handled one after another, so a later push overwrites these fields, and a
 * callback still pending from an earlier push reads the newer values; LargeIconTask copies the tag
 * when it is built to avoid that.
 */
public class PushIntentService extends JobIntentService {
    private static final String LOG_TAG = "NV-PIS";
    /**
     * Set to the service itself at the start of every onHandleWork; the nested tasks, the sticky
     * helpers and the color getters read it, so they need onHandleWork to have run first.
     */
    Context context;
    /**
     * From PushData; used as the large icon whenever no downloaded or drawable icon is available,
     * and as the carousel's icon[0] fallback.
     */
    Bitmap defaultLargeIcon;
    String pushType;

    String notificationTag;
    String soundName;
    String imageUrl;
    String soundUrl;
    String contentTitle;
    String contentText;
    String title;
    String button1Text;
    String button1Link;
    String button2Text;
    String button2Link;
    String channelId;
    String iconUrl;

    /**
     * Kept as a string but parsed with Integer.parseInt whenever it becomes a notification id; the
     * carousel path may replace it with the "nid" extra.
     */
    String notificationId;
    /**
     * Holds PushData's session id; onHandleWork passes it on as the campaignId argument, while the
     * "actionParams" extra travels separately.
     */
    String actionParams;

    /**
     * Reset for every push that is shown at once; null, empty or the text "null" makes reportView
     * use the StatsSender constructor without a URL.
     */
    String statsUrl = null;
    /**
     * File extensions cut from the sticky logo and icon URLs, such as ".png"; buildStickyView
     * tints only ".png" and ".PNG" images.
     */
    private String logoExtension, iconOneExtension, iconTwoExtension, iconThreeExtension, iconFourExtension;
    /**
     * Values cached by the sticky color and size getters; when a getter's lookup throws, the field
     * keeps whatever it held before, zero on first use.
     */
    private int iconColorFilter, logoColorFilter, closeButtonColorFilter, iconTextColor, iconTextSize, iconTextVisibleValue;
    /**
     * Static and fixed, so StickyPushCloseReceiver, a separate service, can cancel the sticky bar
     * by the same id, and each new sticky push replaces the bar already shown.
     */
    static int stickyNotificationId = 1123;
    /**
     * The notification id plus the intent extras as JSON; many log calls pass it so the entry
     * carries the payload it came from.
     */
    JSONObject payloadJson;
    /**
     * Shared with LargeIconTask and the main-thread runnables, which build and post again through
     * these same references.
     */
    Notification notification;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * One PushData per work item; the content, button and sticky-icon PendingIntents all come from
     * it.
     */
    PushData pushData;
    DeviceInfo payloadHelper;
    NotificationHelper soundHelper;
    /**
     * Sticky slots one to four, filled by IconDownloadTask on its background thread and read by
     * buildStickyView on the main thread; a slot whose download failed stays null.
     */
    private Bitmap iconOneBitmap, iconTwoBitmap, iconThreeBitmap, iconFourBitmap;
    /**
     * Every bitmap IconDownloadTask decoded, including any past the fourth URL and any null that
     * decodeStream returned.
     */
    ArrayList<Bitmap> downloadedBitmaps;
    /**
     * Sticky icon URLs by slot; the text "noImage" marks an empty slot.
     */
    ArrayList<String> iconUrls;
    /**
     * Read from the isLineVisibleAfterIcon integer resource, zero when the app defines none.
     */
    int iconTextVisible;
    /**
     * Delay in seconds (scheduleAlarm multiplies by 1000); zero means the push is shown now.
     */
    long scheduledTime = 0;
    /**
     * The int "notiID" extra, zero when absent; only the deferred path uses it, to cancel a
     * notification already posted under this tag and id.
     */
    int extraNotificationId = 0;

    @Override
    protected void onHandleWork(Intent intent) {
        // Reassigned on each work item, so every helper below sees the current service instance.
        context = this;
        payloadHelper = new DeviceInfo(context);
        soundHelper = new NotificationHelper();
        pushData = new PushData(context, intent);
        payloadJson = new JSONObject();

        // An invalid payload is only logged: no badge, no notification and no view report.
        if (pushData.isValid()) {
            notificationId = pushData.getNotificationId();
            actionParams = pushData.getSessionId();
            scheduledTime = pushData.getScheduledTime();
            notificationTag = pushData.getTag();
            soundName = pushData.getSound();
            defaultLargeIcon = pushData.getLargeIcon();
            // Chooses the layout in the switch below; null is drawn as a standard push.
            pushType = pushData.getType();

            imageUrl = pushData.getImageUrl();
            // Both soundName and soundUrl come from getSound; showStandardPush and buildStickyView
            // pass soundUrl to NotificationHelper.getSoundUri.
            soundUrl = pushData.getSound();
            contentTitle = pushData.getSummary();
            contentText = pushData.getMessage();
            title = pushData.getTitle();

            button1Text = pushData.getButton1Text();
            button1Link = pushData.getButton1Url();
            button2Text = pushData.getButton2Text();
            button2Link = pushData.getButton2Url();
            channelId = pushData.getChannelId();
            iconUrl = pushData.getIconUrl();

            int isSilent;
            // "isSilent" is a decimal string extra. Missing gives 0; a non-numeric value such as
            // "yes", or a null extras bundle, throws, is logged and also gives 0. Any nonzero
            // value, for example "1", skips the display and the view report while the badge and
            // receive time still update.
            try {
                isSilent = intent.getExtras().getString("isSilent") != null ? Integer.parseInt(intent.getExtras().getString("isSilent")) : 0;
            } catch (Exception e) {
                isSilent = 0;
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error51 = " + e, 0);
            }

            try {
                // Failures here only lose the logging payload; display continues.
                payloadJson.put("PUSH-NID", notificationId);
                payloadJson.put("Payload", payloadHelper.bundleToJson(intent.getExtras(), false));
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error1 = " + e, 0);
            }
            try {
                // Bundle.getInt returns 0 when "notiID" is absent; only a null bundle reaches the
                // catch.
                extraNotificationId = intent.getExtras().getInt("notiID");
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error2 = " + e, 0);
            }

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // A nonzero delay defers the whole push: nothing below the else runs for it now.
            if (scheduledTime != 0) {
                // Removed before the intent is stored in the alarm, so the copy
                // ScheduledPushReceiver hands back no longer carries the delay.
                intent.removeExtra("TIME");
                scheduleAlarm(scheduledTime, context, intent);
                try {
                    // Clears any notification currently posted under this tag and "notiID"; a null
                    // tag cancels by id alone.
                    notificationManager.cancel(notificationTag, extraNotificationId);
                } catch (Exception e) {
                    Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error3 = " + e, 0);
                }
            } else {
                // From here on the stored state is updated for every push shown at once, silent or
                // not.
                PreferenceStore preferenceStore = new PreferenceStore(this);
                boolean hitNotificationsApi = true;
                preferenceStore.put("hitNotificationsApi", hitNotificationsApi);
                // Read, add one, write back: a stored 4 becomes 5, which the launcher badge then
                // shows.
                int badgeCount = preferenceStore.getPreferences().getInt("badge_count", 0);
                badgeCount++;
                // The Runnable below can only capture an effectively final local, and badgeCount
                // is changed by the increment, so its value is copied here.
                int badge_count = badgeCount;
                preferenceStore.put("badge_count", badge_count);
                // The old receive time is removed before the current time is written.
                if (preferenceStore.getPreferences().contains("nvLastPushRecTime")) {
                    preferenceStore.remove("nvLastPushRecTime");
                }
                preferenceStore.put("nvLastPushRecTime", DateUtils.getCurrentTime(null));

                try {
                    // A failed delete is logged and does not stop the push.
                    payloadHelper.deleteFile("nv_push_notifications.txt");
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, LOG_TAG, "Error4 = " + e, 0);
                }
                // The badge update is posted to the main looper and runs after this method has
                // moved on; its errors are logged there.
                Handler mainHandler2 = new Handler(context.getMainLooper());
                mainHandler2.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BadgeHelper.setBadgeCount(context, badge_count);
                        } catch (Exception e) {
                            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error5 = " + e, 0);
                        }
                    }
                });
                // Cleared first so a stats URL from an earlier push on this instance is never
                // reused.
                statsUrl = null;
                try {
                    if (intent.getExtras().containsKey("stats_url")) {
                        String stats_url = intent.getExtras().getString("stats_url");
                        if (stats_url != null && !stats_url.isEmpty()) {
                            statsUrl = stats_url;
                        }
                    }
                } catch (Exception e) {
                    Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error6 = " + e, 0);
                }

                // A notification is drawn and a view reported only for a non-silent push with a
                // non-empty id.
                if (isSilent == 0 && notificationId != null && !notificationId.isEmpty()) {
                    NotificationCenterHandler notificationCenterHandler = new NotificationCenterHandler(this);
                    // The id enters the notification center before any layout is drawn, whatever
                    // the type.
                    notificationCenterHandler.addNotification(notificationId);

                    // The "actionParams" extra, distinct from the actionParams field; the field
                    // goes in as campaignId and this value as actionParams.
                    String actionParams2 = null;
                    try {
                        actionParams2 = intent.getExtras().getString("actionParams");
                    } catch (Exception e) {
                        Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error8 = " + e, 0);
                    }

                    if (pushType == null) {
                        showStandardPush(context, intent, null, notificationId, actionParams, actionParams2);
                    } else {
                        // "1" standard; "2" big picture when imageUrl is set; "3" and "6"
                        // carousel; "4" logged only; "5" PushNotificationState; "7" rich; "8"
                        // rating; "11" sticky; "13" timer. Any other value shows nothing, yet the
                        // view is still reported below.
                        switch (pushType) {
                            case "1":
                                showStandardPush(context, intent, null, notificationId, actionParams, actionParams2);
                                break;
                            case "2":
                                // The check uses PushData's image URL, but showBigPicturePush
                                // takes the picture from the "bigImgBitmap" or "bigUrl" extra.
                                if (imageUrl == null || imageUrl.isEmpty())
                                    showStandardPush(context, intent, null, notificationId, actionParams, actionParams2);
                                else
                                    showBigPicturePush(context, intent, notificationId, actionParams, actionParams2);
                                break;
                            case "4":
                                Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "PushGCM-Message: Modal Push currently not available..", 1);
                                break;
                            case "11":
                                startStickyPush();
                                break;
                            case "5":
                                PushNotificationState.getInstance(context).handlePush(intent, pushData);
                                break;
                            case "3":
                            case "6":
                                showCrouselPush(context, intent, pushType, pushData);
                                break;
                            case "7":
                                RichPushHandler cpush = new RichPushHandler(context);
                                cpush.handlePush(intent);
                                break;
                            case "8":
                                RatingPushHandler ratingpush = new RatingPushHandler(context, intent);
                                ratingpush.handleIntent();
                                break;
                            case "13":
                                // TimerPushNotification is used only on API 24 and later; older
                                // devices get the standard layout.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    TimerPushNotification timerpush = new TimerPushNotification(context);
                                    timerpush.handlePush(intent);
                                } else {
                                    showStandardPush(context, intent, null, notificationId, actionParams, actionParams2);
                                }
                                break;
                        }
                    }
                    // Sent as soon as dispatch returns, so layouts still downloading in AsyncTasks
                    // are counted as viewed before they appear.
                    reportView(context, notificationId, actionParams);
                }
            }
        } else {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error9 = " + "Error in Parsing payload ", 0);
        }

    }

    /**
     * Sends a "views" event for this notification, adding statsUrl only when the push supplied a
     * usable one.
     */
    private void reportView(Context context, String notificationId, String campaignId) {
        // The literal text "null" counts as no URL, the same as null or empty.
        if (statsUrl == null || statsUrl.isEmpty() || statsUrl.equals("null")) {
            StatsSender statsSender = new StatsSender(context, notificationId, campaignId, "views", "", "");
            statsSender.send();
        } else {
            StatsSender statsSender = new StatsSender(context, notificationId, campaignId, "views", "", "", statsUrl);
            statsSender.send();
        }

    }

    /**
     * Retargets the caller's intent to ScheduledPushReceiver and arms a one-shot alarm that
     * broadcasts it after time seconds.
     */
    private void scheduleAlarm(long time, Context context, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent;
        intent.setClass(context, ScheduledPushReceiver.class);
        if (Build.VERSION.SDK_INT >= 23) {
            // The request code is the current time truncated to int, often negative. Distinct
            // codes keep a second scheduled push from matching the first one's PendingIntent,
            // which would otherwise be reused with the first push's extras. FLAG_IMMUTABLE exists
            // from API 23, so older devices pass 0.
            alarmIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, 0);
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        if (alarmManager != null) {
            // Fires at now plus time times 1000 ms, so time 3600 fires about an hour later.
            // RTC_WAKEUP wakes the device, and set is inexact on newer API levels, so delivery may
            // slip.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 1000, alarmIntent);
        }
    }

    /**
     * The alarm of a scheduled push (scheduleAlarm): hands the saved push, without "TIME", back to
     * PushIntentService, which draws it now.
     */
    public static class ScheduledPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // JobIntentService needs one job id for all work enqueued to the same service class,
            // so any other enqueueWork call for PushIntentService has to use 557890 as well.
            JobIntentService.enqueueWork(context, PushIntentService.class, 557890, intent);
        }
    }

    /**
     * Builds the notification from the fields onHandleWork filled and posts it at once. It then
     * picks the large icon on the main thread and posts again under the same tag and id. Passing a
     * non-null bigpictureStyle replaces the default BigTextStyle.
     */
    public void showStandardPush(final Context context, Intent intentNew, NotificationCompat.Style bigpictureStyle, final String notificationId, String campaignId, String actionParams) {
        try {
            Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Going for Standard Push", 1);
            final NotificationHelper notificationHelper = new NotificationHelper();
            final Intent intent = intentNew;
            // Reassigns the shared field that LargeIconTask and the runnable below also post
            // through.
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            notificationBuilder = notificationHelper.createBuilder(context, channelId, "");

            // setOnlyAlertOnce keeps the later posts for the large icon from sounding or vibrating
            // again.
            notificationBuilder.setContentTitle(title).setContentText(contentText).setLargeIcon(defaultLargeIcon).setStyle(new NotificationCompat.BigTextStyle().bigText(contentText)).setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
                    .setOnlyAlertOnce(true);

            // The summary shows as subtext only when it is non-empty.
            if (contentTitle != null && !contentTitle.isEmpty()) {
                notificationBuilder.setSubText(contentTitle);
            }

            Boolean trySmallIcon = false;//try using Monochrome icon
            // The string resource "nv_monoImageName" holds a drawable name; if either lookup gives
            // 0, the bundled small icon below is tried.
            int monoImageId = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());
            if (monoImageId != 0) {
                String monoImageFlag = context.getString(monoImageId);
                int monoIcon = context.getResources().getIdentifier(monoImageFlag, "drawable", context.getPackageName());
                if (monoIcon != 0) {
                    notificationBuilder.setSmallIcon(monoIcon);
                } else {
                    trySmallIcon = true;
                }
            } else {
                trySmallIcon = true;
            }

            if (trySmallIcon == true) {
                // fall back to the bundled small icon
                int smallIconId;
                // API 21 and later use "sm_push_logo", older ones "sm_push"; if the app has
                // neither, no small icon is set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    smallIconId = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                } else {
                    smallIconId = context.getResources().getIdentifier("sm_push", "drawable", context.getPackageName());
                }
                if (smallIconId != 0) {
                    notificationBuilder.setSmallIcon(smallIconId);
                }
            }

            // The accent color applies from API 20; a missing color resource, or one that fails to
            // load, falls back to a fixed color.
            if (Build.VERSION.SDK_INT >= 20) {
                int colorId = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
                if (colorId == 0) {
                    notificationBuilder.setColor(Color.parseColor("#a03844"));
                } else {
                    try {
                        int color = context.getResources().getColor(colorId);
                        notificationBuilder.setColor(color);
                    } catch (Exception e) {
                        notificationBuilder.setColor(Color.parseColor("#a03844"));
                    }
                }
            }
            // The builder applyExtras returns replaces the field, so every later call works on
            // that one.
            NotificationCompat.Builder notificationBuilder2 = notificationHelper.applyExtras(context, notificationBuilder, intent.getExtras());
            notificationBuilder = notificationBuilder2;
            notificationBuilder.setSound(notificationHelper.getSoundUri(context, soundUrl));
            notification = notificationBuilder.build();

            // The content intent and the buttons are added after the first build, so only the
            // build below carries them.
            PendingIntent defaultIntent = pushData.getPendingIntent("default", true);
            notificationBuilder.setContentIntent(defaultIntent);

            // A button is added only when both its text and link are non-empty. A null here throws
            // into the outer catch before anything is posted.
            if (!button1Text.equals("") && !button1Link.equals("")) {
                PendingIntent action1Intent = pushData.getPendingIntent("button1", true);
                notificationBuilder.addAction(0, button1Text, action1Intent);
            }
            if (!button2Text.equals("") && !button2Link.equals("")) {
                PendingIntent action2Intent = pushData.getPendingIntent("button2", true);
                notificationBuilder.addAction(0, button2Text, action2Intent);
            }

            // Replaces the BigTextStyle set above, so a big-picture push loses the expanded text.
            if (bigpictureStyle != null)
                notificationBuilder.setStyle(bigpictureStyle);

            notification = notificationBuilder.build();

            // A non-empty tag posts as tag plus id. A non-numeric notificationId makes parseInt
            // throw into the outer catch, so nothing is shown.
            if (notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty())
                notificationManager.notify(notificationTag, Integer.parseInt(notificationId), notification);
            else
                notificationManager.notify(Integer.parseInt(notificationId), notification);

            try {
                // Runs after this method has posted the first version. The icon, chosen here,
                // shows only once the notification is posted again.
                Handler mainHandler = new Handler(context.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Boolean showAppIcon = false;
                        // An empty iconUrl keeps the app icon. A value ending in ".jpg", ".jpeg"
                        // or ".png" is downloaded. Anything else is looked up as a drawable name.
                        // For example, "a.png" starts LargeIconTask and "promo_icon" is decoded
                        // from resources if such a drawable exists. The suffix check is
                        // case-sensitive, so "a.PNG" counts as a drawable name.
                        if (!iconUrl.equals("")) {
                            String imageUrlStr = iconUrl;
                            int resIcon = context.getResources().getIdentifier(imageUrlStr, "drawable", context.getPackageName());
                            if (imageUrlStr.endsWith(".jpg") || imageUrlStr.endsWith(".jpeg") || imageUrlStr.endsWith(".png")) {
                                // The task gets the same builder, so the posted notification keeps
                                // its buttons and content intent.
                                new LargeIconTask(notificationBuilder, notificationManager, Integer.parseInt(notificationId)).execute(imageUrlStr);
                            } else {
                                if (resIcon != 0) {
                                    Bitmap resBitmap = BitmapFactory.decodeResource(context.getResources(), resIcon);
                                    notificationBuilder.setLargeIcon(resBitmap);
                                    notification = notificationBuilder.build();
                                    if (notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty())
                                        notificationManager.notify(notificationTag, Integer.parseInt(notificationId), notification);
                                    else
                                        notificationManager.notify(Integer.parseInt(notificationId), notification);
                                } else {
                                    Logger.log(Logger.LogLevel.INFO, LOG_TAG, "\"icon\" key not found in Payload. So, AppIcon will be displayed.", 0, payloadJson);
                                    showAppIcon = true;
                                }
                            }
                        } else {
                            Logger.log(Logger.LogLevel.INFO, LOG_TAG, "Value in \"icon\" key is not a URL nor Drawable. So, AppIcon will be displayed.", 0, payloadJson);
                            showAppIcon = true;
                        }
                        // Posts again with the PushData icon so the result is the same whether the
                        // icon lookup failed or was never tried.
                        if (showAppIcon == true) {
                            notificationBuilder.setLargeIcon(defaultLargeIcon);
                            notification = notificationBuilder.build();
                            if (notificationTag != null && !notificationTag.equals("") && !notificationTag.isEmpty())
                                notificationManager.notify(notificationTag, Integer.parseInt(notificationId), notification);
                            else
                                notificationManager.notify(Integer.parseInt(notificationId), notification);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error10 = " + e, 0);
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error11 = " + e, 0);
        }
    }

    /**
     * Sets the summary line of a BigPictureStyle and loads the picture, then hands off to
     * showStandardPush with that style.
     */
    private void showBigPicturePush(Context context, final Intent intent, final String notificationId, final String campaignId, final String actionParams) {
        String message = intent.getStringExtra("message");
        String summary = intent.getStringExtra("summary");
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Above API 23 only the message is used. On 23 and below the summary wins and the message
        // is the fallback. With summary "S" and message "M", API 26 shows "M" and API 22 shows
        // "S".
        if (Build.VERSION.SDK_INT > 23) {
            if (message != null && !message.isEmpty())
                bigPictureStyle.setSummaryText("" + message);
        } else {
            if (summary != null && !summary.isEmpty()) {
                bigPictureStyle.setSummaryText("" + summary);
            } else if (message != null && !message.isEmpty()) {
                bigPictureStyle.setSummaryText("" + message);
            }
        }
        // The carousel path sets "bigImgBitmap" to a saved image name; that image is loaded from
        // "CrouselFolder" at once with no network call.
        if (intent.hasExtra("bigImgBitmap")) {
            String bigImgPath = intent.getStringExtra("bigImgBitmap");
            Bitmap bigImgBitmap = payloadHelper.loadBitmap(bigImgPath, "CrouselFolder");
            bigPictureStyle.bigPicture(bigImgBitmap);
            showStandardPush(context, intent, bigPictureStyle, notificationId, campaignId, actionParams);
        } else {
            String imgUrl = intent.getStringExtra("bigUrl");
            // Otherwise the "bigUrl" image is downloaded, and BigPictureTask shows the push on the
            // main thread when it finishes.
            new BigPictureTask(bigPictureStyle, context, intent, notificationId, campaignId, actionParams).execute(imgUrl);
        }
    }

    /**
     * Starts a carousel push. It clears this id's cached list files, resolves the large icon into
     * icon[0], reads the "crousel" JSON array and starts the downloads. A missing, empty or
     * unparsable array falls back to the standard layout.
     */
    public void showCrouselPush(Context context, Intent intent, String pushType, PushData pushData) {
        String campaignId = null;
        String actionParams = null;
        // Only index 0 is written here; the array is handed down to saveCrouselImages with the
        // images.
        Bitmap[] icon = new Bitmap[9999];
        Boolean isFallBack = false;
        // A "nid" extra replaces the notificationId field, which the download callback later
        // reads.
        if (intent.hasExtra("nid")) {
            notificationId = intent.getStringExtra("nid");
        }
        // File names are keyed by id: id "42" gives crousel_file_custom_42.txt and
        // crousel_file_icon_42.txt. Deleting them first keeps an earlier push with the same id
        // from being read back.
        final String crouselFilename = "crousel_file_custom_" + notificationId + ".txt";
        String crouselIcnFileName = "crousel_file_icon_" + notificationId + ".txt";

        try {
            deleteFile(crouselFilename);
            deleteFile(crouselIcnFileName);
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error15 = " + e, 0);
        }

        Boolean showAppIcon2 = false;
        if (intent.hasExtra("icon")) {//checking  crousel app icon
            String imageUrlStr2 = intent.getExtras().getString("icon");
            // The lookup runs before the null and empty check below.
            int resIcon2 = context.getResources().getIdentifier(imageUrlStr2, "drawable", context.getPackageName());
            if (imageUrlStr2 != null && !imageUrlStr2.isEmpty()) {
                // Same suffix rule as the standard push: these suffixes are downloaded, any other
                // value is a drawable name.
                if (imageUrlStr2.endsWith(".jpg") || imageUrlStr2.endsWith(".jpeg") || imageUrlStr2.endsWith(".png")) {
                    // The callback fills icon[0] once the download completes, before the carousel
                    // downloads, which start below on the same serial executor, are handed on.
                    new BitmapLoadTask(new BitmapLoadCallback() {
                                           @Override
                                           public void onBitmapLoaded(Bitmap iconBtitMap) {
                                               try {
                                                   if (iconBtitMap == null) {
                                                       Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel-\"icon\" not downloaded. So AppIcon is displayed.", 0, payloadJson);
                                                       icon[0] = defaultLargeIcon;
                                                   } else {
                                                       icon[0] = iconBtitMap;
                                                   }
                                               } catch (Exception e) {
                                                   Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error16 = " + e, 0, payloadJson);
                                                   icon[0] = defaultLargeIcon;
                                               }
                                           }
                                       }
                    ).execute(imageUrlStr2);
                } else {
                    // A matching drawable is decoded on this thread; otherwise the app icon is
                    // used.
                    if (resIcon2 != 0)
                        icon[0] = BitmapFactory.decodeResource(context.getResources(), resIcon2);
                    else {
                        Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Value in Crousel-\"icon\" key is not URL or Drawable. So AppIcon is displayed.", 0, payloadJson);
                        showAppIcon2 = true;
                    }
                }
            } else {
                Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel-\"icon\" key is Null/Empty. So AppIcon is displayed.", 0, payloadJson);
                showAppIcon2 = true;
            }
        } else {
            Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel-\"icon\" key is not found in Payload. So AppIcon is displayed.", 0, payloadJson);
            showAppIcon2 = true;
        }
        // One place sets the app icon for all three cases above: key missing, value empty, or no
        // URL or drawable.
        if (showAppIcon2 == true) {
            try {
                icon[0] = defaultLargeIcon;
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error17 = " + e, 0);
            }
        }

        try {
            // "actionParams" and "sid" are read separately; a null extras bundle leaves them null
            // and is logged.
            actionParams = intent.getExtras().getString("actionParams");
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error18 = " + e, 0);
        }

        try {
            campaignId = intent.getExtras().getString("sid");
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error19 = " + e, 0);
        }

        // The "crousel" extra is a JSON array string, one object per image.
        String crouselJson = intent.getExtras().getString("crousel");
        if (crouselJson != null && !crouselJson.isEmpty()) {
            try {
                JSONArray crouselArray = new JSONArray(crouselJson);
                // For a non-empty array the push is drawn later by the download callback, not
                // here.
                if (crouselArray.length() > 0)
                    downloadCrouselImages(crouselArray, crouselFilename, campaignId, actionParams, intent, icon, crouselIcnFileName, pushType);
                else {
                    Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel key is not having array. So, displayed as Standard.", 0, payloadJson);
                    isFallBack = true;
                }
            } catch (JSONException e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error20 = " + e, 0, payloadJson);//json exception
                isFallBack = true;
            }

        } else {
            isFallBack = true;
            Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel key is Null/Empty. So, displayed as Standard.", 0, payloadJson);
        }

        // The fallback layout uses the same id, campaign and action params as the carousel would
        // have.
        if (isFallBack == true) {
            showFallbackPush(intent, notificationId, campaignId, actionParams);
        }
    }

    /**
     * Standard layout with no picture, drawn with this service as the context.
     */
    private void showFallbackPush(Intent intent, String notificationId, String campaignId, String actionParams) {
        showStandardPush(this, intent, null, notificationId, campaignId, actionParams);
    }

    /**
     * Downloads every carousel image in the background, saves them with the icon, and, once saved,
     * picks the layout by how many images were stored.
     */
    private void downloadCrouselImages(JSONArray crouselArray, String crouselFilename, String campaignId, String actionParams, Intent intent, Bitmap[] icon, String crouselIcnFileName, String pushType) {
        try {
            // Called from onPostExecute, so it runs on the main thread. notificationId here is the
            // service field read when the callback runs, not a copy.
            CrouselCallback callback = new CrouselCallback() {
                @Override
                public void onBitmapsLoaded(Bitmap[] bitmaps) {

                    // Writes the images and both list files under the names showCrouselPush just
                    // cleared; false means nothing usable was saved.
                    boolean isImageSaved = payloadHelper.saveCrouselImages(bitmaps, notificationId, crouselArray, crouselFilename, icon, crouselIcnFileName, "CrouselFolder", pushType);
                    boolean isFallBack;
                    if (isImageSaved) {
                        JSONArray crouselSavedImageArray = payloadHelper.readJsonArray(PushIntentService.this, crouselFilename, 1);
                        JSONArray crouselSavedImageArray_icon = payloadHelper.readJsonArray(PushIntentService.this, crouselIcnFileName, 1);
                        if (crouselSavedImageArray != null) {
                            Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "crouselSavedImageArray = " + crouselSavedImageArray.length(), 2);
                            // The count of saved images picks the layout: 0 falls back to
                            // standard, 1 becomes a big-picture push, 2 or more go to
                            // GifPushNotifier. Five items with only one saved therefore show as a
                            // big picture.
                            if (crouselSavedImageArray.length() == 0) {//No Crousel Image
                                isFallBack = true;
                                Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel will be display as Standard, no image is found.", 0, payloadJson);

                            } else if (crouselSavedImageArray.length() == 1) {//1 Crousel Image
                                try {
                                    Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel will be display as Rich, only 1 image is downloaded.", 0, payloadJson);
                                    String imagePath = crouselSavedImageArray.getJSONObject(0).getString("imageName");
                                    // Passing the saved name as "bigImgBitmap" makes
                                    // showBigPicturePush load it from disk instead of downloading
                                    // "bigUrl".
                                    intent.putExtra("bigImgBitmap", imagePath);
                                    showBigPicturePush(PushIntentService.this, intent, notificationId, campaignId, actionParams);
                                    isFallBack = false;
                                } catch (JSONException e) {
                                    Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error21 = " + e, 0, payloadJson);
                                    isFallBack = true;
                                }
                            } else {
                                if (crouselSavedImageArray.length() > 1) {//2 or more Crousel Image
                                    // Built with the saved image list, the saved icon list and
                                    // PushData; no reference is kept here.
                                    new GifPushNotifier(PushIntentService.this, intent, crouselSavedImageArray, actionParams, crouselSavedImageArray_icon, pushData);
                                }
                                isFallBack = false;
                            }
                        } else {
                            isFallBack = true;
                            Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel will be display as Standard, no image is found..", 0, payloadJson);
                        }
                    } else {
                        isFallBack = true;
                        Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "Crousel will be display as Standard, no image is found...", 0, payloadJson);
                    }
                    // Every failed branch above reaches this single fallback.
                    if (isFallBack)
                        showFallbackPush(intent, notificationId, campaignId, actionParams);
                }
            };
            // Plain execute() queues the carousel downloads on the serial executor behind the icon
            // download started above, so icon[0] is filled before the images are saved.
            CrouselDownloadTask crouselDownloadTask = new CrouselDownloadTask(callback, crouselArray.length(), PushIntentService.this);
            crouselDownloadTask.execute(crouselArray);

        } catch (Exception e) {
            Logger.log(PushIntentService.this, Logger.LogLevel.INFO, LOG_TAG, "Error22 = " + e, 0);
        }

    }

    /**
     * Receives the downloaded carousel bitmaps on the main thread; index i matches item i of the
     * carousel array, and a failed item is null.
     */
    public interface CrouselCallback {
        void onBitmapsLoaded(Bitmap[] bitmaps);
    }


    /**
     * Downloads the "d" URL of each carousel item into an array sized by the constructor's count,
     * so the positions stay aligned with the JSON array.
     */
    public class CrouselDownloadTask extends AsyncTask<JSONArray, Void, Bitmap[]> {
        public CrouselCallback callback;
        int count;
        Context context;
        Bitmap bitmaps[];

        public CrouselDownloadTask(CrouselCallback callback, int count, Context context) {
            this.callback = callback;
            this.count = count;
            this.context = context;
        }

        @Override
        protected Bitmap[] doInBackground(JSONArray... array) {
            // A new array on each run, so a reused task would not mix results.
            bitmaps = new Bitmap[count];
            try {
                // Below KitKat nothing is downloaded and an array of nulls is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    JSONArray crouselArray = array[0];
                    if (crouselArray.length() > 0) {
                        for (int i = 0; i < crouselArray.length(); i++) {
                            JSONObject object = crouselArray.getJSONObject(i);
                            try {
                                // A missing "d" key throws JSONException; it is logged, the slot
                                // stays null and the loop goes on.
                                String iconUrl = object.getString("d");
                                if (iconUrl != null && !iconUrl.isEmpty()) {
                                    URL imageUrl = new URL(iconUrl);
                                    InputStream in = imageUrl.openStream();
                                    // decodeStream returns null for data it can't decode, which
                                    // also leaves the slot empty.
                                    bitmaps[i] = BitmapFactory.decodeStream(in);
                                    in.close();

                                }
                            } catch (JSONException | IOException e) {
                                // Only JSON and IO errors are caught per item; any other exception
                                // leaves the loop through the outer catch, and every later slot
                                // stays null.
                                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error23 = " + e, 0, payloadJson);//json exception
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error24 = " + e, 0, payloadJson);
            }
            return bitmaps;
        }

        /**
         * Runs on the main thread, so the callback can post notifications directly.
         */
        protected void onPostExecute(Bitmap[] bmpArray) {
            Logger.log(PushIntentService.this, Logger.LogLevel.INFO, LOG_TAG, "Crousel Images downloaded..", 2);
            callback.onBitmapsLoaded(bmpArray);
        }
    }


    /**
     * Downloads one big picture, then shows the push with it, or as a standard push when the
     * download fails.
     */
    public class BigPictureTask extends AsyncTask<String, Void, Bitmap> {
        NotificationCompat.BigPictureStyle style;
        Context context;
        Intent intent;
        String notificationId, campaignId, actionParams;


        public BigPictureTask(NotificationCompat.BigPictureStyle style, Context context, Intent intent,
                              String notificationId, String campaignId, String actionParams) {
            this.style = style;
            this.context = context;
            this.intent = intent;
            this.notificationId = notificationId;
            this.campaignId = campaignId;
            this.actionParams = actionParams;
        }

        @Override
        protected Bitmap doInBackground(String... imageUrl) {

            Bitmap bigImage = null;
            try {
                // Both a malformed URL and network errors are IOExceptions, so each ends with a
                // null result instead of an error.
                InputStream or = new URL(imageUrl[0]).openStream();
                bigImage = BitmapFactory.decodeStream(or);
                or.close();
            } catch (IOException e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error14 = " + e, 0, payloadJson);
            }
            return bigImage;
        }

        /**
         * On the main thread: a picture gives the big-picture style; null shows the standard
         * layout, so the push is never dropped.
         */
        protected void onPostExecute(Bitmap bigImage) {
            super.onPostExecute(bigImage);
            if (bigImage != null) {
                style.bigPicture(bigImage);
                showStandardPush(context, intent, style, notificationId, campaignId, actionParams);
            } else {

                Logger.log(context, Logger.LogLevel.INFO, LOG_TAG, "RichImage is not downloaded. So, displayed as Standard.", 0, payloadJson);
                showStandardPush(context, intent, null, notificationId, campaignId, actionParams);
            }
        }
    }

    /**
     * Downloads the large icon of an already posted standard push and posts it again with that
     * icon.
     */
    public class LargeIconTask extends AsyncTask<String, Void, Bitmap> {
        NotificationCompat.Builder builder;
        NotificationManager nm;
        InputStream in = null;
        Bitmap largeIcon = null;
        int notifId;
        String notifTag = notificationTag;

        public LargeIconTask(NotificationCompat.Builder builder, NotificationManager nm, int notifId) {
            this.builder = builder;
            this.nm = nm;
            this.notifId = notifId;
        }

        @Override
        protected Bitmap doInBackground(String... imageUrl) {

            // Any failure leaves largeIcon null; onPostExecute then uses defaultLargeIcon.
            try {
                URL url = new URL(imageUrl[0]);
                in = url.openStream();
                largeIcon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {

                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error12 = " + e, 2, payloadJson);
            }
            return largeIcon;
        }

        protected void onPostExecute(Bitmap largeIcon) {
            super.onPostExecute(largeIcon);
            try {
                // Re-posted only while the push still shows: one tapped or swiped away before its
                // icon loaded stays cleared. If the icon download fails, defaultLargeIcon is used.
                // The notification is re-posted under the tag and id it was shown with, kept when
                // the task was made, so it replaces that one even after another push came in.
                if (Build.VERSION.SDK_INT >= 23 && !TimerPushNotification.isNotificationActive(context, notifId))
                    return;
                if (largeIcon == null) {
                    builder.setLargeIcon(defaultLargeIcon);

                } else {
                    builder.setLargeIcon(largeIcon);
                }
                // Reassigns the shared notification field as well.
                notification = builder.build();
                if (notifTag != null && !notifTag.equals("") && !notifTag.isEmpty())
                    nm.notify(notifTag, notifId, notification);
                else
                    nm.notify(notifId, notification);

            } catch (Exception e2) {
                Logger.log(PushIntentService.this, Logger.LogLevel.ERROR, LOG_TAG, "Error13 = " + e2, 0);
            }
        }
    }

    /*------------------------- Sticky Push -----------------------------*/

    public void startStickyPush() {
        // The logo and icon tasks both use AsyncTask's default serial executor, so the logo fetch
        // runs to the end before the icon task's background work. buildStickyView, called from the
        // icon task's onPostExecute, then finds stickyLogo set. With no icon URLs nothing is
        // drawn, even if a logo is downloaded.
        String logoUrl = pushData.getIconUrl();
        if (logoUrl != null && !logoUrl.equals("")) {
            new LogoDownloadTask(logoUrl).execute();
        }
        // One URL per slot; "noImage" marks a slot left empty.
        iconUrls = pushData.getStickyIconUrls();
        if (iconUrls != null && iconUrls.size() > 0) {
            new IconDownloadTask(null, iconUrls).execute();
        } else {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error25 = " + "Error in icons List", 0);
        }

    }

    /**
     * Written on LogoDownloadTask's background thread and read by buildStickyView on the main
     * thread; null when there is no logo URL or the download failed.
     */
    private Bitmap stickyLogo;

    /**
     * Fetches the sticky logo into stickyLogo and records its extension; its onPostExecute adds
     * nothing.
     */
    private class LogoDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        HttpURLConnection urlConnection = null;
        String url;

        LogoDownloadTask(String logoUrl) {
            this.url = logoUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            try {

                // DeviceInfo.toUrl turns the string into a URL before the connection opens.
                URL logoUrl = new DeviceInfo(context).toUrl(url);
                urlConnection = (HttpURLConnection) logoUrl.openConnection();
                urlConnection.connect();
                InputStream in = urlConnection.getInputStream();
                BufferedInputStream bi = new BufferedInputStream(in);
                // The extension is the text from the last dot: "logo.PNG" gives ".PNG", which
                // still gets tinted.
                logoExtension = url.substring(url.lastIndexOf("."));

                stickyLogo = (Bitmap) BitmapFactory.decodeStream(bi);

            } catch (IOException e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error26 = " + e, 0);
            } finally {
                // The connection is closed whether the download succeeded or not.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return stickyLogo;
        }

        @Override
        protected void onPostExecute(Bitmap logoBitmap) {
            super.onPostExecute(logoBitmap);

        }
    }

    /**
     * Downloads the sticky icons in slot order, stores the first four in the slot fields, then
     * builds the sticky bar.
     */
    private class IconDownloadTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        ArrayList iconUrls;
        int maxIcons = 10;
        HttpURLConnection urlConnection = null;
        Intent intent;
        int count;

        IconDownloadTask(Intent intentNew, ArrayList<String> iconUrls) {
            this.iconUrls = iconUrls;
            intent = intentNew;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i("Msg", "Please wait while Download images from Url");
            // Fixed on the main thread before the background work starts, so the loop covers the
            // list as it was at that moment.
            count = iconUrls.size();
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... arg0) {
            // Reset on each run, so bitmaps from an earlier run are not kept.
            downloadedBitmaps = new ArrayList();

            for (int i = 0; i < count; i++) {

                String iconUrlStr = iconUrls.get(i).toString();
                // A "noImage" entry is skipped but its index still counts, so slot positions match
                // the URL list: ["noImage", "b.png"] fills only iconTwoBitmap.
                if (!iconUrlStr.equals("noImage")) {

                    URL iconUrl = new DeviceInfo(context).toUrl(iconUrlStr);
                    try {
                        urlConnection = (HttpURLConnection) iconUrl.openConnection();
                        urlConnection.connect();
                        InputStream in = urlConnection.getInputStream();
                        BufferedInputStream bi = new BufferedInputStream(in);
                        Bitmap downloadIconBitmap = BitmapFactory.decodeStream(bi);
                        // Set only after a successful connection and decode; a slot whose request
                        // failed keeps a null extension.
                        String extension = iconUrlStr.substring(iconUrlStr.lastIndexOf("."));
                        // Only indices 0 to 3 map to slot fields; later URLs reach
                        // downloadedBitmaps only.
                        if (i == 0) {
                            iconOneBitmap = downloadIconBitmap;
                            iconOneExtension = extension;
                        }
                        if (i == 1) {
                            iconTwoBitmap = downloadIconBitmap;
                            iconTwoExtension = extension;
                        }
                        if (i == 2) {
                            iconThreeBitmap = downloadIconBitmap;
                            iconThreeExtension = extension;
                        }
                        if (i == 3) {
                            iconFourBitmap = downloadIconBitmap;
                            iconFourExtension = extension;
                        }
                        downloadedBitmaps.add(downloadIconBitmap);

                    } catch (IOException e) {
                        Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error27 = " + e, 0);
                    } finally {
                        if (urlConnection != null)
                            urlConnection.disconnect();
                    }
                }
            }
            return downloadedBitmaps;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> iconBitmps) {
            super.onPostExecute(iconBitmps);
            Log.i("Msg", "Images Download From Server Successfully");
            // Runs on the main thread once every icon request has finished or failed.
            buildStickyView(iconBitmps);
        }
    }

    /**
     * Builds the ongoing sticky bar from the logo, up to four icon slots with captions and click
     * intents, and a close button, then posts it under stickyNotificationId.
     */
    private void buildStickyView(ArrayList<Bitmap> iconBitmaplist) {

        String iconText1 = pushData.getIconText1();
        String iconText2 = pushData.getIconText2();
        String iconText3 = pushData.getIconText3();
        String iconText4 = pushData.getIconText4();

        // The custom layout comes from the app's resources; its upper text area is hidden right
        // away.
        RemoteViews mContentView = new RemoteViews(context.getPackageName(), R.layout.nv_sticky_push_layout);
        mContentView.setViewVisibility(R.id.mainPushLayout, View.GONE); // to hide text and whole upper layout

        if (stickyLogo != null) {
            try {
                // A PNG logo is tinted with the logo color; other formats are shown as downloaded.
                // A failure is logged and leaves the logo unset.
                if (logoExtension.equals(".png") || logoExtension.equals(".PNG")) {
                    Bitmap bitmap = tintBitmap(stickyLogo, getLogoFilterColor());
                    mContentView.setImageViewBitmap(R.id.logoIcon, bitmap);
                } else {
                    mContentView.setImageViewBitmap(R.id.logoIcon, stickyLogo);
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error28 = " + e, 0);
            }

        }

        // Expects iconUrls to hold at least four entries, one per slot, because get(0) to get(3)
        // are all read. A slot whose download failed has a null extension, so the equals call
        // throws into the catch and the image stays unset.
        if (!iconUrls.get(0).equals("noImage")) {
            try {
                if (iconOneExtension.equals(".png") || iconOneExtension.equals(".PNG")) {
                    Bitmap tintedIcon = tintBitmap(iconOneBitmap, getIconFilterColor());
                    mContentView.setImageViewBitmap(R.id.iconOneI, tintedIcon);
                } else {
                    mContentView.setImageViewBitmap(R.id.iconOneI, iconOneBitmap);
                }

            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error29 = " + e, 0);
            }
            try {
                // Each slot gets its own PushData intent, "image1" to "image4", with the same
                // false flag.
                PendingIntent pendingIntent = pushData.getPendingIntent("image1", false);
                mContentView.setOnClickPendingIntent(R.id.layoutOne, pendingIntent);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error30 = " + e, 0);
            }
        } else {
            // Only slot one logs a missing image; the other slots skip quietly.
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Image url for Icon 1 is empty!!", 0);
        }
        if (!iconUrls.get(1).equals("noImage")) {
            try {
                if (iconTwoExtension.equals(".png") || iconTwoExtension.equals(".PNG")) {
                    Bitmap tintedIcon = tintBitmap(iconTwoBitmap, getIconFilterColor());
                    mContentView.setImageViewBitmap(R.id.iconTwoI, tintedIcon);
                } else {
                    mContentView.setImageViewBitmap(R.id.iconTwoI, iconTwoBitmap);
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error31 = " + e, 0);
            }
            try {
                PendingIntent pendingIntent = pushData.getPendingIntent("image2", false);
                mContentView.setOnClickPendingIntent(R.id.layoutTwo, pendingIntent);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error32 = " + e, 0);
            }
        }
        if (!iconUrls.get(2).equals("noImage")) {
            try {
                if (iconThreeExtension.equals(".png") || iconThreeExtension.equals(".PNG")) {
                    Bitmap tintedIcon = tintBitmap(iconThreeBitmap, getIconFilterColor());
                    mContentView.setImageViewBitmap(R.id.iconThreeI, tintedIcon);
                } else {
                    mContentView.setImageViewBitmap(R.id.iconThreeI, iconThreeBitmap);
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error33 = " + e, 0);
            }

            try {
                PendingIntent pendingIntent = pushData.getPendingIntent("image3", false);
                mContentView.setOnClickPendingIntent(R.id.layoutThree, pendingIntent);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error34 = " + e, 0);
            }
        }
        if (!iconUrls.get(3).equals("noImage")) {
            try {
                if (iconFourExtension.equals(".png") || iconFourExtension.equals(".PNG")) {
                    Bitmap tintedIcon = tintBitmap(iconFourBitmap, getIconFilterColor());
                    mContentView.setImageViewBitmap(R.id.iconFourI, tintedIcon);
                } else {
                    mContentView.setImageViewBitmap(R.id.iconFourI, iconFourBitmap);
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error35 = " + e, 0);
            }

            try {
                PendingIntent pendingIntent = pushData.getPendingIntent("image4", false);
                mContentView.setOnClickPendingIntent(R.id.layoutFour, pendingIntent);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error36 = " + e, 0);
            }

        }
        try {
            // The app may define an isIconTextVisible integer; absent means 1, and an error keeps
            // the previous value.
            int resId = context.getResources().getIdentifier("isIconTextVisible", "integer", context.getPackageName());
            if (resId != 0) {
                iconTextVisibleValue = context.getResources().getInteger(resId);
            } else {
                iconTextVisibleValue = 1;
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error37 = " + e, 0);
        }
        // The test reduces to a value above zero: every positive value shows all four captions
        // with the configured size and color, while zero or less hides them.
        if ((iconTextVisibleValue == 1 || iconTextVisibleValue > 0)) {
            mContentView.setTextViewText(R.id.tv1, iconText1);
            mContentView.setTextViewTextSize(R.id.tv1, TypedValue.COMPLEX_UNIT_SP, getIconTextSize());
            mContentView.setTextColor(R.id.tv1, getIconTextColor());

            mContentView.setTextViewText(R.id.tv2, iconText2);
            mContentView.setTextViewTextSize(R.id.tv2, TypedValue.COMPLEX_UNIT_SP, getIconTextSize());
            mContentView.setTextColor(R.id.tv2, getIconTextColor());

            mContentView.setTextViewText(R.id.tv3, iconText3);
            mContentView.setTextViewTextSize(R.id.tv3, TypedValue.COMPLEX_UNIT_SP, getIconTextSize());
            mContentView.setTextColor(R.id.tv3, getIconTextColor());

            mContentView.setTextViewText(R.id.tv4, iconText4);
            mContentView.setTextViewTextSize(R.id.tv4, TypedValue.COMPLEX_UNIT_SP, getIconTextSize());
            mContentView.setTextColor(R.id.tv4, getIconTextColor());
        } else {
            mContentView.setViewVisibility(R.id.tv1, View.GONE);
            mContentView.setViewVisibility(R.id.tv2, View.GONE);
            mContentView.setViewVisibility(R.id.tv3, View.GONE);
            mContentView.setViewVisibility(R.id.tv4, View.GONE);
        }

        // An empty caption is hidden even when captions are enabled.
        if (iconText1.equals(""))
            mContentView.setViewVisibility(R.id.tv1, View.GONE);
        if (iconText2.equals(""))
            mContentView.setViewVisibility(R.id.tv2, View.GONE);
        if (iconText3.equals(""))
            mContentView.setViewVisibility(R.id.tv3, View.GONE);
        if (iconText4.equals(""))
            mContentView.setViewVisibility(R.id.tv4, View.GONE);

        try {
            // Read into iconTextVisible, with 0 when the app defines no such integer.
            int resId = context.getResources().getIdentifier("isLineVisibleAfterIcon", "integer", context.getPackageName());
            if (resId != 0) {
                iconTextVisible = context.getResources().getInteger(resId);
            } else {
                iconTextVisible = 0;
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error38 = " + e, 0);
        }

        String iconId1 = pushData.getIconId1();
        String iconId2 = pushData.getIconId2();
        String iconId3 = pushData.getIconId3();
        String iconId4 = pushData.getIconId4();


        // A slot is hidden when it has no bitmap or PushData gives it an empty id; a downloaded
        // icon with iconId3 "" still removes layoutThree.
        if (iconOneBitmap == null || iconId1.equals(""))
            mContentView.setViewVisibility(R.id.layoutOne, View.GONE);
        if (iconTwoBitmap == null || iconId2.equals(""))
            mContentView.setViewVisibility(R.id.layoutTwo, View.GONE);
        if (iconThreeBitmap == null || iconId3.equals(""))
            mContentView.setViewVisibility(R.id.layoutThree, View.GONE);
        if (iconFourBitmap == null || iconId4.equals(""))
            mContentView.setViewVisibility(R.id.layoutFour, View.GONE);


        // The bundled close drawable, tinted with the close-button color before it is set.
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.cross_nv_new)).getBitmap(); // close button Bitmap
        try {
            Bitmap filteredCloseBtn = tintBitmap(bitmap, getCloseButtonFilterColor());
            mContentView.setImageViewBitmap(R.id.closeBtn, filteredCloseBtn);
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error39 = " + e, 0);
        }

        /*------------------------------- close button visibility from payload ----------------------------  */
        String showNccFromPayload = pushData.getCloseButtonFlag();
        // Only the flag "0" hides the close control; any other value shows it.
        if (showNccFromPayload.equals("0")) {
            mContentView.setViewVisibility(R.id.layoutFive, View.GONE);
        } else {
            mContentView.setViewVisibility(R.id.layoutFive, View.VISIBLE);
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String notiChannelId = "";
        try {
            notiChannelId = pushData.getChannelId();
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error40 = " + e, 0);
        }
        // The channel id from PushData; an exception leaves it empty and is logged.
        notificationBuilder = new NotificationHelper().createBuilder(context, notiChannelId, "");

        // Ongoing and not auto-cancelled, so tapping the bar does not remove it; the close control
        // below cancels it. Low priority keeps it from intruding like the standard push.
        notificationBuilder.setSmallIcon(R.drawable.small).setCustomContentView(mContentView).setAutoCancel(false).setOngoing(true)
                .setSound(soundHelper.getSoundUri(context, soundUrl)).setPriority(Notification.PRIORITY_LOW);

        // Built before the close intent is attached to the same RemoteViews object below.
        notification = notificationBuilder.build();

        // Starts StickyPushCloseReceiver, which ignores the "id" extra and always cancels
        // stickyNotificationId.
        Intent close = new Intent(context, StickyPushCloseReceiver.class);
        close.putExtra("id", 780);
        PendingIntent pendingClose;
        if (Build.VERSION.SDK_INT >= 23) {
            // FLAG_IMMUTABLE exists from API 23; older devices pass 0.
            pendingClose = PendingIntent.getService(context, 780, close, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingClose = PendingIntent.getService(context, 780, close, 0);
        }
        mContentView.setOnClickPendingIntent(R.id.layoutFive, pendingClose);

        // The fixed id replaces any sticky bar already shown.
        notificationManager.notify(stickyNotificationId, notification);
    }

    /**
     * A started Service despite its name: the sticky close control starts it, and it cancels the
     * sticky notification by the shared static id.
     */
    public static class StickyPushCloseReceiver extends Service {
        NotificationManager notificationManager1;
        private final String logTag = "NV_StickyPush";
        Context context;

        public StickyPushCloseReceiver() {

        }

        @Override
        public IBinder onBind(Intent intent) {
            // Started only, never bound.
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            try {
                context = this;
                notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager1 != null)
                    notificationManager1.cancel(stickyNotificationId);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error46 = " + e, 0);
            }
            // Returns the base class's default start mode.
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /*------------------------- tint icon bitmap -----------------------------*/
    private Bitmap tintBitmap(Bitmap bitmap, int color) {

        // Takes a bitmap one pixel narrower and shorter than the source, so 64x64 gives 63x63. It
        // then draws that bitmap onto itself through a SRC_IN filter, which keeps each pixel's
        // alpha and replaces its color. Opaque areas become the solid tint and transparent areas
        // stay clear.
        Bitmap tintedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(tintedBitmap);
        canvas.drawBitmap(tintedBitmap, 0, 0, paint);
        return tintedBitmap;
    }

    /**
     * Returns the color resource "nvStickyIconsColorFiler", spelled as the app must name it, or a
     * fixed fallback string when the app defines none. If the lookup throws, the last cached value
     * is returned.
     */
    private Integer getIconFilterColor() {
        int resId;
        try {
            resId = context.getResources().getIdentifier("nvStickyIconsColorFiler", "color", context.getPackageName());
            if (resId != 0) {
                iconColorFilter = context.getResources().getColor(resId);
            } else {
                iconColorFilter = Color.parseColor("#0000");
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error41 = " + e, 0);
        }
        return iconColorFilter;
    }

    /**
     * Returns the nvStickyIconsTextSize integer in sp, kept within 6 to 14 inclusive: 12 stays 12,
     * while 16 or 4 becomes 10. An absent resource also gives 10.
     */
    private Integer getIconTextSize() {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("nvStickyIconsTextSize", "integer", context.getPackageName());
            if (resId != 0) {
                iconTextSize = context.getResources().getInteger(resId);
                if (iconTextSize < 6 || iconTextSize > 14)
                    iconTextSize = 10;
            } else {
                iconTextSize = 10;
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error42 = " + e, 0);
        }
        return iconTextSize;
    }


    /**
     * Same lookup as the icon color, with the "nvStickyLogoColorFilter" resource, applied only to
     * PNG logos.
     */
    private Integer getLogoFilterColor() {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("nvStickyLogoColorFilter", "color", context.getPackageName());
            if (resId != 0) {
                logoColorFilter = context.getResources().getColor(resId);
            } else {
                logoColorFilter = Color.parseColor("#0000");
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error43 = " + e, 0);
        }
        return logoColorFilter;
    }

    /**
     * Same lookup with "nvStickyCloseBtnColorFilter"; it tints the bundled close drawable.
     */
    private Integer getCloseButtonFilterColor() {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("nvStickyCloseBtnColorFilter", "color", context.getPackageName());
            if (resId != 0) {
                closeButtonColorFilter = context.getResources().getColor(resId);
            } else {
                closeButtonColorFilter = Color.parseColor("#0000");
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error44 = " + e, 0);
        }
        return closeButtonColorFilter;
    }

    /**
     * The caption color from "nvStickyIconTextColor", or a fixed dark grey when the app defines
     * none.
     */
    private Integer getIconTextColor() {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("nvStickyIconTextColor", "color", context.getPackageName());
            if (resId != 0) {
                iconTextColor = context.getResources().getColor(resId);
            } else {
                iconTextColor = Color.parseColor("#424242");
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, LOG_TAG, "Error45 = " + e, 0);
        }
        return iconTextColor;
    }

}
