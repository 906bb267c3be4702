package com.welmetix.welmetix.internal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The SDK's cookie: the session, UTM, user-id and event data the SDK keeps in the "WelmeTix"
 * preferences (nv_session_data, nv_utm_data, nv_uid_data, nv_hit_data, nv_hit_uid_data), and how
 * long each lives while the app is in the background. The lifetimes are set by the developer as
 * optional integer resources in minutes (nvSessionExpiry, nvUtmExpiry, nvUidExpiry,
 * nvSessionEventExpiry, nvLifetimeEventExpiry); read() copies them into the preferences.
 */
public class CookieReader {

    private static final String[][] EXPIRIES = {
            {"nvSessionExpiry", "30"},
            {"nvUtmExpiry", "30"},
            {"nvUidExpiry", "43200"},
            {"nvSessionEventExpiry", "30"},
            {"nvLifetimeEventExpiry", "525600"},
    };
    private static final String[] COOKIE_KEYS = {"nv_session_data", "nv_utm_data", "nv_uid_data", "nv_hit_data", "nv_hit_uid_data"};

    private final Context context;
    private final SharedPreferences preferences;

    public CookieReader(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context).getPreferences();
    }

    /** Copies the developer's expiry settings from the app resources into the preferences. */
    public void read() {
        PreferenceStore store = new PreferenceStore(context);
        for (String[] expiry : EXPIRIES) {
            try {
                int resId = context.getResources().getIdentifier(expiry[0], "integer", context.getPackageName());
                if (resId != 0) {
                    store.put(expiry[0], context.getResources().getInteger(resId));
                } else {
                    store.remove(expiry[0]);
                }
            } catch (Exception e) {
                Logger.log(context, Logger.LogLevel.ERROR, "NV-CR", "Error1 = " + e, 0);
            }
        }
    }

    private long minutes(int index) {
        return preferences.getInt(EXPIRIES[index][0], Integer.parseInt(EXPIRIES[index][1]));
    }

    public long getSessionExpiryMinutes() {
        return minutes(0);
    }

    public long getUtmExpiryMinutes() {
        return minutes(1);
    }

    public long getUidExpiryMinutes() {
        return minutes(2);
    }

    public long getSessionEventExpiryMinutes() {
        return minutes(3);
    }

    public long getLifetimeEventExpiryMinutes() {
        return minutes(4);
    }

    /**
     * The stored cookie values as one JSON object text (key = preference name, only the keys that
     * hold a value), or null when none is stored.
     */
    public String getCookieData() {
        JSONObject cookie = new JSONObject();
        for (String key : COOKIE_KEYS) {
            String value = preferences.getString(key, null);
            if (value != null && !value.isEmpty()) {
                try {
                    cookie.put(key, value);
                } catch (Exception e) {
                    Logger.log(context, Logger.LogLevel.ERROR, "NV-CR", "Error2 = " + e, 0);
                }
            }
        }
        return cookie.length() > 0 ? cookie.toString() : null;
    }
}
