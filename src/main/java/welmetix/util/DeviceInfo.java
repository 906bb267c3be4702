package welmetix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.welmetix.welmetix.internal.BrandInfo;
import com.welmetix.welmetix.internal.Logger;
import com.welmetix.welmetix.internal.Logger.LogLevel;
import com.welmetix.welmetix.internal.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import welmetix.notificationcenter.FcmTokenRegistrar;

/**
 * Device, app and storage helpers of the SDK: app/OS versions, device details, the SDK's cache
 * files (in the app's files directory), saved carousel images and the push payload as JSON.
 */
public class DeviceInfo {

    private static final String logTag = "NV-DI";
    /** The simple class name of the activity in front, for "screen_name". */
    public static String currentScreen = null;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private final Context context;
    private PreferenceStore preferenceStore;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static void setCurrentActivity(Activity activity) {
        currentScreen = activity != null ? activity.getClass().getSimpleName() : null;
        currentActivity = new WeakReference<>(activity);
    }

    /** The activity last resumed, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** After a click: stores the last click time and the device details for the next API call. */
    public static void collect(Context context) {
        try {
            PreferenceStore store = new PreferenceStore(context);
            store.put("nv_last_click_time", System.currentTimeMillis());
            store.put("device_info", new DeviceInfo(context).getDeviceInfo().toString());
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error1 = " + e, 0);
        }
    }

    public void loadPreferences(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /** Stores the brand ids the app is configured with (bid, bid_e) and the app/SDK versions. */
    public void savePreferences(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
        try {
            BrandInfo config = new BrandInfo(context);
            preferenceStore.put("bid", config.getBrandId());
            if (config.getEncryptedBrandId() != null)
                preferenceStore.put("bid_e", config.getEncryptedBrandId());
            preferenceStore.put("sdk_version", "5.3.5");
            preferenceStore.put("app_version", getAppVersion());
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error2 = " + e, 0);
        }
    }

    /** Stores the device details sent with the API calls. */
    public void initialize() {
        getStore().put("device_info", getDeviceInfo().toString());
    }

    /** Registers the FCM token with the server when it changed. */
    public void register() {
        new FcmTokenRegistrar(context).register(false);
    }

    /** True when the app is configured for the SDK: a brand id and its encrypted form are stored. */
    public boolean isActive() {
        return getStore().getPreferences().getInt("bid", 0) != 0
                && getStore().getPreferences().getString("bid_e", null) != null;
    }

    /** Refreshes the stored versions before the init call, which may follow an app update. */
    public void prepareApi() {
        getStore().put("app_version", getAppVersion());
        getStore().put("os_version", String.valueOf(getOsVersion()));
    }

    /** Marks the start of a session for the init call. */
    public void startApi() {
        getStore().put("nv_session_start", System.currentTimeMillis());
    }

    private PreferenceStore getStore() {
        if (preferenceStore == null)
            preferenceStore = new PreferenceStore(context);
        return preferenceStore;
    }

    /** The URL, or null when the text is no URL. */
    public URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error3 = " + e, 0);
            return null;
        }
    }

    public JSONObject bundleToJson(Bundle bundle, boolean nested) {
        JSONObject json = new JSONObject();
        if (bundle == null)
            return json;
        for (String key : bundle.keySet()) {
            try {
                Object value = bundle.get(key);
                if (nested && value instanceof Bundle)
                    json.put(key, bundleToJson((Bundle) value, true));
                else
                    json.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, logTag, "Error4 = " + e, 0);
            }
        }
        return json;
    }

    /** The push payload carried by the intent, or null. */
    public Bundle getPushBundle(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }

    public boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void saveString(String key, String value) {
        getStore().put(key, value);
    }

    public void removeKey(String key) {
        getStore().remove(key);
    }

    /** The app's id for "mobile_app_id": its package name. */
    public String getMobileAppId() {
        return context.getPackageName();
    }

    public int getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error5 = " + e, 0);
            return 0;
        }
    }

    /** The OS release as a number: "8.1.0" gives 8.1. */
    public double getOsVersion() {
        try {
            String[] parts = Build.VERSION.RELEASE.split("\\.");
            return Double.parseDouble(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (Exception e) {
            return Build.VERSION.SDK_INT;
        }
    }

    public JSONObject getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("os", "android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("api_level", Build.VERSION.SDK_INT);
            json.put("app_version", getAppVersion());
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error6 = " + e, 0);
        }
        return json;
    }

    /** Writes the text to the SDK file name, replacing it. */
    public Boolean writeFile(String name, String content) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error7 = " + e, 0);
            return false;
        }
    }

    public void deleteFile(String name) {
        new File(context.getFilesDir(), name).delete();
    }

    /** The JSON array stored in the SDK file, or null when there is none; errors are logged at level. */
    public JSONArray readJsonArray(Context context, String name, int level) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists())
            return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0)
                    break;
                read += n;
            }
            return new JSONArray(new String(data, 0, read, StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error8 = " + name + " " + e, level);
            return null;
        }
    }

    /** A bitmap saved by saveCrouselImages, or null. */
    public Bitmap loadBitmap(String name, String folder) {
        File file = new File(context.getDir(folder, Context.MODE_PRIVATE), name);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * Saves the carousel images (and the icon) of a push as PNG files in folder (the icon in
     * "CrouselIconFolder"), and lists them in fileName as {imageName, k, v} entries taken from the
     * matching crousel item, and in iconFileName as {icon}. Returns false when the lists could not
     * be written; the caller checks how many images the list holds.
     */
    public boolean saveCrouselImages(Bitmap[] images, String nid, JSONArray crousel, String fileName, Bitmap[] icon, String iconFileName, String folder, String pushType) {
        JSONArray saved = new JSONArray();
        try {
            File dir = context.getDir(folder, Context.MODE_PRIVATE);
            for (int i = 0; images != null && i < images.length; i++) {
                if (images[i] == null)
                    continue;
                String name = nid + "_" + pushType + "_" + i + ".png";
                if (!savePng(images[i], new File(dir, name)))
                    continue;
                JSONObject entry = new JSONObject();
                entry.put("imageName", name);
                JSONObject item = crousel != null ? crousel.optJSONObject(i) : null;
                if (item != null) {
                    entry.put("k", item.optString("k"));
                    entry.put("v", item.optString("v"));
                }
                saved.put(entry);
            }
            JSONArray icons = new JSONArray();
            if (icon != null && icon.length > 0 && icon[0] != null) {
                String iconName = nid + "_icon.png";
                if (savePng(icon[0], new File(context.getDir("CrouselIconFolder", Context.MODE_PRIVATE), iconName)))
                    icons.put(new JSONObject().put("icon", iconName));
            }
            return writeFile(fileName, saved.toString()) && writeFile(iconFileName, icons.toString());
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error9 = " + e, 0);
            return false;
        }
    }

    private boolean savePng(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, logTag, "Error10 = " + e, 0);
            return false;
        }
    }
}
