/*
 * Forwards every read and write unchanged to SpUtils. The same files, keys, type codes (0 String,
 * 1 Boolean, 2 Integer) and defaults apply, whichever name a screen calls.
 */
package com.nortetor.ip360.utils;

import android.content.Context;

import com.nortetor.ip360.application.MyApplication;

/**
 * The same preferences as {@link SpUtils}, under the names some screens use.
 */
public class PrefsHelper {

    public static Object get(Context context, String file, String key, int type) {
        return SpUtils.get(context, file, key, type);
    }

    public static Object getValue(Context context, String file, String key, int type) {
        return SpUtils.get(context, file, key, type);
    }

    /** Reads through the application context. */
    public static Object getValue(String file, String key, int type) {
        // The context comes from MyApplication.getAppContext() instead of the caller, and the
        // value is the same as the other readers give for that file and key.
        return SpUtils.get(MyApplication.getAppContext(), file, key, type);
    }

    public static Object getParam(Context context, String file, String key, int type) {
        return SpUtils.get(context, file, key, type);
    }

    public static Object readValue(Context context, String file, String key, int type) {
        return SpUtils.get(context, file, key, type);
    }

    public static void put(Context context, String file, String key, Object value) {
        // Null removes the key, and a type that SpUtils.put does not list is stored as its
        // toString().
        SpUtils.put(context, file, key, value);
    }

    public static void putValue(Context context, String file, String key, Object value) {
        SpUtils.put(context, file, key, value);
    }
}
