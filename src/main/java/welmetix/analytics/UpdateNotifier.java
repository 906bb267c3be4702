package welmetix.analytics;

import android.content.Context;

import com.welmetix.welmetix.WelmeTixImpl;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;

import org.json.JSONObject;

/**
 * Reports the app's install, update and launch as events; while analytics is off they are kept
 * and sent once it is on.
 */
public class UpdateNotifier {
    private final String logTag = "NV-UN";
    private final Context context;

    public UpdateNotifier(Context context) {
        this.context = context;
    }

    /** The app was updated. */
    public void show() {
        report("update");
    }

    /** First launch after install. */
    public void onFirstLaunch() {
        report("install");
    }

    public void onAppLaunch() {
        report("app_launch");
    }

    private void report(String eventName) {
        EventEngine engine = new EventEngine(context);
        if (WelmeTixImpl.analyticsEnabled) {
            if ("app_launch".equals(eventName))
                engine.trackEvent(eventName, new JSONObject(), null, null);
            else
                engine.trackLifecycleEvent(eventName, new JSONObject(), null);
            return;
        }
        try {
            JSONObject item = new JSONObject();
            item.put("eventName", eventName);
            item.put("apiType", "nv_event");
            engine.queueForLater(item);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }
}
