/*
 * Builds and posts a carousel-style push notification from a PushData object and the incoming push
 * Intent, entirely during construction. The constructor stores its inputs and calls setup. Setup
 * copies the push fields into instance fields and then calls buildNotification, unless the title
 * is null or empty. buildNotification fills a custom RemoteViews expanded layout with the first
 * stored carousel image, the app name, the clock time, the header visibility and the buttons. It
 * also configures the NotificationCompat builder and points arrow or button taps at a service
 * loaded by class name, with the carousel state carried as Intent extras. It then posts under the
 * numeric push id, using the tag when one is present.
 */
package welmetix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welmetix.welmetix.R;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.push.NotificationHelper;

import java.util.Calendar;

import welmetix.autostart.PushData;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class GifPushNotifier {

    PendingIntent nextPendingIntent;
    Context context;
    Intent pushIntent;
    Notification notification;
    private final String logTag="NV-CPN";
    private NotificationHelper notificationHelper;
    private NotificationCompat.Builder builder;
    private String type, title, message, icon, summary, target, url, actionExtra, showHeaderValue;
    String stats_url;
    private String btnTitleOne,btnTitleTwo,btnUrlOne, btnUrlTwo, btnTargetOne, btnTargetTwo, sound, tag;
    /**
     * notiId is filled from the clock in setup; nextId starts at 1 and is sent unchanged as the
     * nextId extra of the update intent.
     */
    int notiId, nextId=1;
    private Bitmap smallIconBitmap;
    private DeviceInfo deviceInfo;
    JSONArray images, icons;
    String actionParams;
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    private JSONObject payloadJson;
    Intent updateIntent;
    /**
     * Starts as shown; only the header logic in buildNotification can clear it, and it always
     * hides the headerLayout view when it does.
     */
    boolean showHeader = true;
    private String nid;
    private String journeyInfo;
    PushData pushData;

    /**
     * Posting is a side effect of construction, so pushData, images and the intent must be ready
     * before this call; no separate method needs to be invoked afterwards.
     */
    public GifPushNotifier(Context context, Intent intent, JSONArray images, String params, JSONArray icons, PushData pushData){

        this.context = context;
        this.pushIntent = intent;
        this.images = images;
        this.icons = icons;
        this.actionParams = params;
        this.pushData = pushData;
        setup();
    }

    private void setup(){
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.nv_carousel_push_layout);
        deviceInfo = new DeviceInfo(context);
        notificationHelper = new NotificationHelper();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Holds the push id and the extras converted to JSON; only the large-icon log entries in
        // buildNotification attach it.
        payloadJson = new JSONObject();
        smallIconBitmap = pushData.getSmallIconBitmap();
        nid = pushData.getNotificationId();
        try {
            payloadJson.put("PUSH-NID", nid);
            payloadJson.put("Payload",deviceInfo.bundleToJson(pushIntent.getExtras(),false));
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error22 = "+e,0);
        }

        String channelId = pushData.getChannelId();
        builder=notificationHelper.createBuilder(context,channelId,"UpdateCrouselPN");

        journeyInfo = pushData.getJourneyInfo();
        icon=pushData.getIconUrl();

        message=pushData.getMessage();
        btnTargetOne = pushData.getButton1Target();
        btnTargetTwo = pushData.getButton2Target();
        actionExtra = pushData.getActionExtra();
        tag = pushData.getTag();
        title = pushData.getTitle();
        // Returning here skips the remaining field reads and buildNotification, so a push with no
        // title is never shown, and type, url, summary and the button fields stay null.
        if (title == null || title.isEmpty())
            return;

        type=pushData.getType();
        url = pushData.getUrl();
        target = pushData.getTarget();
        // Casting the millisecond clock to int keeps only its low 32 bits, so the value can be
        // negative; it travels only as the notiID extra, while the posted id comes from nid.
        notiId= (int) System.currentTimeMillis();
        btnTitleOne = pushData.getButton1Text();
        btnUrlOne = pushData.getButton1Url();
        btnTitleTwo = pushData.getButton2Text();
        btnUrlTwo = pushData.getButton2Url();
        summary = pushData.getSummary();
        sound=pushData.getSound();
        stats_url = pushData.getStatsUrl();

        try {
            // May stay null; buildNotification treats null or empty as absent and falls back to a
            // resource value.
            showHeaderValue = pushIntent.getStringExtra("showHeader");
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error21 = "+e,0);
        }

        // Build and issue the notification.
        buildNotification();
    }

    private void buildNotification(){

        /* Load the first carousel image from storage */
        try {
            // At build time only the first entry is shown, loaded from the CrouselFolder store by
            // its imageName; an empty array or a missing file is logged, and the frame then gets
            // no bitmap.
            Bitmap bitmap= deviceInfo.loadBitmap(images.getJSONObject(0).getString("imageName"),"CrouselFolder");
            remoteViews.setImageViewBitmap(R.id.nv_carouselFrameImages, bitmap);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error23 = "+e,0);
        }
        Logger.log(Logger.LogLevel.DEBUG,logTag,"No. of Crousel Image(s) = "+images.length(),2);

        /* Hide navigation arrows depending on the carousel type */
        if (type.equals("6")){
            // Type 6 hides only the previous arrow; type 3 hides both arrows and advances through
            // its second button instead; any other type keeps both arrows visible.
            remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
        }
        else if (type.equals("3")){
            remoteViews.setViewVisibility(R.id.nv_carouselPrevious, View.GONE);
            remoteViews.setViewVisibility(R.id.nv_carouselNext, View.GONE);
        }

        // The large icon is cleared here and set further down once the stored icon lookup succeeds
        // or fails; the custom view replaces only the expanded layout.
        builder
                .setContentTitle(title)
                .setContentText(message)
                .setLargeIcon(/** LargeIcon is set later **/null)
                .setSmallIcon(R.drawable.sm_push_logo)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setCustomBigContentView(remoteViews);

        /* Show the summary only if it is not null or empty */
        if(summary != null && !summary.isEmpty()){
            builder.setSubText(summary);
            // The bullet prefix appears only in the custom layout, while the builder's subtext
            // gets the plain summary.
            remoteViews.setTextViewText(R.id.nv_carouselSummary, "\u2022 "+summary);
        }

        builder.setSound(notificationHelper.getSoundUri(context, sound));

        /* Check if header is to be shown or not */
        if (showHeaderValue != null && !showHeaderValue.isEmpty()) {
            // A showHeader value from the push wins: exactly "yes" shows the header, and any other
            // non-empty value, such as "no" or "Yes", hides it.
            if (showHeaderValue.equals("yes"))
                showHeader = true;
            else {
                showHeader = false;
                remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);
            }
        } else {
            // Without that extra, the app's nvShowHeaderCustomNotif integer resource decides: 0
            // hides the header, 1 or any other value shows it, and a missing resource also shows
            // it.
            int valueid = context.getResources().getIdentifier("nvShowHeaderCustomNotif", "integer", context.getPackageName());
            if (valueid != 0) {
                int headerValue = context.getResources().getInteger(valueid);
                if (headerValue == 1)
                    showHeader = true;
                else if (headerValue == 0) {
                    showHeader = false;
                    remoteViews.setViewVisibility(R.id.headerLayout, View.GONE);
                } else {
                    showHeader = true;
                }
            } else {
                showHeader = true;
            }
        }

        // labelRes is 0 when the application label is not a string resource, and that case falls
        // through to an app_name lookup.
        int labelRes = context.getApplicationInfo().labelRes;

        /* Use the application label if available, else the app_name string resource */
        if (labelRes != 0) {
            String appName = context.getResources().getString(labelRes);
            remoteViews.setTextViewText(R.id.nv_carouselAppName, appName);
        } else {
            int appNameId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
            if (appNameId != 0) {
                String custom_app_name = context.getResources().getString(appNameId);
                // The literal text "null" counts as unset, so the app name view gets an empty
                // string rather than that word.
                if (!custom_app_name.isEmpty() && !custom_app_name.equals("null")) {
                    remoteViews.setTextViewText(R.id.nv_carouselAppName, custom_app_name);
                } else {
                    remoteViews.setTextViewText(R.id.nv_carouselAppName,"");
                }
            } else {
                remoteViews.setTextViewText(R.id.nv_carouselAppName,"");
            }
        }

        String time ="";
        Calendar cal = Calendar.getInstance();
        // Builds a 12-hour clock string. For example, 13:05 gives hour 13, which becomes PM and 1,
        // shown as "1:05 PM"; 00:30 has hour 0, which becomes "12:30 AM"; 12:00 drops to 0 and
        // then to 12, shown as "12:00 PM".
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        /* Check for AM or PM */
        String amPmTime = "AM";
        if (hour >= 12) {
            amPmTime = "PM";
            hour = hour - 12;
        }
        if (hour == 0)
            hour = 12;

        int min = cal.get(Calendar.MINUTE);
        // Pads single-digit minutes, so minute 7 is shown as ":07" and not ":7".
        if (min < 10)
            time = hour + ":0" + min + " " + amPmTime;
        else
            time = hour + ":" + min + " " + amPmTime;
        remoteViews.setTextViewText(R.id.nv_carouselTime, time);

        Boolean setDefaultIcon = false;
        // Small icon order: a non-empty monoIcon extra naming a drawable comes first; otherwise
        // the nv_monoImageName string resource names the drawable; if either lookup fails, the
        // fallback below runs.
        if(this.pushIntent.hasExtra("monoIcon")){
            String monoImageName = this.pushIntent.getStringExtra("monoIcon");
            if(monoImageName != null && !monoImageName.isEmpty() && !monoImageName.equals("null")){

                int iconId= context.getResources().getIdentifier(monoImageName, "drawable", context.getPackageName());
                if (iconId != 0)
                    builder.setSmallIcon(iconId);
                else
                    setDefaultIcon = true;

            }else{
                setDefaultIcon = true;
            }

        }else{
            int resourceId = context.getResources().getIdentifier("nv_monoImageName", "string", context.getPackageName());

            if(resourceId != 0) {
                String imgName = context.getString(resourceId);
                int imgId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());

                if(imgId != 0){
                    builder.setSmallIcon(imgId);
                }
                else{
                    setDefaultIcon = true;
                }
            }
            else{
                setDefaultIcon = true;
            }
        }
        // The fallback tries sm_push_logo on Lollipop and later and sm_push below it; if the name
        // does not resolve, the icon set earlier in the builder chain stays.
        if(setDefaultIcon == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int resourceId = context.getResources().getIdentifier("sm_push_logo", "drawable", context.getPackageName());
                if (resourceId != 0) {
                    builder.setSmallIcon(resourceId);
                }
            }
            else{
                int resourceId = context.getResources().getIdentifier("sm_push", "drawable", context.getPackageName());
                if (resourceId != 0) {
                    builder.setSmallIcon(resourceId);
                }
            }
        }

        /* Set the small icon bitmap in the layout and the notification color */
        remoteViews.setImageViewBitmap(R.id.nv_carouseSmallIcon, smallIconBitmap);
        // Accent color is applied only on API 20 and above, from the push_small_icon_background
        // color resource when it exists, and otherwise from the fixed hex value.
        if(Build.VERSION.SDK_INT >= 20){

            int id = context.getResources().getIdentifier("push_small_icon_background", "color", context.getPackageName());
            if(id != 0) {

                try {
                    int color = context.getResources().getColor(id);
                    builder.setColor(color);
                } catch (Exception e) {
                    builder.setColor(Color.parseColor("#a03844"));
                }
            }else{

                builder.setColor(Color.parseColor("#a03844"));
            }
        }

        // The builder returned by applyExtras replaces the field, so every later setting goes onto
        // that returned builder.
        builder = notificationHelper.applyExtras(context, builder, pushIntent.getExtras());

        try {
            // The service class is loaded by name; if loading fails, the outer catch logs Error40
            // and skips the content intent, the image tap and the first next-arrow wiring in this
            // block.
            updateIntent= new Intent(context, Class.forName("com.welmetix.welmetix.push.crousel.UpdateCrouselPN"));
            // These extras carry the full push state, so the service can build the following
            // carousel frame without the original PushData.
            updateIntent.putExtra("nextId",nextId);
            updateIntent.putExtra("notiID",notiId);
            updateIntent.putExtra("nid", nid);
            updateIntent.putExtra("sid", pushData.getSessionId());
            updateIntent.putExtra("tag", tag);
            updateIntent.putExtra("channel", pushData.getChannelId());
            updateIntent.putExtra("title",title);
            updateIntent.putExtra("message",message);
            updateIntent.putExtra("summary", summary);
            updateIntent.putExtra("type", type);
            updateIntent.putExtra("icon", icon);
            updateIntent.putExtra("btnTitleOne", btnTitleOne);
            updateIntent.putExtra("btnUrlOne", btnUrlOne);
            updateIntent.putExtra("btnTitleTwo", btnTitleTwo);
            updateIntent.putExtra("btnUrlTwo", btnUrlTwo);
            updateIntent.putExtra("btnTargetOne", btnTargetOne);
            updateIntent.putExtra("btnTargetTwo", btnTargetTwo);
            updateIntent.putExtra("actionExtra", actionExtra);
            updateIntent.putExtra("target", target);
            updateIntent.putExtra("url", url);
            updateIntent.putExtra("stats_url", stats_url);
            try{
                // toString fails when icons is null; that failure is logged and only the saved
                // icon array extra is left out.
                updateIntent.putExtra("crouselSavedIconArray", icons.toString());
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error23 = "+e,0);
            }

            if(actionParams != null)
                updateIntent.putExtra("actionParamsArray", actionParams);

            try{
                updateIntent.putExtra("journeyInfo", journeyInfo);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error25 = "+e,0);
            }


            try{
                // The content intent comes from PushData under the "default" key and handles taps
                // on the notification body.
                PendingIntent pendingIntent = pushData.getPendingIntent("default", true);
                builder.setContentIntent(pendingIntent);
            }catch (Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error34 = "+e,0);
            }

            try {
                PendingIntent pacingIntent= pushData.getPendingIntent("image1", false);
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselFrameImages, pacingIntent);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error41 = "+e,0);
            }

            if (type.equals("6")){
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselPrevious, null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                     // A request code taken from the clock gives each post its own PendingIntent
                     // instead of matching an earlier one; FLAG_IMMUTABLE exists only from API 23,
                     // so older versions pass 0.
                     nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, PendingIntent.FLAG_IMMUTABLE);
                }
                else{
                    nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, 0);
                }

                remoteViews.setOnClickPendingIntent(R.id.nv_carouselNext, nextPendingIntent);
            }

            try {
                PendingIntent pacingIntent= pushData.getPendingIntent("image1", false);
                remoteViews.setOnClickPendingIntent(R.id.nv_carouselFrameImages, pacingIntent);
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error42 = "+e,0);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error40 = "+e,0);
        }

        if (type.equals("6")){
            remoteViews.setOnClickPendingIntent(R.id.nv_carouselPrevious, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            else{
                nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, 0);
            }

            remoteViews.setOnClickPendingIntent(R.id.nv_carouselNext, nextPendingIntent);
        }


        /* Setting the big Icon in the notification body */
        boolean isBigIconAvailable = false;

        // The large icon comes from the first icons entry's "icon" name in CrouselIconFolder; a
        // null array, an empty name, a file that is not found or any exception sets the flag, so
        // the small icon bitmap is used instead.
        Bitmap downloadedlargeIconBitmap = null;
        try{
            if (icons != null){
                JSONObject iconJson = icons.getJSONObject(0);
                String iconName = iconJson.getString("icon");
                if(iconName != null && !iconName.isEmpty()){
                    downloadedlargeIconBitmap = deviceInfo.loadBitmap(iconName,"CrouselIconFolder");
                    if(downloadedlargeIconBitmap != null) {
                        builder.setLargeIcon(downloadedlargeIconBitmap);
                        isBigIconAvailable = false;
                    }else{
                        isBigIconAvailable = true;
                        Logger.log(Logger.LogLevel.INFO,logTag,"Icon downloading failed...",0,payloadJson);
                    }
                }else{
                    isBigIconAvailable = true;
                    Logger.log(Logger.LogLevel.INFO,logTag,"Icon downloading failed..",0,payloadJson);
                }
            }else{
                isBigIconAvailable = true;
                Logger.log(Logger.LogLevel.INFO,logTag,"Icon downloading failed.",0,payloadJson);
            }
        }catch (Exception e) {
            isBigIconAvailable = true;
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error56 = "+e,0,payloadJson);
        }

        // The flag is true exactly when the stored large icon could not be applied.
        if(isBigIconAvailable == true){
            builder.setLargeIcon(smallIconBitmap);
        }

        notification=builder.build();

        /* Button 1 and 2 initial states*/
        try {

            String btn1, btn2;

            // Empty or missing titles fall back to the labels "Previous" and "Next"; for type 6,
            // the checks below can still hide either button.
            if (btnTitleOne != null && !btnTitleOne.isEmpty()) {
                btn1 = btnTitleOne;
            } else {
                btn1 = "Previous";
            }

            if (btnTitleTwo != null && !btnTitleTwo.isEmpty()){
                btn2 = btnTitleTwo;
            }
            else {
                btn2 = "Next";
            }

            remoteViews.setTextViewText(R.id.nv_carouselActionBtn1,btn1);
            remoteViews.setTextViewText(R.id.nv_carouselActionBtn2,btn2);

            try {
                /* Type 6: buttons open their own actions */
                if (type.equals("6")){
                    // For type 6, each button is shown only when both its title and its URL are
                    // non-empty, and it is then also added as a standard notification action with
                    // the same PendingIntent.
                    if (btnTitleOne != null && btnUrlOne != null && !btnTitleOne.isEmpty() && !btnUrlOne.isEmpty()){
                        PendingIntent pendingIntent =  pushData.getPendingIntent("button1", true);
                        builder.addAction(0,btnTitleOne,pendingIntent);
                        remoteViews.setTextViewText(R.id.nv_carouselActionBtn1,btnTitleOne);
                        remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, pendingIntent);
                    }else {
                        remoteViews.setViewVisibility(R.id.nv_carouselActionBtn1,View.GONE);
                    }

                    if (btnTitleTwo != null && btnUrlTwo != null && !btnTitleTwo.isEmpty() && !btnUrlTwo.isEmpty()){
                        PendingIntent pendingIntent = pushData.getPendingIntent("button2", true);
                        builder.addAction(0,btnTitleTwo,pendingIntent);
                        remoteViews.setTextViewText(R.id.nv_carouselActionBtn2,btnTitleTwo);
                        remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, pendingIntent);
                    }else {
                        remoteViews.setViewVisibility(R.id.nv_carouselActionBtn2,View.GONE);
                    }
                }
                /* Type 3: the second button advances the carousel */
                else if (type.equals("3")){
                    // For type 3, the first button's tap is cleared, and the second button sends
                    // the update intent to the service, which moves the carousel forward.
                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn1, null);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, PendingIntent.FLAG_IMMUTABLE);
                    }
                    else{
                        nextPendingIntent= PendingIntent.getService(context, (int) System.currentTimeMillis()+1, updateIntent, 0);
                    }

                    remoteViews.setOnClickPendingIntent(R.id.nv_carouselActionBtn2, nextPendingIntent);
                }
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error27 = "+e,0);
            }

        }catch (Exception e){

            Logger.log(Logger.LogLevel.ERROR,logTag,"Error54 = "+e,0);
        }

        // This build picks up the actions and layout changes made after the earlier build, so it
        // produces the notification that gets posted.
        notification=builder.build();

        // nid must parse as an int, or NumberFormatException leaves the constructor and nothing is
        // posted; posting again with the same tag and id, or the same id when there is no tag,
        // replaces the earlier notification.
        if(tag != null && !tag.equals("") && !tag.isEmpty())
            notificationManager.notify(tag, Integer.parseInt(nid), notification);
        else
            notificationManager.notify(Integer.parseInt(nid), notification);
    }
}
