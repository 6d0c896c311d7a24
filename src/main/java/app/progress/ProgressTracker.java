package app.progress;

import android.os.SystemClock;

/**
 * Seconds since the last start, on the monotonic clock. Capture screens take the server time once
 * and add these seconds to it, so evidence times do not depend on the device clock.
 */
public class ProgressTracker {

    private static long startMillis = SystemClock.elapsedRealtime();

    public static synchronized void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public static void reset() {
        start();
    }

    public static synchronized int getElapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startMillis) / 1000);
    }

    public static int elapsedSeconds() {
        return getElapsedSeconds();
    }

    public static int currentSeconds() {
        return getElapsedSeconds();
    }

    public static int getSeconds() {
        return getElapsedSeconds();
    }
}
