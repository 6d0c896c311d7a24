// Stand-in for Umeng analytics (com.umeng.analytics, not served): an analytics service, not rebuilt.
// Events are only written to the log; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
