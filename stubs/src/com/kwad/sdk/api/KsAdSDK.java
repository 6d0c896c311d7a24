// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): an ad service, not rebuilt.
// init succeeds; no ad is ever filled: every load answers at once through its listener's onError,
// so the apps' own no-ad fallbacks run.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);

    private static final String TAG = "KsAdSDK";
    private static final int NO_AD = -1;
    private static final String NO_AD_MSG = "no ad available";

    public static void init(Context context, SdkConfig sdkConfig) {
        sHasInit.set(true);
        Log.i(TAG, "ads stand-in ready for app " + sdkConfig.appId + "; no ad will be filled");
        if (sdkConfig.initCallback != null) {
            sdkConfig.initCallback.onSuccess();
        }
    }

    public static void start() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }
    };
}
