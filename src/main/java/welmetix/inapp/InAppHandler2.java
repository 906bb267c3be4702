/*
 * Decides which cached in-app messages to show on the current screen and schedules them on the
 * main thread. fetchNotifications starts a FetchTask that reads the cached JSON array off the main
 * thread. parseNotifications turns each entry into a NotificationData, keeps only those whose page
 * rules match pageName, and merges their ids into the per-day counter list. onPostExecute then
 * calls showNotifications, which runs every candidate through counter, token, attribute-rule,
 * first-view, version, never-show and suspension gates, and either passes it to
 * NotificationFallback or bumps its counters and posts a template-specific display after its
 * delay. Counters live in the "NotificationLists" list of LocalDataManager, viewed and clicked ids
 * live in SharedPreferences string sets, and suspensions live in a preferences JSON string plus
 * the session-wide WelmeTixImpl.notificationListsJson.
 */
package welmetix.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.LocalDataManager;
import com.welmetix.welmetix.internal.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import welmetix.fallback.NotificationFallback;
import welmetix.notificationcenter.InAppStatsSender;
import welmetix.util.DateUtils;
import welmetix.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler serves one screen: pageName is fixed in the constructor and every parsed
 * notification is filtered against it. The notifications list is filled on the background thread
 * and read on the main thread; AsyncTask runs onPostExecute only after doInBackground returns,
 * which keeps those two steps in order.
 */
public class InAppHandler2 {

    /**
     * Set to the trimmed page url only when the constructor receives one; it stays null when the
     * page name comes from the context's class.
     */
    String pageClass;
    /**
     * Values that replace [[key]] placeholders in descriptions and are handed to templates 101, 4,
     * 102 and 8. When null, replaceTokens substitutes nothing and still passes the notification.
     */
    JSONObject tokenValues;
    /**
     * Attributes read by checkCustomRules. A rule whose key is absent here fails.
     */
    JSONObject userAttributes;
    public String pageName;
    public String pageTitle;
    /**
     * Name of the cached notification file, derived from the stored "bid" value so each bid value
     * reads its own cache.
     */
    String cacheFileName;
    private final String logTag="NV-RIN";
    public Context context;
    public SharedPreferences prefs;
    /**
     * Loads and saves named InAppInfo lists ("NotificationLists", "NeverShowList"). Each check and
     * increment method makes its own load.
     */
    LocalDataManager localDataManager;
    /**
     * Accepted notifications for this page, appended by parseNotifications. Nothing here clears
     * the list, so a second fetchNotifications on the same handler appends the parsed entries
     * again.
     */
    public ArrayList<NotificationData> notifications = new ArrayList<NotificationData>();

    /**
     * The page name comes from PageUrl when given, otherwise from the context's class name. For
     * example, PageUrl "com.app.MainActivity" gives pageName "MainActivity".
     */
    public InAppHandler2(Context context, SharedPreferences prefs, JSONObject token_Values, JSONObject user_Attributes, String PageUrl) {
        this.context = context;
        this.prefs=prefs;
        // When no "bid" is stored the default 0 applies, so the cache file is
        // "nv_notifications_0.txt"; a bid of 7 gives "nv_notifications_7.txt".
        int black_id = prefs.getInt("bid", 0);
        this.cacheFileName = "nv_notifications_" + black_id + ".txt";
        if(PageUrl==null) {
            // Without a url the simple class name of the context stands in, which matches pageUrls
            // entries only if those entries use the class name.
            pageName = this.context.getClass().getSimpleName();
        }
        else{
            // Keeps only the text after the last dot, so a fully qualified class name becomes its
            // simple name. A url without a dot is used as is.
            if(PageUrl.contains(".")){
                PageUrl = PageUrl.substring(PageUrl.lastIndexOf(".") + 1, PageUrl.length());
            }
            pageName=PageUrl;
            pageClass=PageUrl;
        }
        tokenValues=token_Values;
        userAttributes=user_Attributes;
        localDataManager=new LocalDataManager(this.context);
    }

    /**
     * Entry point. The work is asynchronous, so this returns before anything is read or shown. On
     * API 11 and above the task goes to the thread-pool executor, so it runs alongside other
     * AsyncTasks instead of queueing behind them on the serial default executor.
     */
    public void fetchNotifications() {
        if (Build.VERSION.SDK_INT >= 11)
            new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else new FetchTask().execute();
    }

    /**
     * Background half reads and parses the cache; main-thread half shows the results.
     */
    public class FetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... unused) {
            try {

                DeviceInfo deviceInfo = new DeviceInfo(context);
                // When the read yields null or an empty array, parseNotifications is skipped. In
                // that case updateDailyLists does not run and showNotifications finds nothing new
                // to show.
                JSONArray array = deviceInfo.readJsonArray(context, cacheFileName, 10);
                if (array != null && array.length() > 0) {
                    parseNotifications(array);
                }
            } catch (Exception e) {
                // Any exception from reading or parsing is only logged and the task still returns
                // normally, so onPostExecute and showNotifications still run.
                Logger.log(context,Logger.LogLevel.INFO, logTag,"Error44 = " + e,0);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Runs on the main thread after doInBackground has finished, so the notifications list
            // is fully built when showNotifications reads it.
            showNotifications();
        }
    }

    /**
     * The cast throws ClassCastException for a context that is not an Activity. The catch turns
     * that into null, which every delayed display treats as "do not show".
     */
    public Activity toActivity(Context context) {
        Activity activity = null;
        try {
            activity = (Activity) context;
        } catch (Exception e) {
        }

        return activity;
    }

    /**
     * Evaluates every accepted notification in list order. Each one may schedule its own delayed
     * display, so several can appear on one page.
     */
    public void showNotifications() {
        // One fallback instance serves all notifications in this pass.
        NotificationFallback notificationFallback=new NotificationFallback(this);
        try {
            int n;
            if (notifications != null) {
                for (n = 0; n < notifications.size(); ++n) {
                    // Each notification gets its own InAppDisplay, which its delayed runnable
                    // captures together with the final notification and handler references.
                    final InAppDisplay inAppDisplay = new InAppDisplay(this.context);
                    String key = notifications.get(n).notificationId;
                    final NotificationData notification = notifications.get(n);
                    final InAppHandler2 handler = this;
                    // The launch count is read fresh for each notification; "app_launches"
                    // defaults to 0 when absent.
                    int appLaunchCount = prefs.getInt("app_launches", 0);
                    // Logs the launch count modulo the notification's interval when an interval is
                    // set, for example 7 launches with an interval of 3 logs 1, and otherwise logs
                    // the raw count.
                    Logger.log(Logger.LogLevel.INFO,logTag,"AppLaunchCount = " + (notification.appLaunches != 0 ? appLaunchCount%notification.appLaunches : appLaunchCount),1);
                    // All gates must pass, evaluated left to right with short-circuiting.
                    // replaceTokens rewrites the description only after both counter checks pass,
                    // and isSuspended, which can rewrite preferences, runs last. The view gate
                    // passes on a first view, or, if already viewed, when the launch count is a
                    // multiple of appLaunches: with appLaunches 3 and 6 launches, 6 % 3 == 0 shows
                    // it again.
                    if (checkMaxCount(key, notification) && checkMaxCountLaunch(key, notification) && replaceTokens(notification.dynamicTokens, notification) && checkCustomRules(notification, userAttributes) && (checkFirstView(key,false) || (notification.appLaunches != 0 && appLaunchCount % notification.appLaunches == 0)) && checkAppVersion(notification) && checkOsVersion(notification) && !isNeverShowAgain(key) && !isSuspended(key)) {
                        Logger.log(this.context,Logger.LogLevel.INFO,logTag,"InApp Showing Condition found to be true !!!!",0);
                        // timeDelayPage is in seconds and postDelayed takes milliseconds, so 5
                        // becomes 5000.
                        int timeDelay = notification.timeDelayPage * 1000;
                        // A non-zero scroll sends the notification to the fallback instead. The
                        // continue skips both counter increments and the template dispatch.
                        if(notification.scroll!=0){
                            notificationFallback.showFallback(notification);
                            continue;
                        }
                        else {
                            // Counters go up when the display is scheduled, not when it appears. A
                            // display later skipped because the activity finished still counts,
                            // and so does a template that matches no branch below.
                            incrementViewCount(key);
                            incrementLaunchCount(key);
                        }
                        // Dispatch by template. "1" builds an InAppAlert and "2" an InAppDialog;
                        // "3" and "7" call showInApp with mode 0 and 1; "101" passes tokenValues
                        // to showInApp; "4", "102" and "8" call fetchContent. Each runnable checks
                        // the activity again when it fires, because it may have finished during
                        // the delay.
                        if (notification.template.equals("1")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        new InAppAlert(context, notification, handler);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("2")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        new InAppDialog(context, notification, handler);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("3")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInApp(notification, handler, 0, null);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("7")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInApp(notification, handler, 1, null);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("101")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInApp(notification, handler, 0, tokenValues);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("4") || notification.template.equals("102")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.fetchContent(notification, handler, 0, tokenValues);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("8")) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.fetchContent(notification, handler, 1, tokenValues);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("5") && notification.pos == 0) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInLinearLayout(notification, handler, 0);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("5") && notification.pos == 1) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInRelativeLayout(notification, handler, 0);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("6") && notification.pos == 0) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInLinearLayout(notification, handler, 1);
                                }
                            }, timeDelay);
                        } else if (notification.template.equals("6") && notification.pos == 1) {
                            WelmeTixImpl.mainHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Activity currentActivity = toActivity(context);
                                    if (currentActivity != null && !currentActivity.isFinishing())
                                        inAppDisplay.showInRelativeLayout(notification, handler, 1);
                                }
                            }, timeDelay);
                        }
                    }
                    else {
                        Logger.log(this.context,Logger.LogLevel.INFO,logTag,"InApp Showing Condition is false !!!!",0);
                    }
                }
            }
        } catch (Exception e) {
            // An exception here ends the loop, so notifications after the failing one are neither
            // checked nor shown in this pass.
            Logger.log(this.context,Logger.LogLevel.ERROR,logTag,"Error1 = " + e,0);
        }
    }

    /**
     * Reports whether NID is absent from the "ViewedIds" set. With update true it also records NID
     * as viewed; showNotifications passes false, so it only asks.
     */
    public boolean checkFirstView(String NID, boolean update){
        boolean firstView=true;
        SharedPreferences.Editor editor=prefs.edit();
        Set<String> userSet = null;
        // The matching ids are copied into a new set rather than editing the one getStringSet
        // returns, since the returned instance must not be modified.
        Set<String> newSet = new HashSet<String>();
        userSet=prefs.getStringSet("ViewedIds",null);
        if(userSet!=null){
            for(String key:userSet){
                newSet.add(key);
                // The break leaves newSet partly filled, but newSet is written only when no match
                // was found, and in that case the loop copied every id.
                if(key.equals(NID)){
                    firstView=false;
                    break;
                }
            }
        }
        // Only a first view with update set writes the enlarged set; an id already present is
        // never written twice.
        if(firstView && update){
            newSet.add(NID);
            editor.putStringSet("ViewedIds",newSet);
            editor.apply();
        }
        Logger.log(Logger.LogLevel.INFO,logTag,"checkIfFirstView!!!!!!" + firstView,1);
        return firstView;
    }

    /**
     * Same lookup as checkFirstView but on "ClickedIds", and it always records NID the first time.
     * The first call for an id returns true and every later call returns false.
     */
    public boolean checkFirstClick(String NID){
        boolean FirstClick=true;
        SharedPreferences.Editor editor=prefs.edit();
        Set<String> userSet = null;
        Set<String> newSet = new HashSet<String>();
        userSet=prefs.getStringSet("ClickedIds",null);
        if(userSet!=null){
            for(String key:userSet) {
                newSet.add(key);
                if (key.equals(NID)) {
                    FirstClick = false;
                    break;
                }
            }
        }
        if(FirstClick){
            newSet.add(NID);
            editor.putStringSet("ClickedIds",newSet);
            editor.apply();
        }
        return FirstClick;
    }

    public void displayNotification(NotificationData notification) {
        // Stats sending is delegated to InAppStatsSender, which receives this handler and the
        // notification.
        new InAppStatsSender(this,notification).sendStats();
    }

    /**
     * Caps views per day: the matching entry's delay field holds how often the notification has
     * been shown. With delay 2 and noOfTimesPerUser 3 it returns true; after incrementViewCount
     * makes it 3 it returns false.
     */
    public boolean checkMaxCount(String Nid, NotificationData notification) {
        try {
            ArrayList<InAppInfo> notificationList = localDataManager.loadList("NotificationLists");
            if (notificationList != null) {
                for (int i = 0; i < notificationList.size(); i++) {
                    if (Nid.equals(notificationList.get(i).label)) {
                        if (notificationList.get(i).delay < notification.noOfTimesPerUser) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "checkMaxCount!!!!!!" + true,0);
                            return true;
                        }
                        Logger.log(Logger.LogLevel.INFO, logTag, "checkMaxCount!!!!!!" + false,0);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e,0);
        }
        // No list, no entry with this label, or any exception all allow the notification.
        return true;
    }

    //This function checks whether the in-app may still be shown within the current app launch.
    public boolean checkMaxCountLaunch(String Nid,NotificationData notification) {
        try {
            ArrayList<InAppInfo> notificationList = localDataManager.loadList("NotificationLists");
            if (notificationList != null) {
                for (int i = 0; i < notificationList.size(); i++) {
                    if (Nid.equals(notificationList.get(i).label)) {
                        // Same pattern as checkMaxCount, but compares the entry's repeatCount with
                        // noOfTimesPerAL. For example, a repeatCount of 1 and a limit of 2 passes,
                        // while 2 and 2 fails.
                        if (notificationList.get(i).repeatCount < notification.noOfTimesPerAL) {
                            Logger.log(Logger.LogLevel.INFO, logTag, "MaxCountLaunch!!!!!!" + true,0);
                            return true;
                        }
                        Logger.log(Logger.LogLevel.INFO, logTag, "MaxCountLaunch!!!!!!" + false,0);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e,0);
        }
        return true;
    }

    /**
     * True only when an entry labelled Nid is in "NeverShowList"; a missing list or an exception
     * counts as not blocked.
     */
    public boolean isNeverShowAgain(String Nid) {
        boolean neverShow=false;
        try {
            ArrayList<InAppInfo> neverShowList = localDataManager.loadList("NeverShowList");
            if (neverShowList != null) {
                for (int i = 0; i < neverShowList.size(); i++) {
                    if (Nid.equals(neverShowList.get(i).label)) {
                        neverShow = true;
                        Logger.log(Logger.LogLevel.INFO,logTag,"IsNeverShowAgain!!!!!!" + true,1);
                        return neverShow;
                    }
                }
            }
            Logger.log(Logger.LogLevel.INFO,logTag,"IsNeverShowAgain!!!!!!" + false,0);
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e,0);
        }
        return neverShow;
    }

    /**
     * Loads the list, raises the matching entry's delay (the daily view count) by one and saves
     * the whole list back. If no entry carries this label nothing is saved, so checkMaxCount keeps
     * passing for it.
     */
    public void incrementViewCount(String Nid) {
        try {
            ArrayList<InAppInfo> notificationLists = localDataManager.loadList("NotificationLists");
            if (notificationLists != null) {
                for (int i = 0; i < notificationLists.size(); i++) {
                    if (Nid.equals(notificationLists.get(i).label)) {
                        notificationLists.get(i).delay = notificationLists.get(i).delay + 1;
                        localDataManager.saveList(notificationLists,"NotificationLists");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error5 = " + e,0);
        }
    }

    /**
     * Same load, edit and save round trip as incrementViewCount, applied to repeatCount, which
     * checkMaxCountLaunch reads.
     */
    public void incrementLaunchCount(String Nid) {
        try {
            ArrayList<InAppInfo> notificationLists = localDataManager.loadList("NotificationLists");
            if (notificationLists != null) {
                for (int i = 0; i < notificationLists.size(); i++) {
                    if (Nid.equals(notificationLists.get(i).label)) {
                        notificationLists.get(i).repeatCount = notificationLists.get(i).repeatCount + 1;
                        localDataManager.saveList(notificationLists,"NotificationLists");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e,0);
        }
    }

    /**
     * Builds NotificationData objects and appends to notifications those whose pageUrls rule fits
     * pageName. It then merges their ids into the daily counter list.
     */
    private void parseNotifications(JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Logger.log(Logger.LogLevel.INFO, logTag, "InparseJsn!!!!!!",0);
                    final NotificationData notification = new NotificationData();
                    JSONObject notificationJson;
                    try {
                        // These fields are required: if any is missing or has the wrong type,
                        // continue drops this entry and moves on to the next.
                        notificationJson = jsonArray.getJSONObject(i);
                        notification.brandId = notificationJson.getString("brandID");
                        notification.description = notificationJson.getString("description");
                        notification.notificationId = notificationJson.getString("notificationID");
                        notification.template = notificationJson.getString("template");
                        notification.timeDelayPage = notificationJson.getInt("timeDelayPage");
                        notification.noOfTimesPerUser = notificationJson.getInt("noOfTimesPerUser");
                        notification.actionTarget =notificationJson.getString("actionTarget");
                        notification.actionText = notificationJson.getString("actionText");
                        notification.actionUrl = notificationJson.getString("actionUrl");
                        notification.pageUrlCond = notificationJson.getString("pageUrlCond");
                        notification.bgColor = notificationJson.getString("bgColor");
                        notification.ctaBgColor = notificationJson.getString("ctaBgColor");
                        notification.ctaColor = notificationJson.getString("ctaColor");
                        notification.fontColor = notificationJson.getString("fontColor");
                        notification.scroll = notificationJson.getInt("scroll");
                        notification.pos = notificationJson.getInt("pos");
                        notification.customRuleGc=notificationJson.getInt("customRuleGC");
                        notification.customRule=notificationJson.getJSONArray("customRule");
                        notification.actionParams=notificationJson.getJSONArray("actionParams");
                        notification.appLaunches=notificationJson.getInt("appLaunches");
                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error24 = " + e,0);
                        continue;
                    }
                    // Each optional field is read in its own try, so one missing field only leaves
                    // that property at its NotificationData default and does not affect the
                    // others.
                    try{
                        notification.animation=notificationJson.getString("animation");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error7 = " + e,0);
                    }
                    try{
                        notification.ctaTemplate=notificationJson.getInt("ctaTemplate");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error8 = " + e,0);
                    }
                    try{
                        notification.appVersion=notificationJson.getJSONArray("app_version");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error9 = " + e,0);
                    }
                    try{
                        notification.osVersion=notificationJson.getJSONArray("os_version");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error10 = " + e,0);
                    }
                    try{
                        notification.noOfTimesPerAL=notificationJson.getInt("noOfTimesPerAL");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error11 = " + e,0);
                    }
                    try{
                        notification.width=notificationJson.getInt("width");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error12 = " + e,0);
                    }
                    try{
                        notification.height=notificationJson.getInt("height");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error13 = " + e,0);
                    }
                    try {
                        notification.actionExtra = notificationJson.getJSONObject("actionExtra");
                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error14 = " + e,0);
                    }
                    try {
                        notification.actionExtraTwo = notificationJson.getJSONObject("actionExtraTwo");
                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error15 = " + e,0);
                    }
                    try{
                        notification.actionTargetTwo=notificationJson.getString("actionTargetTwo");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error16 = " + e,0);
                    }
                    try{
                        notification.actionTextTwo=notificationJson.getString("actionTextTwo");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error17 = " + e,0);
                    }
                    try{
                        notification.actionUrlTwo=notificationJson.getString("actionUrlTwo");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error18 = " + e,0);
                    }
                    try{
                        notification.actionParamsTwo=notificationJson.getJSONArray("actionParamsTwo");
                    }catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error19 = " + e,0);
                    }
                    // These three catch any Exception, not just JSONException, with the same
                    // outcome of keeping the default.
                    try{
                        notification.closeBtn=notificationJson.getString("close_btn");
                    }catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error20 = " + e,0);
                    }
                    try{
                        notification.repeatClick=notificationJson.getString("repeat_click");
                    }catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error21 = " + e,0);
                    }
                    try{
                        notification.repeatClose=notificationJson.getString("repeat_close");
                    }catch (Exception e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error22 = " + e,0);
                    }
                    try {
                        notification.dynamicTokens=notificationJson.getJSONObject("dynamicTokens");
                    }
                    catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error23 = " + e,0);
                        // A missing dynamicTokens object becomes empty, so replaceTokens has keys
                        // to iterate (none) instead of a null object.
                        notification.dynamicTokens=new JSONObject();
                    }
                    // hideTokens and pageUrls are effectively required too: if either read fails,
                    // the catch below logs it and the notification is never added.
                    try {
                        notification.hideTokens=notificationJson.getInt("hideTokens");
                        JSONArray pageUrls = notificationJson.getJSONArray("pageUrls");
                        // An empty pageUrls array means no page restriction, so the notification
                        // is added on every page.
                        if (pageUrls != null && pageUrls.length() != 0) {
                            boolean pageExists=false;
                            // pageUrlCond "0" treats pageUrls as an include list and "1" as an
                            // exclude list. With any other value and a non-empty list the
                            // notification is dropped.
                            if (notification.pageUrlCond.equals("0")) {
                                for (int j = 0; j < pageUrls.length(); j++) {
                                    // Matching is exact and case-sensitive against pageName, which
                                    // is the part after the last dot of the page url.
                                    if (pageUrls.getString(j).equals(pageName)) {
                                        notifications.add(notification);
                                        break;
                                    }
                                }
                            } else if (notification.pageUrlCond.equals("1")) {
                                for (int j = 0; j < pageUrls.length(); j++) {
                                    if (pageUrls.getString(j).equals(pageName)) {
                                        pageExists=true;
                                    }
                                }
                                if(pageExists==false)
                                    notifications.add(notification);
                            }
                        } else {
                            notifications.add(notification);
                        }
                    }
                    catch (JSONException e){
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error24 = " + e,0);
                    }
                }
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error25 = " + e,0);
            }
        }
        // Runs after the loop and uses only the accepted notifications, so rejected entries get no
        // counter record.
        ArrayList<InAppInfo> notificationList=buildNotificationList(notifications);
        updateDailyLists(notificationList);
    }

    //CHECK APPVERSION
    public boolean checkAppVersion(NotificationData notification){
        boolean appVersion=false;
        DeviceInfo deviceInfo=new DeviceInfo(context);
        double version=deviceInfo.getAppVersion();
        if(notification.appVersion==null ||notification.appVersion.length()==0){
            return true;
        }
        // Defaults used when the first range lacks a bound: 0.0 as the lower limit and 2.1E9 as
        // the upper.
        double minimum=0.0;
        double maximum=2.1E9;
        for (int i = 0; i < notification.appVersion.length(); i++) {
            try {
                String temp=notification.appVersion.getJSONObject(i).getString("d");
                // Versions are cut to major.minor before parsing, so "3.2.1" becomes "3.2" and
                // parses to 3.2. A string with one dot is parsed whole, and "1.10" parses to 1.1.
                int pos=indexOfNth(temp,".",2);
                if(pos!=0) temp=temp.substring(0,pos);
                minimum=Double.parseDouble(temp);
            }
            catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error26 = " + e, 0);
            }
            try {
                String temp=notification.appVersion.getJSONObject(i).getString("e");
                int pos=indexOfNth(temp,".",2);
                if(pos!=0) temp=temp.substring(0,pos);
                maximum=Double.parseDouble(temp);
            }
            catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error27 = " + e, 0);
            }
            // minimum and maximum live outside the loop, so a range whose bound is missing or
            // unparsable reuses the bound from the previous range. The first range that contains
            // the version ends the search with true.
            if ((version>=minimum) && (version<=maximum)) {
                appVersion=true;
                break;
            }
        }
        Logger.log(Logger.LogLevel.INFO,logTag,"AppVersion = " + appVersion,1);
        return appVersion;
    }

    //CHECK OSVERSION
    public boolean checkOsVersion(NotificationData notification){
        boolean osVersion=false;
        DeviceInfo deviceInfo=new DeviceInfo(context);
        double version=deviceInfo.getOsVersion();
        if(notification.osVersion==null ||notification.osVersion.length()==0){
            return true;
        }
        double minimum=0.0;
        double maximum=1000.0;
        for (int i = 0; i < notification.osVersion.length(); i++) {
            try {
                String temp1=notification.osVersion.getJSONObject(i).getString("d");
                int pos1=indexOfNth(temp1,".",2);
                if(pos1!=0){
                    temp1=temp1.substring(0,pos1);
                }
                minimum=Double.parseDouble(temp1);
            }
            catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error28 = " + e, 0);
            }
            try {
                String temp=notification.osVersion.getJSONObject(i).getString("e");
                int pos=indexOfNth(temp,".",2);
                if(pos!=0) temp=temp.substring(0,pos);
                maximum=Double.parseDouble(temp);
            }
            catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error29 = " + e, 0);
            }
            if ((version>=minimum) && (version<=maximum)) {
                osVersion=true;
                break;
            }
        }
        Logger.log(Logger.LogLevel.INFO,logTag,"OSVersion = " + osVersion,1);
        return osVersion;
    }

    // Returns the index of the nth occurrence of value in str, or 0 if there is none.
    public static int indexOfNth(String str,String value,int nth) {
        int offset=0;
        try {
            // Trace for "3.2.1" with nth 2: the first indexOf gives 1, and the loop then searches
            // from index 2 and finds 3. A -1 at any step stops the search early.
            offset = str.indexOf(value);
            for (int i = 1; i < nth; i++) {
                if (offset == -1) {
                    break;
                }
                offset = str.indexOf(value, offset + 1);
            }
        }
        catch (Exception e){offset=0;}
        // Not found maps to 0, which callers read as "do not truncate". A match at index 0 also
        // returns 0.
        if(offset!=-1) return offset;
        else return 0;
    }

    //CHECK CUSTOM RULES
    public boolean checkCustomRules(NotificationData notification,JSONObject Attributes) {
        boolean result = false;
        JSONArray custom_rules;
        custom_rules=notification.customRule;
        if (custom_rules==null){
            custom_rules=new JSONArray();
        }
        if(custom_rules.length()==0) return true;
        for (int index = 0; index < custom_rules.length(); index++) {
            try {
                String key=custom_rules.getJSONObject(index).getString("e");
                // A rule whose attribute key is absent from Attributes fails. Attributes itself
                // must be non-null, otherwise has() throws and the catch below fails the rule.
                if(Attributes.has(key)) {
                    String condition = custom_rules.getJSONObject(index).getString("c");
                    String type=custom_rules.getJSONObject(index).getString("d");
                    // Type "0" compares strings, "1" ints, "2" dates in yyyy-MM-dd and "3"
                    // booleans. Any other type fails the rule.
                    switch (type){
                        case "0":
                            String value=custom_rules.getJSONObject(index).getString("v");
                            String user_value=Attributes.getString(key);
                            // Condition codes: "0" equal, "1" not equal, "2" greater or after, "3"
                            // less or before, "4" contains, "5" does not contain. A code that does
                            // not fit the type, such as "2" on strings, yields false.
                            switch (condition){
                                case "0":
                                    result=(user_value.equals(value));
                                    break;
                                case "1":
                                    result=!(user_value.equals(value));
                                    break;
                                case "4":
                                    result=user_value.contains(value);
                                    break;
                                case "5":
                                    result=!user_value.contains(value);
                                    break;
                                default:
                                    result=false;
                            }
                            break;
                        case "1":
                            int ivalue=custom_rules.getJSONObject(index).getInt("v");
                            int iuser_value=Attributes.getInt(key);
                            switch (condition){
                                case "0":
                                    result=(iuser_value==ivalue);
                                    break;
                                case "1":
                                    result=!(iuser_value==ivalue);
                                    break;
                                case "2":
                                    result=(iuser_value>ivalue);
                                    break;
                                case "3":
                                    result=(iuser_value<ivalue);
                                    break;
                                default:
                                    result=false;
                            }
                            break;
                        case "2":
                            String user_date=Attributes.getString(key);
                            String date=custom_rules.getJSONObject(index).getString("v");
                            SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Date first_date = null;
                            Date second_date=null;
                            // If either date fails to parse it stays null, and the comparison
                            // below throws NullPointerException, which the outer catch turns into
                            // a failed rule.
                            try {
                                first_date = sdf_date.parse(user_date);
                                second_date=sdf_date.parse(date);
                            }
                            catch(Exception e){
                                Logger.log(Logger.LogLevel.ERROR,logTag,"Error32 = " + e, 0);
                            }
                            switch (condition){
                                case "0":
                                    result=(first_date.equals(second_date));
                                    break;
                                case "1":
                                    result=!(first_date.equals(second_date));
                                    break;
                                case "2":
                                    result=(first_date.after(second_date));
                                    break;
                                case "3":
                                    result=(first_date.before(second_date));
                                    break;
                                default:
                                    result=false;
                            }
                            break;
                        case "3":
                            boolean bvalue=custom_rules.getJSONObject(index).getBoolean("v");
                            boolean buser_value=Attributes.getBoolean(key);
                            switch (condition){
                                case "0":
                                    result=(buser_value==bvalue);
                                    break;
                                case "1":
                                    result=!(buser_value==bvalue);
                                    break;
                                default:
                                    result=false;
                            }
                            break;
                        default:
                            result=false;
                    }
                }
                else {
                    result=false;
                }
            }
            catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR,logTag,"Error33 = " + e, 0);
                result=false;
            }
            // Trace with customRuleGc 1 and results [true, false]: index 0 holds but is not last,
            // and index 1 fails, so the method returns false. With customRuleGc 0 and [false,
            // true]: index 0 is ignored and index 1 returns true.
            if(result) {
                if(notification.customRuleGc!=1) {
                    Logger.log(Logger.LogLevel.INFO, logTag, "tokensCheck2 !!!!!!" + true,0);
                    return true;
                }
                if(index==custom_rules.length()-1)
                {
                    Logger.log(Logger.LogLevel.INFO,logTag,"tokensCheck1 !!!!!!" + true,0);
                    return true;
                }
            }
            else{
                if(notification.customRuleGc==1){
                    Logger.log(Logger.LogLevel.INFO,logTag,"tokensCheck3 !!!!!!" + false,0);
                    return false;
                }
            }
        }
        // Reached only when customRuleGc is not 1 and no rule held, because every other path
        // returns inside the loop, so result is false here.
        Logger.log(Logger.LogLevel.INFO,logTag,"tokensCheck4 !!!!!!" + result,1);
        return result;
    }

    //REPLACE TOKENS
    public boolean replaceTokens(JSONObject dynamicTokens,NotificationData notification){
        JSONObject tokens=tokenValues;
        ArrayList<String> tokenList=new ArrayList<String>();
        for (Iterator<String> i = dynamicTokens.keys(); i.hasNext(); ) {
            String key = (String) i.next();
            tokenList.add(key);
        }
        for(int index=0;index<tokenList.size();++index){
            // With tokenValues null no key is replaced and the method still returns true, so
            // [[...]] placeholders stay in the text.
            if (tokens != null) {
                if (tokens.has(tokenList.get(index))) {
                    try {
                        // Replaces every occurrence of [[key]] and stores the result back into the
                        // notification, so the substitution persists on that object.
                        notification.description = notification.description.replace("[[" + tokenList.get(index) + "]]", tokens.getString(tokenList.get(index)));
                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error34 = " + e,0);
                    }
                }
                else{
                    // hideTokens 0 fills a missing value from the default in dynamicTokens, and 1
                    // suppresses the notification. Any other value leaves the placeholder
                    // untouched.
                    if(notification.hideTokens==0) {
                        try {
                            notification.description = notification.description.replace("[[" + tokenList.get(index) + "]]", dynamicTokens.getString(tokenList.get(index)));
                        } catch (JSONException e) {
                            Logger.log(Logger.LogLevel.ERROR,logTag,"Error35 = " + e,0);
                        }
                    }
                    else if(notification.hideTokens==1) {
                        Logger.log(Logger.LogLevel.INFO, logTag, "tokensCheck!!!!!!" + false,0);
                        return false;
                    }
                }
            }
        }
        Logger.log(Logger.LogLevel.INFO,logTag,"tokensCheck!!!!!!" + true,0);
        return true;
    }

    /**
     * Produces one InAppInfo per notification, carrying only the id as label and
     * NotificationData.delay as the starting count.
     */
    public ArrayList<InAppInfo> buildNotificationList(ArrayList<NotificationData> notifications) {
        ArrayList<InAppInfo> notificationList =new ArrayList<InAppInfo>();
        if(notifications!=null) {
            for (int i = 0; i < notifications.size(); i++) {
                NotificationData notificationData = notifications.get(i);
                InAppInfo notificationEntry = new InAppInfo();
                notificationEntry.label=notificationData.notificationId;
                notificationEntry.delay=notificationData.delay;
                notificationList.add(notificationEntry);
            }
        }
        return notificationList;
    }

    /**
     * Keeps "NotificationLists" scoped to one day. On a new day the list is replaced, which resets
     * every counter; on the same day only unseen ids are added.
     */
    public void updateDailyLists(ArrayList<InAppInfo> newNotifications) {

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // Formatting and reparsing at dd/MM/yyyy drops the time of day, so the comparisons below
        // work on whole days.
        String date = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH).format(new Date());
        // With no stored date the default is today, so the first run takes the same-day merge
        // branch.
        String prefsDate=prefs.getString("currentDate",date);
        Date currentDate=null;
        Date curDate=null;
        try {
            curDate = format.parse(date);
            currentDate = format.parse(prefsDate);
        } catch (ParseException e) {
            Logger.log(Logger.LogLevel.ERROR,logTag,"Error36 = " + e,0);
        }

        // Stored day earlier than today: the old list with its counters is discarded and the fresh
        // list is saved.
        if (currentDate.compareTo(curDate)<0){
            localDataManager.clearList("NotificationLists");
            localDataManager.saveList(newNotifications,"NotificationLists");
        }else if (currentDate.compareTo(curDate)==0){
            ArrayList<InAppInfo> savedList = localDataManager.loadList("NotificationLists");
            if(savedList!=null){
                for (int i=0;i<newNotifications.size();i++)
                {
                    boolean exists = false;
                    for (int j=0; j<savedList.size();j++){
                        if (savedList.get(j).label.equals(newNotifications.get(i).label)) {
                            exists = true;
                            break;
                        }

                    }
                    if (exists==false){
                        savedList.add(newNotifications.get(i));
                    }
                }
            }
            localDataManager.saveList(savedList,"NotificationLists");
        }
        // Today's date is always stored, including when the stored date was later than today and
        // neither branch ran.
        SharedPreferences.Editor editor1 = prefs.edit();
        editor1.putString("currentDate",""+date);
        editor1.apply();
    }

    // this function checks whether a given inApp has to be suspended or not;
    boolean isSuspended(String NID) {
        boolean suspended = false;
        String closedJSONNotificationList = "";
        boolean update = false;
        // The stored value is a JSON array of objects with "nid" and a "resumeDate" in yyyy-MM-dd
        // HH:mm:ss form.
        if (prefs.contains("NV_ClosedNotificationList")) {
            closedJSONNotificationList = prefs.getString("NV_ClosedNotificationList", "");
            if (!closedJSONNotificationList.isEmpty()) {
                try {
                    JSONArray NotificationLists = new JSONArray(closedJSONNotificationList);
                    Logger.log(Logger.LogLevel.INFO, logTag, "-------Data Fetched from Prefs------",2);
                    for (int i = 0; i < NotificationLists.length(); i++) {
                        Logger.log(Logger.LogLevel.INFO, logTag, "" + NotificationLists.get(i),2);
                        String nid = NotificationLists.getJSONObject(i).getString("nid");
                        if (nid.equals(NID)) {
                            // get the resume date and compare it with today's date
                            String resumeDateString = NotificationLists.getJSONObject(i).getString("resumeDate");
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            Date resumeDate = null;
                            Date todayDate = null;
                            try {
                                resumeDate = simpleDateFormat.parse(resumeDateString);
                                todayDate = Calendar.getInstance().getTime();
                            } catch (Exception e) {
                                Logger.log(Logger.LogLevel.ERROR, logTag, "Error41 = " + e,0);
                            }
                            // A non-negative result from compareDates ends the suspension; a
                            // negative one keeps NID suspended and logs when it will resume.
                            long difference = DateUtils.compareDates(todayDate, resumeDate);
                            if (difference >= 0) {
                                // remove it from shared preferences if api level is 19 or greater
                                if (Build.VERSION.SDK_INT >= 19) {
                                    update = true;
                                    NotificationLists.remove(i);
                                }
                            } else {
                                suspended = true;
                                Logger.log(Logger.LogLevel.INFO, logTag, "InApp with NID = " + NID + " will resume on " + resumeDate + ".",0);
                            }
                            // Only the first entry with this nid is examined.
                            break;
                        }
                    }
                    // now update it
                    if (update) {
                        // The array is written back only when an expired entry was removed.
                        prefs.edit().putString("NV_ClosedNotificationList", NotificationLists.toString()).apply();
                    }
                } catch (JSONException e) {
                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error42 = " + e,0);
                }
            }
        }
        // The in-memory session list is checked only when the stored list did not already suspend
        // NID. A match there suspends it until the next session.
        if (!suspended) {
            if(WelmeTixImpl.notificationListsJson.length()>0) {
                Logger.log(Logger.LogLevel.INFO, logTag, "-------Data Fetched from SessionList------",2);
                Logger.log(Logger.LogLevel.INFO, logTag, "" + WelmeTixImpl.notificationListsJson,2);
                for (int i = 0; i < WelmeTixImpl.notificationListsJson.length(); i++) {
                    String nid = null;
                    try {
                        nid = WelmeTixImpl.notificationListsJson.getJSONObject(i).getString("nid");
                    } catch (JSONException e) {
                        Logger.log(Logger.LogLevel.ERROR,logTag,"Error43 = " + e, 0);
                    }
                    if (nid.equals(NID)) {
                        suspended = true;
                        Logger.log(Logger.LogLevel.ERROR, logTag, "InApp with NID = " + NID + " will resume in next session.", 0);
                        break;
                    }
                }
            }
        }
        return suspended;
    }
}
