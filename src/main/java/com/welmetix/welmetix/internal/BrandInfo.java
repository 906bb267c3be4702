package com.welmetix.welmetix.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The brand the SDK works for: the numeric brand id ("bid") and its encrypted form ("bid_e")
 * that the SDK's init call stores in the "WelmeTix" preferences and every request sends.
 */
public class BrandInfo {

    private final SharedPreferences preferences;

    public BrandInfo(Context context) {
        this.preferences = new PreferenceStore(context).getPreferences();
    }

    public int getBrandId() {
        return preferences.getInt("bid", 0);
    }

    public String getEncryptedBrandId() {
        return preferences.getString("bid_e", null);
    }
}
