/*
 * Starts KsAdSDK with the app id and name from ADConstant, with debug mode and notifications on,
 * then logs the init outcome from its callback and the time spent in the init call.
 */
package com.dortetec.module_ks;

import android.content.Context;
import android.util.Log;

import com.dortetec.common.common.ADConstant;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public final class AdSDKInitUtil {

    private static final String TAG = "KSAdSDK";

    public static void initSDK(Context context) {
        // The application context is passed, so the SDK holds that rather than the caller's
        // activity.
        final Context appContext = context.getApplicationContext();
        long startTime = System.currentTimeMillis();
        KsAdSDK.init(appContext,
                new SdkConfig.Builder()
                        .appId(ADConstant.KS_APP_ID)
                        .appName(ADConstant.KS_APP_NAME)
                        .showNotification(true)
                        .debug(true)
                        .setInitCallback(new KsInitCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "init success time");
                            }

                            @Override
                            public void onFail(int code, String message) {
                                Log.i(TAG, "init fail code:" + code + "--msg:" + message);
                            }
                        })
                        .build()
        );
        // This duration covers only the init call itself; success or failure is reported
        // separately through the callback.
        long endTime = System.currentTimeMillis();
        Log.i(TAG, "KSAdSDK init total time:" + (endTime - startTime));
    }
}
