/*
 * Forwards the ad SDK's interstitial playback events to an AdLiveResult, tagged with AdType.KS and
 * the "interstitial" label. Only video start and skip are reported; the other callbacks do
 * nothing.
 */
package com.dortetec.module_ks.intfImp;

import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.kwad.sdk.api.KsInterstitialAd;

public class KsInterstitialAdImp implements KsInterstitialAd.AdInteractionListener {
    AdLiveResult result;

    public KsInterstitialAdImp(AdLiveResult result) {
        this.result = result;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        // The start of video playback counts as the show event, not onAdShow.
        result.onShow(AdType.KS, "interstitial");

    }

    @Override
    public void onSkippedAd() {
        result.OnSkip(AdType.KS, "interstitial");

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClosed() {

    }
}
