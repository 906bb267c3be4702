/*
 * start reads nv_source and, when it differs from the last value marked as sent, posts it with the
 * bid and device id on the thread pool. The sent marker is written only after an answer whose
 * Authentication is success, so a failed or rejected report is tried again at the next start.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;

import org.json.JSONObject;

import java.net.URL;

import welmetix.util.DeviceConstants;

/**
 * The tasks of an SDK start that need no init answer: reports the install source (nv_source,
 * moved there from the install referrer) once per value.
 */
public class StartupTasks implements DeviceConstants {
    private final String logTag = "NV-ST";
    private final Context context;

    public StartupTasks(Context context) {
        this.context = context;
    }

    public void start() {
        final PreferenceStore store = new PreferenceStore(context);
        final SharedPreferences prefs = store.getPreferences();
        final String source = prefs.getString("nv_source", null);
        // No request is made when there is no source yet or the same source was already reported;
        // equals also handles a sent marker that is still null.
        if (source == null || source.equals(prefs.getString("nv_source_sent", null)))
            return;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The request runs off the calling thread; source, prefs and store are final so
                // that the runnable can capture them.
                try {
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("push.service.example").appendEncodedPath("mobile/api/install_source")
                            .appendQueryParameter("bid", String.valueOf(prefs.getInt("bid", 0)))
                            .appendQueryParameter("bid_e", prefs.getString("bid_e", ""))
                            .appendQueryParameter("deviceID", prefs.getString("ANDROID_ID", ""))
                            .appendQueryParameter("source", source)
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.3.5");
                    String response = new UrlFetcher(context, new URL(builder.build().toString()), 10000, 15000).fetchText();
                    if ("success".equals(new JSONObject(response).optString("Authentication")))
                        store.put("nv_source_sent", source);
                } catch (Exception e) {
                    // A non-JSON answer or a network error ends here and leaves nv_source_sent
                    // unchanged.
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                }
            }
        });
    }
}
