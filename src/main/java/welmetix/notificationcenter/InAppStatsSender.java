/*
 * Reports an in-app notification event to a remote stats endpoint in the background. The
 * constructor snapshots the handler's context, preferences and page values, the notification and
 * the cookie data. sendStats then starts a StatsTask, whose doInBackground reads identifiers from
 * the shared preferences, may wait on a click id flag, gathers device and time-zone data, sends a
 * GET query and logs the JSON reply. Nothing is sent unless the stored bid is non-zero and bid_e
 * is present.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.analytics.JourneyHandler;
import welmetix.inapp.InAppHandler2;
import welmetix.inapp.NotificationData;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;
import welmetix.tracking.UtmParams;

public class InAppStatsSender implements DeviceConstants {
    final String TAG = "NV-NSA";
    Context context;
    SharedPreferences prefs;
    NotificationData notification;
    String action;
    String pageUrl;
    String template;
    String cookieData;

    /**
     * Copies the handler's pageTitle into action and pageName into pageUrl. Cookie data is read
     * once here, on the calling thread, so each send from this instance reuses that snapshot.
     */
    public InAppStatsSender(InAppHandler2 inAppHandler, NotificationData notification) {
        context = inAppHandler.context;
        prefs = inAppHandler.prefs;
        this.notification = notification;
        action = inAppHandler.pageTitle;
        pageUrl = inAppHandler.pageName;
        template = notification.template;
        cookieData = new CookieReader(context).getCookieData();
    }

    /**
     * From Honeycomb on, the task runs on the thread pool executor. This task may poll for seconds
     * and then wait on the network, so it does not hold up AsyncTasks queued on the default serial
     * executor.
     */
    public void sendStats(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new StatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new StatsTask().execute();
    }

    public class StatsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // A bid of 0, the default when the key is missing, later skips the whole request.
            int bid = prefs.getInt("bid", 0);
            String bidE = prefs.getString("bid_e", null);
            String mode = prefs.getString("mode", "");
            String userID = prefs.getString("userID", "");
            String deviceID = prefs.getString("ANDROID_ID", "");
            // Holds the display name of the default locale's language, such as English, rather
            // than a code.
            String languageCode = Locale.getDefault().getDisplayLanguage();
            JourneyHandler journey = new JourneyHandler(context);

            String clickID = prefs.getString("nv_anal_id","");
            boolean abool = prefs.getBoolean("ClickIdCheck", false);
            // Wait until the click id check has completed before reading the click id again
            if(clickID.equals("") && !abool){
                // Entered only when no click id is stored and the check flag is false. It re-reads
                // the flag and then sleeps 500 ms, until ClickIdCheck becomes true. An interrupt
                // is logged and the loop goes on.
                while(abool==false){
                    abool = prefs.getBoolean("ClickIdCheck", false);
                    try{
                        Thread.sleep(500);
                    }catch(InterruptedException E){
                        Logger.log(Logger.LogLevel.ERROR, TAG, "Error4 = "+E, 0);
                    }
                }
                // Read again because a click id may have been stored while waiting. It can still
                // be empty.
                clickID = prefs.getString("nv_anal_id","");
            }
            int gmtOffset = 0;
            try {
                // UTC's raw offset is 0, so after the division this is the negated local offset in
                // minutes. A device at UTC+5:30 has 19800000 ms, which gives -330. Raw offsets
                // leave out daylight saving.
                gmtOffset = TimeZone.getTimeZone("UTC").getRawOffset()-TimeZone.getDefault().getRawOffset();
                gmtOffset = gmtOffset/60000;
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, TAG, "Error5 = "+e, 0);
            }
            int app_version = 0;
            double os_ver = 0;
            String app_id="";
            // A failure here keeps the defaults of 0, 0 and an empty app id. The separate try
            // below still lets device data be collected.
            try{
                DeviceInfo dInfo = new DeviceInfo(context);
                app_version =   dInfo.getAppVersion();
                os_ver = dInfo.getOsVersion();
                app_id = dInfo.getMobileAppId();

            }catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR, TAG, "Error6 = "+e, 0);
            }
            JSONObject deviceData = null;
            try{
                DeviceInfo dInfo = new DeviceInfo(context);
                deviceData = dInfo.getDeviceInfo();
            }catch(Exception e){
                Logger.log(Logger.LogLevel.ERROR, TAG, "Error7 = "+e, 0);
            }
            String subscription_id = prefs.getString("GCM_Registration_ID","");
            // Without both values no request is built and the task simply returns.
            if(bid!=0 && bidE!=null) {
                try{
                    Uri.Builder builder = new Uri.Builder()
                            .scheme("https")
                            .authority("mobile.welmetix.com")
                            .path("mobile/api/stats")
                            .appendQueryParameter("bid", String.valueOf(bid))
                            .appendQueryParameter("bid_e", bidE)
                            .appendQueryParameter("notificationID", notification.notificationId)
                            .appendQueryParameter("action", action)
                            .appendQueryParameter("pageUrl", pageUrl)
                            .appendQueryParameter("template", template)
                            .appendQueryParameter("mode", mode)
                            .appendQueryParameter("userID", userID)
                            .appendQueryParameter("sdk_version", "5.3.5")
                            .appendQueryParameter("deviceID", deviceID)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("language", languageCode)
                            .appendQueryParameter("clickID", clickID)
                            .appendQueryParameter("subscriptionId", subscription_id)
                            .appendQueryParameter("gmOffset", String.valueOf(gmtOffset))
                            .appendQueryParameter("app_version", String.valueOf(app_version))
                            .appendQueryParameter("os_version", String.valueOf(os_ver));

                    // From here on, optional parameters are appended only when present and
                    // non-empty, so the server gets absent keys rather than empty ones.
                    if(cookieData!=null&&!cookieData.isEmpty())
                        builder.appendQueryParameter("cookieData",cookieData);

                    // Reads a shared static field at send time, so the value used is whatever
                    // WelmeTixImpl holds when the task runs.
                    if(WelmeTixImpl.pendingNvId!=null && !WelmeTixImpl.pendingNvId.isEmpty())
                        builder.appendQueryParameter("push",WelmeTixImpl.pendingNvId);

                    // The whole journey text is added as one query value.
                    StringBuilder latlong = journey.getJourney();
                    if(!(latlong==null)){
                        try {
                            builder.appendQueryParameter("journey",String.valueOf(latlong));
                        } catch (Exception e1) {
                            Logger.log(Logger.LogLevel.ERROR, TAG, "Error3 = "+e1, 0);
                        }
                    }

                    if (app_id!=null&&!app_id.isEmpty())
                        builder.appendQueryParameter("mobile_app_id", app_id);

                    if(deviceData!=null && deviceData.length()>0)
                        builder.appendQueryParameter("device_info",deviceData.toString());

                    if(UtmParams.params!=null && UtmParams.params.length()>0) {
                        builder.appendQueryParameter("utm_params", String.valueOf(UtmParams.params));
                    }

                    // Uri.Builder has already percent-encoded each value, so the built string
                    // converts to a URL directly.
                    URL url = new URL(builder.build().toString());
                    HttpURLConnection conn = (HttpURLConnection) UrlFetcher.resolve(url).openConnection();
                    // Reading waits up to 10 s and connecting up to 15 s. Exceeding either throws
                    // an IOException, which is caught below as Error1.
                    conn.setReadTimeout(10000 /* milliseconds */);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // For an HTTP error status, HttpURLConnection throws an IOException here, so
                    // only successful responses reach parsing.
                    InputStream inputStream = conn.getInputStream();
                    Reader reader = null;
                    try {
                    reader = new InputStreamReader(inputStream, "UTF-8");
                    StringBuilder buf = new StringBuilder();

                    char[] buffer = new char[256];
                    int read = 0;
                    // Reads up to 256 characters at a time until end of stream and appends only
                    // the count actually read.
                    while ((read = reader.read(buffer)) != -1) {
                        buf.append(buffer, 0, read);
                    }
                    // A body that is not a JSON object throws JSONException, which is logged below
                    // as Error2. A reply without an Authentication key passes without a log.
                    JSONObject jobj = new JSONObject(buf.toString());
                    if (jobj.has("Authentication")){
                        String authentication = jobj.getString("Authentication");
                        if (authentication.equals("success")){
                            Logger.log(Logger.LogLevel.INFO, TAG, "Authentication >> "+authentication+", InApp Stats successfully sended!!", 2);
                        } else {
                            Logger.log(Logger.LogLevel.INFO, TAG, "Authentication >> "+authentication, 2);
                        }
                    }
                    // Makes sure that the InputStream is closed after the app is
                    // finished using it.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    } finally {
                        // Closing the reader also closes the stream under it. The connection is
                        // released even when reading or parsing fails.
                        if (reader != null) reader.close(); else inputStream.close();
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    Logger.log(Logger.LogLevel.ERROR, TAG, "Error1 = "+e, 1);
                } catch(Exception e){
                    Logger.log(Logger.LogLevel.ERROR, TAG, "Error2 = "+e, 1);
                }
            }
            // The task has no result. Its outcomes are only logged.
            return null;
        }
    }
}
