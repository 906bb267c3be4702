package com.welmetix.welmetix.interfaces;

import com.welmetix.welmetix.center.NotificationsListDetails;

import java.util.ArrayList;

/** Receives the notification-centre list once it is loaded or refreshed. */
public interface NotificationCenterInterface {
    void showNotifications(ArrayList<NotificationsListDetails> notifications);
}
