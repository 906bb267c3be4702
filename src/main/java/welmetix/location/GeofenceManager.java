/*
 * Connects a Google Play services client as soon as an instance is built, and once connected
 * replaces the geofences registered under this component's pending intent with ones read from a
 * stored JSON array. The work runs on a background thread. It first removes every geofence tied to
 * the cached pending intent, then builds one geofence per usable entry and sends each in its own
 * add request. Add and remove outcomes both land in onResult, and the isRemoving field tells them
 * apart. The pending intent's request code comes from a timestamp kept in preferences, which is
 * renewed once per process.
 */
package welmetix.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.welmetix.welmetix.geofence.GeofenceTransitionsIntentService;
import com.welmetix.welmetix.internal.DeviceIdentity;
import com.welmetix.welmetix.internal.Logger;
import welmetix.util.DeviceInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Registers the stored geofences with the Google Play services location APIs.
 */

public class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

    Context context;
    /**
     * Static, so it is shared by every instance in the process; only the first geofence added
     * after the process starts renews the stored timestamp.
     */
    private static boolean isFirstRun = true;
    private GoogleApiClient apiClient;
    /**
     * Built lazily by getGeofencePendingIntent and reused by both remove and add calls; it is set
     * back to null only when the timestamp is renewed.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Replaced with a fresh one-element list for each entry, so each add request carries a single
     * geofence.
     */
    private ArrayList<Geofence> geofenceList = new ArrayList<>();
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;
    /**
     * Kept between entries: when an entry's geo_action is missing or not an integer, the value
     * from the previous entry is used, or 0 for the first entry.
     */
    int geoAction = 0;
    String timeStampKey = "nv_mTimeStamp";
    private int timeStampValue;
    private final String logTag = "NV-FGD";
    /**
     * True only while the removal callback delegates to onResult, so that onResult logs the
     * removal message instead of the monitoring one.
     */
    private boolean isRemoving = false;


    /**
     * Connecting is asynchronous, so the geofence work starts from onConnected and not here. The
     * client field is always null at this point, so each construction builds a new client.
     */
    public GeofenceManager(Context ctx, SharedPreferences preferences) {
        this.context = ctx;
        this.preferences = preferences;
        Logger.log(Logger.LogLevel.VERBOSE, logTag, "!!!!!", 0);
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(ctx)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }

        apiClient.connect();
        Logger.log(Logger.LogLevel.INFO, logTag, "GoogleApiClient connected..", 0);

    }

    /**
     * Returns null only for a null list. With nGeoAction 1 the initial trigger covers enter and
     * exit; any other value also adds dwell, so action 0 gives enter, exit and dwell.
     */
    private GeofencingRequest buildGeofencingRequest(ArrayList<Geofence> geofenceList, int nGeoAction) {
        if (geofenceList != null) {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            if (nGeoAction == 1) {
                builder.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
            } else {
                builder.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL);
            }
            builder.addGeofences(geofenceList);
            return builder.build();
        }
        return null;
    }

    //Returns the cached PendingIntent so that all subsequent requests use the same PendingIntent.

    private PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // The stored timestamp becomes the request code, so an intent built before the timestamp
        // is renewed matches the previous registration. removeGeofences relies on this: it calls
        // here before the first add resets the cache.
        timeStampValue = preferences.getInt(this.timeStampKey, 0);
        // Mutable, so Location Services can add the event extras (FLAG_MUTABLE, API 31); older levels use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            geofencePendingIntent = PendingIntent.getService(context, timeStampValue, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            geofencePendingIntent = PendingIntent.getService(context, timeStampValue, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return geofencePendingIntent;
    }

    //Sets up Geofences
    @Override
    public void onConnected(Bundle bundle) {
        // Loading moves to a new thread, so this callback returns at once.
        Log.i("ApiClient", " Connected");
        loadAndAddGeofences();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only these two causes are logged; any other cause is ignored.
        if (cause == CAUSE_SERVICE_DISCONNECTED) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "GPS Error: Disconnected\n" +
                    "Please reconnect", 0);
        } else if (cause == CAUSE_NETWORK_LOST) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Network Error: Disconnected\n" +

                    "Please reconnect", 0);
        }
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failure is only logged; no reconnect is attempted.
        if (!connectionResult.isSuccess()) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Connection Failed: No connections available.", 0);
        }
    }

    //Called with the result of adding or removing geofences

    @Override
    public void onResult(Status status) {
        // Serves both remove and add requests. A failed status is logged with its text, and add
        // failures pass a different final logger argument than removals.
        if (status.getStatus().isSuccess()) {
            if (isRemoving) {
                Logger.log(Logger.LogLevel.INFO, logTag, "Status: Successfully Removed Geofence intents", 0);
            } else {
                Logger.log(Logger.LogLevel.INFO, logTag, "Status: Now monitoring Geofence(s).", 0);
            }
        } else {
            if (isRemoving) {
                Logger.log(Logger.LogLevel.INFO, logTag, " Status = " + status, 0);
            } else {
                Logger.log(Logger.LogLevel.INFO, logTag, " Status = " + status, 1);
            }
        }
    }


    /**
     * Asks to remove every geofence registered with the cached pending intent. The request is
     * asynchronous, so later add requests can be sent before removal completes. Exceptions from
     * the call are logged and swallowed.
     */
    private void removeGeofences() {
        Logger.log(Logger.LogLevel.INFO, logTag, "Removed previous Geofence(s)", 0);

        try {
            LocationServices.GeofencingApi.removeGeofences(apiClient, getGeofencePendingIntent()).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // The flag wraps the delegation so that onResult picks the removal wording. It
                    // is then cleared so that later add results log normally.
                    isRemoving = true;
                    GeofenceManager.this.onResult(status);
                    isRemoving = false;
                }
            });
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, logTag, "Error9 = " + e, 1);
        }

    }

    /**
     * Runs entirely on a new thread: it reads the stored id, clears old geofences, loads the array
     * and registers its entries one by one. A null array ends the work after the removal; any
     * other exception reaches the outer catch, is logged, and ends the loop.
     */
    private void loadAndAddGeofences() {

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {


                        try {
                            String text = "";
                            DeviceInfo deviceInfo = new DeviceInfo(context);

                            // Selects which geofence file to read; it is 0 when no id is stored.
                            int bid = preferences.getInt("bid", 0);
                            removeGeofences();
                            JSONArray geofenceDataCopy;

                            String nid = null;
                            double lat = 0, lng = 0;
                            float radius = 0f;


                            // Builds the file name from the id, so bid 12 reads
                            // nv_geofence_12.txt.
                            geofenceDataCopy = deviceInfo.readJsonArray(context, "nv_geofence_" + bid + ".txt", 1);

                            if (geofenceDataCopy == null) {
                                return;
                            }
                            for (int i = 0; i < geofenceDataCopy.length(); i++) {
                                try {
                                    // A missing nid does not skip the entry; the request id then
                                    // starts with "null".
                                    nid = geofenceDataCopy.getJSONObject(i).getString("nid");
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error1 = " + e, 0);
                                    nid = null;
                                }
                                try {
                                    text = geofenceDataCopy.getJSONObject(i).getString("geo_lattitude");
                                    // An empty latitude becomes 0. A latitude or longitude of 0
                                    // causes the entry to be skipped below, just as a parse
                                    // failure does.
                                    if (text.equals("")) {
                                        text = "0";
                                    }
                                    lat = Double.parseDouble(text);
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error2 = " + e, 0);
                                    lat = 0;
                                }

                                try {
                                    text = geofenceDataCopy.getJSONObject(i).getString("geo_longitude");
                                    if (text.equals("")) {
                                        text = "0";
                                    }
                                    lng = Double.parseDouble(text);
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error3 = " + e, 0);
                                    lng = 0;
                                }

                                try {
                                    text = geofenceDataCopy.getJSONObject(i).getString("geo_radius");
                                    if (text.equals("")) {
                                        // An empty radius falls back to 200, while a radius that
                                        // cannot be parsed becomes 0.
                                        text = "200";
                                    }
                                    radius = Float.parseFloat(text);
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error4 = " + e, 0);
                                    radius = 0f;
                                }

                                try {
                                    geoAction = Integer.parseInt(geofenceDataCopy.getJSONObject(i).getString("geo_action"));
                                } catch (Exception e) {
                                    Logger.log(Logger.LogLevel.ERROR, logTag, "Error5 = " + e, 0);
                                }

                                //Build the Geofence Object
                                if (lat != 0d && lng != 0d) {
                                    // The request id joins the nid and the loop index, so nid "a7"
                                    // at index 3 gives "a7-nv-3" and duplicate nids still get
                                    // distinct ids.
                                    Geofence.Builder builder = new Geofence.Builder()
                                            // Set the request ID, string to identify the geofence.
                                            .setRequestId(nid + "-nv-" + i)
                                            // Set the circular region of this geofence.
                                            .setCircularRegion(lat, lng, radius)
                                            // The geofence never expires.
                                            .setExpirationDuration(Geofence.NEVER_EXPIRE);

                                    // Set the transition types of interest: entry for action 0, exit for action 1.

                                    if (geoAction == 0) {
                                        builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER);
                                    } else if (geoAction == 1) {
                                        builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT);
                                    }
                                    // For actions other than 0 and 1, no transition type is set
                                    // here. If build throws, the entry is skipped and the loop
                                    // continues.
                                    Geofence geofence = null;
                                    try {
                                        geofence = builder.build();
                                    } catch (Exception e) {
                                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error6 = " + e, 0);
                                    }
                                    if (geofence == null) {
                                        continue;
                                    }

                                    try {
                                        geofenceList = new ArrayList<>();
                                        geofenceList.add(geofence);
                                        Logger.log(Logger.LogLevel.VERBOSE, logTag, "mGeofenceList!!! = " + String.valueOf(geofenceList), 0);
                                    } catch (Exception e) {
                                        Logger.log(Logger.LogLevel.ERROR, logTag, "Error8 = " + e, 0);
                                    }

                                    // Without fine location permission the whole thread returns,
                                    // so neither this entry nor any later one is registered.
                                    int locationPermissionStatus = DeviceIdentity.PermissionChecker.checkFineLocationPermission(context);
                                    if (locationPermissionStatus != PackageManager.PERMISSION_GRANTED)
                                        return;

                                    // Runs once per process, before the first add. It saves a new
                                    // request code and drops the cached intent so that a fresh one
                                    // is built with that code, while the removal above has already
                                    // used the older code.
                                    if (isFirstRun) {
                                        isFirstRun = false;
                                        isRemoving = false;
                                        // The cast keeps only the low 32 bits of the millisecond
                                        // clock, so the request code can be any int, including a
                                        // negative one.
                                        timeStampValue = (int) System.currentTimeMillis();
                                        prefsEditor = preferences.edit();
                                        prefsEditor.putInt(timeStampKey, timeStampValue);
                                        prefsEditor.apply();
                                        geofencePendingIntent = null;
                                    }

                                    // Each usable entry sends its own add request with its own
                                    // initial-trigger choice, and the results arrive
                                    // asynchronously in onResult.
                                    LocationServices.GeofencingApi.addGeofences(apiClient, buildGeofencingRequest(geofenceList, geoAction), getGeofencePendingIntent()).setResultCallback(GeofenceManager.this);
                                }

                            }

                        } catch (Exception ee) {
                            Logger.log(Logger.LogLevel.ERROR, logTag, "Error7 = " + ee, 0);
                        }
                    }
                }
        ).start();
    }

}
