/*
 * Asks the push server to schedule a notification for this device at a given time. It sends brand
 * credentials, the stored subscription id and the notification fields as query parameters. The
 * constructor only captures values, and send() starts the inner ScheduleSendTask. The task's
 * onPreExecute picks the endpoint path and reads cookie data into outer fields. Its doInBackground
 * waits for a registration id, builds the GET URL, fetches the reply through UrlFetcher and logs
 * the parsed fields. Nothing is returned to the caller, and outcomes only show up in the log.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.net.URL;

import org.json.JSONObject;

import com.welmetix.welmetix.internal.CookieReader;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

public class SchedulePush implements DeviceConstants {

    Context context;
    SharedPreferences preferences;
    /**
     * title, message, url and icon are optional and are added only when non-null. tag, time and
     * notificationId are required, and a null in any of them means no request is sent.
     */
    String title, message, tag, url, icon, notificationId, time;
    private String cookieData;
    /**
     * Default endpoint; onPreExecute may overwrite it for the demo packages, and that change stays
     * on this instance for later sends.
     */
    private String path = "mobile/api/schedule";
    private final String logTag = "NV-SNA";
    public SchedulePush(Context context, SharedPreferences preferences, String title, String message, String tag, String url, String time, String icon, String notificationId)
    {
        this.context = context;
        this.preferences = preferences;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.url = url;
        this.icon = icon;
        this.time = time;
        this.notificationId = notificationId;
    }

    public void send()
    {
        // From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool is
        // chosen explicitly; earlier versions use execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ScheduleSendTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ScheduleSendTask().execute();
        }
    }

    public class ScheduleSendTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String packageName = context.getPackageName();
            // Packages with these prefixes go to the demo push endpoint instead of the scheduling
            // one.
            if(packageName.startsWith("com.example.trial_") || packageName.startsWith("com.example.showcase")){
                path = "mobile/api/demoAppPush";
            }

            // A failure here leaves cookieData null, and the cookie parameter is then left out of
            // the request.
            try {
                CookieReader reader = new CookieReader(context);
                cookieData = reader.getCookieData();
            } catch (Exception error) {
                Logger.log(LogLevel.ERROR, logTag, "Error4 = " + error, 0);
            }
        }

        protected Void doInBackground(Void... arg0) {
            int bid           = preferences.getInt("bid", 0);
            String bid_e        = preferences.getString("bid_e", null);
            // This first read is overwritten by the polling loop below.
            String subscriptionID   = preferences.getString("GCM_Registration_ID", null);
            String mode = preferences.getString("mode", "");
            String mobile_app_id = new DeviceInfo(context).getMobileAppId();

            // wait up to ten seconds for the push registration id to be stored
            for(int i=0;i<10;i++){
                subscriptionID   = preferences.getString("GCM_Registration_ID", null);
                if(subscriptionID!=null)
                    break;
                try {
                    // Sleeps after every miss, including the tenth, so a missing id costs about
                    // ten seconds before the request is skipped. An interrupt is only logged, and
                    // the loop carries on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = ",0);
                }
            }
            // Any missing value ends the task with no request and no log line. bid must be
            // nonzero, and 0 is also its default when unset.
            if (bid != 0 && bid_e != null && notificationId!=null && time!=null && subscriptionID!=null && tag!=null)
            {
                try {
                    final Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority("push.service.example")
                            .path(path)
                            .appendQueryParameter("bid", String.valueOf(bid))
                            .appendQueryParameter("bid_e", bid_e)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("subscriptionID", subscriptionID)
                            .appendQueryParameter("notificationID", notificationId)
                            .appendQueryParameter("tag", tag)
                            .appendQueryParameter("time", time)
                            .appendQueryParameter("mode", mode)
                            .appendQueryParameter("sdk_version", "5.3.5");
                    // The unqualified names in these branches still refer to the outer fields,
                    // because the local message declared further down is not yet in scope.
                    if(SchedulePush.this.title!=null)
                        builder.appendQueryParameter("title", title);
                    if(SchedulePush.this.message!=null)
                        builder.appendQueryParameter("message", message);
                    if(SchedulePush.this.url!=null)
                        builder.appendQueryParameter("url", url);
                    if(SchedulePush.this.icon!=null)
                        builder.appendQueryParameter("icon", icon);
                    if(SchedulePush.this.cookieData !=null && !SchedulePush.this.cookieData.isEmpty()) {
                        builder.appendQueryParameter("cookieData", SchedulePush.this.cookieData);
                    }
                    if(mobile_app_id!=null && !mobile_app_id.isEmpty())
                        builder.appendQueryParameter("mobile_app_id", mobile_app_id);

                    URL url = new URL(builder.build().toString());
                    UrlFetcher urlFetcher = new UrlFetcher(context, url, 10000, 15000);
                    // The fetched text must be a JSON object; any other text throws and is logged
                    // by the generic catch.
                    String jsonObjectString = urlFetcher.fetchText();
                    JSONObject scheduleResponseData = new JSONObject(jsonObjectString);
                    if(scheduleResponseData.length() > 0) {
                        // From here to the end of the block, this local message hides the outer
                        // field of the same name.
                        String authentication="0", message="", status="";
                        String responseString="Response = ";
                        // The message and status fields are read only when Authentication equals
                        // "success"; any other value is logged as an error instead.
                        if(scheduleResponseData.has("Authentication")){
                            authentication = scheduleResponseData.getString("Authentication");
                            responseString = responseString +"Authentication : "+authentication;
                            if(authentication!=null && authentication.equals("success")) {

                                if (scheduleResponseData.has("message")) {
                                    message = scheduleResponseData.getString("message");
                                    responseString = responseString +"\nMessage : "+message;
                                }
                                if (scheduleResponseData.has("responseType")) {
                                    status = scheduleResponseData.getString("responseType");
                                    responseString = responseString +"\nResponseType : "+status;
                                }
                                // When status_code is present it overwrites the responseType value
                                // held in status, though both still go into the log text.
                                if (scheduleResponseData.has("status_code")) {
                                    status = scheduleResponseData.getString("status_code");
                                    responseString = responseString +"\nStatus : "+status;
                                }
                            }else {
                                Logger.log(LogLevel.ERROR, logTag, "Authentication Value Error" + " --->" + " " +
                                        authentication, 2);
                            }
                        }else {
                            Logger.log(LogLevel.ERROR, logTag, "Authentication Key Error.", 2);
                        }
                        // Logged whatever the authentication outcome; on failure the text holds
                        // only the prefix and perhaps the Authentication value.
                        Logger.log(LogLevel.VERBOSE, logTag, responseString, 0);
                    }else {
                        Logger.log(LogLevel.ERROR, logTag, "Response not found.", 0);
                    }
                } catch (final IOException error) {
                    Logger.log(LogLevel.ERROR, logTag, "Error2 = " + error, 0);
                } catch (final Exception error) {
                    Logger.log(LogLevel.ERROR, logTag, "Error3 = " + error, 0);
                }
            }
            return null;
        }
    }
}
