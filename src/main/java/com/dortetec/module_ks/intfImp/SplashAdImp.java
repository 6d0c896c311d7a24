/*
 * Relays splash ad events from the ad SDK to an AdLiveResult under AdType.KS and the "splash"
 * label. A show error asks ADHelper to load a new splash ad into the same container, which spends
 * one of ADHelper's shared splash retry attempts.
 */
package com.dortetec.module_ks.intfImp;

import android.view.ViewGroup;

import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.module_ks.utils.ADHelper;
import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdImp implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    AdLiveResult result;
    ViewGroup adContainer;

    public SplashAdImp(ViewGroup adContainer, AdLiveResult result) {
        this.result = result;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdClicked() {


    }

    @Override
    public void onAdShowError(int i, String s) {
        ADHelper.getInstance().loadSplashAd(adContainer, result);
    }

    @Override
    public void onAdShowEnd() {
        // The natural end of the splash is reported the same way as a skip, through onEnd.
        this.onSkippedAd();

    }

    @Override
    public void onAdShowStart() {
        result.onShow(AdType.KS, "splash");
    }

    @Override
    public void onSkippedAd() {
        result.onEnd(AdType.KS, "splash");

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }
}
