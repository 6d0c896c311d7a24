// Stand-in for the Kuaishou ad SDK's splash options (com.kwad.sdk.api.model, not served).
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableSlide;
    private boolean disableRotate;
    private boolean disableShake;

    public void setDisableSlideStatus(boolean disable) {
        disableSlide = disable;
    }

    public void setDisableRotateStatus(boolean disable) {
        disableRotate = disable;
    }

    public void setDisableShakeStatus(boolean disable) {
        disableShake = disable;
    }
}
