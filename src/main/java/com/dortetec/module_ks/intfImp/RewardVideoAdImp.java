package com.dortetec.module_ks.intfImp;

import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Forwards a rewarded video's start (onShow), earned reward (onEnd) and play error (onFaile) to
 * the result, tagged KS and "adsteer_reward"; the other callbacks do nothing.
 */
public class RewardVideoAdImp implements KsRewardVideoAd.RewardAdInteractionListener {
    AdLiveResult result;

    public RewardVideoAdImp(AdLiveResult result) {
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
        result.onFaile(AdType.KS, "adsteer_reward");
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
    }

    @Override
    public void onVideoPlayStart() {
        result.onShow(AdType.KS, "adsteer_reward");
    }

    @Override
    public void onRewardVerify() {
        result.onEnd(AdType.KS, "adsteer_reward");
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
    }
}
