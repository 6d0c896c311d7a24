/*
 * Listener for a feed ad load from the ad SDK. On success, the first ad gets an interaction
 * listener, its view is built for the AlphaView's activity and added to the frame, and the frame
 * is then attached to that activity's content root.
 */
package com.dortetec.module_ks.intfImp;

import android.view.View;
import android.view.ViewGroup;

import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.common.common.AlphaView;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Shows a loaded feed ad in the AlphaView's frame, placed over its activity's content. Show and
 * click are forwarded to the result, tagged KS and "adsteer_feed"; no ad reports OnDataNul.
 */
public class FeedAdImp implements KsLoadManager.FeedAdListener {
    AlphaView alphaView;
    AdLiveResult result;

    public FeedAdImp(AlphaView alphaView, AdLiveResult result) {
        this.alphaView = alphaView;
        this.result = result;
    }

    @Override
    public void onError(int code, String msg) {
        result.OnDataNul(AdType.KS, "adsteer_feed");
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            result.OnDataNul(AdType.KS, "adsteer_feed");
            return;
        }
        // Only the first ad is used; any others in the list are dropped.
        KsFeedAd ad = ads.get(0);
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                result.OnClick(AdType.KS, "adsteer_feed");
            }

            @Override
            public void onAdShow() {
                result.onShow(AdType.KS, "adsteer_feed");
            }

            // Dislike and download-tip events are accepted but not forwarded to the result.
            @Override
            public void onDislikeClicked() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
        View view = ad.getFeedView(alphaView.activity);
        alphaView.frameLayout.addView(view);
        ViewGroup content = alphaView.activity.findViewById(android.R.id.content);
        // The frame is attached last, after it already holds the ad view; addView throws
        // IllegalStateException if the frame already has a parent, so each AlphaView frame can be
        // attached only once.
        content.addView(alphaView.frameLayout);
    }
}
