// Stand-in for the Tinet SDK's UI-thread helper (com.tinet.threepart.tools, not served): runs the
// task on the main thread (at once when already there).
package com.tinet.threepart.tools;

import android.os.Handler;
import android.os.Looper;

public class TUIUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
