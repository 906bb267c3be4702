/*
 * Saves the app's user id locally and reports it, with stored brand and device values, to the
 * server on a background thread. send stores "userID" at once through PreferenceStore. A pool
 * thread then builds the request URL from SharedPreferences values and fetches the reply with
 * UrlFetcher. It reads the reply's "Authentication" field and passes the outcome to
 * EventTracker.notifyResult.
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

import welmetix.analytics.EventTracker;
import welmetix.util.DeviceConstants;

/**
 * Ties the app's user id (and its attributes, as JSON text) to this device: stores it as
 * "userID", which the other SDK calls send, and reports it to the server.
 */
public class UserIdentifierRequest implements DeviceConstants {
    private final String logTag = "NV-UID";
    private final Context context;
    private final String userID, params;

    public UserIdentifierRequest(Context context, String userID, String params) {
        this.context = context;
        this.userID = userID;
        this.params = params;
    }

    public void send() {
        final PreferenceStore store = new PreferenceStore(context);
        // Stored before the request is queued, so the id is kept for later calls even when the
        // report fails or never gets a reply.
        store.put("userID", userID);
        // The network call runs on the shared AsyncTask pool, off the main thread, so send returns
        // before any reply arrives.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                EventTracker tracker = new EventTracker();
                try {
                    SharedPreferences prefs = store.getPreferences();
                    // Missing preferences fall back to 0 for bid and to empty text for the others,
                    // so the request still goes out without them; Uri.Builder percent-encodes each
                    // value, so userID and params may hold any characters.
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("push.service.example").appendEncodedPath("mobile/api/user_identifier")
                            .appendQueryParameter("bid", String.valueOf(prefs.getInt("bid", 0)))
                            .appendQueryParameter("bid_e", prefs.getString("bid_e", ""))
                            .appendQueryParameter("userID", userID)
                            .appendQueryParameter("params", params)
                            .appendQueryParameter("deviceID", prefs.getString("ANDROID_ID", ""))
                            .appendQueryParameter("subscriptionId", prefs.getString("GCM_Registration_ID", ""))
                            .appendQueryParameter("device", "1")
                            .appendQueryParameter("sdk_version", "5.3.5");
                    String response = new UrlFetcher(context, new URL(builder.build().toString()), 10000, 15000).fetchText();
                    // optString gives empty text when the field is absent, which counts as a
                    // failure below; a reply that is not JSON throws and ends in the catch.
                    String status = new JSONObject(response).optString("Authentication");
                    Logger.log(LogLevel.INFO, logTag, "UserID = " + status, 1);
                    // Only the exact text "success" is reported as success; any other status is
                    // reported as "fail" with code 7.0, carrying the status in the message.
                    tracker.notifyResult("userIdentifier", "success".equals(status) ? "success" : "fail", "UserID " + status, 7.0, null, "user");
                } catch (Exception e) {
                    // Any URL, network or JSON error ends here and is reported as "fail" with code
                    // 7.1, kept apart from a status the server returned.
                    Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                    tracker.notifyResult("userIdentifier", "fail", "UserID not recorded: " + e, 7.1, null, "user");
                }
            }
        });
    }
}
