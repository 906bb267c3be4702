/*
 * Finds which received push ids now appear in the notification-centre list and reports them. It
 * reads the ids NotificationCenterHandler stored and moves each one matching an entry's nid into
 * the result. The rest are written back, so an id is reported at most once.
 */
package com.welmetix.welmetix.center;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

/**
 * Picks the centre entries that arrived on this device as pushes (NotificationCenterHandler) and
 * have not been reported as viewed in the centre yet; each id is handed out once.
 */
public class GifPushNotifier {

    public interface GifPushCallback {
        void onIdsReady(ArrayList<String> idList);
    }

    private final PreferenceStore store;

    public GifPushNotifier(Context context) {
        this.store = new PreferenceStore(context);
    }

    public void notifyViewed(ArrayList<NotificationsListDetails> items, GifPushCallback callback) {
        ArrayList<String> viewed = new ArrayList<>();
        // Locking on the same class as NotificationCenterHandler.addNotification keeps an id added
        // during this read-modify-write from being lost.
        synchronized (NotificationCenterHandler.class) {
            try {
                JSONArray received = new JSONArray(store.getPreferences().getString(NotificationCenterHandler.RECEIVED_IDS, "[]"));
                JSONArray remaining = new JSONArray();
                for (int i = 0; i < received.length(); i++) {
                    String id = received.optString(i);
                    boolean shown = false;
                    // The search stops at the first entry with the same nid. Null entries are
                    // skipped, and a null list keeps every id.
                    for (int j = 0; items != null && j < items.size() && !shown; j++) {
                        shown = items.get(j) != null && id.equals(items.get(j).nid);
                    }
                    if (shown) viewed.add(id); else remaining.put(id);
                }
                // Only the unmatched ids are kept, e.g. stored ["a","b"] with an entry "b" leaves
                // ["a"] and reports ["b"].
                store.put(NotificationCenterHandler.RECEIVED_IDS, remaining.toString());
            } catch (Exception e) {
                Logger.log(Logger.LogLevel.ERROR, "NV-GPN", "Error1 = " + e, 0);
            }
        }
        // The callback runs outside the lock and also after a logged error, with whatever ids were
        // gathered by then.
        if (callback != null) callback.onIdsReady(viewed);
    }
}
