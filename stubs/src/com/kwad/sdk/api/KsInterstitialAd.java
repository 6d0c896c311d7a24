// Stand-in for the Kuaishou ad SDK's interstitial ad (com.kwad.sdk.api, not served).
// The stand-in never fills an ad, so no instance of it is ever handed out.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();

        void onAdShow();

        void onAdClosed();
    }
}
