/*
 * Reads the screen's pixel size and density from the context's DisplayMetrics, converts dp to
 * pixels, and reports brightness on the 0 to 255 scale.
 */
package com.nortetor.ip360.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * The screen's size and density, and its brightness.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 10 dp is
        // 15.0 and gives 15, and 1 dp is 1.5 and gives 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * The brightness the screen shows, 0 to 255: the window's own setting when the activity set
     * one, else the system setting.
     */
    public static int getBrightness(Context context) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // A negative screenBrightness means the window follows the system setting. A window
            // value of 0.5 becomes round(127.5) = 128.
            if (lp.screenBrightness >= 0) {
                return Math.round(lp.screenBrightness * 255);
            }
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
