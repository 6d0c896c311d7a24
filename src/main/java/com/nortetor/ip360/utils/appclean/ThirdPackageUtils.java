package com.nortetor.ip360.utils.appclean;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an app the environment check names is installed.
 */
public class ThirdPackageUtils {

    /** The package of each app key the check uses. */
    private static String packageOf(String appKey) {
        switch (appKey) {
            case "kwai_app":
                return "com.smile.gifmaker";
            case "taobao_app":
                return "com.taobao.taobao";
            default:
                return appKey;
        }
    }

    public static boolean validateApp(Context context, String appKey) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(appKey), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
