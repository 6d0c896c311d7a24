/*
 * Loads and shows splash, feed, interstitial and reward video ads through the ad SDK's load
 * manager, using scene IDs from ADConstant and a lazily created shared instance. Splash and reward
 * loads retry through static counters shared by every call. Feed and interstitial loads hand their
 * results straight to FeedAdImp and InterstitialAdImp. Outcomes reach the caller through the
 * AdLiveResult passed in.
 */
package com.dortetec.module_ks.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.common.common.ADConstant;
import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.common.common.AlphaView;
import com.dortetec.module_ks.intfImp.FeedAdImp;
import com.dortetec.module_ks.intfImp.InterstitialAdImp;
import com.dortetec.module_ks.intfImp.RewardVideoAdImp;
import com.dortetec.module_ks.intfImp.SplashAdImp;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.List;

public class ADHelper {
    /**
     * Created by the first getInstance call.
     */
    static ADHelper adHelper;
    // remaining load attempts before a failure is reported
    private static int splashAdRetryCount = 3;

    private static int feedAdRetryCount = 3;


    private static int rewardRetryCount = 3;

    public static ADHelper getInstance() {
        if (adHelper == null) {
            adHelper = new ADHelper();
        }
        return adHelper;
    }

    public boolean isInit() {
        // Reads the SDK's own initialization flag; nothing in this class initializes the SDK.
        return KsAdSDK.sHasInit.get();
    }

    private static boolean isOpenWeb;

    public void loadSplashAd(ViewGroup adContainer, AdLiveResult result) {
        // Each call spends one attempt before requesting. Trace from 3: the first load leaves 2,
        // two errors reload down to 1 and then 0, and a third error sees 0, resets to 3 and
        // reports OnDataNul. A call that arrives with 0 resets and reports onFaile instead.
        if (splashAdRetryCount == 0) {
            splashAdRetryCount = 3;
            result.onFaile(AdType.KS, "splash");
            return;
        } else {
            splashAdRetryCount = splashAdRetryCount - 1;
        }

        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableSlideStatus(false);
        splashAdExtraData.setDisableRotateStatus(false);
        splashAdExtraData.setDisableShakeStatus(false);
        KsScene scene = new KsScene.Builder(ADConstant.SPLASH_KS_AD_ID)
                .setSplashExtraData(splashAdExtraData)
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("TAG", ADConstant.ADFROM + "Splash" + s);
                // The counter is checked here, not only on the next load, so an error on the last
                // attempt reports OnDataNul rather than onFaile.
                if (splashAdRetryCount == 0) {
                    splashAdRetryCount = 3;
                    result.OnDataNul(AdType.KS, "splash");
                } else {
                    loadSplashAd(adContainer, result);
                }

            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // A null ad is retried without this callback's own check, so once attempts are
                // used up the next loadSplashAd call reports onFaile.
                if (ad == null) {
                    loadSplashAd(adContainer, result);
                    return;
                }
                // A successful load restores the full three attempts for the next splash request.
                splashAdRetryCount = 3;
                showSplashAd(adContainer, ad, result);
            }
        });

    }

    private void showSplashAd(final ViewGroup adContainer, KsSplashScreenAd splashAd, AdLiveResult result) {
        // Without a container, the loaded ad is dropped and the result is not notified.
        if (adContainer == null) {
            return;
        }
        View view = splashAd.getView(adContainer.getContext(), new SplashAdImp(adContainer, result));
        // Clearing the container first makes the ad view its only child, filling it through
        // MATCH_PARENT.
        adContainer.removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.addView(view);
    }

    public void loadFeedAd(AlphaView view, AdLiveResult result) {
        KsScene scene = new KsScene.Builder(ADConstant.FEED_KS_AD_ID)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedAdImp(view, result));
    }

    public void loadInterstitialAd(Activity activity, AdLiveResult result) {
        KsScene scene = new KsScene.Builder(ADConstant.INTERSTITIAL_KS_AD_ID)
                .screenOrientation(0)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialAdImp(activity, result));
    }

    public void loadRewardAd(Activity activity, AdLiveResult result) {
        // Counts attempts the same way as loadSplashAd, but both the exhausted entry and the
        // exhausted error report onFaile with the adsteer_reward label.
        if (rewardRetryCount == 0) {
            rewardRetryCount = 3;
            result.onFaile(AdType.KS, "adsteer_reward");
            return;
        } else {
            rewardRetryCount = rewardRetryCount - 1;
        }
        KsScene scene = new KsScene.Builder(ADConstant.REWARD_KS_AD_ID)
                .screenOrientation(0).build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.e("TAG", ADConstant.ADFROM + "reward" + s);
                if (rewardRetryCount == 0) {
                    rewardRetryCount = 3;
                    result.onFaile(AdType.KS, "adsteer_reward");
                } else {
                    loadRewardAd(activity, result);
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // 展示激励视频广告
                if (list.size() > 0) {
                    // Only the first ad in the list is used. An empty list shows nothing and
                    // leaves the counter where this attempt put it.
                    rewardRetryCount = 3;
                    KsRewardVideoAd mRewardVideoAd = list.get(0);
                    // The listener is attached before showing so RewardVideoAdImp receives events
                    // from the start of playback.
                    mRewardVideoAd.setRewardAdInteractionListener(new RewardVideoAdImp(result));
                    // videoSoundEnable 是否开启声音 - true为开启
                    mRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
                }
            }
        });
    }
}
