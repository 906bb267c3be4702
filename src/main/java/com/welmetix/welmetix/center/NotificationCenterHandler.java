package com.welmetix.welmetix.center;

import android.content.Context;

import org.json.JSONArray;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;

/**
 * Remembers the ids of the pushes this device received (pref "nv_received_push_ids", a JSON
 * array), so the centre can report when they are first seen there.
 */
public class NotificationCenterHandler {

    static final String RECEIVED_IDS = "nv_received_push_ids";

    private final PreferenceStore store;

    public NotificationCenterHandler(Context context) {
        this.store = new PreferenceStore(context);
    }

    public void addNotification(String notificationId) {
        if (notificationId == null || notificationId.isEmpty()) return;
        synchronized (NotificationCenterHandler.class) {
        try {
            JSONArray ids = new JSONArray(store.getPreferences().getString(RECEIVED_IDS, "[]"));
            for (int i = 0; i < ids.length(); i++) {
                if (notificationId.equals(ids.optString(i))) return;
            }
            ids.put(notificationId);
            store.put(RECEIVED_IDS, ids.toString());
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-NCH", "Error1 = " + e, 0);
        }
        }
    }
}
