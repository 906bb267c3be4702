/*
 * Turns geofence enter and exit events into pushes. It checks the event and the pause window, then
 * reads the brand's geofence file nv_geofence_<bid>.txt. Each triggering geofence's request id is
 * cut back to a nid, and the first file entry with that nid is handed to PushIntentService as
 * string extras.
 */
package com.welmetix.welmetix.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.PreferenceStore;
import com.welmetix.welmetix.push.PushIntentService;

import welmetix.util.DateUtils;
import welmetix.util.DeviceInfo;

/**
 * Receives the geofence transitions GeofenceManager registered (request id "<nid>-nv-<index>")
 * and shows the push of each triggering geofence: its entry of nv_geofence_<bid>.txt, as push
 * extras, through PushIntentService. Nothing is shown while stopGeofencePushforDateTime's pause
 * lasts.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private final String logTag = "NV-GTS";

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // GeofencingEvent.fromIntent may give null for an intent that did not come from
            // geofencing, so both null and error cases stop here.
            GeofencingEvent event = intent == null ? null : GeofencingEvent.fromIntent(intent);
            if (event == null || event.hasError()) {
                Logger.log(this, Logger.LogLevel.ERROR, logTag, "Geofence event error = " + (event == null ? "none" : event.getErrorCode()), 0);
                return;
            }
            int transition = event.getGeofenceTransition();
            // Any other transition type, such as dwell, is ignored.
            if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT) {
                return;
            }
            SharedPreferences prefs = new PreferenceStore(this).getPreferences();
            if (isPaused(prefs)) {
                Logger.log(this, Logger.LogLevel.INFO, logTag, "Geofence push is stopped for now.", 1);
                return;
            }
            // A missing file (null) leaves the loop below with nothing to do.
            JSONArray geofences = new DeviceInfo(this).readJsonArray(this, "nv_geofence_" + prefs.getInt("bid", 0) + ".txt", 1);
            List<Geofence> triggering = event.getTriggeringGeofences();
            for (int i = 0; geofences != null && triggering != null && i < triggering.size(); i++) {
                String requestId = triggering.get(i).getRequestId();
                // The id is cut at the first "-nv-", e.g. "4521-nv-2" gives "4521". An id without
                // the marker is used whole. Two geofences "4521-nv-0" and "4521-nv-1" firing
                // together show the same push twice.
                String nid = requestId.contains("-nv-") ? requestId.substring(0, requestId.indexOf("-nv-")) : requestId;
                for (int j = 0; j < geofences.length(); j++) {
                    JSONObject entry = geofences.optJSONObject(j);
                    if (entry != null && nid.equals(entry.optString("nid"))) {
                        showPush(entry);
                        // Only the first entry with a matching nid is shown for each triggering
                        // geofence.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(this, Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }

    /** True while now is before the stored date plus the stored minutes. */
    private boolean isPaused(SharedPreferences prefs) {
        // Example: 90 stored minutes pause pushes until the parsed date plus 5,400,000 ms. A
        // missing date, minutes of zero or less, or an unparsable date means no pause.
        String storedDate = prefs.getString("nv_GeoTransactionalEventStoredDate", null);
        long minutes = prefs.getLong("nv_blockGeofencePushForHours", 0);
        if (storedDate == null || minutes <= 0) return false;
        try {
            long start = new SimpleDateFormat(DateUtils.getDateFormat(storedDate), Locale.ENGLISH).parse(storedDate).getTime();
            return System.currentTimeMillis() < start + minutes * 60000L;
        } catch (Exception e) {
            return false;
        }
    }

    private void showPush(JSONObject entry) {
        Intent push = new Intent();
        Iterator<String> keys = entry.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = entry.opt(key);
            // Nested JSONObject values are dropped. Numbers and arrays become their text, e.g. 3
            // becomes "3".
            if (value != null && !(value instanceof JSONObject)) push.putExtra(key, String.valueOf(value));
        }
        // Entries without a "type" key are sent as type "1".
        if (!push.hasExtra("type")) push.putExtra("type", "1");
        // JobIntentService expects the same job id on every enqueue for a given service class.
        JobIntentService.enqueueWork(this, PushIntentService.class, 557890, push);
    }
}
