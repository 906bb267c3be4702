package welmetix.analytics;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

import org.json.JSONObject;

/**
 * Tells the app's OnEventTrackListener how an SDK event ended: {status, eventName, message,
 * code, type[, attributes]}, delivered on the main thread. Without a listener nothing is sent.
 */
public class EventTracker {
    private final String logTag = "NV-ET";

    public void track(String eventName, String status, String message, double code, String type) {
        notifyResult(eventName, status, message, code, null, type);
    }

    /** As track, with the id of the campaign the event belongs to as attribute nid. */
    public void track(String eventName, String status, String message, double code, String nid, String type) {
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("nid", nid);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
        notifyResult(eventName, status, message, code, attributes, type);
    }

    public void notifyResult(String eventName, String status, String message, double code, JSONObject attributes, String type) {
        if (WelmeTixImpl.eventTrackListener == null)
            return;
        try {
            final JSONObject response = new JSONObject();
            response.put("status", status);
            response.put("eventName", eventName);
            response.put("message", message);
            response.put("code", code);
            response.put("type", type);
            if (attributes != null && attributes.length() > 0)
                response.put("attributes", attributes);
            WelmeTixImpl.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (WelmeTixImpl.eventTrackListener != null)
                        WelmeTixImpl.eventTrackListener.onResponse(response);
                }
            });
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
    }
}
