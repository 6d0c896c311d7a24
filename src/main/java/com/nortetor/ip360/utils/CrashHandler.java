package com.nortetor.ip360.utils;

import android.content.Context;

/**
 * Lets a recording screen or service save what it has when the app crashes: the listener runs on
 * an uncaught exception, then the crash goes on as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface CrashListener {
        void onCrash();
    }

    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;
    private volatile CrashListener listener;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /** Installs the handler (once) and makes listener the one told of a crash. */
    public synchronized void init(Context context, CrashListener listener) {
        this.listener = listener;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setCrashListener(Context context, CrashListener listener) {
        init(context, listener);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashListener l = listener;
        if (l != null) {
            try {
                l.onCrash();
            } catch (Throwable ignored) {
                // the crash being handled is the one to report
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
