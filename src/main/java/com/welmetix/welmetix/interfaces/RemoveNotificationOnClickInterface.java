package com.welmetix.welmetix.interfaces;

/** Removes the centre entry at a list position (swipe "Delete"). */
public interface RemoveNotificationOnClickInterface {
    void removeNotification(int position);
}
