// Stand-in for RongCloud push's receiver (io.rong.push.notification, not served): a push service,
// not rebuilt. No push ever arrives here, so onReceive has nothing to hand on; a tapped
// notification that the app does not handle is left unhandled (false).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}
