/*
 * Sends a JSON error report to a remote logging endpoint as an Android AsyncTask and logs whether
 * the server accepted it. onPreExecute runs first on the UI thread and stamps version fields into
 * the shared logData object. doInBackground then sends that object as a query parameter of an
 * HTTPS GET and parses the reply body as JSON. onPostExecute receives that result, or null on any
 * failure. Each stage catches its own exceptions and only logs them, so a failure never reaches
 * the caller.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.UrlFetcher;
import welmetix.util.DeviceConstants;
import welmetix.util.DeviceInfo;

public class ErrorLogUploader extends AsyncTask<Void, Void, JSONObject> implements DeviceConstants {

    Context context;
    /**
     * Changed in place by onPreExecute before doInBackground serializes it, so the caller's own
     * object gains the version keys.
     */
    JSONObject logData;
    private final String logTag = "NV-SLTS";

    public ErrorLogUploader(Context mContext, JSONObject jsonObject) {
        this.context = mContext;
        this.logData = jsonObject;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Stays 0 if DeviceInfo throws, and the check below then leaves app_version out.
        int appVersion = 0;
        try {
            appVersion = new DeviceInfo(context).getAppVersion();
        } catch (Exception e) {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Error4 = " + e, 0);
        }
        try {
            // Both keys are added only to a non-empty object; a null or empty logData is sent
            // unchanged.
            if (logData != null && logData.length() > 0) {
                if (appVersion > 0)
                    logData.put("app_version", appVersion);
                logData.put("sdk_version", "5.3.5");
            }
        } catch (Exception error) {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Error3 = " + error, 0);
        }
    }

    protected JSONObject doInBackground(Void... arg0) {
        HttpURLConnection urlConnection = null;
        try {
            Uri.Builder builder = new Uri.Builder();
            // The whole JSON text becomes one URL-encoded query parameter; a null logData throws
            // here, and the method falls through to return null.
            builder.scheme("https").authority("push.service.example")
                    .path("brand/device_logs/show_log")
                    .appendQueryParameter("error", logData.toString());
            URL url = new URL(builder.build().toString());
            urlConnection = (HttpURLConnection) UrlFetcher.resolve(url).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder builder1 = new StringBuilder();
            String line;
            try {
                // Lines are joined without newline characters before the text is parsed as a
                // single JSON object.
                while ((line = reader.readLine()) != null) {
                    builder1.append(line);
                }
            } finally {
                reader.close();
                inputStreamReader.close();
            }
            return new JSONObject(builder1.toString());
        } catch (Exception error) {
            Logger.log(context, Logger.LogLevel.ERROR, logTag, "Error1 = " + error, 2);
        } finally {
            // Runs on both the success and failure paths, so the connection is released after the
            // body is read or after any exception.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        try {
            if (jsonObject != null && jsonObject.has("response")) {
                String status = jsonObject.getString("response");
                // Only an exact "success" value is logged; any other value, or a null result from
                // doInBackground, is ignored without a log line.
                if (status != null && !status.isEmpty() && status.equals("success")) {
                    Logger.log(context, Logger.LogLevel.INFO, logTag,
                            "Error successfully logged to server.", 2);
                }
            }
        } catch (Exception error) {
            Logger.log(context, Logger.LogLevel.INFO, logTag, "Error2 = " + error, 2);
        }
    }
}
