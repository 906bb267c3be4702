/*
 * Drives an in-app banner's behaviour. A JavaScript bridge lets the banner's page script open
 * screens, links, other apps, the share sheet, the dialer and the clipboard, and record survey
 * events, and most of these actions report through the handler's EventTracker. Color helpers turn
 * "#..." or "rgba(r,g,b,a)" strings into drawable fills, strokes and view colors. Close and click
 * handling reads the banner's repeat rule ("501", "0" or a day count) and records the notification
 * id, either in static JSON lists on WelmeTixImpl or in a JSON list stored in SharedPreferences
 * with a resume date. Click and view reports set a page title on the InAppHandler2 object before
 * passing the notification data to it.
 */
package welmetix.inapp;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.NVClickHandler;
import welmetix.analytics.EventTracker;
import welmetix.util.DateUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppHandler {

    /**
     * Log tag shared by every log call in this class, so all banner messages can be filtered
     * together.
     */
    private final String TAG = "NV-IAM";
    Context context;
    NotificationData data;
    InAppHandler2 prefs;
    /**
     * Read only by setDrawableColors: when true, the fill is made see-through whatever color
     * string is given, while the stroke is left alone.
     */
    public boolean transparent = false;
    /**
     * A fresh tracker per handler; the bridge methods and launchClickAction each pass it a
     * distinct number, such as 15 to 15.5 for bridge clicks and 15.15 for button clicks.
     */
    EventTracker tracker;
    /**
     * data and prefs are used later without null checks by the close, click and view methods, so
     * both must be set before those methods run.
     */
    public InAppHandler(Context context, NotificationData ND, InAppHandler2 prefs) {
        this.context = context;
        this.data = ND;
        this.prefs = prefs;
        tracker = new EventTracker();
    }

    Object jsBridge = new Object() {
        @JavascriptInterface
        public void openInApp(String ntfcnName) {
            try {
                Logger.log(context, LogLevel.INFO, TAG, "javaScriptInterface openInApp", 0);
                tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15, "banner");
                // The page sends a fully qualified class name. If the class does not exist,
                // ClassNotFoundException is caught below, and nothing opens.
                Intent intentMain = new Intent(context, Class.forName(ntfcnName));
                // Banner content may open only a screen that the app exports to any caller.
                if (!context.getPackageManager().getActivityInfo(intentMain.getComponent(), 0).exported)
                    return;
                // NEW_TASK is needed because context may not be an Activity. CLEAR_TOP and
                // SINGLE_TOP reuse an instance of the screen that is already on the back stack
                // instead of stacking a copy.
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intentMain);
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error1 = "+e, 0);
            }
        }

        @JavascriptInterface
        public void openWeb(String ntfcnUrl) {
            try {
                Logger.log(context, LogLevel.INFO, TAG, "openWeb", 0);
                tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.1, "banner");
                // The URL is opened by whatever app handles it. If no app can, or the string
                // cannot be used, the exception is logged and the banner stays as it is.
                Intent web = new Intent(Intent.ACTION_VIEW);
                web.setData(Uri.parse(ntfcnUrl));
                context.startActivity(web);
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error2 = "+e, 0);
            }
        }

        @JavascriptInterface
        public void openThirdPartyApp(String packageName) {
            try {
                Logger.log(context, LogLevel.INFO, TAG, "openThirdPartyApp", 0);
                tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.2, "banner");
                // This returns null when the package is not installed or has no launcher screen,
                // which sends control to the store fallback.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    // We found the activity now start the activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // App not installed, open its store page instead
                    openInAppStore(intent, packageName, context);
                }
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error3 = "+e, 0);
            }
        }

        @JavascriptInterface
        public void share(String ntcfmMsg) {
            try {
                Logger.log(context, LogLevel.INFO, TAG, "share", 0);
                tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.3, "banner");
                // Wrapping in a chooser makes the system show the app picker every time rather
                // than using a remembered default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ntcfmMsg);
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error4 = "+e, 0);
            }
        }

        @JavascriptInterface
        public void call(String phoneNumber) {
            try {
                Logger.log(context, LogLevel.INFO, TAG, "call", 0);
                tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.4, "banner");
                // ACTION_DIAL only fills the number into the dialer; the user still has to place
                // the call. The number is appended unchanged after "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error5 = "+e, 0);
            }
        }

        @JavascriptInterface
        public void copyToClipboard(String cpyTxt) {
            // Unlike the other bridge methods, this one has no try block, so any failure here
            // passes back to the bridge call.
            Logger.log(context, LogLevel.INFO, TAG, "copyToClipboard", 0);
            tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.5, "banner");
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", cpyTxt);
            clipboard.setPrimaryClip(clip);
            // The confirmation text is looked up by name at run time, so a host app can supply its
            // own "message_copied" string. If the id is 0 (no such resource) or the string is
            // empty, the fixed English text is shown.
            int id = context.getResources().getIdentifier("message_copied", "string", context.getPackageName());
            if(id != 0) {
                String message = context.getString(id);
                if(!message.isEmpty() && !message.equals(null))
                    Toast.makeText(context, context.getString(id), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(context, "Message has been copied", Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void stopShowAgain(String nid) {
            // The nid argument is only logged; the rule that gets saved always belongs to the
            // handler's own data.notificationId.
            Logger.log(LogLevel.INFO, TAG, "Javascript Function Called from Backend.\nURL = " + nid, 2);
            if (data != null){
                Logger.log(LogLevel.INFO, TAG, "Found ND(s) NOT NULL.", 2);
            }else{
                Logger.log(LogLevel.INFO, TAG, "Found ND(s) NULL.", 2);
            }
            // Passing "actionBtn" makes saveClosedState use data.repeatClick, and true marks it as
            // a survey CTA, so the id is also recorded in the session survey list.
            saveClosedState("actionBtn", true);
        }

        @JavascriptInterface
        public void stopShowAgain() {
            Logger.log(LogLevel.INFO, TAG, "Javascript Function Called from Backend", 2);
            if (data != null){
                Logger.log(LogLevel.INFO, TAG, "Found ND(s) NOT NULL.", 2);
            }else{
                Logger.log(LogLevel.INFO, TAG, "Found ND(s) NULL.", 2);
            }
            saveClosedState("actionBtn", true);
        }

        @JavascriptInterface
        public void surveyAttempt(String nid) {
            Logger.log(LogLevel.INFO, TAG, "Survey Attempted..!", 0);
            // Survey attempts and submits are only tracked; neither one changes the saved showing
            // rules.
            tracker.track("Survey Attempt", "success", "Survey attempted successfully.", 14.0, nid, "survey");
        }

        @JavascriptInterface
        public void surveySubmit(String nid) {
            Logger.log(LogLevel.INFO, TAG, "Survey Submittted..!", 0);
            tracker.track("Survey Submit", "success", "Survey submitted successfully.", 14.1, nid, "survey");
        }
    };

    /**
     * str is the target package name and activityName the context to start from; the intent
     * argument is not read. The market scheme is tried first so that an installed store app opens.
     */
    protected void openInAppStore(Intent intent, String str, Context activityName) {
        try {
            Logger.log(activityName, LogLevel.INFO, TAG, "onGoToAnotherInAppStore", 0);
            Intent cIntent = new Intent(Intent.ACTION_VIEW);
            cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cIntent.setData(Uri.parse("market://details?id=" + str));
            activityName.startActivity(cIntent);
        }catch (ActivityNotFoundException e){
            // ActivityNotFoundException means no app handles market links, so the same package is
            // opened as a store web page instead. A failure here is not caught in this method.
            Intent cIntent = new Intent(Intent.ACTION_VIEW);
            cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + str));
            activityName.startActivity(cIntent);
        }
    }

    protected void setDrawableColors(String fCol, String sCol, GradientDrawable gd){
        Logger.log(context, LogLevel.INFO, TAG, "setColors", 0);
        // Null or empty strings leave that part of the drawable untouched. Only the first
        // character chooses the format, so "#..." and "r..." are the two forms recognised; other
        // strings are ignored.
        if(fCol != null && fCol.length() != 0) {
            if (fCol.substring(0, 1).equals("#")) {
                if(transparent)
                    gd.setColor(Color.TRANSPARENT);
                else
                    gd.setColor(Color.parseColor(fCol));
            } else if (fCol.substring(0, 1).equals("r")) {
                // substring(5, length-1) strips "rgba(" and ")". For example, "rgba(255,0,16,0.5)"
                // becomes "255,0,16,0.5", which splits into four parts; each of the first three
                // must parse as a plain integer.
                String[] listRGBA = fCol.substring(5, fCol.length() - 1).split(",");
                List<String> fCList = Arrays.asList(listRGBA);
                // the alpha value is parsed but not used for the fill
                Float.parseFloat(fCList.get(3));
                int rI = Integer.parseInt(fCList.get(0));
                int gI = Integer.parseInt(fCList.get(1));
                int bI = Integer.parseInt(fCList.get(2));
                if(!transparent)
                    gd.setColor(Color.parseColor(String.format("#%06x", Color.argb(1, rI, gI, bI) & 0x00ffffff)));
                else if(transparent)
                    gd.setColor(Color.argb(0, rI, gI, bI));
            }
        }
        if(sCol != null && sCol.length() != 0){
            // The stroke is always 3 pixels wide, and the transparent flag does not affect it.
            if(sCol.substring(0,1).equals("#"))
                gd.setStroke(3, Color.parseColor(sCol));
            else if(sCol.substring(0,1).equals("r")) {
                String[] listRGBA = sCol.substring(5, sCol.length() - 1).split(",");
                List<String> fCList = Arrays.asList(listRGBA);
                float aF = Float.parseFloat(fCList.get(3));
                int rI = Integer.parseInt(fCList.get(0));
                int gI = Integer.parseInt(fCList.get(1));
                int bI = Integer.parseInt(fCList.get(2));
                // The alpha fraction is scaled to 0–255 and truncated. For example, 0.5 gives 127,
                // and 0 is raised to 1 so that the stroke keeps a minimal alpha instead of none.
                aF = (int)(aF * 255);
                aF = aF != 0 ? aF : 1;
                gd.setStroke(3, Color.argb((int) aF, rI, gI, bI));
            }
        }
    }

    /**
     * Colors view as its background, or as its text color when isText is true (view must then be a
     * TextView), and returns the parsed color int. It returns -1 when the string is empty or
     * starts with neither "#" nor "r".
     */
    protected int applyColor(String fCol, View view, boolean isText, boolean shouldBeVisible){
        Logger.log(context, LogLevel.INFO, TAG, "setColors", 0);
        // fCol must not be null here; unlike setDrawableColors, there is no null check.
        if(fCol.length() != 0) {
            if (fCol.substring(0, 1).equals("#")) {
                try {
                    if (view != null) {
                        if (!isText)
                            view.setBackgroundColor(Color.parseColor(fCol));
                        else
                            ((TextView) view).setTextColor(Color.parseColor(fCol));
                    }
                }catch(Exception e){
                    Logger.log(LogLevel.ERROR, TAG, "Error15 = "+e, 0);
                }
                // The color is parsed again outside the try, so the return value does not depend
                // on whether view was set.
                return Color.parseColor(fCol);
            } else if (fCol.substring(0, 1).equals("r")) {
                String[] listRGBA = fCol.substring(5, fCol.length() - 1).split(",");

                List<String> fCList = Arrays.asList(listRGBA);

                float aF = Float.parseFloat(fCList.get(3));
                // With shouldBeVisible, a zero alpha is replaced by 1.0, which becomes 255 below,
                // making the color fully opaque rather than invisible.
                if(shouldBeVisible && aF==0)
                    aF = 1;
                int rI = Integer.parseInt(fCList.get(0));
                int gI = Integer.parseInt(fCList.get(1));
                int bI = Integer.parseInt(fCList.get(2));
                // For example, alpha 0.25 gives (int)63.75 = 63.
                int aI = (int)(aF * 255);

                try {
                    if (!isText)
                        view.setBackgroundColor(Color.argb(aI, rI, gI, bI));
                    else
                        ((TextView) view).setTextColor(Color.argb(aI, rI, gI, bI));
                }catch(Exception e){
                    Logger.log(LogLevel.ERROR, TAG, "Error16 = "+e, 0);
                }
                return Color.argb(aI, rI, gI, bI);
            }
        }

        return -1;
    }

    /**
     * Saves when the banner may show again, from the close rule for "crossBtn" and the click rule
     * for any other value. Unlike saveClosedState, it does not check or update the survey list
     * first.
     */
    protected void setShowingRules(String buttonType){
        try {
            Logger.log(this.context, LogLevel.INFO, TAG, "set InApp Showing Rules", 0);
            String nid = data.notificationId;
            String conditionValue;
            if(buttonType.equals("crossBtn")){
                conditionValue = data.repeatClose;
            }else{
                conditionValue = data.repeatClick;
            }
            try {
                // "501" means the banner is shown on every load, so nothing is stored.
                if (conditionValue.equals("501")) {
                    Logger.log(LogLevel.INFO, TAG, "Banner with NID = " + nid + " loads every time.", 0);
                } else if (conditionValue.equals("0")) {//Per-Session
                    boolean isFound = false;
                    if (WelmeTixImpl.notificationListsJson.length() > 0) {
                        for (int i1 = 0; i1 < WelmeTixImpl.notificationListsJson.length(); i1++) {
                            if (WelmeTixImpl.notificationListsJson.getJSONObject(i1).getString("nid").equals(nid)) {
                                isFound = true;
                                break;
                            }
                        }
                    }
                    if (!isFound) {
                        JSONObject current = new JSONObject();
                        current.put("nid", nid);
                        WelmeTixImpl.notificationListsJson.put(current);
                    }
                    Logger.log(LogLevel.INFO, TAG, "-- * Per Session Data Saved * --", 2);
                    Logger.log(LogLevel.INFO, TAG, "" + WelmeTixImpl.notificationListsJson, 2);
                } else {

                    JSONArray currentArray = null;
                    // Any missing or empty stored list is replaced with a new array, so the code
                    // below always has an array to add to.
                    if (prefs.prefs.contains("NV_ClosedNotificationList")) {
                        String oldValues = prefs.prefs.getString("NV_ClosedNotificationList", null);
                        if (oldValues != null) {
                            currentArray = new JSONArray(oldValues);
                            if (currentArray.length() > 0) {
                                for (int i1 = 0; i1 < currentArray.length(); i1++) {
                                    // The old entry for this nid is removed before the new one is
                                    // added, which keeps one entry per nid. Only the first match
                                    // is removed.
                                    if (currentArray.getJSONObject(i1).getString("nid").equals(nid)) {
                                        currentArray.remove(i1);
                                        break;
                                    }
                                }
                            } else {
                                currentArray = new JSONArray();
                            }
                        } else {
                            currentArray = new JSONArray();
                        }
                    } else {
                        currentArray = new JSONArray();
                    }

                    // Any other rule is a day count, which is converted to hours. For example, "3"
                    // becomes "72" and sets the resumeDate. A rule that is not a number throws and
                    // is logged as Error6.
                    String tdy = DateUtils.getDateAfterHours(String.valueOf((long) (Integer.parseInt(conditionValue)*24)));

                    JSONObject current = new JSONObject();
                    current.put("nid", nid);
                    current.put("conditionVal", conditionValue);
                    current.put("resumeDate", tdy);
                    currentArray.put(current);

                    // apply() writes the preference asynchronously. The whole list is rewritten as
                    // one JSON string each time.
                    SharedPreferences.Editor e = prefs.prefs.edit();
                    e.putString("NV_ClosedNotificationList", currentArray.toString());
                    e.apply();
                    Logger.log(LogLevel.INFO, TAG, "-- * Updated Data Saved * --", 2);
                    Logger.log(LogLevel.INFO, TAG, "" + currentArray, 2);

                }
            } catch (Exception e) {
                Logger.log(this.context, LogLevel.ERROR, TAG, "Error6 = " + e, 0);
            }
        }catch(Exception e){
            Logger.log(this.context, LogLevel.ERROR, TAG, "Error7 = " + e, 0);
        }
    }
    /**
     * Records that the user closed or clicked the banner. It stops early when the nid is already
     * in the survey list for this session, so repeated survey clicks store nothing new.
     */
    protected void saveClosedState(String clickFrom, boolean surveyCTA){
        String nid = data.notificationId;
        String conditionValue;
        if(clickFrom.equals("crossBtn")){
            conditionValue = data.repeatClose;
        }else{
            conditionValue = data.repeatClick;
        }
        // A JSONException on one entry is logged and the scan moves on to the next entry.
        boolean notExists = true;
        if (WelmeTixImpl.notificationPayloadsJson.length() > 0) {
            for (int i = 0; i < WelmeTixImpl.notificationPayloadsJson.length(); i++) {
                try {
                    if ((WelmeTixImpl.notificationPayloadsJson.getJSONObject(i).getString("nid").equals(nid))) {
                        notExists = false;
                        break;
                    }
                } catch (JSONException ex) {
                    Logger.log(LogLevel.ERROR, TAG, "Error8 = "+ex, 0);
                }
            }
        }
        if(notExists) {
            // A survey click adds the nid to notificationPayloadsJson, unless the rule is "501".
            // That addition is what makes later calls for the same nid stop at the notExists
            // check.
            if (surveyCTA && !conditionValue.equals("501")) {
                JSONObject current = new JSONObject();
                try {
                    current.put("nid", nid);
                    WelmeTixImpl.notificationPayloadsJson.put(current);
                } catch (JSONException ex) {
                    Logger.log(LogLevel.ERROR, TAG, "Error9 = "+ex, 0);
                }
                Logger.log(LogLevel.ERROR, TAG, "----------Data stored in SurveyList---------", 2);
                Logger.log(LogLevel.ERROR, TAG, "" + WelmeTixImpl.notificationPayloadsJson, 2);
            }
            try {
                // From here, the rule handling matches setShowingRules: "501" stores nothing, "0"
                // adds the nid to the session list, and a day count rewrites the stored list with
                // a new resume date.
                if (conditionValue.equals("501")) {
                    Logger.log(LogLevel.INFO, TAG, "Banner with NID = " + nid + " loads every time.", 0);
                } else if (conditionValue.equals("0")) {//Per-Session
                    boolean isFound = false;
                    if (WelmeTixImpl.notificationListsJson.length() > 0) {
                        for (int i = 0; i < WelmeTixImpl.notificationListsJson.length(); i++) {
                            if (WelmeTixImpl.notificationListsJson.getJSONObject(i).getString("nid").equals(nid)) {
                                isFound = true;
                                break;
                            }
                        }
                    }
                    if (!isFound) {
                        JSONObject current = new JSONObject();
                        current.put("nid", nid);
                        WelmeTixImpl.notificationListsJson.put(current);
                    }
                    Logger.log(LogLevel.INFO, TAG, "--------Per Session Data Saved---------", 2);
                    Logger.log(LogLevel.INFO, TAG, "" + WelmeTixImpl.notificationListsJson, 2);
                } else {

                    JSONArray currentArray = null;
                    if (prefs.prefs.contains("NV_ClosedNotificationList")) {
                        String oldValues = prefs.prefs.getString("NV_ClosedNotificationList", null);
                        if (oldValues != null) {
                            currentArray = new JSONArray(oldValues);
                            if (currentArray.length() > 0) {
                                for (int i = 0; i < currentArray.length(); i++) {
                                    if (currentArray.getJSONObject(i).getString("nid").equals(nid)) {
                                        currentArray.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                currentArray = new JSONArray();
                            }
                        } else {
                            currentArray = new JSONArray();
                        }
                    } else {
                        currentArray = new JSONArray();
                    }

                    // The hours passed on are the rule's days × 24; for example, a rule of "7"
                    // sends "168".
                    String tdy = DateUtils.getDateAfterHours(String.valueOf((long) (Integer.parseInt(conditionValue)*24)));

                    JSONObject current = new JSONObject();
                    current.put("nid", nid);
                    current.put("conditionVal", conditionValue);
                    current.put("resumeDate", tdy);
                    currentArray.put(current);

                    SharedPreferences.Editor e = prefs.prefs.edit();
                    e.putString("NV_ClosedNotificationList", currentArray.toString());
                    e.apply();
                    Logger.log(LogLevel.INFO, TAG, "--------Updated Data Saved---------", 2);
                    Logger.log(LogLevel.INFO, TAG, "" + currentArray, 2);

                }
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, TAG, "Error10 = "+e, 0);
            }
        }else{
            Logger.log(LogLevel.INFO, TAG, "For Current Session SURVEY_CTA is clicked for NID = "+nid+", so don't proceed further", 2);
        }
    }

    /**
     * Forwards a button click to NVClickHandler, with everything the handler needs in intent
     * extras.
     */
    protected void launchClickAction(NotificationData ND, int clickedButton){
        try {
            Logger.log(context, LogLevel.INFO, TAG, "click action", 0);
            tracker.track("Banner Clicked", "success", "InApp Banner clicked.", 15.15, "banner");
            Intent notificationIntent = new Intent(context, NVClickHandler.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationIntent.putExtra("isFromInApp", true);
            notificationIntent.putExtra("nid", ND.notificationId);

            // Button 1 and button 2 read their own action fields. Any other value sends only
            // isFromInApp and nid. The action params and extras must be non-null, since toString()
            // is called on them.
            if(clickedButton == 1){
                notificationIntent.putExtra("activityToLaunch", ND.actionUrl);
                notificationIntent.putExtra("actionParamsArray", ND.actionParams.toString());
                notificationIntent.putExtra("target", ND.actionTarget);
                notificationIntent.putExtra("url", ND.actionUrl);
                notificationIntent.putExtra("clickButton", "1");
                notificationIntent.putExtra("callToAction", "1");
                notificationIntent.putExtra("actionExtra", ND.actionExtra.toString());
            }else if(clickedButton == 2){
                notificationIntent.putExtra("activityToLaunch", ND.actionUrlTwo);
                notificationIntent.putExtra("actionParamsArray", ND.actionParamsTwo.toString());
                notificationIntent.putExtra("target", ND.actionTargetTwo);
                notificationIntent.putExtra("url", ND.actionUrlTwo);
                notificationIntent.putExtra("clickButton", "2");
                notificationIntent.putExtra("callToAction", "2");
                notificationIntent.putExtra("actionExtra", ND.actionExtraTwo.toString());
            }

            // The inner try keeps a failed launch (logged at level 1) apart from a failure while
            // building the intent, which the outer catch logs as Error12.
            try {
                context.startActivity(notificationIntent);
            }catch(Exception e){
                Logger.log(LogLevel.ERROR, TAG, "Error11 = "+e, 1);
            }
        }catch(Exception e){
            Logger.log(context, LogLevel.ERROR, TAG, "Error12 = "+e, 0);
        }
    }

    /**
     * pageTitle is shared state on prefs and must be set before displayNotification receives data,
     * so the label chosen here goes with that call.
     */
    protected void notifyServerClick(){
        try {
            Logger.log(context, LogLevel.INFO, TAG, "notify_server_clicks", 0);
            // "uniqueClick" is chosen when checkFirstClick reports a first click for this id,
            // otherwise "click".
            if (prefs.checkFirstClick(data.notificationId))
                prefs.pageTitle = "uniqueClick";
            else
                prefs.pageTitle = "click";
            prefs.displayNotification(data);
        }catch(Exception e){
            Logger.log(LogLevel.ERROR, TAG, "Error11 = "+e, 0);
        }
    }

    /**
     * isFirstView is passed to checkFirstView, and its answer decides between "uniqueView" and
     * "view" before the same displayNotification call.
     */
    protected void notifyServerView(boolean isFirstView){
        try {
            Logger.log(context, LogLevel.INFO, TAG, "notify_server_views", 0);
            if (prefs.checkFirstView(data.notificationId, isFirstView))
                prefs.pageTitle = "uniqueView";
            else
                prefs.pageTitle = "view";
            prefs.displayNotification(data);
        }catch(Exception e){
            Logger.log(LogLevel.ERROR, TAG, "Error12 = "+e, 0);
        }
    }

    protected void checkDismiss(DialogInterface dg){
        try {
            Logger.log(context, LogLevel.INFO, TAG, "check_for_dismiss", 0);
            // The dialog is closed only when actionExtra has a "dismiss" key whose value is
            // exactly "1". A missing actionExtra or a non-string value is logged as Error13, and
            // the dialog stays open.
            if (data.actionExtra.has("dismiss")) {
                String dismiss = data.actionExtra.getString("dismiss");
                if (dismiss != null && dismiss.equals("1")) {
                    dg.dismiss();
                }
            }
        }catch(Exception e){
            Logger.log(LogLevel.ERROR, TAG, "Error13 = "+e, 0);
        }
    }
}
