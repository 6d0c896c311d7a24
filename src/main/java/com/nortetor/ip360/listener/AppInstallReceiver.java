/*
 * Whatever broadcast action arrives, sets the application-wide isReady flag to true and logs the
 * action string.
 */
package com.nortetor.ip360.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.application.MyApplication;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MyApplication.getInstance().isReady = true;
        LogUtils.d("=====================安装"+action);
    }
}
