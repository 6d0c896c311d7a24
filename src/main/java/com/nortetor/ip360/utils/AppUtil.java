package com.nortetor.ip360.utils;

import android.content.res.Resources;

import com.nortetor.ip360.application.MyApplication;

/**
 * Unit conversions on the screen's density, and the app's resources, without a context at hand.
 */
public class AppUtil {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /** The app's own resources (its colours and strings). */
    public static Resources getAppResources() {
        return MyApplication.getAppContext().getResources();
    }
}
