/*
 * send builds a GET request on a worker thread. It combines the event fields given to the
 * constructor with the bid, device and user ids read from the app's shared preferences, then logs
 * the Authentication value of the JSON answer. Each call of send makes one request; nothing is
 * retried or returned to the caller.
 */
package welmetix.notificationcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.UrlFetcher;

import org.json.JSONObject;

import java.net.URL;

import welmetix.util.DeviceConstants;

/**
 * Reports a push or notification-centre event (views, clicks, inbox_click, inbox_view,
 * inbox_push_view) for one or more notification ids. A push may name its own stats URL.
 */
public class StatsSender implements DeviceConstants {

    private final String logTag = "NV-STS";
    private final Context context;
    /**
     * The fields are fixed at construction, so each sender instance reports one event; sid may be
     * null and is then sent as an empty value.
     */
    private final String nid, sid, eventType, clickKey, clickValue, statsUrl;

    public StatsSender(Context context, String nid, String sid, String eventType, String clickKey, String clickValue) {
        // Without a stats URL the default push_stats endpoint is used.
        this(context, nid, sid, eventType, clickKey, clickValue, null);
    }

    public StatsSender(Context context, String nid, String sid, String eventType, String clickKey, String clickValue, String statsUrl) {
        this.context = context;
        this.nid = nid;
        this.sid = sid;
        this.eventType = eventType;
        this.clickKey = clickKey;
        this.clickValue = clickValue;
        this.statsUrl = statsUrl;
    }

    /** Sends the report on the thread pool; the result is only logged. */
    public void send() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
                    // A push's own stats URL keeps its path and any query it already has; the
                    // parameters below are appended after them.
                    Uri.Builder builder = (statsUrl != null && !statsUrl.isEmpty())
                            ? Uri.parse(statsUrl).buildUpon()
                            : new Uri.Builder().scheme("https").authority("push.service.example").appendEncodedPath("mobile/api/push_stats");
                    builder.appendQueryParameter("bid", String.valueOf(prefs.getInt("bid", 0)))
                            .appendQueryParameter("bid_e", prefs.getString("bid_e", ""))
                            .appendQueryParameter("nid", nid)
                            .appendQueryParameter("sid", sid == null ? "" : sid)
                            .appendQueryParameter("type", eventType)
                            .appendQueryParameter("deviceID", prefs.getString("ANDROID_ID", ""))
                            .appendQueryParameter("subscriptionId", prefs.getString("GCM_Registration_ID", ""))
                            .appendQueryParameter("userID", prefs.getString("userID", ""))
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.3.5");
                    // The optional click pair becomes one more query parameter named by clickKey,
                    // added only when the key is non-empty.
                    if (clickKey != null && !clickKey.isEmpty())
                        builder.appendQueryParameter(clickKey, clickValue);
                    String response = new UrlFetcher(context, new URL(builder.build().toString()), 10000, 15000).fetchText();
                    // A body that is not JSON throws here and is logged as an error instead.
                    Logger.log(LogLevel.INFO, logTag, eventType + " stats = " + new JSONObject(response).optString("Authentication"), 1);
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                }
            }
        });
    }
}
