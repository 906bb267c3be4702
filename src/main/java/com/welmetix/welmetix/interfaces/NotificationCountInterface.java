package com.welmetix.welmetix.interfaces;

/** Receives the number of unread notifications in the centre. */
public interface NotificationCountInterface {
    void getCount(int count);
}
