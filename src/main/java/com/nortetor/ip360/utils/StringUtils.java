package com.nortetor.ip360.utils;

/**
 * String checks used across the app.
 */
public class StringUtils {

    /** Null or no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, empty, or only white space. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** The text to write to a file: null becomes an empty string. */
    public static String convertText(String s) {
        return s == null ? "" : s;
    }
}
