/*
 * Keeps the SDK's settings in one private SharedPreferences file: callers read through any of the
 * three getters, which all return the same instance, and write through the typed put overloads,
 * which the putBoolean, putString and save aliases call. Each write is a one-key edit committed
 * with apply(), which updates the in-memory values at once and writes the file in the background,
 * so a read right after a put sees the new value.
 */
package com.welmetix.welmetix.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: the private preferences file "WelmeTix", which other SDK classes also open
 * directly by that name. Every writer applies at once.
 */
public class PreferenceStore {

    public static final String PREFS_NAME = "WelmeTix";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // getSharedPreferences hands back one shared instance per file name within the process, so
        // every PreferenceStore, and every class that opens this name itself, sees the same
        // values.
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public SharedPreferences getPrefs() {
        return preferences;
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void save(String key, String value) {
        put(key, value);
    }

    public void save(String key, boolean value) {
        put(key, value);
    }

    /**
     * After removal, reads fall back to the caller's default; for example, Logger's read of "mode"
     * then yields "debug".
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
