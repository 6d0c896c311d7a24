/*
 * Reads one entry from the running package's manifest meta-data and returns it as text.
 */
package com.dortetec.ai.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Helper {

    /**
     * The application's manifest meta-data value under key, or null when it is missing.
     */
    public static String getMateData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle or key returns null rather than the string "null" that
            // String.valueOf would give for a null value.
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // Values that are not strings, such as integers, come back in their text form.
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
