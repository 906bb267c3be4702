package welmetix.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.internal.UrlFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;

import welmetix.notificationcenter.UserIdentifierRequest;
import welmetix.util.DeviceConstants;

/**
 * Sends the app's analytics events (name, attributes, ltv, scope; install and update as
 * lifecycle events) and keeps the ones made while analytics is off until it is on.
 */
public class EventEngine implements DeviceConstants {
    private static final String QUEUE_KEY = "nv_pending_events";
    private static final Object queueLock = new Object();
    private final String logTag = "NV-EE";
    private final Context context;

    public EventEngine(Context context) {
        this.context = context;
    }

    public void trackEvent(String eventName, JSONObject attributes, String ltv, String scope) {
        send("mobile/api/event", eventName, attributes, ltv, scope);
    }

    public void trackLifecycleEvent(String eventName, JSONObject attributes, String scope) {
        send("mobile/api/lifecycle_event", eventName, attributes, null, scope);
    }

    /** Keeps an event ({eventName, apiType "nv_event", ...}) or user id ({userID, params, apiType "nv_user"}) to send later. */
    public void queueForLater(JSONObject item) {
        synchronized (queueLock) {
            PreferenceStore store = new PreferenceStore(context);
            JSONArray queue;
            try {
                queue = new JSONArray(store.getPreferences().getString(QUEUE_KEY, "[]"));
            } catch (Exception e) {
                queue = new JSONArray();
            }
            queue.put(item);
            store.put(QUEUE_KEY, queue.toString());
        }
    }

    /** Sends and forgets everything queued by queueForLater. */
    public void sendQueued() {
        JSONArray queue;
        synchronized (queueLock) {
            PreferenceStore store = new PreferenceStore(context);
            try {
                queue = new JSONArray(store.getPreferences().getString(QUEUE_KEY, "[]"));
            } catch (Exception e) {
                queue = new JSONArray();
            }
            store.remove(QUEUE_KEY);
        }
        for (int i = 0; i < queue.length(); i++) {
            JSONObject item = queue.optJSONObject(i);
            if (item == null)
                continue;
            if ("nv_user".equals(item.optString("apiType"))) {
                new UserIdentifierRequest(context, item.optString("userID"), String.valueOf(item.opt("params"))).send();
                continue;
            }
            String eventName = item.optString("eventName");
            if ("install".equals(eventName) || "update".equals(eventName))
                trackLifecycleEvent(eventName, item.optJSONObject("attributes"), item.optString("scope", null));
            else
                trackEvent(eventName, item.optJSONObject("attributes"), item.optString("ltv", null), item.optString("scope", null));
        }
    }

    private void send(final String path, final String eventName, final JSONObject attributes, final String ltv, final String scope) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EventTracker tracker = new EventTracker();
                try {
                    SharedPreferences prefs = new PreferenceStore(context).getPreferences();
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("push.service.example").appendEncodedPath(path)
                            .appendQueryParameter("bid", String.valueOf(prefs.getInt("bid", 0)))
                            .appendQueryParameter("bid_e", prefs.getString("bid_e", ""))
                            .appendQueryParameter("eventName", eventName)
                            .appendQueryParameter("deviceID", prefs.getString("ANDROID_ID", ""))
                            .appendQueryParameter("userID", prefs.getString("userID", ""))
                            .appendQueryParameter("subscriptionId", prefs.getString("GCM_Registration_ID", ""))
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.3.5");
                    if (attributes != null)
                        builder.appendQueryParameter("attributes", attributes.toString());
                    if (ltv != null)
                        builder.appendQueryParameter("ltv", ltv);
                    if (scope != null)
                        builder.appendQueryParameter("scope", scope);
                    String response = new UrlFetcher(context, new URL(builder.build().toString()), 10000, 15000).fetchText();
                    String status = new JSONObject(response).optString("Authentication");
                    Logger.log(LogLevel.INFO, logTag, eventName + " = " + status, 1);
                    if ("success".equals(status))
                        tracker.notifyResult(eventName, "success", "Event recorded.", 6.0, attributes, "event");
                    else
                        tracker.notifyResult(eventName, "fail", "Event not recorded: " + status, 6.1, attributes, "event");
                } catch (Exception e) {
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                    tracker.notifyResult(eventName, "fail", "Event not recorded: " + e, 6.1, attributes, "event");
                }
            }
        });
    }
}
