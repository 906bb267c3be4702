/*
 * Builds the notification-center JSON payload and hands it to WelmeTixImpl.notifyNotificationData,
 * then resets the saved read-notification list. process() reads the "dismiss" extra and loads
 * identifiers from the "WelmeTix" preferences. On the first run it starts a server fetch; later
 * runs build straight from the static WelmeTixImpl.notificationList. The fetch path installs a
 * callback in the static centerListener, which later triggers the same build. The build flattens
 * each stored entry into a JSONObject and turns the GIF, slider or carousel lists into one
 * "crousel" array.
 */
package welmetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.interfaces.NotificationCenterInterface;
import com.welmetix.welmetix.internal.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import welmetix.inapp.InAppInfo;
import welmetix.util.NotificationSerializer;
import welmetix.notificationcenter.NotificationCenterFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NOTIFICATION LIST CLASS
 */
public class NotificationListBuilder {

    //global param init
    public int dismissFlag = 0;
    /**
     * Static, so one listener is held for the whole process; each fetchNotifications call replaces
     * the previous one.
     */
    public static NotificationCenterInterface centerListener;

    //private param init
    private Context context;
    private Intent intent;
    private WelmeTixImpl sdk;
    private SharedPreferences prefs;
    private ArrayList<InAppInfo> notifications = new ArrayList<InAppInfo>();
    private SharedPreferences.Editor prefsEditor;
    /**
     * An instance field rather than a local: if the "No Notification" path runs twice on one
     * builder, the array holds the marker twice.
     */
    private JSONArray pendingEntries = new JSONArray();
    private final String logTag = "NV-NLC";
    private int businessId;
    private String bidEncrypted;
    private String gcmRegistrationId;
    private String androidId;
    private String userId;


    /**
     * CONSTRUCTOR
     */
    public NotificationListBuilder(){
    }

    /**
     * Constructor
     * @param context
     * @param intent
     */
    public NotificationListBuilder(Context context,Intent intent){
        this.context = context;
        this.intent = intent;
    }

    /**
     * GENERATE ARRAY JSON
     */
    public void process(){

        sdk = WelmeTixImpl.getInstance2(context);

        try {

            // Needs the two-argument constructor: with a null intent this line throws, the catch
            // logs it, and neither loading nor saving happens. A missing "dismiss" extra gives 0.
            dismissFlag = intent.getIntExtra("dismiss",0);

            this.loadPreferences(); // load shared preferences
            this.saveNotificationLists(notifications);

        }catch (Exception e){

            Logger.log(Logger.LogLevel.ERROR,logTag,"Error1 = "+e,0);
        }


    }


    /**
     * RESET SAVED NOTIFICATIONS LIST AND STORE RESET TIME
     * @param arrayNotificationList
     */
    private void saveNotificationLists(ArrayList<InAppInfo> arrayNotificationList){

        // The value serialized below is this newly created empty list, so each call resets
        // "PushNotificationLists".
        ArrayList<HashMap<Object, Object>> readNotificationListMap = new ArrayList<HashMap<Object, Object>>();

        Calendar calender = Calendar.getInstance();

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the time uses a
        // 24-hour clock in the default time zone.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calender.getTime());

        SharedPreferences notificationPrefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = notificationPrefs.edit();

        try {

            // If serialization throws, the reset time is not put either, and apply() then commits
            // nothing from this editor.
            prefsEditor.putString("PushNotificationLists",NotificationSerializer.serialize(readNotificationListMap));
            prefsEditor.putString("nv_ReadPushResetTime", nowTime);

        }catch (Exception e){

            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);

        }

        prefsEditor.apply();

    }

    /**
     * LOAD ALL THE PREFERENCES DATAs
     */
    private void loadPreferences(){

        //pref initialize
        prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
        // Kept in a field so the flag update below can apply through it.
        prefsEditor = prefs.edit();

        // Defaults are 0 for the business id, null for the encrypted id and empty strings for the
        // rest; these go unchanged to NotificationCenterFetcher.
        businessId = prefs.getInt("bid", 0);

        bidEncrypted = prefs.getString("bid_e", null);

        gcmRegistrationId = prefs.getString("GCM_Registration_ID", "");

        androidId = prefs.getString("ANDROID_ID", "");
        userId = prefs.getString("userID", "");

        // The flag defaults to true, so the first run fetches from the server. It is cleared as
        // soon as the fetch is started, whatever its result. Later runs build from the in-memory
        // WelmeTixImpl.notificationList.
        if(prefs.getBoolean("hitNotificationsApi", true)) {

            this.requestNotifications();

            prefsEditor.putBoolean("hitNotificationsApi", false);
            prefsEditor.apply();


        } else {
            // A null or empty static list both take the "No Notification" path, which sends a
            // one-element array holding that string instead of entries.
            if(WelmeTixImpl.notificationList != null && !WelmeTixImpl.notificationList.isEmpty()) {
                this.buildNotificationJson();
            } else {
                pendingEntries.put("No Notification");
                WelmeTixImpl.notifyNotificationData(pendingEntries);
            }
        }
    }

    /**
     * REQUEST NOTIFICATIONS, THEN BUILD THE JSON ON CALLBACK
     */
    private void requestNotifications() {

        fetchNotifications(new NotificationCenterInterface() {
            @Override
            public void showNotifications(ArrayList<NotificationsListDetails> notificationsList) {

                // buildNotificationJson reads WelmeTixImpl.notificationList, not the
                // notificationsList passed to this callback. The passed list only decides between
                // building and sending "No Notification".
                if( notificationsList != null && !notificationsList.isEmpty()) {
                    buildNotificationJson();

                } else {
                    pendingEntries.put("No Notification");
                    WelmeTixImpl.notifyNotificationData(pendingEntries);
                }
            }
        });
    }

    /**
     * REGISTER LISTENER AND START NOTIFICATIONS FETCH
     * @param listener
     */
    private void fetchNotifications(NotificationCenterInterface listener) {

        // Set before the fetcher is created and activated, so the listener is already in place
        // when activate() runs. The fetcher gets WelmeTixImpl's application context, not this
        // builder's context.
        NotificationListBuilder.centerListener = listener;
        new NotificationCenterFetcher(WelmeTixImpl.getAppContext(), businessId, bidEncrypted, gcmRegistrationId, androidId, userId).activate();
    }

    /**
     * STRUCTURE JSON
     */
    private void buildNotificationJson() {
        //Notification Lists JSON Array creating
        JSONArray notificationList = new JSONArray();

        try {

            // kept across iterations, as the last built parameters object
            JSONObject customBgInfo = null;

            // Reads the static list by index and leaves type "11" entries out of the output. A
            // null type makes equals throw; the outer catch then ends the loop, and the entries
            // built so far are still sent.
            for(int i = 0; i < WelmeTixImpl.notificationList.size(); i++) {

                String msgType = WelmeTixImpl.notificationList.get(i).type;

                if(!msgType.equals("11")){

                        try {
                            customBgInfo = new JSONObject();

                            JSONArray customBgArray = WelmeTixImpl.notificationList.get(i).actionParams;

                            // Groups action parameters by "ap" ("default" when absent) into one
                            // object per group that maps k to v. Example:
                            // [{ap:a,k:x,v:1},{ap:a,k:y,v:2},{k:z,v:3}] becomes
                            // {a:{x:1,y:2},default:{z:3}}. The has(key) test builds each group
                            // once, on its first item, by rescanning the whole array.
                            for(int cb=0; cb<customBgArray.length(); cb++) {
                                JSONObject object = new JSONObject();
                                JSONObject innerObject = customBgArray.getJSONObject(cb);

                                String key = (innerObject.has("ap") ? innerObject.getString("ap") : "default");

                                if(!customBgInfo.has(key)){
                                    for(int c=0; c<customBgArray.length(); c++){
                                        JSONObject item = customBgArray.getJSONObject(c);
                                        String k = (item.has("ap")?item.getString("ap"):"default");
                                        if(key.equals(k)){
                                            String attr = (item.has("k")?item.getString("k"):"");
                                            String val = (item.has("v")?item.getString("v"):"");

                                            // Pairs with an empty k or v are dropped; a group with
                                            // only such pairs still appears as an empty object.
                                            if(!attr.equals("") && !val.equals("")) {
                                                object.put(attr, val);
                                            }
                                        }
                                    }
                                    customBgInfo.put(key,object);
                                }

                            }

                        } catch (Exception e){
                            // A null actionParams throws at length(); customBgInfo has already
                            // been replaced by a new empty object, so this entry gets an empty
                            // "parameters".
                            Logger.log(Logger.LogLevel.ERROR,logTag,"Error3 = "+e,0);
                        }


                        JSONObject notificationDetailsObject = new JSONObject();


                    try {



                            notificationDetailsObject.put("title", WelmeTixImpl.notificationList.get(i).title);
                            notificationDetailsObject.put("message", WelmeTixImpl.notificationList.get(i).message);
                            notificationDetailsObject.put("summary", WelmeTixImpl.notificationList.get(i).summary);
                            notificationDetailsObject.put("type", msgType);
                            notificationDetailsObject.put("icon", WelmeTixImpl.notificationList.get(i).iconUrl);
                            notificationDetailsObject.put("target", WelmeTixImpl.notificationList.get(i).target);
                            notificationDetailsObject.put("url", WelmeTixImpl.notificationList.get(i).clickUrl);
                            notificationDetailsObject.put("btnTitleOne", WelmeTixImpl.notificationList.get(i).firstButtonText);
                            notificationDetailsObject.put("btnUrlOne", WelmeTixImpl.notificationList.get(i).firstButtonUrl);
                            notificationDetailsObject.put("btnTargetOne", WelmeTixImpl.notificationList.get(i).firstButtonTarget);
                            notificationDetailsObject.put("btnResourceOne", WelmeTixImpl.notificationList.get(i).firstButtonIcon);
                            notificationDetailsObject.put("btnTitleTwo", WelmeTixImpl.notificationList.get(i).secondButtonText);
                            notificationDetailsObject.put("btnUrlTwo", WelmeTixImpl.notificationList.get(i).secondButtonUrl);
                            notificationDetailsObject.put("btnTargetTwo", WelmeTixImpl.notificationList.get(i).secondButtonTarget);
                            notificationDetailsObject.put("btnResourceTwo", WelmeTixImpl.notificationList.get(i).secondButtonIcon);
                            notificationDetailsObject.put("time", WelmeTixImpl.notificationList.get(i).time);
                            notificationDetailsObject.put("send_time", WelmeTixImpl.notificationList.get(i).sendTime);

                            // Not every output key matches the parser's input key: nid goes out as
                            // "notificationID" and imageUrl as "richImageUrl".
                            notificationDetailsObject.put("notificationID",
                                    WelmeTixImpl.notificationList.get(i).nid);
                            notificationDetailsObject.put("richImageUrl",
                                    WelmeTixImpl.notificationList.get(i).imageUrl);
                            if(customBgInfo != null) {
                                notificationDetailsObject.put("parameters", customBgInfo);
                            }

                        notificationDetailsObject.put("tag",WelmeTixImpl.notificationList.get(i).tag);


                        try {

                            ArrayList<String> imageUrls = null;
                            ArrayList<String> imageTargets = null;
                            ArrayList<String> imageTargetValues = null;

                            // Only types "6", "5" and "3" produce a "crousel" array. GIF items
                            // carry image_url only, since both target lists stay null for type
                            // "5".
                            switch (msgType){
                                case "6":
                                    //Carousel
                                    imageUrls = WelmeTixImpl.notificationList.get(i).carouselImageUrls;
                                    imageTargets = WelmeTixImpl.notificationList.get(i).carouselTargets;
                                    imageTargetValues = WelmeTixImpl.notificationList.get(i).carouselUrls;
                                    break;

                                case "5":
                                    //GIF
                                    imageUrls = WelmeTixImpl.notificationList.get(i).gifImageUrls;
                                    break;

                                case "3":
                                    //Big image carousel
                                    imageUrls = WelmeTixImpl.notificationList.get(i).sliderImageUrls;
                                    imageTargets = WelmeTixImpl.notificationList.get(i).sliderTargets;
                                    imageTargetValues = WelmeTixImpl.notificationList.get(i).sliderUrls;
                                    break;

                            }

                            if (imageUrls != null) {
                                JSONArray carouselArray = new JSONArray();
                                // Targets and values are read at the URL list's index, so all
                                // three lists must be the same length. A shorter one throws, the
                                // catch logs it, and "crousel" is left off this entry because it
                                // is put only after the loop.
                                for (int c = 0; c < imageUrls.size(); c++) {
                                    JSONObject carouselItem = new JSONObject();
                                    carouselItem.put("image_url", imageUrls.get(c).toString());
                                    if (imageTargets != null) {
                                        carouselItem.put("image_target", imageTargets.get(c).toString());
                                    }
                                    if (imageTargetValues != null) {
                                        carouselItem.put("image_target_val", imageTargetValues.get(c).toString());
                                    }
                                    carouselArray.put(carouselItem);
                                }
                                notificationDetailsObject.put("crousel", carouselArray);
                            }

                        } catch (Exception e) {
                            Logger.log(Logger.LogLevel.ERROR,logTag,"Error4 = "+e,0);
                        }

                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error5 = "+e,0);
                    }

                    // Added even when a put above failed, so an entry can go out with only the
                    // fields written before the error.
                    notificationList.put(notificationDetailsObject);

                }


            }


        } catch (Exception e) {

            Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 1);

        }

        // Reached after a normal loop and after a caught exception alike, sending whatever entries
        // were built.
        WelmeTixImpl.notifyNotificationData(notificationList);
    }
}
