/*
 * Listener for an interstitial load. An empty ad list is routed through onError, so both kinds of
 * failure report the same way.
 */
package com.dortetec.module_ks.intfImp;

import android.app.Activity;

import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Shows the first loaded interstitial over the activity; no ad reports OnDataNul to the result,
 * which may be null.
 */
public class InterstitialAdImp implements KsLoadManager.InterstitialAdListener {
    Activity activity;
    AdLiveResult result;

    public InterstitialAdImp(Activity activity, AdLiveResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onError(int code, String msg) {
        if (result != null) {
            result.OnDataNul(AdType.KS, "interstitial");
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        if (ads == null || ads.isEmpty()) {
            onError(0, "no ad");
            return;
        }
        // Only the first ad is shown, and its video starts with the sound off.
        ads.get(0).showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
    }
}
