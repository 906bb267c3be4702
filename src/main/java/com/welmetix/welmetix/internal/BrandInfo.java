package com.welmetix.welmetix.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The brand the SDK works for: the numeric brand id ("bid") and its encrypted form ("bid_e") that
 * every request sends. The app configures them as the optional resources integer nv_brand_id and
 * string nv_brand_id_e; without them the values stored in the "WelmeTix" preferences are used.
 */
public class BrandInfo {

    private final Context context;
    private final SharedPreferences preferences;

    public BrandInfo(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context).getPreferences();
    }

    public int getBrandId() {
        int resId = context.getResources().getIdentifier("nv_brand_id", "integer", context.getPackageName());
        return resId != 0 ? context.getResources().getInteger(resId) : preferences.getInt("bid", 0);
    }

    public String getEncryptedBrandId() {
        int resId = context.getResources().getIdentifier("nv_brand_id_e", "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : preferences.getString("bid_e", null);
    }
}
