// Stand-in for the Tinet SDK's UI-thread helper (com.tinet.threepart.tools, not served): posts the
// task to the main thread's queue (OnLineActivity posts its title before its views are found).
package com.tinet.threepart.tools;

import android.os.Handler;
import android.os.Looper;

public class TUIUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postTaskSafely(Runnable task) {
        MAIN.post(task);
    }
}
