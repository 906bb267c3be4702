/*
 * Handles a user's tap on a push notification or an in-app banner, then closes itself. onCreate
 * reads the click details from the launching intent's extras into fields. For push clicks it also
 * reports a click stat, and an inbox click is reported only once per notification id. It then
 * splits an "activity,fragment" destination and dispatches on target: "0" opens an activity of
 * this app and saves the click payload to preferences, "1" opens a URL, "2" opens another app or
 * its store page, "3" shares text, and "4" opens the dialer. After a push click it clears the
 * badge, removes the notification from the stored list and the tray, collects device info and may
 * submit a rating.
 */
package com.welmetix.welmetix.internal;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.interfaces.NotificationCountInterface;
import com.welmetix.welmetix.push.PushNotificationState;

import java.util.ArrayList;

import welmetix.analytics.JourneyHandler;
import welmetix.badge.BadgeHelper;
import welmetix.inapp.InAppInfo;
import welmetix.notificationcenter.RatingSender;
import welmetix.notificationcenter.StatsSender;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Never sets a content view. Each instance processes the single click carried by its starting
 * intent, and the action methods end it through finishActivity or finish().
 */
public class NVClickHandler extends Activity {

    private final String logTag = "NV-CHS";
    /**
     * target picks the branch in handleTargetAction, and url is the payload for targets "1" to
     * "4": a URL, a package name, the text to share or a phone number. activityToLaunch is a class
     * name in this app's package, optionally followed by ",fragment".
     */
    private String tag, activityToLaunch, url, target, notificationId, sessionId;
    String type;
    /**
     * Stays null until launchActivity assigns the intent it builds. The local variable of the same
     * name in onCreate shadows it, so sendPushData later receives the launch intent, not the
     * received one.
     */
    private Intent mintent;
    String actionExtra, journeyInfo;
    private int rating;
    /**
     * actionParamsJson is a JSON array of objects with "k", "d" and "v" and an optional "ap".
     * fragment is filled only by splitFragment. ratingApi has the rating appended in submitRating.
     */
    private String ratingApi, askReview, actionParamsJson, fragment, statsType,callToAction;
    /**
     * Passed as the last argument of most Logger calls and used as the fallback value when the
     * "rating" extra is read.
     */
    public static final int DEFAULT_CLICK_TYPE = 0;
    String notificationTag;
    Context context;
    JSONArray actionParams;
    /**
     * Refilled from LocalDataManager in resetNotificationCount and read again by the count
     * Runnable that method posts.
     */
    ArrayList<InAppInfo> notifications = new ArrayList<>();
    String statsUrl;
    /**
     * Set by the mere presence of the "isFromInApp" extra, whatever its value. It separates the
     * banner path from the push path throughout the class.
     */
    boolean fromInApp = false;
    /**
     * clickKeyName and clickValue are assigned only for push clicks: "clickType" when that extra
     * exists, otherwise "actionType". They drive both sendStats and applyActionParamsToIntent.
     */
    private String clickKeyName;
    private String clickValue;
    /**
     * Replaced by the "clickButton" extra for in-app clicks. sendBannerData turns "1" into
     * button_1 and any other value into button_2.
     */
    String clickButton = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read in its own try block, so one bad extra does not stop the others. A
        // missing extra is only logged and its field keeps its default.
        try {
            context = this;
            Logger.log(this, Logger.LogLevel.INFO, logTag, "Clicks Handling Work Start", DEFAULT_CLICK_TYPE);

            // This local shadows the mintent field, which remains null here.
            Intent mintent = getIntent();
            if (mintent.getExtras() != null) {
                try {
                    fromInApp = mintent.hasExtra("isFromInApp");
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (fromInApp)
                        clickButton = mintent.getStringExtra("clickButton");
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error2 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("activityToLaunch"))
                        activityToLaunch = mintent.getStringExtra("activityToLaunch");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error3 = activityToLaunch not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error4 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("actionParamsArray"))
                        actionParamsJson = mintent.getStringExtra("actionParamsArray");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error5 = actionParamsArray not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error6 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("type"))
                        type = mintent.getStringExtra("type");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error7 = type not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error8 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("callToAction"))
                        callToAction = mintent.getStringExtra("callToAction");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error9 = callToAction not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error10 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    // Read without a hasExtra check, so a missing "nid" gives null. For push
                    // clicks the id is also published as WelmeTixImpl.pendingNvId.
                    notificationId = mintent.getStringExtra("nid");
                    if (!fromInApp) {
                        WelmeTixImpl.pendingNvId = notificationId;
                        Logger.log(Logger.LogLevel.INFO, logTag, "NID-Stored-ForEvent = " + notificationId, 2);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error11 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("actionExtra")) {
                        // For push clicks actionExtra also goes to copyToClipboard, which copies
                        // only a "copy" value found in it.
                        actionExtra = mintent.getStringExtra("actionExtra");
                        if (!fromInApp)
                            copyToClipboard(actionExtra);
                    } else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error12 = actionExtra not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error13 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("sid"))
                        sessionId = mintent.getStringExtra("sid");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error14 = sid not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error15 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("tag"))
                        tag = mintent.getStringExtra("tag");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error16 = tag not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error17 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("journeyInfo")) {
                        journeyInfo = mintent.getStringExtra("journeyInfo");
                        // Journey handling is started only when the extra is non-empty. An empty
                        // string is treated as absent.
                        if (journeyInfo != null && !journeyInfo.isEmpty()) {
                            JourneyHandler jh = new JourneyHandler(NVClickHandler.this);
                            jh.handleJourney(journeyInfo);
                        }
                    } else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error18 = journeyInfo not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error19 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("target"))
                        target = mintent.getStringExtra("target");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error20 = target not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error21 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("url"))
                        url = mintent.getStringExtra("url");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error22 = url not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error23 = " + e, DEFAULT_CLICK_TYPE);
                }

                if (!fromInApp) {
                    // "clickType" takes priority over "actionType". The chosen key name travels
                    // with the value into the stats call and the action-param matching.
                    if (mintent.hasExtra("clickType")) {
                        clickKeyName = "clickType";
                        clickValue = mintent.getStringExtra("clickType");
                    } else {
                        clickKeyName = "actionType";
                        clickValue = mintent.getStringExtra("actionType");
                    }
                    try {
                        if (mintent.hasExtra("stats_url")) {
                            String loggingValue = mintent.getStringExtra("stats_url");
                            // The literal text "null" counts as no URL, so sendStats then uses the
                            // StatsSender constructor without a URL.
                            if (loggingValue != null && !loggingValue.isEmpty() && !loggingValue.equals("null"))
                                statsUrl = loggingValue;
                        } else {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error42 = stats_url not found", DEFAULT_CLICK_TYPE);
                        }
                    } catch (Exception e) {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error61 = " + e, DEFAULT_CLICK_TYPE);
                    }
                }

                try {
                    if (mintent.hasExtra("rating"))
                        rating = mintent.getIntExtra("rating", DEFAULT_CLICK_TYPE);
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error25 = rating not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error26 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("askReview"))
                        askReview = mintent.getStringExtra("askReview");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error27 = askReview not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error28 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (mintent.hasExtra("ratingApi"))
                        ratingApi = mintent.getStringExtra("ratingApi");
                    else {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error29 = ratingApi not found", DEFAULT_CLICK_TYPE);
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error30 = " + e, DEFAULT_CLICK_TYPE);
                }

                try {
                    if (!fromInApp) {
                        // Push clicks without a "statsType" extra are reported as "clicks".
                        if (mintent.hasExtra("statsType"))
                            statsType = mintent.getStringExtra("statsType");
                        else
                            statsType = "clicks";
                    }
                } catch (Exception e) {
                    Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error31 = " + e, DEFAULT_CLICK_TYPE);
                }

                if (!fromInApp) {
                    // sendStatsClick starts true, so any failure in the lookup below still lets
                    // the stat go out.
                    PreferenceStore preferenceStore = new PreferenceStore(this);
                    boolean sendStatsClick = true;
                    JSONArray clickedArray = null;
                    // an inbox click is only reported once per notification id
                    try {
                        if (statsType != null && !statsType.isEmpty() && statsType.equals("inbox_click")) {
                            // Ids already reported are kept as a JSON array string. For example,
                            // with a stored ["101","102"], nid "102" sends no stat and changes
                            // nothing, while nid "103" sends the stat and saves
                            // ["101","102","103"].
                            if (preferenceStore.getPrefs().contains("nv_clicked_nid_in_center")) {
                                String center_click_nid_list = preferenceStore.getPrefs().getString("nv_clicked_nid_in_center", null);
                                if (center_click_nid_list != null && !center_click_nid_list.isEmpty()) {
                                    clickedArray = new JSONArray(center_click_nid_list);
                                    if (clickedArray.length() > 0) {
                                        for (int i = 0; i < clickedArray.length(); i++) {
                                            if (clickedArray.getString(i).equals(notificationId)) {
                                                sendStatsClick = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error62 = " + e, DEFAULT_CLICK_TYPE);
                    }

                    if (sendStatsClick) {

                        if (statsType != null && !statsType.isEmpty() && statsType.equals("inbox_click")) {
                            // A missing or unparsable stored list starts fresh, so in that case
                            // the saved list holds only the current id.
                            if (clickedArray == null || clickedArray.length() <= 0) {
                                clickedArray = new JSONArray();
                            }
                            clickedArray.put(notificationId);
                            preferenceStore.save("nv_clicked_nid_in_center", String.valueOf(clickedArray));
                        }

                        // Both branches pass the key name as the stat type and the click value as
                        // its value, with statsType as the event type.
                        if (clickKeyName.equals("clickType")) {
                            sendStats("clickType", clickValue, statsType);
                        } else {
                            sendStats("actionType", clickValue, statsType);
                        }
                    }
                }

                // Must run before handleTargetAction, because launchActivity reads the
                // activityToLaunch and fragment that this call separates.
                splitFragment();
                handleTargetAction();
            } else {
                Logger.log(NVClickHandler.this, Logger.LogLevel.INFO, logTag, " RECEIVED INTENT WAS NULL !! ", DEFAULT_CLICK_TYPE);
            }
        } catch (Exception e) {
            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error63 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Runs the action chosen by target, then, for push clicks only, does the cleanup that follows.
     * The cleanup also runs when target is missing or unknown, because it sits outside the switch.
     */
    private void handleTargetAction() {

        try {
            if (target != null && !target.isEmpty()) {

                switch (target) {
                    case "0":

                        try {
                            // launchActivity fills the mintent field and must come first. The
                            // payload is then saved from actionParamsJson for a banner, or from
                            // the launch intent's extras for a push.
                            launchActivity();
                            if (fromInApp) {
                                sendBannerData();
                            } else {
                                sendPushData(mintent);
                            }
                            finishActivity();
                        } catch (Exception e) {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error32 = " + e, DEFAULT_CLICK_TYPE);
                        }
                        break;

                    case "1":
                        try {
                            openUrl(url);
                            finishActivity();
                        } catch (Exception e) {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error33 = " + e, DEFAULT_CLICK_TYPE);
                        }
                        break;

                    case "2":
                        try {
                            // Here url carries a package name. No finishActivity call is needed
                            // because openThirdPartyApp and openPlayStore finish when newTask is
                            // true.
                            openThirdPartyApp(url, true);
                        } catch (Exception e) {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error34 = " + e, DEFAULT_CLICK_TYPE);
                        }
                        break;

                    case "3":
                        try {
                            // Here url carries the text to share. shareText finishes the activity
                            // itself.
                            shareText(url, true);
                        } catch (Exception e) {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error35 = " + e, DEFAULT_CLICK_TYPE);
                        }
                        break;

                    case "4":
                        try {
                            // Here url carries the number. dialNumber adds the "tel:" scheme and
                            // finishes.
                            dialNumber(url, true);
                        } catch (Exception e) {
                            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error36 = " + e, DEFAULT_CLICK_TYPE);
                        }
                        break;

                    default: {
                        Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error37 = Action Not Available ", DEFAULT_CLICK_TYPE);
                    }
                    break;
                }
            } else {
                Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error38 target is null ", DEFAULT_CLICK_TYPE);
            }
        } catch (Exception e) {
            Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error39 = " + e, DEFAULT_CLICK_TYPE);
        }

        if (!fromInApp) {
            resetBadgeCount();
            resetNotificationCount();
            try {
                // A null or non-numeric nid makes parseInt throw. The catch only skips the tray
                // cancel, and the badge, count, device info and rating steps still run.
                cancelNotification(Integer.parseInt(notificationId), tag);
            } catch (Exception e) {
                Logger.log(NVClickHandler.this, Logger.LogLevel.ERROR, logTag, "Error50 = " + e, DEFAULT_CLICK_TYPE);
            }
            DeviceInfo.collect((Context) NVClickHandler.this);
            // May open ratingApi and finish the activity again. A second finish request has no
            // further effect.
            submitRating();
        }
    }

    /**
     * Reports a "Push_Clicked" event to WelmeTixImpl.eventTrackListener if one is set. Attributes
     * are added only when actionParams is non-empty, and actionParams is filled by
     * applyActionParamsToIntent, so launchActivity calls that method before this one.
     */
    private void sendClickEvent() {

        try {
            JSONObject jsonObject = new JSONObject();
            if (WelmeTixImpl.eventTrackListener != null) {
                jsonObject.put("status", "success");
                jsonObject.put("eventName", "Push_Clicked");
                if (actionParams != null && actionParams.length() > 0)
                    jsonObject.put("attributes", buildActionParams());

                WelmeTixImpl.eventTrackListener.onResponse(jsonObject);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error63 = " + e, DEFAULT_CLICK_TYPE);
        }

    }

    /**
     * Turns actionParamsJson into {"action_params": {...}, "notification_id": nid} for the click
     * event. Entries whose "d" is not "1", "2" or "3" are skipped. Any parse error, such as a
     * missing "v" or a non-numeric "v" with "d" "1", returns null instead.
     */
    private JSONObject buildActionParams() {

        try {
            JSONObject returnObject = new JSONObject();
            JSONObject params = new JSONObject();
            if (actionParamsJson != null && !actionParamsJson.isEmpty()) {
                actionParams = new JSONArray(actionParamsJson);
                for (int j = 0; j < actionParams.length(); j++) {
                    JSONObject paramsVal = actionParams.getJSONObject(j);
                    String key = "";
                    String dataType = "";
                    if (paramsVal.has("k"))
                        key = paramsVal.getString("k");
                    if (paramsVal.has("d"))
                        dataType = paramsVal.getString("d");

                    // "d" holds the value type: 1 = int, 2 = string, 3 = boolean
                    switch (dataType) {
                        case "2":
                            params.put(key, paramsVal.getString("v"));
                            break;

                        case "1":
                            // Example: {"k":"qty","d":"1","v":"3"} puts the number 3 under "qty".
                            params.put(key, Integer.parseInt(paramsVal.getString("v")));
                            break;

                        case "3":
                            // Gives true only for "true" in any letter case, and false for every
                            // other text.
                            params.put(key, Boolean.parseBoolean(paramsVal.getString("v")));
                            break;

                    }
                }
            }
            returnObject.put("action_params", params);
            returnObject.put("notification_id", notificationId);

            return returnObject;

        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error64 = " + e, DEFAULT_CLICK_TYPE);
        }

        // When the caller puts this null under "attributes", org.json drops the key, so the event
        // has no attributes.
        return null;
    }

    /**
     * Copies action params into the launch intent. An entry without "ap" is always applied,
     * together with the callToAction extra. An entry with "ap" is applied only if it matches the
     * clicked control, and its "ap" is rewritten first so putActionParam stores the new name as
     * "parameterIndex".
     */
    private Intent applyActionParamsToIntent(Intent mintent) {
        try {

            if (actionParamsJson != null && !actionParamsJson.equals("")) {
                actionParams = new JSONArray(actionParamsJson);
                for (int j = 0; j < actionParams.length(); j++) {
                    JSONObject paramsVal = actionParams.getJSONObject(j);

                    if (paramsVal.has("ap")) {
                        String actionParamVal = paramsVal.getString("ap");
                        // actionType is zero-based and the stored name one-based. With clickValue
                        // "2", an entry "slide_2" matches and is sent as "slide_3". The actionType
                        // check comes first, so parseInt runs only for actionType clicks.
                        if (clickKeyName.equals("actionType") && actionParamVal.equals("slide_" + Integer.parseInt(clickValue))) {
                            int val = Integer.parseInt(clickValue);
                            val = val + 1;
                            paramsVal.put("ap", "slide_" + val);
                            mintent = putActionParam(paramsVal, mintent);
                        } else if (clickKeyName.equals("clickType")) {

                            // For clickType "0" an entry named "default" matches. For clickType
                            // "1", an entry "action1" matches and is sent as "button_1".
                            if (clickValue.equals("0") && actionParamVal.equals("default")) {
                                paramsVal.put("ap", "default");
                                mintent = putActionParam(paramsVal, mintent);
                            } else if (actionParamVal.equals("action" + Integer.parseInt(clickValue))) {
                                int val = Integer.parseInt(clickValue);
                                paramsVal.put("ap", "button_" + val);
                                mintent = putActionParam(paramsVal, mintent);
                            }
                        }
                    } else {
                        mintent = putActionParam(paramsVal, mintent);
                        mintent.putExtra("callToAction", callToAction);
                    }
                }
            }

        } catch (Exception e) {
            // A non-numeric clickValue or a malformed entry ends the loop here. Entries already
            // applied stay on the returned intent.
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error40 = " + e, DEFAULT_CLICK_TYPE);
        }
        return mintent;
    }

    /**
     * Removes the clicked notification from the stored "PushNotificationLists" list and reports
     * the new size to WelmeTixImpl.notificationCountListener. The item is matched by nid, or by
     * sid when there is no nid.
     */
    private void resetNotificationCount() {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "reset Notification Count", DEFAULT_CLICK_TYPE);
            if (notificationId != null) {
                notificationTag = notificationId;
            } else if (sessionId != null) {
                notificationTag = sessionId;
            }

            if (notificationTag != null) {
                LocalDataManager dataManager = new LocalDataManager(this);
                notifications = dataManager.loadList("PushNotificationLists");
                if (notifications != null && notifications.size() > 0)
                    for (int i = 0; i < notifications.size(); i++) {
                        try {
                            // Only the first entry whose label matches is removed. An entry with a
                            // null label throws and is logged, and the loop moves on to the next
                            // entry.
                            if (notifications.get(i).label.equals(notificationTag)) {
                                notifications.remove(i);
                                break;
                            }
                        } catch (final Exception e) {
                            Logger.log(Logger.LogLevel.ERROR, logTag, "Error41 = " + e, DEFAULT_CLICK_TYPE);
                        }
                    }
                dataManager.saveList(notifications, "PushNotificationLists");
                // The listener is called on the main thread, and it reads notifications when it
                // runs. A null list is reported as 0.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCountInterface notificationListener = WelmeTixImpl.notificationCountListener;
                        if (notificationListener != null)
                            notificationListener.getCount(notifications != null ? notifications.size() : 0);
                    }
                });
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error42 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Writes one action-param entry into the intent as a typed extra, using the same "d" codes as
     * buildActionParams: "1" int, "2" string, "3" boolean. Any non-empty "ap" also goes out as
     * "parameterIndex". A failure is logged and the intent is returned as it stands.
     */
    private Intent putActionParam(JSONObject paramsVal, Intent mintent) {
        try {
            String key = "";
            String dataType = "";
            String actionParam = "";
            if (paramsVal.has("k"))
                key = paramsVal.getString("k");
            if (paramsVal.has("d"))
                dataType = paramsVal.getString("d");
            if (paramsVal.has("ap"))
                actionParam = paramsVal.getString("ap");
            switch (dataType) {
                case "2":
                    mintent.putExtra(key, paramsVal.getString("v"));
                    break;

                case "1":
                    mintent.putExtra(key, Integer.parseInt(paramsVal.getString("v")));
                    break;

                case "3":
                    mintent.putExtra(key, Boolean.parseBoolean(paramsVal.getString("v")));
                    break;

            }
            if (!actionParam.equals("")) {
                mintent.putExtra("parameterIndex", actionParam);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error43 = " + e, DEFAULT_CLICK_TYPE);
        }

        return mintent;
    }

    /**
     * On the main thread, sets "badge_count" to 0 in the "WelmeTix" preferences and clears the
     * launcher badge through BadgeHelper.
     */
    protected void resetBadgeCount() {

        Logger.log(context, Logger.LogLevel.INFO, logTag, "Change Badge Count", 1);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    android.content.SharedPreferences prefs = context.getSharedPreferences(
                            "WelmeTix", Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("badge_count", 0);
                    editor.apply();

                    BadgeHelper.clearBadge(context);
                } catch (final Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error44 = " + e, DEFAULT_CLICK_TYPE);
                }
            }
        });
    }

    /**
     * Uses the StatsSender constructor that takes a URL only when onCreate accepted a stats_url.
     * Otherwise it calls the constructor without one.
     */
    public void sendStats(String type, String value, String eventType) {

        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Sending Stats On Server", DEFAULT_CLICK_TYPE);
            if (statsUrl != null && !statsUrl.isEmpty())
                new StatsSender(context, notificationId, sessionId, eventType, type, value, statsUrl).send();
            else
                new StatsSender(context, notificationId, sessionId, eventType, type, value).send();
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error45 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Splits at the first comma only. "com.app.Main,Home" gives activity "com.app.Main" and
     * fragment "Home", and "A,B,C" gives fragment "B,C". A trailing comma leaves an empty,
     * non-null fragment, which launchActivity still passes on.
     */
    private void splitFragment() {

        try {
            if (activityToLaunch != null && activityToLaunch.contains(",")) {
                Logger.log(context, Logger.LogLevel.INFO, logTag, "Separate Fragment And Activity", 1);

                int commaPosition = activityToLaunch.indexOf(",");
                int stringLength = activityToLaunch.length();
                fragment = activityToLaunch.substring(commaPosition + 1, stringLength);
                activityToLaunch = activityToLaunch.substring(0, commaPosition);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error46 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Copies the "copy" value from a JSON object, or from the first object of a JSON array, to the
     * clipboard. {"copy":"X"} and [{"copy":"X"}] both copy "X". Input of any other form copies
     * nothing.
     */
    public void copyToClipboard(String jsonString) {

        String copyVal = null;
        boolean success = true;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            copyVal = jsonObject.getString("copy");
            // success is cleared only after a "copy" value is found. It stays true when the text
            // is not an object or has no "copy" key, which sends the code to the array attempt.
            success = false;
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error47 = " + e, 1);
        }
        // not a JSON object: try the first element of a JSON array
        if (success) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                copyVal = jsonArray.getJSONObject(0).getString("copy");
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, logTag, "Error48 = " + e, DEFAULT_CLICK_TYPE);
            }
        }
        if (copyVal != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", copyVal);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }

    }

    public void cancelNotification(int id, String notificationTag) {
        try {
            // The notification last posted through PushNotificationState is cancelled through its
            // own stored manager and tag, and the tag passed in is ignored. Any other id is
            // cancelled through the system NotificationManager, using the passed tag when it is
            // non-empty.
            PushNotificationState.pushHandled = false;

            if (PushNotificationState.notificationManager != null && id == PushNotificationState.pushNotificationId) {
                if (PushNotificationState.pushTag != null && !PushNotificationState.pushTag.isEmpty())
                    PushNotificationState.notificationManager.cancel(PushNotificationState.pushTag, PushNotificationState.pushNotificationId);
                else
                    PushNotificationState.notificationManager.cancel(PushNotificationState.pushNotificationId);
            } else {
                try {
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (nm != null) {
                        Logger.log(context, Logger.LogLevel.INFO, logTag, "Cancel Notification", 2);

                        if (notificationTag != null && !notificationTag.isEmpty())
                            nm.cancel(notificationTag, id);
                        else
                            nm.cancel(id);
                    }
                } catch (Exception e) {
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error49 = " + e, DEFAULT_CLICK_TYPE);
                }
            }

        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error50 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Turns every extra of the given intent into JSON and saves it as "click_Data", with
     * "click_Signal" set to true. handleTargetAction passes the launch intent, so these extras are
     * the typed action params plus "source", "nv_type", "callToAction" and "fragment".
     */
    public void sendPushData(Intent mintent) {

        try {
            Bundle bundle = mintent.getExtras();
            JSONObject data = new JSONObject();
            String key;
            for (String aBundle : bundle.keySet()) {
                key = aBundle;
                try {
                    // On KitKat and later, JSONObject.wrap converts arrays, collections and maps
                    // into JSON types. Any value it cannot convert is skipped by the catch below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        data.put(key, JSONObject.wrap(bundle.get(key)));
                    else data.put(key, bundle.get(key));
                } catch (JSONException e) {
                    // extras that cannot be stored as JSON are skipped
                }
            }
            // "parameterIndex" moves from the parameters to the top level. If it is absent, the
            // null passed to put leaves no such key.
            String action_params = data.optString("parameterIndex", null);
            data.remove("parameterIndex");
            JSONObject receivedData = new JSONObject();
            receivedData.put("source", "nv");
            receivedData.put("type", "push");
            receivedData.put("parameters", data);
            receivedData.put("ViewControllerToLoad", activityToLaunch);
            receivedData.put("parameterIndex", action_params);
            PreferenceStore preferenceStore = new PreferenceStore(context);
            preferenceStore.save("click_Data", receivedData.toString());
            preferenceStore.save("click_Signal", true);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error51 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Saves the banner click in the same "click_Data" format as sendPushData. Every "v" is stored
     * as a string, whatever its "d" code, and an entry missing "k" or "v" stops the save entirely.
     */
    public void sendBannerData() {
        try {
            JSONArray jsonArray = new JSONArray(actionParamsJson);
            JSONObject data = new JSONObject();
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject paramsVal = jsonArray.getJSONObject(j);
                data.put(paramsVal.getString("k"), paramsVal.getString("v"));
            }
            JSONObject receivedData = new JSONObject();
            receivedData.put("source", "nv");
            receivedData.put("type", "banner");
            receivedData.put("parameters", data);
            receivedData.put("ViewControllerToLoad", activityToLaunch);
            if (clickButton.equals("1"))
                receivedData.put("parameterIndex", "button_1");
            else
                receivedData.put("parameterIndex", "button_2");
            PreferenceStore preferenceStore = new PreferenceStore(context);
            preferenceStore.save("click_Data", receivedData.toString());
            preferenceStore.save("click_Signal", true);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error52 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Starts an activity of this app by its explicit class name. SINGLE_TOP with CLEAR_TOP means
     * that if the activity already exists in the task, the activities above it are cleared and the
     * existing instance receives the intent instead of a new one.
     */
    public void launchActivity() {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Launch Activity", DEFAULT_CLICK_TYPE);
            String mPackage = context.getPackageName();

            mintent = new Intent(Intent.ACTION_MAIN);
            mintent.setComponent(new ComponentName(mPackage, activityToLaunch));
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Must come before sendClickEvent, because it fills actionParams, which the event's
            // attributes rely on.
            mintent = applyActionParamsToIntent(mintent);
            mintent.putExtra("source", "nv");
            if (fromInApp)
                mintent.putExtra("nv_type", "banner");
            else {
                sendClickEvent();
                mintent.putExtra("nv_type", "push");
            }

            if (fragment != null && mintent != null)
                mintent.putExtra("fragment", fragment);
            try {
                // A failure to start is caught here, so handleTargetAction still saves the click
                // data and finishes.
                startActivity(mintent);
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error53 = " + e, DEFAULT_CLICK_TYPE);
            }
        } catch (final Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error54 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. When WelmeTixImpl.dismissedFromCenter is set, the activity
     * finishes at once, in addition to any delayed finish the caller requests.
     */
    public void openUrl(String url) {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Open Url", 1);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            if (WelmeTixImpl.dismissedFromCenter) {
                try {
                    ((Activity) context).finish();
                } catch (Exception e) {
                    Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error55 = " + e, 0);
                }
            }
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error32 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launch
     * activity. In that case the user goes to the store page instead.
     */
    public void openThirdPartyApp(String packageName, boolean newTask) {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Open Third Party App", 1);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launchIntent);
                if (newTask) {
                    finishActivity();
                }
            } else {
                openPlayStore(packageName, newTask);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error56 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Tries the market: scheme first. Only when no app handles it does it fall back to the web
     * store page built from the same package name, and either route then finishes.
     */
    private void openPlayStore(String packageName, boolean newTask) {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Going to Play Store", 1);
            try {
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
                appStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appStoreIntent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(appStoreIntent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                webIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(webIntent);
            }
            finishActivity();
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error57 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no call
     * permission is needed.
     */
    public void dialNumber(String number, boolean newTask) {

        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Dialling Number", 1);
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            if (newTask) {
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(dialIntent);
            finishActivity();
        } catch (final Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error58 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    public void shareText(String text, boolean newTask) {
        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Share Text", 1);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);

            // The task flags go on the chooser intent, because the chooser is the activity that
            // gets started.
            if (newTask)
                context.startActivity(Intent.createChooser(sendIntent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            else
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));

            finishActivity();
        } catch (final Exception e) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error59 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Appends the rating to ratingApi. For example, "...score=" with rating 4 becomes
     * "...score=4". With askReview "0" the URL is requested in the background by RatingSender on
     * the serial executor. Otherwise it is opened in a viewer and the activity finishes.
     */
    private void submitRating() {
        try {
            if (ratingApi != null && !ratingApi.isEmpty()) {

                Logger.log(context, Logger.LogLevel.INFO, logTag, "Submit Rating", 1);
                ratingApi = ratingApi.concat(String.valueOf(rating));
                Logger.log(Logger.LogLevel.INFO, logTag, "ratingApi = " + ratingApi, 2);
                if (askReview != null && askReview.equals("0")) {
                    new RatingSender().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ratingApi);
                } else {
                    openUrl(ratingApi);
                    finishActivity();
                }
            }
        } catch (final Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error60 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

    /**
     * Posts finish() to the main looper with a 100 ms delay, so it runs after the caller's current
     * step returns. Repeated calls post repeated finish() requests, and the later ones have no
     * further effect.
     */
    private void finishActivity() {

        try {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Going to finish click handing work !!", DEFAULT_CLICK_TYPE);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error65 = " + e, DEFAULT_CLICK_TYPE);
        }
    }

}
