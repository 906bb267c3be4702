package com.welmetix.welmetix.internal;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welmetix.welmetix.WelmeTixImpl;

import org.json.JSONObject;

import welmetix.notificationcenter.ErrorLogUploader;

/**
 * The SDK's log. The int argument is the message's verbosity: 0 always goes to logcat, 1 only
 * when the host app is debuggable (pref "mode" is "debug"), 2 only when the tag is loggable at
 * VERBOSE as well. A JSONObject argument is the push/error context and is appended to the line;
 * an error with one is also uploaded to the SDK's error log.
 */
public class Logger {

    public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    public static void log(LogLevel level, String tag, String message, int verbosity) {
        log(null, level, tag, message, verbosity, null);
    }

    public static void log(Context context, LogLevel level, String tag, String message, int verbosity) {
        log(context, level, tag, message, verbosity, null);
    }

    public static void log(LogLevel level, String tag, String message, int verbosity, JSONObject details) {
        log(null, level, tag, message, verbosity, details);
    }

    public static void log(Context context, LogLevel level, String tag, String message, int verbosity, JSONObject details) {
        try {
            if (!isEnabled(context, level, tag, verbosity)) {
                return;
            }
            String text = String.valueOf(message);
            if (details != null && details.length() > 0) {
                text = text + " :: " + details;
            }
            switch (level == null ? LogLevel.INFO : level) {
                case ERROR: Log.e(tag, text); break;
                case WARN: Log.w(tag, text); break;
                case DEBUG: Log.d(tag, text); break;
                case VERBOSE: Log.v(tag, text); break;
                default: Log.i(tag, text); break;
            }
            if (level == LogLevel.ERROR && details != null) upload(context, tag, String.valueOf(message), details);
        } catch (Throwable ignored) {
            // logging never breaks the caller
        }
    }

    private static boolean isEnabled(Context context, LogLevel level, String tag, int verbosity) {
        if (verbosity <= 0 || level == LogLevel.ERROR) {
            return true;
        }
        if (context != null && !"debug".equals(new PreferenceStore(context).getPreferences().getString("mode", "debug"))) {
            return false;
        }
        return verbosity < 2 || Log.isLoggable(tag == null ? "" : (tag.length() > 23 ? tag.substring(0, 23) : tag), Log.VERBOSE);
    }

    /** Sends an error with its context (the details' keys, tag and message) to the SDK's error log (brand apps only). */
    private static void upload(Context context, String tag, String message, JSONObject details) throws Exception {
        final Context ctx = context != null ? context : WelmeTixImpl.getAppContext();
        if (ctx == null || new BrandInfo(ctx).getBrandId() == 0) return;
        final JSONObject error = new JSONObject(details.toString()).put("tag", tag).put("message", message);
        WelmeTixImpl.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new ErrorLogUploader(ctx, error).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }
}
