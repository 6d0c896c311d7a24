/*
 * Handles taps on RongCloud push notifications. Group conversations open RongDetailsActivity
 * directly, passing the conversation type, the push text as title, the target id and a task id
 * taken from the target id. Any other conversation type falls back to the default handling of the
 * parent receiver.
 */
package com.nortetor.ip360.rongyun;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nortetor.ip360.utils.MmkvHelper;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyRongPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MyRongPushMessageReceiver";
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        LogUtils.d("推送相关=="+pushType+"=="+new Gson().toJson(message));
         // Compares the lowercased conversation type name with "group"; only that type gets the
         // custom handling.
         if (message.getConversationType().toString().toLowerCase().equals("group")){
            LogUtils.d("推送相关=="+message.getConversationType());
            Intent intent = new Intent(context, RongDetailsActivity.class);
            // the push service calls with the application's context, which starts screens in a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ConversationType", message.getConversationType().toString().toLowerCase());
            intent.putExtra("title", message.getPushContent());
            intent.putExtra("targetId", message.getTargetId());
            if (!TextUtils.isEmpty(message.getTargetId())){
                // Stores the same "1" mark under "rongGroupIds" that EntrustMessageProvider stores
                // when it binds a card.
                MmkvHelper.INSTANCE.putString(message.getTargetId(),"1","rongGroupIds");
                // The task id is the part of the target id before the first underscore. For
                // example, "123_abc" gives "123", and an id without an underscore is used whole.
                String[] split = message.getTargetId().split("_");
                if (split.length > 0){
                    intent.putExtra("taskId", split[0]);
                }
            }
            context.startActivity(intent);
        }else {
            return super.onNotificationMessageClicked(context, pushType, message);
        }
        // Returning true tells the push service the group tap was handled here.
        return true;
    }
}
