/*
 * Turns a rating push intent into a notification with five star buttons, in one synchronous chain
 * where each step calls the next: parse the payload, clear stored data, fetch the big image, fetch
 * the icon, wire the stars, then build, store and post. Images are fetched as hex text through
 * BitmapHexCodec, decoded into the layout, and the hex is saved under the key "rating_" plus the
 * notification id. A star tap starts the UpdateRatingPN service with the star count and a bundle
 * of push fields. A failed image or icon fetch only skips that part, while a failure in star
 * wiring or building leaves the push unposted.
 */
package welmetix.rating;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.BitmapHexCodec;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.NotificationHelper;
import com.welmetix.welmetix.push.rate.UpdateRatingPN;

import welmetix.autostart.PushData;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingPushHandler {
    private final String logTag = "NV-RPN";
    Context context;
    Intent intent;
    DeviceInfo payloadParser;
    private NotificationHelper pushBuilder;
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;

    /**
     * Read from the raw intent extras rather than the parsed bundle; it is null when the key is
     * absent and also stays null if reading throws.
     */
    private String channel;

    private String tag;
    private String type;
    private String notificationId;
    private String sessionId;

    private String title, message;
    private String journeyInfo;
    private String actionParamsArray;
    private String actionExtra;
    private String soundName;
    private String ratingApi;
    private String askReview;
    private String ratingSelectColor;
    private String statsUrl;

    private String buttonTitle;
    private String buttonTarget;
    private String buttonUrl;

    private String bigImageUrl;
    /**
     * Hex text of the fetched big image and icon, kept so storeRatingData can save them; null when
     * no URL is set or the fetch returns nothing.
     */
    private String bigImageData;
    /**
     * Starts as the large icon parsed from the push and is replaced only when the icon URL yields
     * hex data; it serves as both the layout icon and the notification's large icon.
     */
    private Bitmap bigIcon;
    private String iconData;
    private String iconUrl;

    /**
     * Collects the payload and the notification id and is handed to the fetch and log calls, so
     * failures carry the push context.
     */
    JSONObject pushJson = new JSONObject();

    public RatingPushHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.payloadParser = new DeviceInfo(this.context);
    }

    /**
     * Public entry point. A null intent, a missing or empty bundle and a failed parse each log
     * their own message and end processing without posting.
     */
    public void handleIntent() {
        try {
            if (this.intent != null) {
                Bundle bundle = this.payloadParser.getPushBundle(this.intent);
                // Records the whole intent extras, while the PushData below is built from the
                // bundle that getPushBundle returns.
                pushJson.put("Payload", this.payloadParser.bundleToJson(this.intent.getExtras(), false));
                if (bundle != null && !bundle.isEmpty()) {
                    final PushData pushData = new PushData(this.context, bundle);
                    try {
                        channel = this.intent.getExtras().getString("channel");
                    } catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error17 = "+e, 0);
                    }
                    if (pushData.isValid()) {

                        try {
                            setupFromPushData(pushData);
                        } catch (Exception e) {
                            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                        }

                    } else
                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 => PushData parsing failed. ", 0);
                } else
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 => No PushData found.", 0);
            } else Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 => PushIntent is NULL.", 0);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 0);
        }
    }

    /**
     * Copies every push field into this instance before the chain starts, because the star bundle,
     * the layout and the notification all read them from fields. If creating the builder or the
     * layout fails, that is only logged and the chain still starts; the steps that use them then
     * log their own errors.
     */
    private void setupFromPushData(PushData pushData) {
        if (this.context != null) {
            try {
                pushBuilder = new NotificationHelper();
                notificationBuilder = pushBuilder.createBuilder(context, channel,"");
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.rating_push);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 0);
            }
            try {
                this.notificationId = pushData.getNotificationId();
                pushJson.put("PUSH-NID", this.notificationId);
                this.sessionId = pushData.getSessionId();
                this.tag = pushData.getTag();
                this.type = pushData.getType();

                this.title = pushData.getTitle();
                this.message = pushData.getMessage();

                this.bigImageUrl = pushData.getImageUrl();
                this.iconUrl = pushData.getIconUrl();
                this.bigIcon = pushData.getLargeIcon();

                this.buttonTitle = pushData.getButton1Text();
                this.buttonTarget = pushData.getButton1Target();
                this.buttonUrl = pushData.getButton1Url();

                this.journeyInfo = pushData.getJourneyInfo();
                this.actionParamsArray = pushData.getActionParamsArray();
                this.actionExtra = pushData.getActionExtra();

                this.soundName = pushData.getSound();
                ratingApi = pushData.getRatingApi();
                askReview = pushData.getAskReview();
                ratingSelectColor = pushData.getRatingSelectColor();
                statsUrl = pushData.getStatsUrl();
                // Runs before any fetch, so if neither image nor icon yields data, no entry from
                // an earlier push with this id is left behind.
                clearRatingData();
                downloadBigImage();

            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error7 = " + e, 0);
            }
        } else
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error8 => Found NULL Context. ", 0);

    }

    /**
     * setupIcon records whether the icon step must still be called from here: showBigImage calls
     * downloadIcon itself, so the success path leaves it false and the icon is fetched only once.
     * An empty URL, a null fetch or an exception all go straight to the icon step without the
     * image.
     */
    private void downloadBigImage() {
        boolean setupIcon = false;
        try {
            if (this.bigImageUrl != null && !this.bigImageUrl.isEmpty()) {
                bigImageData = BitmapHexCodec.fetchUrlAsHexReporting(this.bigImageUrl, pushJson);
                if (bigImageData != null) showBigImage();
                else {
                    setupIcon = true;
                }
            } else {
                setupIcon = true;
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error9 = " + e, 0, pushJson);
            // a failed big image still goes on to the icon step
            setupIcon = true;
        }
        if (setupIcon) downloadIcon();
    }

    /**
     * The frame and image are made visible only once data arrived; a decode or layout error is
     * logged and the chain still moves on to the icon.
     */
    private void showBigImage() {
        try {
            remoteViews.setViewVisibility(R.id.rating_frame, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.rating_bigImg, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.rating_bigImg, BitmapHexCodec.decodeHexToBitmap(bigImageData));
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error10 = " + e, 0, pushJson);
        }
        downloadIcon();
    }

    /**
     * Falls through to the star wiring in every case; bigIcon keeps its parsed value unless hex
     * data came back.
     */
    private void downloadIcon() {
        try {
            if (this.iconUrl != null && !this.iconUrl.isEmpty()) {
                iconData = BitmapHexCodec.fetchUrlAsHexReporting(this.iconUrl, pushJson);
                if (iconData != null) {
                    bigIcon = BitmapHexCodec.decodeHexToBitmap(iconData);
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error11 = " + e, 0, pushJson);
        }
        setupStarButtons();
    }

    /**
     * Stores the fetched hex first, so the saved entry exists even when building or posting fails
     * below.
     */
    private void buildRatingNotification() {
        storeRatingData();
        try {
            remoteViews.setTextViewText(R.id.rating_title, this.title);
            remoteViews.setTextViewText(R.id.rating_message, this.message);
            remoteViews.setImageViewBitmap(R.id.rating_icon, bigIcon);
            // A null or empty button title falls back to the label Submit.
            if (this.buttonTitle != null && !this.buttonTitle.isEmpty()) {
                remoteViews.setTextViewText(R.id.rating_submit, this.buttonTitle);
            } else {
                remoteViews.setTextViewText(R.id.rating_submit, "Submit");
            }
            // The star layout is used only as the expanded view; the collapsed notification shows
            // the title and message. Priority 1 is the high priority level.
            notificationBuilder.setContentTitle(this.title).setContentText(this.message)
                    .setLargeIcon(bigIcon).setSmallIcon(R.drawable.sm_push_logo)
                    .setCustomBigContentView(remoteViews).setAutoCancel(true).setPriority(1)
                    .setSound(pushBuilder.getSoundUri(context, soundName)).setColor(pushBuilder.getNotificationColor(context));
            // Runs last on the builder, so any setting it applies replaces one made above.
            pushBuilder.applyExtras(context, notificationBuilder, intent.getExtras());

            showNotification();
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error12 = " + e, 0);
        }
    }

    /**
     * Builds five service PendingIntents that differ only in the countStar extra. Because intents
     * that differ only in extras count as equal, each gets its own request code, (int)
     * currentTimeMillis plus the star number, so Android keeps five separate PendingIntents. For
     * example, a truncated time of 1000 gives request codes 1001 to 1005.
     */
    private void setupStarButtons() {
        try {
            Bundle bundle = new Bundle();

            // The same Bundle instance goes into all five intents; only countStar tells them
            // apart.
            bundle.putString("nid", notificationId);
            bundle.putString("sid", sessionId);
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("btnTitleOne", buttonTitle);
            bundle.putString("btnTargetOne", buttonTarget);
            bundle.putString("btnUrlOne", buttonUrl);
            bundle.putString("type", type);
            bundle.putString("tag", tag);
            bundle.putString("journeyInfo", journeyInfo);
            bundle.putString("actionParamsArray", actionParamsArray);
            bundle.putString("actionExtra", actionExtra);
            bundle.putString("ratingApi", ratingApi);
            bundle.putString("ratingSelectColor", ratingSelectColor);
            bundle.putString("askReview", askReview);
            bundle.putString("stats_url", statsUrl);

            Intent starIntent1 = new Intent(context, UpdateRatingPN.class);
            starIntent1.putExtra("countStar", 1);
            starIntent1.putExtra("bundle", bundle);
            PendingIntent pendingStarIntent1;
            // FLAG_IMMUTABLE exists only from API 23, so older devices pass no flags.
            if (Build.VERSION.SDK_INT >= 23)
                pendingStarIntent1 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, starIntent1, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingStarIntent1 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, starIntent1, 0);

            remoteViews.setOnClickPendingIntent(R.id.rating_star1, pendingStarIntent1);

            Intent starIntent2 = new Intent(context, UpdateRatingPN.class);
            starIntent2.putExtra("countStar", 2);
            starIntent2.putExtra("bundle", bundle);
            PendingIntent pendingStarIntent2;
            if (Build.VERSION.SDK_INT >= 23)
                pendingStarIntent2 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 2, starIntent2, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingStarIntent2 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 2, starIntent2, 0);

            remoteViews.setOnClickPendingIntent(R.id.rating_star2, pendingStarIntent2);

            Intent starIntent3 = new Intent(context, UpdateRatingPN.class);
            starIntent3.putExtra("countStar", 3);
            starIntent3.putExtra("bundle", bundle);
            PendingIntent pendingStarIntent3;
            if (Build.VERSION.SDK_INT >= 23)
                pendingStarIntent3 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 3, starIntent3, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingStarIntent3 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 3, starIntent3, 0);

            remoteViews.setOnClickPendingIntent(R.id.rating_star3, pendingStarIntent3);

            Intent starIntent4 = new Intent(context, UpdateRatingPN.class);
            starIntent4.putExtra("countStar", 4);
            starIntent4.putExtra("bundle", bundle);
            PendingIntent pendingStarIntent4;
            if (Build.VERSION.SDK_INT >= 23)
                pendingStarIntent4 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 4, starIntent4, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingStarIntent4 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 4, starIntent4, 0);

            remoteViews.setOnClickPendingIntent(R.id.rating_star4, pendingStarIntent4);

            Intent starIntent5 = new Intent(context, UpdateRatingPN.class);
            starIntent5.putExtra("countStar", 5);
            starIntent5.putExtra("bundle", bundle);
            PendingIntent pendingStarIntent5;
            if (Build.VERSION.SDK_INT >= 23)
                pendingStarIntent5 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 5, starIntent5, PendingIntent.FLAG_IMMUTABLE);
            else
                pendingStarIntent5 = PendingIntent.getService(context, (int) System.currentTimeMillis() + 5, starIntent5, 0);

            remoteViews.setOnClickPendingIntent(R.id.rating_star5, pendingStarIntent5);

            // Reached only after all five stars are wired; an exception above skips building, so
            // nothing is posted.
            buildRatingNotification();

        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error13 = " + e, 0);
        }
    }

    /**
     * Builds the notification up to three times from the same builder; a null manager or a null
     * build skips posting. A non-empty tag posts under (tag, id), otherwise under the id alone. A
     * non-numeric id makes parseInt throw, and the push is then only logged.
     */
    private void showNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationBuilder.build() != null) {
                if (tag != null && !tag.isEmpty())
                    notificationManager.notify(tag, Integer.parseInt(notificationId), notificationBuilder.build());
                else
                    notificationManager.notify(Integer.parseInt(notificationId), notificationBuilder.build());
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error14 = " + e, 0);
        }
    }

    /**
     * cond counts the hex strings present; with none, nothing is saved, and together with the
     * earlier clear this leaves no entry. The value is a one-element JSON array. For example, with
     * only an icon fetched for id 42, key "rating_42" holds [{"rate_icon": hex}].
     */
    private void storeRatingData() {
        try {
            JSONObject main = new JSONObject();
            int cond = 0;
            if (bigImageData != null && !bigImageData.isEmpty()) {
                main.put("rate_rich", bigImageData);
                cond++;
            }
            if (iconData != null && !iconData.isEmpty()) {
                main.put("rate_icon", iconData);
                cond++;
            }
            if (cond != 0) {
                JSONArray array = new JSONArray();
                array.put(main);
                payloadParser.saveString("rating_" + notificationId, array.toString());
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error15 = " + e, 0);
        }
    }

    /**
     * Uses the same "rating_" plus id key as storeRatingData; a failure to remove is only logged,
     * and the chain goes on.
     */
    private void clearRatingData() {
        try {
            payloadParser.removeKey("rating_" + notificationId);
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error16 = " + e, 0);
        }
    }
}
