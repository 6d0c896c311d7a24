package com.calronix.fuzhu.config

/**
 * Kuaishou app and ad position ids. The remote config's ks_* values replace the position ids.
 */
object AdConfig {
    const val ksAppId = "YOUR_KS_APP_ID"
    const val ksAppName = "辅助"
    const val ksSplashId = 9028000027L
    const val ksFeedId = 9028000026L
    const val ksInterstitialId = 9028000028L
    const val ksRewardId = 9028000023L
}
