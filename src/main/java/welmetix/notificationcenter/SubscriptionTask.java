/*
 * Registers or unregisters this device's push subscription id with the brand's push server, and
 * stores the id once the server confirms it. One constructor sets up a plain subscribe; the other
 * marks the task as an unsubscribe carrying a category and a value. doInBackground collects cookie
 * data, device details, the UTC offset and brand ids, then sends them all as query parameters of
 * one GET request. If the reply's Authentication value is "success", it saves the id as
 * GCM_Registration_ID. When push is enabled and a listener is set, it also reports a
 * Push_Registered event.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.BrandInfo;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

public class SubscriptionTask extends AsyncTask<Void, Void, Void> implements DeviceConstants {

    Context context;
    String subscriptionId, category;
    BrandInfo appInfo;
    PreferenceStore prefs;
    int timeOffset;
    final String logTag = "NV-SSI";
    private String mobileAppId, screenName;
    private JSONObject deviceInfo;
    double osVersion;
    int appVersion;
    int unsubscribeValue;
    boolean isUnsubscribe = false;
    /**
     * Plain subscribe: isUnsubscribe stays false, so no unsubscribe or category parameters are
     * sent.
     */
    public SubscriptionTask(Context context, String subscriptionId)
    {
        this.context = context;
        this.subscriptionId = subscriptionId;
    }
    /**
     * Unsubscribe variant; a null category is still sent, as an empty value.
     */
    public SubscriptionTask(Context context, String subscriptionId, String category, int unsubscribeValue)
    {
        this.context = context;
        this.subscriptionId = subscriptionId;
        this.category = category;
        isUnsubscribe = true;
        this.unsubscribeValue = unsubscribeValue;
    }
    @Override
    protected Void doInBackground(final Void... params) {
        String cookieData=null;
        // Each gathering step has its own try, so one failure only leaves its field at its default
        // (null or zero) rather than stopping the request.
        try {
            CookieReader reader = new CookieReader(context);
            cookieData = reader.getCookieData();
        } catch (Exception error) {
            Logger.log(LogLevel.ERROR, logTag, "Error5 = " + error, 0);
        }
        try {
            DeviceInfo deviceInfo = new DeviceInfo(context);
            mobileAppId = deviceInfo.getMobileAppId();
            // Static field read when the task runs, so the screen name is the one DeviceInfo holds
            // at that moment, not when the task was created.
            screenName = DeviceInfo.currentScreen;
            appVersion = deviceInfo.getAppVersion();
            osVersion = deviceInfo.getOsVersion();
            this.deviceInfo = deviceInfo.getDeviceInfo();
        } catch (Exception error) {
            Logger.log(LogLevel.ERROR, logTag, "Error2 = " + error, 0);
        }
        try {
            int mGMTOffset = TimeZone.getTimeZone("UTC").getRawOffset(); // milliseconds
            int device_GMTOffset = TimeZone.getDefault().getRawOffset();
            // UTC's raw offset is zero, so this is the device offset negated and in minutes. For
            // example, a device at UTC+5:30 has 19800000 ms, which gives (0 - 19800000) / 60000 =
            // -330. Raw offsets ignore daylight saving.
            timeOffset = (mGMTOffset - device_GMTOffset) / (1000 * 60);
        } catch (Exception error) {
            Logger.log(LogLevel.ERROR, logTag, "Error7 = " + error, 0);
        }
        try {
            BrandInfo mobileInfo = new BrandInfo(context);
            int mobile_bid = mobileInfo.getBrandId();
            String mobile_bid_e = mobileInfo.getEncryptedBrandId();
            appInfo = mobileInfo;
            prefs = new PreferenceStore(context);
            // Missing preference values are sent as empty strings rather than left out.
            String device_id = prefs.getPreferences().getString("ANDROID_ID", "");
            String userID = prefs.getPreferences().getString("userID", "");
            String analID = prefs.getPreferences().getString("nv_anal_id", "");
            String mode = prefs.getPreferences().getString("mode","");
            // A bid of 0, a missing encrypted id or a null subscription id stops the task before
            // any request is made, with only a warning logged.
            if (mobile_bid == 0 || mobile_bid_e == null || subscriptionId == null) {
                Logger.log(LogLevel.WARN, logTag, "SendRegID :: incorrect parameter", 1);
                return null;
            }
            final Uri.Builder builder = new Uri.Builder();
            builder.scheme("https")
                    .authority("push.service.example")
                    .path("mobile/api/android_subscribe")
                    .appendQueryParameter("bid", String.valueOf(mobile_bid))
                    .appendQueryParameter("bid_e", mobile_bid_e)
                    .appendQueryParameter("device_id", device_id)
                    .appendQueryParameter("userID", userID)
                    .appendQueryParameter("gmOffset", String.valueOf(timeOffset))
                    .appendQueryParameter("subscriptionId", subscriptionId)
                    .appendQueryParameter("clickID", analID)
                    .appendQueryParameter("mode", mode)
                    .appendQueryParameter("sdk_version", "5.3.5")
                    .appendQueryParameter("app_version", String.valueOf(appVersion))
                    .appendQueryParameter("os_version", String.valueOf(osVersion))
                    .appendQueryParameter("device", "1");

            // An unsubscribe request always carries a category parameter, which is empty when none
            // was given.
            if(isUnsubscribe){
                builder.appendQueryParameter("unsubscribe", String.valueOf(unsubscribeValue));
                if(category!=null)
                    builder.appendQueryParameter("category", category);
                else
                    builder.appendQueryParameter("category", "");
            }

            if (cookieData != null && !cookieData.isEmpty()) {
                builder.appendQueryParameter("cookieData", cookieData);
            }
            if (screenName != null && !screenName.isEmpty()) {
                builder.appendQueryParameter("screen_name", screenName);
            }
            // The device info object is sent as its JSON text, and only when it has at least one
            // key.
            if(deviceInfo!=null && deviceInfo.length() >0)
                builder.appendQueryParameter("device_info", deviceInfo.toString());
            if(mobileAppId!=null && !mobileAppId.isEmpty())
                builder.appendQueryParameter("mobile_app_id", mobileAppId);

            URL url = new URL(builder.build().toString());
            UrlFetcher urlFetcher = new UrlFetcher(context, url, 10000, 15000);
            String jsonObjectString = urlFetcher.fetchText();
            JSONObject jsonObject = new JSONObject(jsonObjectString);
            // A JSONException from reading the reply is handled here; an IOException from the
            // fetch and any other error reach the outer catches.
            try {
                if (jsonObject.length() > 0 && jsonObject.has("Authentication")) {
                    String response = jsonObject.getString("Authentication");
                    if (!response.isEmpty() && response.equals("success")) {
                        // The id is stored only after the server confirms it. FcmTokenRegistrar
                        // compares new tokens against this value, and SchedulePush polls for it.
                        prefs.putString("GCM_Registration_ID", subscriptionId);
                        try {
                            // The event is sent only when both static values allow it, and any
                            // error building or delivering it is logged without undoing the stored
                            // id.
                            if(WelmeTixImpl.pushEnabled){
                                if(WelmeTixImpl.eventTrackListener!=null) {
                                    final JSONObject requestData = new JSONObject();
                                    requestData.put("status", "success");
                                    requestData.put("eventName", "Push_Registered");
                                    JSONObject attributes = new JSONObject();
                                    attributes.put("subscriptionId", subscriptionId);
                                    requestData.put("attributes", attributes);
                                    WelmeTixImpl.eventTrackListener.onResponse(requestData);
                                }
                            }
                        } catch (Exception error) { Logger.log(LogLevel.ERROR, logTag, "Error1 = " + error, 0); }
                    }
                }
            } catch (JSONException error) { Logger.log(LogLevel.ERROR, logTag, "Error2 = " + error, 0); }
        } catch (IOException error) { Logger.log(LogLevel.ERROR, logTag, "Error3 = " + error, 0);
        } catch (Exception error) { Logger.log(LogLevel.ERROR, logTag, "Error4 = " + error, 0); }
        return null;
    }
}
