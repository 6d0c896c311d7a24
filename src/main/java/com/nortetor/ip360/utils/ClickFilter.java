package com.nortetor.ip360.utils;

/**
 * Lets through one click per interval, so a double tap acts once.
 */
public class ClickFilter {

    private static final long INTERVAL_MILLIS = 500;
    private static final ClickFilter INSTANCE = new ClickFilter();

    private long lastClickTime;

    public static ClickFilter getInstance() {
        return INSTANCE;
    }

    /** True for the first click, and for one that comes at least 500 ms after the last allowed click. */
    public synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
