package com.welmetix.welmetix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import welmetix.inapp.InAppInfo;

/**
 * Lists of InAppInfo kept in the "WelmeTix" preferences, each under its own key
 * ("NotificationLists", "NeverShowList", "PushNotificationLists"), as Base64 text of the
 * serialized list: the same form NotificationSerializer writes under "PushNotificationLists".
 */
public class LocalDataManager {

    private final SharedPreferences preferences;

    public LocalDataManager(Context context) {
        this.preferences = new PreferenceStore(context).getPreferences();
    }

    /** The stored list under key; empty when none is stored, null when it can't be read. */
    @SuppressWarnings("unchecked")
    public ArrayList<InAppInfo> loadList(String key) {
        String text = preferences.getString(key, null);
        if (text == null || text.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Object value = decode(text);
            return value instanceof ArrayList ? (ArrayList<InAppInfo>) value : null;
        } catch (Exception e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-LDM", "Error1 = " + e, 0);
            return null;
        }
    }

    public void saveList(ArrayList<InAppInfo> list, String key) {
        try {
            preferences.edit().putString(key, encode(list)).apply();
        } catch (IOException e) {
            Logger.log(Logger.LogLevel.ERROR, "NV-LDM", "Error2 = " + e, 0);
        }
    }

    public void clearList(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Base64 (no line breaks) of the Java serialization of value. */
    public static String encode(Serializable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object decode(String text) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}
