/*
 * Runs as an AsyncTask. doInBackground builds the initialize request from the stored bid, bid_e
 * and device fields, fetches it, and on an authenticated answer copies its values into
 * preferences, the static fields analyticsEnabled and nvUid, and files written through DeviceInfo.
 * The finally block writes the click id and the check flag on every path, including early return
 * and exception. onPostExecute then sends queued analytics events only when the call succeeded and
 * the answer switched analytics on.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;

import welmetix.analytics.EventEngine;
import welmetix.tracking.UtmParams;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

/**
 * The SDK's initialize call. From the answer it stores what the other parts read: senderID,
 * nvPushActive, the analytics switch, the user's nvUid, the click id (nv_anal_id), the in-app
 * campaigns (nv_notifications_[bid].txt) and the geofences (nv_geofence_[bid].txt). ClickIdCheck
 * is set in every case, so the readers waiting for the click id go on.
 */
public class InitializeTask extends AsyncTask<Void, Void, Boolean> implements DeviceConstants {
    private final String logTag = "NV-INIT";
    private final Context context;

    public InitializeTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        PreferenceStore store = new PreferenceStore(context);
        SharedPreferences prefs = store.getPreferences();
        // Read before the try so that the finally block can write the stored click id back
        // unchanged when the call fails or returns early.
        String clickId = prefs.getString("nv_anal_id", "");
        try {
            int bid = prefs.getInt("bid", 0);
            String bidE = prefs.getString("bid_e", null);
            // Without both bid values no request is made, and the task returns false.
            if (bid == 0 || bidE == null)
                return false;
            DeviceInfo deviceInfo = new DeviceInfo(context);
            Uri.Builder builder = new Uri.Builder().scheme("https").authority("push.service.example").appendEncodedPath("mobile/api/initialize")
                    .appendQueryParameter("bid", String.valueOf(bid))
                    .appendQueryParameter("bid_e", bidE)
                    .appendQueryParameter("deviceID", prefs.getString("ANDROID_ID", ""))
                    .appendQueryParameter("userID", prefs.getString("userID", ""))
                    .appendQueryParameter("subscriptionId", prefs.getString("GCM_Registration_ID", ""))
                    .appendQueryParameter("clickID", clickId)
                    .appendQueryParameter("app_version", String.valueOf(deviceInfo.getAppVersion()))
                    .appendQueryParameter("os_version", String.valueOf(deviceInfo.getOsVersion()))
                    .appendQueryParameter("device", "1")
                    .appendQueryParameter("sdk_version", "5.3.5");
            // The optional parameters below are added only when present, so absent values send no
            // empty keys.
            String source = prefs.getString("nv_source", null);
            if (source != null)
                builder.appendQueryParameter("source", source);
            if (UtmParams.params != null && UtmParams.params.length() > 0)
                builder.appendQueryParameter("utm_params", UtmParams.params.toString());
            String cookieData = new CookieReader(context).getCookieData();
            if (cookieData != null && !cookieData.isEmpty())
                builder.appendQueryParameter("cookieData", cookieData);
            String mobileAppId = deviceInfo.getMobileAppId();
            if (mobileAppId != null && !mobileAppId.isEmpty())
                builder.appendQueryParameter("mobile_app_id", mobileAppId);

            String response = new UrlFetcher(context, new URL(builder.build().toString()), 10000, 15000).fetchText();
            JSONObject json = new JSONObject(response);
            // Any Authentication value other than success, including a missing key, is logged, and
            // nothing is stored beyond what the finally block writes.
            if (!"success".equals(json.optString("Authentication"))) {
                Logger.log(LogLevel.ERROR, logTag, "Initialize = " + json.optString("Authentication"), 0);
                return false;
            }
            if (json.has("senderID"))
                store.put("senderID", json.getString("senderID"));
            // Stored as the string "1" or "0"; a missing key gives "0", just as a missing
            // analytics key gives false below.
            store.put("nvPushActive", json.optBoolean("nvPushActive", false) ? "1" : "0");
            WelmeTixImpl.analyticsEnabled = json.optBoolean("analytics", false);
            if (json.has("nvUid"))
                WelmeTixImpl.nvUid = json.getString("nvUid");
            // Keeps the previous click id when the answer has none.
            clickId = json.optString("clickID", clickId);
            JSONArray inApps = json.optJSONArray("inapps");
            // A cached file is replaced only when the answer carries its array, so a missing key
            // leaves the last campaigns or geofences in place.
            if (inApps != null)
                deviceInfo.writeFile("nv_notifications_" + bid + ".txt", inApps.toString());
            JSONArray geofences = json.optJSONArray("geofences");
            if (geofences != null)
                deviceInfo.writeFile("nv_geofence_" + bid + ".txt", geofences.toString());
            return true;
        } catch (Exception e) {
            // URL, network and JSON failures all end here and count as not done.
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
            return false;
        } finally {
            store.put("nv_anal_id", clickId);
            store.put("ClickIdCheck", true);
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        Logger.log(LogLevel.INFO, logTag, "Initialize done = " + done, 1);
        // Queued events go out only after a successful initialize that also switched analytics on.
        if (Boolean.TRUE.equals(done) && WelmeTixImpl.analyticsEnabled)
            new EventEngine(context).sendQueued();
    }
}
