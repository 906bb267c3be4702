package welmetix.adapter;

import android.content.Context;

import com.welmetix.welmetix.center.NotificationsListDetails;
import com.welmetix.welmetix.internal.Logger;

import org.json.JSONArray;

import java.util.ArrayList;

import welmetix.util.DeviceInfo;

/**
 * Fills the notification-centre list from the centre entries cached by the last fetch
 * (nv_push_notifications.txt), so counts and the centre work before the next fetch answers.
 */
public class CenterSyncScheduler {
    private final String logTag = "NV-CSS";
    private final Context context;

    public CenterSyncScheduler(Context context) {
        this.context = context;
    }

    public void syncCachedPushes(ArrayList<NotificationsListDetails> notificationList) {
        try {
            JSONArray cached = new DeviceInfo(context).readJsonArray(context, "nv_push_notifications.txt", 1);
            if (cached != null && cached.length() > 0 && notificationList != null) {
                new NotificationDetailsParser(context).parseNotifications(cached, notificationList);
            }
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }
}
