/*
 * Sets an Activity's status-bar color and icon tone, with separate paths by API level and by ROM.
 * setStatusBarStyle is the entry point. It colors the bar through setStatusBarColor, then darkens
 * or lightens the icons. On ROMs that RomUtil reports as MIUI or Meizu it uses their reflection
 * helper, and elsewhere on API 23+ the standard light-status-bar flag. On API 19–20, coloring
 * relies on setTransparentStatusBar plus a StatusBarTintManager.
 */
package com.nortetor.ip360.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.toast.AppLog;
import base.widget.tint.StatusBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 设置魅族状态栏字体及图标颜色
     *
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置小米状态栏黑色字体图标
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    AppLog.error("设置黑色字体");
                    // Passing the flag as both value and mask sets it; passing 0 with the flag as
                    // mask clears just that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    AppLog.error("清除黑色字体");
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;

            } catch (Exception e) {
                return false;
            }
            try {
                // A failure here is ignored, so the result stays true once the MIUI call worked.
                // Dark mode replaces every visibility flag with light-status-bar plus
                // layout-fullscreen; light mode resets them all to 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * 修改单独的状态栏的颜色
     * @param activity
     * @param colorId 颜色
     */

    public static void setStatusBarColor(Activity activity,int colorId){
        // On API 21+ the window paints the bar itself. On 19–20 the bar is made translucent and a
        // tint view is drawn under it. Below 19 nothing happens. colorId is a color resource ID,
        // not a color value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //LOLLIPOP=21
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colorId));

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //KITKAT也就是4.4
            setTransparentStatusBar(activity);
            StatusBarTintManager tintManager = new StatusBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);//启用状态栏着色
            tintManager.setStatusBarTintResource(colorId);

        }
    }

    /**
     * 改变状态栏颜色及字体颜色
     *
     * @param isBlack 是否为黑色
     */
    public static void setStatusBarStyle(Activity activity,boolean isBlack,int colorId) {
        // Both branches apply the same color; isBlack only affects the icon tone below.
        if (isBlack) {
            StatusBarUtil.setStatusBarColor(activity,colorId);
        } else {
            StatusBarUtil.setStatusBarColor(activity,colorId);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // The helpers' boolean results are ignored, so a failed MIUI or Meizu call does not
            // fall back to the API 23 path. On API 19–22 with other ROMs the icon tone stays
            // unchanged.
            if (RomUtil.isMiui()) {//小米
                StatusBarUtil.setMiuiStatusBarDarkMode(activity, isBlack);
            } else if (RomUtil.isMeizu()) {//魅族
                StatusBarUtil.setMeizuStatusBarDarkIcon(activity, isBlack);
            } else if (Build.VERSION.SDK_INT >= 23) {
                Window window = activity.getWindow();
                // The bar background is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
                // FLAG_TRANSLUCENT_STATUS cleared, which the light-status-bar flag also needs.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Both calls replace the whole visibility mask rather than adding to it.
                if (isBlack) {
                    //更改状态栏字体颜色为黑色
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    //透明状态栏
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        // On API 21+ content is laid out full-screen under a fully transparent bar; LAYOUT_STABLE
        // keeps insets steady as bars show and hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // On API 19–20 the bar turns translucent, and fitsSystemWindows on the decor view pads
            // content so it is not covered by the bar.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            decorView.setFitsSystemWindows(true);
        }
    }
}
