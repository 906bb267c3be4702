package com.welmetix.welmetix.interfaces;

import org.json.JSONObject;

/** Receives the outcome of a tracked event: {status, eventName, [attributes]}. */
public interface OnEventTrackListener {
    void onResponse(JSONObject response);
}
