package com.welmetix.welmetix.interfaces;

/** Receives the unread counts of the centre's three tabs. */
public interface OnTabUnreadPushCountListener {
    void unreadCountForTabs(int promoCount, int offerCount, int infoCount);
}
