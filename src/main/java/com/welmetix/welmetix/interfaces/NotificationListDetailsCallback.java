package com.welmetix.welmetix.interfaces;

import org.json.JSONArray;

/** Receives the notification-centre entries as JSON, for apps that draw their own centre. */
public interface NotificationListDetailsCallback {
    void getNotificationData(JSONArray notifications);
}
