package com.dortetec.common.common;

/**
 * What became of an ad request: each caller overrides the outcomes it acts on, the others do
 * nothing. The message names the ad ("splash", "interstitial", "adsteer_reward", ...).
 */
public abstract class AdLiveResult {
    public void onShow(AdType adType, String message) {
    }

    public void onEnd(AdType adType, String message) {
    }

    public void OnSkip(AdType adType, String message) {
    }

    public void OnClick(AdType adType, String message) {
    }

    public void OnDataNul(AdType adType, String message) {
    }

    public void onFaile(AdType adType, String message) {
    }
}
