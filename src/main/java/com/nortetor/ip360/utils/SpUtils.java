/*
 * Stores and reads values in per-file SharedPreferences through the application context. get takes
 * the raw stored object and converts it to the requested type, so a value stored as one type can
 * be read as another. put picks the editor method from the value's runtime class and commits with
 * apply(). The getValue, getParam, putValue and setParam methods forward unchanged.
 */
package com.nortetor.ip360.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences, by file and key. Readers name the type they expect:
 * 0 a String ("" when unset), 1 a Boolean (false), 2 an Integer (0). Writers store the value's own
 * type; writing null removes the key.
 */
public class SpUtils {

    public static final int TYPE_STRING = 0;
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_INT = 2;

    private static SharedPreferences prefs(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String file, String key, int type) {
        // Reading from getAll() instead of the typed getters avoids a ClassCastException when the
        // stored type differs from the one asked for.
        Object value = prefs(context, file).getAll().get(key);
        switch (type) {
            case TYPE_BOOLEAN:
                if (value instanceof Boolean) {
                    return value;
                }
                // A value that is not a Boolean counts as true only when its text is "true" in any
                // case, so "TRUE" gives true and "1" gives false.
                return value != null && Boolean.parseBoolean(value.toString());
            case TYPE_INT:
                if (value instanceof Integer) {
                    return value;
                }
                if (value instanceof Number) {
                    // intValue() truncates Long and Float values, so a stored 3.9f reads as 3.
                    return ((Number) value).intValue();
                }
                try {
                    // Strings are trimmed before parsing, so " 42 " gives 42, and text that does
                    // not parse gives 0.
                    return value == null ? 0 : Integer.parseInt(value.toString().trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            // Any type code other than 1 or 2 lands here, and every stored type comes back as its
            // toString(): true reads as "true".
            default:
                return value == null ? "" : value.toString();
        }
    }

    public static Object getValue(Context context, String file, String key, int type) {
        return get(context, file, key, type);
    }

    public static Object getParam(Context context, String file, String key, int type) {
        return get(context, file, key, type);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putValue(Context context, String file, String key, Object value) {
        put(context, file, key, value);
    }

    public static void setParam(Context context, String file, String key, Object value) {
        put(context, file, key, value);
    }
}
