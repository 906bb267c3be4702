package com.welmetix.welmetix.interfaces;

import org.json.JSONObject;

/** Receives the unread counts {totalCount, tabOneCount, tabTwoCount, tabThreeCount}. */
public interface OnCenterCountListener {
    void getCount(JSONObject counts);
}
