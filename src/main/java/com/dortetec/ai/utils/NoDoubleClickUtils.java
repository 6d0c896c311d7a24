/*
 * Shares one static timestamp, so a call from any screen counts as the last click for every
 * caller.
 */
package com.dortetec.ai.utils;

/**
 * Description :防止点击多次
 */
public class NoDoubleClickUtils {
    /**
     * the last clicked time
     */
    private static long lastClickTime;

    /**
     * the click interval time is 500 ms
     */
    private static final int SPACE_TIME = 500;

    /**
     * Resetting to zero makes the next isDoubleClick call count as a first click.
     */
    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * For calls at 1000 ms and 1400 ms the second returns true. Every call updates the timestamp,
     * so taps spaced 400 ms apart keep being rejected.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            doubleClick = false;
        } else {
            doubleClick = true;
        }
        lastClickTime = currentTime;
        return doubleClick;
    }
}
