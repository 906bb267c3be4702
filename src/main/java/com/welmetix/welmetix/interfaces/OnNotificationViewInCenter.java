package com.welmetix.welmetix.interfaces;

import java.util.ArrayList;

/** Receives how many centre entries were newly viewed, and their ids. */
public interface OnNotificationViewInCenter {
    void getViewCount(int viewCount, ArrayList<String> idList);
}
