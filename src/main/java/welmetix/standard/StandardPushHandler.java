/*
 * Posts a plain expanded-text notification from a push intent; RichPushHandler2 also uses it when
 * a big picture can't be shown. handleIntent reads every display value from PushData into fields,
 * and loadIcon may download a large icon on a background thread. buildNotification,
 * applyContentIntent, addActions and showNotification then build and post using those fields and
 * the shared builder. The download callback reads the fields as they are when it runs, so they
 * must stay unchanged until the download ends.
 */
package welmetix.standard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.NotificationHelper;

import welmetix.autostart.PushData;
import welmetix.download.PushImageTask;
import welmetix.util.AppIconProvider;

public class StandardPushHandler {
    Context context;
    private final String logTag = "NV-DSP";
    String notificationId, tag;
    String title;
    String message;
    String iconUrl;
    String subText;
    String extraText;
    Bundle extras;
    Bitmap largeIcon;
    String channel;
    PendingIntent contentIntent, button1Intent, button2Intent;
    /**
     * Created fresh in buildNotification and shared with applyContentIntent, addActions and
     * showNotification, which run after it in that order.
     */
    NotificationCompat.Builder builder;
    NotificationHelper pushBuilder;
    String sound, actionLink1, actionLink2, actionTitle1, actionTitle2;
    AppIconProvider appIconProvider;

    public StandardPushHandler(Context context) {
        this.context = context;
        pushBuilder = new NotificationHelper();
        appIconProvider = new AppIconProvider(context);
    }

    /**
     * Nothing is shown, and nothing is logged, when the intent or its extras are null or empty or
     * when PushData.isValid() fails. The channel here comes from PushData, not from the "channel"
     * extra.
     */
    public void handleIntent(Intent intent) {

        try {
            if (intent != null && intent.getExtras() != null) {
                extras = intent.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    PushData pushData = new PushData(context, extras);
                    if (pushData.isValid()) {
                        notificationId = pushData.getNotificationId();
                        title = pushData.getTitle();
                        tag = pushData.getTag();
                        message = pushData.getMessage();
                        subText = pushData.getSummary();
                        largeIcon = this.appIconProvider.getAppIcon(context.getPackageManager(), context.getPackageName());
                        channel = pushData.getChannelId();
                        iconUrl = pushData.getIconUrl();
                        extraText = pushData.getExtraText();
                        contentIntent = pushData.getPendingIntent("default", true);
                        button1Intent = pushData.getPendingIntent("button1", true);
                        button2Intent = pushData.getPendingIntent("button2", true);
                        actionTitle1 = pushData.getButton1Text();
                        actionLink1 = pushData.getButton1Url();
                        actionTitle2 = pushData.getButton2Text();
                        actionLink2 = pushData.getButton2Url();
                        // Reached only for a valid push; everything after this happens in
                        // loadIcon, possibly only once the download completes.
                        loadIcon();
                    }

                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }

    }

    private void loadIcon() {
        boolean buildFallbackNotification = true;
        try {
            if (iconUrl != null && !iconUrl.isEmpty()) {
                // Cleared before the task starts, so the immediate build below covers only a
                // missing icon URL. Otherwise the callback builds with whatever bitmap the task
                // delivers, and a null one leads to the app icon.
                buildFallbackNotification = false;
                new PushImageTask(context, new PushImageTask.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        buildNotification(bitmap);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,iconUrl);

            } else {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = Push Icon not found for NID = " + notificationId, 0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
        }
        if (buildFallbackNotification) {
            buildNotification(null);
        }
    }

    private void buildNotification(Bitmap pushImageBitmap) {
        try {
            builder = this.pushBuilder.createBuilder(context, channel,"");
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.sm_push_logo)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setOnlyAlertOnce(true)
                    .setColor(pushBuilder.getNotificationColor(context));

            if (subText != null && !subText.isEmpty()) {
                builder.setSubText(subText);
            }
            // A downloaded push icon wins over the app icon captured in handleIntent.
            if (pushImageBitmap != null) {
                builder.setLargeIcon(pushImageBitmap);
            } else {
                builder.setLargeIcon(largeIcon);
            }

            // A non-zero id from the helper replaces the built-in sm_push_logo; zero keeps it.
            int smallIconId=pushBuilder.getSmallIconId(context);
            if(smallIconId!=0) {
                builder.setSmallIcon(smallIconId);
            }

            // applyExtras returns the builder to keep using, so the field is reassigned before
            // sound and intents are set.
            builder=pushBuilder.applyExtras(context, builder, extras);
            builder.setSound(pushBuilder.getSoundUri(context, sound));

            // The content intent and actions must be added before showNotification calls build(),
            // because only settings already on the builder go into the posted notification.
            this.applyContentIntent();
            this.addActions();
            showNotification();
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
        }
    }

    private void applyContentIntent() {
        try {
            builder.setContentIntent(contentIntent);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, this.logTag, "Error5 = " + e, 0);

        }

    }

    private void addActions() {
        try {
            // A button appears only when both its title and its link are non-empty, and it fires
            // the matching PendingIntent with no icon.
            if (actionTitle1 != null && actionLink1 != null && !actionTitle1.isEmpty() && !actionLink1.isEmpty()) {
                builder.addAction(0, actionTitle1, button1Intent);
            }
            if (actionTitle2 != null && actionLink2 != null && !actionTitle2.isEmpty() && !actionLink2.isEmpty()) {
                builder.addAction(0, actionTitle2, button2Intent);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 0);

        }


    }

    private void showNotification() {
        try {
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) this.context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {

                // notificationId must parse as an int, or the exception is logged as Error7 and
                // nothing is posted. A non-empty tag makes the tag and id pair the notification's
                // identity, so repeating it replaces the earlier one.
                if (this.tag!=null && !this.tag.isEmpty()) {
                    notificationManager.notify(this.tag,Integer.parseInt(this.notificationId), notification);
                }
                else {
                    notificationManager.notify(Integer.parseInt(this.notificationId), notification);
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error7 = " + e, 0);

        }

    }
}
