/*
 * Wraps android.util.Log so messages are written only when a flag read from app metadata is set;
 * each level has a default-tag and a caller-tag overload.
 */
package app.toast;

import android.util.Log;

import com.nortetor.ip360.application.MyApplication;

import app.cache.AppMetaData;

public class AppLog {
    private static String TAG = "-- applog --";
    private static boolean enabled = false;

    static {
        // Read once when the class loads, so later changes to the flag do not take effect in the
        // running process.
        enabled = AppMetaData.isFlagEnabled(MyApplication.getInstance());
    }

    public static void debug(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    /**
     * ref is passed as the Log tag instead of TAG.
     */
    public static void debug(String ref, String message) {
        if (enabled)
            Log.d(ref, message);
    }

    public static void error(String message) {
        if (enabled)
            Log.e(TAG, message);
    }

    public static void error(String ref, String message) {
        if (enabled)
            Log.e(ref, message);
    }

    public static void info(String message) {
        if (enabled)
            Log.i(TAG, message);
    }

    public static void info(String ref, String message) {
        if (enabled) Log.i(ref, message);
    }

    public static void warn(String message) {
        if (enabled) Log.w(TAG, message);
    }

    public static void warn(String ref, String message) {
        if (enabled) Log.w(ref, message);
    }
}
