package com.nortetor.ip360.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;

/**
 * The status bar of the app's screens: white with dark icons on ordinary screens, transparent over
 * full-screen pictures.
 */
public class ActivityHelper {

    /** A white status bar. */
    public static void setupStatusBar(Activity activity) {
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
    }

    /** Dark status bar icons, readable on a light bar. */
    public static void setupStatusBarMode(Activity activity) {
        StatusBarUtils.setStatusBarDarkTheme(activity, true);
    }

    public static void setup(Activity activity) {
        setupStatusBarMode(activity);
    }

    /** A transparent status bar over a full-screen picture. */
    public static void setStatusBar(Activity activity) {
        StatusBarUtils2.INSTANCE.setTransparentFullScreen(activity);
    }
}
