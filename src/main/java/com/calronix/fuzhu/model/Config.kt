package com.calronix.fuzhu.model

/**
 * The remote config that SplashActivity reads: Umeng and Kuaishou settings, the image splash list
 * and an update.
 */
class Config(val code: Int?, val msg: String?, val data: DataBean?) {

    class DataBean(
        val config: ConfigBean?,
        val splashdata: List<SplashData.DataBean.SplashdataBean>?,
        val update: SplashData.DataBean.UpdateBean?
    ) {
        /** Umeng key and channel, and the Kuaishou ad position ids (blank: AdConfig's). */
        class ConfigBean(
            val um_key: String?,
            val um_channel: String?,
            val ks_splash: String?,
            val ks_feed: String?,
            val ks_interstitial: String?,
            val ks_reward: String?
        )
    }
}
