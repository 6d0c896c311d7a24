// Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api.KsScene, not served).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

/**
 * Builder gathers the ad slot id and options, and build copies them into read-only fields, but
 * this stub's load manager in KsAdSDK never reads a scene.
 */
public class KsScene {
    final long posId;
    final int adNum;
    final int screenOrientation;
    final SplashAdExtraData splashExtraData;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        screenOrientation = b.screenOrientation;
        splashExtraData = b.splashExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int screenOrientation;
        private SplashAdExtraData splashExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            this.screenOrientation = orientation;
            return this;
        }

        public Builder setSplashExtraData(SplashAdExtraData data) {
            this.splashExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
