/*
 * Process-wide startup: builds the network client and reads the channel from manifest metadata
 * into the static channel field that other screens send with their actions. It initialises the ad
 * SDK only in the main process, then configures analytics.
 */
package com.dortetec.ai;

import android.app.Application;

import com.dortetec.ai.utils.Helper;
import com.dortetec.ai.utils.SystemUtil;
import com.dortetec.common.net.RetrofitUtil;
import com.dortetec.module_ks.AdSDKInitUtil;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication  extends Application {
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitUtil.initBuilder();
        channel = Helper.getMateData(getApplicationContext(),"UMENG_CHANNEL");
        if(SystemUtil.isMainProcess(this)){
            AdSDKInitUtil.initSDK(this);
        }

        initUm();
    }
    public void initUm(){
        // A missing or empty channel falls back to "test" before analytics initialisation.
        if(channel==null||"".equals(channel)){
            channel="test";
        }
        UMConfigure.init(this,Helper.getMateData(getApplicationContext(),"UMENG_APPKEY"),channel
                ,UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setProcessEvent(true);
    }

}
