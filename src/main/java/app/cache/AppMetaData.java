package app.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Flags set in the manifest's application meta-data.
 */
public class AppMetaData {

    /** The meta-data key that turns on the app's own log. */
    public static final String LOG_FLAG = "APP_LOG_ENABLED";

    /** Whether the manifest sets APP_LOG_ENABLED to true; false without a context. */
    public static boolean isFlagEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null && meta.getBoolean(LOG_FLAG, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
