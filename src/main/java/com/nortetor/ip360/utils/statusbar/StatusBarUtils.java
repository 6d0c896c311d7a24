package com.nortetor.ip360.utils.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Status bar settings of one screen, on top of {@link StatusBarUtils2}.
 */
public class StatusBarUtils {

    /** Whether the content view keeps clear of the system bars. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fits);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        StatusBarUtils2.INSTANCE.setTranslucentStatus(activity);
    }

    /** Dark icons on the status bar when dark is true, light ones otherwise; false if unsupported. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        return dark ? StatusBarUtils2.INSTANCE.setLightStatusBar(activity) : StatusBarUtils2.INSTANCE.clearLightStatusBar(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
