/*
 * Turns a push intent into a big-picture notification, or hands it to the standard handler when
 * the picture can't be had. handleIntent stores the intent and its extras, and parseRichPush
 * validates them through PushData. loadBigImage gets the picture, either directly from the
 * "bigImgBitmap" extra or by a background download; handleBigImage and loadPushIcon then fetch the
 * optional large icon; buildNotification and setupBuilder assemble and post it. Per-push values
 * live in instance fields shared across these steps, so each background callback first restores a
 * snapshot of them under the object's lock before going on.
 */
package welmetix.custompush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.NotificationHelper;

import welmetix.autostart.PushData;
import welmetix.standard.StandardPushHandler;
import welmetix.download.PushImageTask;
import welmetix.download.RichPushImageTask;
import welmetix.util.AppIconProvider;
import welmetix.util.DeviceInfo;

/**
 * The synchronized methods and the callbacks' synchronized blocks all lock this instance, and
 * those locks are reentrant, so the synchronous chain from handleIntent down to buildNotification
 * can re-enter them on one thread.
 */
public class RichPushHandler2 {
    Context context;
    private final String logTag = "NV-DRP";
    private String iconUrl;
    private String notificationId;
    private Bundle extras;
    private String title;
    private String tag;
    private String message;
    private String subText;
    private String extraText;
    private Bitmap largeIcon;
    private PendingIntent contentIntent;
    NotificationHelper pushBuilder;
    private String sound;
    private String actionTitle1;
    private String actionLink1;
    private String actionTitle2;
    private String actionLink2;
    private Notification notification;
    private Intent intent;
    /**
     * Used only when the push carries "bigImgBitmap": its loadBitmap gets that extra's value and
     * the folder name "CrouselFolder", and its result becomes the big picture on the calling
     * thread, with no background task.
     */
    DeviceInfo carouselLoader;
    /**
     * Set per push in parseRichPush. True routes loadBigImage to the synchronous carouselLoader
     * path; false routes it to a background download.
     */
    private boolean usesBigImage = false;
    AppIconProvider appIconProvider;
    private PendingIntent button1Intent,button2Intent;

    public RichPushHandler2(Context context) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-1", 2);
        this.context = context;
        this.appIconProvider = new AppIconProvider(context);
        this.carouselLoader = new DeviceInfo(context);
        this.pushBuilder = new NotificationHelper();
    }

    public synchronized void handleIntent(Intent intent) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-2", 2);
        // Overwrites the shared intent and extras, so a push arriving while an earlier one awaits
        // a download replaces them; the earlier callback puts its own values back through
        // restorePushState.
        this.intent = intent;

        try {
            if (intent != null) {
                extras = intent.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    parseRichPush();
                } else {
                    Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error1 = Data in Intent found NULL/Empty.", 0);
                }
            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error2 = Intent found NULL/Empty.", 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error3 = " + e, 0);
        }

    }

    /**
     * Only a push that PushData.isValid() accepts goes on. A "bigImgBitmap" extra takes precedence
     * over the parsed big image URL. Its value is then passed to loadBitmap with
     * "CrouselFolder" instead of being downloaded.
     */
    private void parseRichPush() {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-3", 2);

        PushData richPushData;
        String bigImageUrl;
        try {
            richPushData = new PushData(this.context, extras);
            if (richPushData.isValid()) {
                this.notificationId = richPushData.getNotificationId();
                this.iconUrl = richPushData.getIconUrl();
                // The key's presence alone decides the path. An empty value still sets
                // usesBigImage, then fails the empty check in loadBigImage, which falls back to
                // the standard notification.
                if (extras.containsKey("bigImgBitmap")) {
                    this.usesBigImage = true;
                    bigImageUrl = extras.getString("bigImgBitmap");
                } else {
                    this.usesBigImage = false;
                    bigImageUrl = richPushData.getImageUrl();
                }
                loadBigImage(richPushData, bigImageUrl);
            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error4 = Rich Push data parsing failed.", 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error5 = " + e, 0);

        }

    }

    /**
     * Captures the per-push fields as finals so that the download callback can restore them even
     * if handleIntent has run again meanwhile. The flag is cleared only once the picture has been
     * handled or the download task has started. A null or empty reference, or an exception while
     * starting, leads to the standard notification; a failed download is handled later by
     * handleBigImage.
     */
    private void loadBigImage(final PushData pushData, final String bigImageUrl) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-4 -> NID = " + this.notificationId, 2);
        boolean fallbackToStandard = true;
        final String pushId = this.notificationId;
        final Bundle pushExtras = this.extras;
        final Intent pushIntent = this.intent;
        final String pushIconUrl = this.iconUrl;
        try {
            if (bigImageUrl != null && !bigImageUrl.isEmpty()) {
                try {
                    if (this.usesBigImage) {
                        this.handleBigImage(this.carouselLoader.loadBitmap(bigImageUrl, "CrouselFolder"), pushData);
                    } else {
                        new RichPushImageTask(this.context, new RichPushImageTask.BitmapCallback() {
                            @Override
                            public void onBitmapReady(Bitmap bitmap) {
                                // Takes the same lock as handleIntent, so restoring the snapshot
                                // and building cannot interleave with another push's processing.
                                synchronized (RichPushHandler2.this) {
                                    RichPushHandler2.this.restorePushState(pushId, pushExtras, pushIntent, pushIconUrl);
                                    RichPushHandler2.this.handleBigImage(bitmap, pushData);
                                }
                            }
                        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{bigImageUrl});
                    }
                    fallbackToStandard = false;
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error6 = " + e, 0);
                }
            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error7 = No RichImage URL is found for NID = " + this.notificationId + ".", 2);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error8 = " + e, 0);
        }
        if (fallbackToStandard) {
            this.fallbackToStandard();
        }
    }

    /**
     * The icon download is optional. Without an icon URL the notification is built at once with no
     * pushed icon, and setupBuilder then uses the app icon as the large icon.
     */
    private void loadPushIcon(final PushData pushData, final Bitmap bigPicture) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-5 -> NID = " + this.notificationId, 2);
        final boolean[] fallbackToDefault = {true};
        final String pushId = this.notificationId;
        final Bundle pushExtras = this.extras;
        final Intent pushIntent = this.intent;
        final String pushIconUrl = this.iconUrl;

        try {
            if (this.iconUrl != null && !this.iconUrl.isEmpty()) {
                // Cleared before the task starts, so the direct build below runs only when there
                // is no icon URL.
                fallbackToDefault[0] = false;

                new PushImageTask(context, new PushImageTask.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap pushImage) {
                        synchronized (RichPushHandler2.this) {
                            restorePushState(pushId, pushExtras, pushIntent, pushIconUrl);
                            buildNotification(pushData, bigPicture, pushImage);
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, iconUrl);

            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error9 = Push Icon not found for NID = " + this.notificationId, 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error10 = " + e, 0);
        }
        if (fallbackToDefault[0]) {
            buildNotification(pushData, bigPicture, null);
        }
    }

    /**
     * Copies the display values from PushData into fields that setupBuilder and showNotification
     * read, including the tag used to post. The three PendingIntents are fetched by role name:
     * "default" for tapping the body, and "button1" and "button2" for the actions.
     */
    private synchronized void buildNotification(PushData pushData, Bitmap bigPicture, Bitmap pushImage) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-6 -> NID = " + this.notificationId, 2);
        try {
            this.title = pushData.getTitle();
            this.tag=pushData.getTag();
            this.message = pushData.getMessage();
            this.subText = pushData.getSummary();
            this.sound = pushData.getSound();
            this.actionTitle1 = pushData.getButton1Text();
            this.actionLink1 = pushData.getButton1Url();
            this.actionTitle2 = pushData.getButton2Text();
            this.actionLink2 = pushData.getButton2Url();
            // The app icon, used as the large icon only when no pushed icon was downloaded.
            this.largeIcon = this.appIconProvider.getAppIcon(this.context.getPackageManager(), this.context.getPackageName());
            this.extraText = pushData.getExtraText();
            this.contentIntent = pushData.getPendingIntent("default", true);
            this.button1Intent=pushData.getPendingIntent("button1", true);
            this.button2Intent=pushData.getPendingIntent("button2", true);
            this.setupBuilder(bigPicture, pushImage);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error11 = " + e, 0);
        }

    }

    private void setupBuilder(Bitmap bigPicture, Bitmap pushImage) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-7 -> NID = " + this.notificationId, 2);

        try {
            // Taken from the raw "channel" extra. If the key is absent, getString returns null
            // rather than the empty default, and it is passed to createBuilder that way.
            String channel="";
            try {
                channel = this.extras.getString("channel");
            } catch (Exception e) {
                e.printStackTrace();
            }

            NotificationCompat.Builder builder = this.pushBuilder.createBuilder(this.context,channel,"");
            // R.drawable.sm_push_logo is only the first small icon; the resource lookups below may
            // replace it. Priority 1 equals NotificationCompat.PRIORITY_HIGH.
            builder.setContentTitle(this.title).setContentText(this.message).setSmallIcon(R.drawable.sm_push_logo).setAutoCancel(true).setPriority(1).setOnlyAlertOnce(true).setColor(this.pushBuilder.getNotificationColor(this.context));
            if(pushImage!=null)
            {
                builder.setLargeIcon(pushImage);
            }
            else {
                builder.setLargeIcon(this.largeIcon);
            }

            if (this.subText != null && !this.subText.isEmpty()) {
                builder.setSubText(this.subText);
            }


            try {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                // From API 24 only the message becomes the summary, and nothing is set if it is
                // empty. Up to API 23 the summary prefers subText, then message. Example: with
                // subText "A" and message "", API 24 shows no summary while API 23 shows "A".
                if (Build.VERSION.SDK_INT > 23) {
                    if (this.message != null && !this.message.isEmpty()) {
                        style.setSummaryText(this.message);
                    }
                } else if (this.subText != null && !this.subText.isEmpty()) {
                    style.setSummaryText(this.subText);
                } else if (this.message != null && !this.message.isEmpty()) {
                    style.setSummaryText(this.message);
                }

                // If anything here throws, it is logged as Error12 and the notification still goes
                // out, only without the picture style.
                style.bigPicture(bigPicture);
                builder.setStyle(style);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error12 = " + e, 0);
            }

            Boolean useDefaultIcon = false;

            // The host app may name its own monochrome small icon in the "nv_monoImageName" string resource.
            try {
                int iconId = this.context.getResources().getIdentifier("nv_monoImageName", "string", this.context.getPackageName());
                if (iconId != 0) {
                    String iconName = this.context.getString(iconId);
                    int monoIconId = this.context.getResources().getIdentifier(iconName, "drawable", this.context.getPackageName());
                    if (monoIconId != 0) {
                        builder.setSmallIcon(monoIconId);
                    } else {
                        useDefaultIcon = true;
                    }
                } else {
                    useDefaultIcon = true;
                }

                // Falls back by API level: sm_push_logo from API 21 on, sm_push below it, both
                // looked up in the host package. If neither is found, the small icon set when the
                // builder was created stays.
                if (useDefaultIcon == Boolean.TRUE) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        iconId = this.context.getResources().getIdentifier("sm_push_logo", "drawable", this.context.getPackageName());
                        if (iconId != 0) {
                            builder.setSmallIcon(iconId);
                        }
                    } else {
                        iconId = this.context.getResources().getIdentifier("sm_push", "drawable", this.context.getPackageName());
                        if (iconId != 0) {
                            builder.setSmallIcon(iconId);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error13 = " + e, 0);
            }
            // applyExtras returns the builder to use from here on, so the reference is replaced
            // before the later settings.
            builder = this.pushBuilder.applyExtras(this.context, builder, this.extras);
                builder.setSound(this.pushBuilder.getSoundUri(context, this.sound));
                // This first build is superseded. The notification is built again after the
                // content intent and action buttons are added, and only that later result is
                // posted.
                notification = builder.build();

            try {
                builder.setContentIntent(this.contentIntent);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error14 = " + e, 0);
            }

            try {
                // A button appears only when both its title and its link are non-empty. A tap goes
                // to the PendingIntent from PushData, not to the link itself, and no action icon
                // is set (0).
                if (this.actionTitle1 != null && this.actionLink1 != null && !this.actionTitle1.isEmpty() && !this.actionLink1.isEmpty()) {
                    builder.addAction(0, this.actionTitle1, button1Intent);
                }

                if (this.actionTitle2 != null && this.actionLink2 != null && !this.actionTitle2.isEmpty() && !this.actionLink2.isEmpty()) {
                    builder.addAction(0, this.actionTitle2, button2Intent);
                }
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error15 = " + e, 0);
            }

            notification = builder.build();
            this.showNotification();
        }
        catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error16 = " + e, 0);
        }

    }

    /**
     * Called both synchronously and from the download callback. A null picture means the image
     * could not be obtained and sends the push to the standard handler instead.
     */
    private void handleBigImage(Bitmap bigPicture, PushData pushData) {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-8 -> NID = " + this.notificationId, 2);
        boolean fallbackToStandard = true;

        try {
            if (bigPicture != null) {
                fallbackToStandard = false;
                this.loadPushIcon(pushData, bigPicture);
            } else {
                Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error17 = RichImage downloading failed for NID = " + this.notificationId + ".", 2);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error18 = " + e, 0);
        }
        if (fallbackToStandard) {
            this.fallbackToStandard();
        }
    }

    /**
     * Puts back the four values snapshotted when a background task was started, since another push
     * handled meanwhile may have overwritten them. The remaining display fields are refilled from
     * PushData by buildNotification.
     */
    private void restorePushState(String pushId, Bundle pushExtras, Intent pushIntent, String pushIconUrl) {
        this.notificationId = pushId;
        this.extras = pushExtras;
        this.intent = pushIntent;
        this.iconUrl = pushIconUrl;
    }

    // Shows the push as a standard notification without the big image.
    private synchronized void fallbackToStandard() {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-9 -> NID = " + this.notificationId, 2);

        try {
            Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Go for Standard.. for NID = " + this.notificationId, 0);
            // Blanks the big-image extras and sets type "1" on the same intent before handing it
            // over. StandardPushHandler reads the intent's extras afresh, and a new instance is
            // made for each fallback, so its fields never mix with another push's.
            this.intent.putExtra("bigImgBitmap", "");
            this.intent.putExtra("bigUrl", "");
            this.intent.putExtra("type", "1");
            StandardPushHandler dsph = new StandardPushHandler(this.context);
            dsph.handleIntent(this.intent);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error19 = " + e, 0);
        }
    }

    private void showNotification() {
        Logger.log(Logger.LogLevel.INFO, "NV-DRP", "Rich-10 -> NID = " + this.notificationId, 2);

        try {
            NotificationManager notificationManager = (NotificationManager) this.context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // notificationId must parse as an int; a non-numeric id throws, is logged as
                // Error20, and nothing is posted. With a tag, the tag and id together identify the
                // notification: the same id under different tags shows separately, while repeating
                // both replaces the earlier one.
                if (this.tag!=null && !this.tag.isEmpty()) {
                    notificationManager.notify(this.tag,Integer.parseInt(this.notificationId), notification);
                }
                else {
                    notificationManager.notify(Integer.parseInt(this.notificationId), notification);
                }

            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-DRP", "Error20 = " + e, 0);
        }

    }
}
