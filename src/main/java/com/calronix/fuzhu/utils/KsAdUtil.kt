/*
 * Wraps the KsAdSDK so screens can show splash, feed, interstitial and rewarded ads. Each slot id
 * comes from a config JSON saved with SPUtils under "KsAd", falling back to AdConfig defaults.
 * Each load spends one unit of its shared retry budget and asks the SDK's load manager. When the
 * SDK answers without a usable ad, interstitial, rewarded and splash loads call themselves again,
 * and feed does so when the ad yields no view; once the budget runs out, it resets and control
 * returns through the caller's callback. Failed interstitial, rewarded or splash loads, and splash
 * show errors, ask NetConfigHelper.addGet for a promo that may open AdActivity, AdActivity2 or
 * AdActivity3 instead.
 */
package com.calronix.fuzhu.utils

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.calronix.fuzhu.MyApplication
import com.calronix.fuzhu.config.AdConfig
import com.calronix.fuzhu.model.Config
import com.calronix.fuzhu.net.NetConfigHelper
import com.calronix.fuzhu.net.vo.AddGetVO
import com.calronix.fuzhu.ui.activity.AdActivity
import com.calronix.fuzhu.ui.activity.AdActivity2
import com.calronix.fuzhu.ui.activity.AdActivity3
import com.calronix.fuzhu.ui.activity.MainActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.model.SplashAdExtraData

/**
 * Held as a singleton, so its ids and budgets are process-wide. The id fields are read from
 * AdConfig once, when the object is first touched, and the get…Id methods at the end fall back to
 * them.
 */
object KsAdUtil {
    /**
     * init reads KS_APP_ID and KS_APP_NAME only when it is called, so a new value takes effect
     * only if it is assigned before init.
     */
    var KS_APP_ID: String = AdConfig.ksAppId
    var KS_APP_NAME: String = AdConfig.ksAppName

    /**
     * Default slot ids. A non-blank value from the saved config takes precedence over these.
     */
    private var SPLASH_AD_ID: Long = AdConfig.ksSplashId
    var FEED_AD_ID: Long = AdConfig.ksFeedId
    private var INTERSTITIAL_AD_ID: Long = AdConfig.ksInterstitialId
    private var REWARD_AD_ID: Long = AdConfig.ksRewardId

    private const val TAG = "KsAdUtil"

    /**
     * Retry budgets live on this singleton, so every caller shares them. A budget is reset to 3
     * when an ad loads and when it reaches zero. After three loads with no ad, the next call
     * resets it and gives up instead of loading.
     */
    var  splashAdRetryCount =3

    var isOpenWeb = false

    /**
     * Feed budget: once it is spent, the next loadFeedAd resets it and calls showAction without
     * loading.
     */
    var  feedAdRetryCount = 3

    /**
     * Rewarded budget: once it is spent, the next loadRewardAd resets it and ends in onSkip.
     */
    var rewardRetryCount = 3


    /**
     * Interstitial budget: once it is spent, the next loadInterstitialAd resets it and returns
     * without any callback, because that method takes none.
     */
    var interRetryCount = 3



    //初始化快手SDK
    fun init(application: MyApplication) {
        // Builds the SDK config with the fixed app id and name, download notifications on and
        // debug off. start follows init, and every load method depends on both having run because
        // it fetches KsAdSDK.getLoadManager().
        KsAdSDK.init(
            application, SdkConfig.Builder()
                .appId(KS_APP_ID) // 必填
                .appName(KS_APP_NAME) // 必填
                .showNotification(true) // 是否展示下载通知栏
                .debug(false)
                .build()
        )
        KsAdSDK.start()

    }

    //加载Feed信息流广告
    fun loadFeedAd(adContainer: ViewGroup, showAction: () -> Unit, clickAction: () ->Unit) {
        // The config JSON is parsed on every call, so a saved change applies to the next load.
        val con = GsonUtils.fromJson(SPUtils.getInstance().getString("KsAd"), Config.DataBean.ConfigBean::class.java)
        // The check comes before the decrement. With a budget of 1, this call decrements to 0 and
        // still loads; the call after that sees 0, resets to 3 and calls showAction.
        if (feedAdRetryCount == 0) {
            feedAdRetryCount = 3
            showAction()
            return
        }
        feedAdRetryCount--

        val scene: KsScene = KsScene.Builder(getFeedId(con))
            .adNum(10) // 请求广告数量
            .build()

        val mKsLoadManager = KsAdSDK.getLoadManager()
        // Because of ?., a null load manager loads nothing and calls neither callback, even though
        // the budget has already been decremented.
        mKsLoadManager?.loadConfigFeedAd(scene, object : KsLoadManager.FeedAdListener {
            override fun onFeedAdLoad(unifiedFeedAds: MutableList<KsFeedAd>?) {
                // An empty answer is not retried: the container is hidden and showAction lets the
                // caller go on.
                if (unifiedFeedAds == null || unifiedFeedAds.isEmpty()) {
                    adContainer.visibility = View.GONE
                    showAction()
                    return
                }
                showFeedAd(unifiedFeedAds[0], adContainer, showAction, clickAction)
            }

            // An error shows the SDK's message as a toast and ends the same way as an empty
            // answer, also without a retry.
            override fun onError(code: Int, msg: String) {
                ToastUtil.show(msg)
                adContainer.visibility = View.GONE
                showAction()
            }
        })
    }

    private fun showFeedAd(ksFeedAd: KsFeedAd, adContainer: ViewGroup, showAction: () -> Unit, clickAction: () -> Unit) {

        ksFeedAd.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                // clickAction does not run at once; it is handed to XUtils.runDelayed with 20000
                // as the delay.
                XUtils.runDelayed({
                    clickAction()
                }, 20000)
            }

            override fun onAdShow() {
                // Reports the show, then parses XUtils.getGaHla() as AddGetVO.
                // NewUtil.initNewScreen runs only when OpenUtil.isGaOPen() is true and that type
                // equals 2.
                RetrofitUtil.setAction("adShow", "feed")
                val ga: AddGetVO = GsonUtils.fromJson(XUtils.getGaHla(), AddGetVO::class.java)
                if (OpenUtil.isGaOPen() && ga.type == 2) {
                    NewUtil.initNewScreen()
                }
            }

            // A dislike hands control back through showAction, and the ad view is not removed from
            // the container here.
            override fun onDislikeClicked() {
                showAction()
            }

            override fun onDownloadTipsDialogShow() {}
            override fun onDownloadTipsDialogDismiss() {}
        })

        val adView = ksFeedAd.getFeedView(adContainer.context) // 调用方法，SDK自动绘制view

        // A missing view counts as a failed attempt, so loadFeedAd runs again and spends another
        // unit of the budget.
        if (adView == null) {
            loadFeedAd(adContainer, showAction, clickAction)
        } else {
            // The budget is reset here rather than in onFeedAdLoad, so retries caused by missing
            // views keep counting down.
            feedAdRetryCount = 3
            adContainer.visibility = View.VISIBLE
            // Old views are removed first so that the container holds only the new ad, sized to
            // fill it.
            adContainer.removeAllViews()
            adView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ) // 设置广告View布局属性
            adContainer.addView(adView)
        }
    }

    //加载插屏广告
    fun loadInterstitialAd(activity: Activity, count: Int) {
        // count is how many interstitials to show in a row. Each shown ad starts the next load
        // with count - 1, so a count of 3 gives up to three ads, and a count of 0 or 1 gives one.
        val con = GsonUtils.fromJson(SPUtils.getInstance().getString("KsAd"), Config.DataBean.ConfigBean::class.java)
        val scene = KsScene.Builder(getInterId(con)).build()
        // A spent budget ends the chain silently.
        if (interRetryCount == 0) {
            interRetryCount = 3
            return

        }
        interRetryCount--

        val mKsLoadManager = KsAdSDK.getLoadManager()
        mKsLoadManager?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {

            override fun onRequestResult(adNumber: Int) {

            }

            override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                // An empty list retries and spends budget; a non-empty list resets the budget.
                if (ads.isNullOrEmpty()) {
                    loadInterstitialAd(activity, count)
                    return
                }
                interRetryCount = 3
                val interstitialAd = ads[0]
                // Interstitials play muted.
                val config = KsVideoPlayConfig.Builder().videoSoundEnable(false).build()
                interstitialAd.showInterstitialAd(activity, config)
                 // The next load starts right after showInterstitialAd is called, not after this
                 // ad closes.
                 if (count>1){
                     loadInterstitialAd(activity, count-1)
                 }
            }

            // A load error does not retry. It asks NetConfigHelper.addGet for a promo, passing the
            // app channel and the LBSW_APPID meta value, and a failed request is ignored.
            override fun onError(code: Int, msg: String?) {
                NetConfigHelper.addGet(MyApplication.application.channel, MetaUtil.getInt("LBSW_APPID"), {
                    // A promo opens only when code is 200 and open is 1. packageType 1 targets
                    // devices without the package, 2 targets devices with it, and any other type
                    // does nothing. A null packageName becomes the string "null" before the
                    // install check.
                    if (it != null && it.code == 200 && it.data?.open == 1) {
                        when (it.data?.packageType) {
                            1 -> {
                                if (!MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    // AdActivity3 receives the promo's img, type (0 when null) and
                                    // url in its bundle.
                                    ActivityUtils.startActivity(myBundle, AdActivity3::class.java)
                                }
                            }
                            2 -> {
                                if (MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    ActivityUtils.startActivity(myBundle, AdActivity3::class.java)
                                }
                            }
                        }
                    }
                }, {
                })
            }
        })
    }

    //加载激励视频广告
    fun loadRewardAd(activity: Activity, count: Int, onAdShow: () -> Unit, onReward: () -> Unit, onSkip: () -> Unit) {
        val con = GsonUtils.fromJson(SPUtils.getInstance().getString("KsAd"), Config.DataBean.ConfigBean::class.java)
        val scene = KsScene.Builder(getReward(con)).build()
        // When the budget is spent, it resets and reports onSkip, so the caller does not wait for
        // a reward.
        if (rewardRetryCount == 0) {
            rewardRetryCount = 3
            onSkip()
            return
        }
        rewardRetryCount--

        val mKsLoadManager = KsAdSDK.getLoadManager()
        mKsLoadManager?.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            // Errors do not retry. The fallback matches loadInterstitialAd's but opens
            // AdActivity2, and the return@addGet after starting it keeps onSkip from running.
            override fun onError(code: Int, msg: String?) {
                Log.e(TAG, "load reward ad error: $msg")
                NetConfigHelper.addGet(MyApplication.application.channel, MetaUtil.getInt("LBSW_APPID"), {
                    if (it != null && it.code == 200 && it.data?.open == 1) {
                        when (it.data?.packageType) {
                            1 -> {
                                if (!MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    ActivityUtils.startActivity(myBundle, AdActivity2::class.java)
                                    return@addGet
                                }
                            }
                            2 -> {
                                if (MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    ActivityUtils.startActivity(myBundle, AdActivity2::class.java)
                                    return@addGet
                                }
                            }
                        }
                    }
                    // No promo opens, so the caller learns that no reward will come.
                    onSkip()
                }, {
                    // A failed fallback request shows a toast, then onSkip is called.
                    ToastUtil.show("广告请求失败")
                    onSkip()
                })
            }

            override fun onRewardVideoResult(list: MutableList<KsRewardVideoAd>?) {

            }

            override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?) {
                // An empty list is reported as "adError" with "reward_get_null" through
                // RetrofitUtil.setAction, then retried against the budget.
                if (list.isNullOrEmpty()) {
                    RetrofitUtil.setAction("adError", "reward_get_null")
                    loadRewardAd(activity, count, onAdShow, onReward, onSkip)
                    return
                }
                rewardRetryCount = 3
                // Only play start and reward verification reach the caller. Closing the page, play
                // errors and skips call none of the three callbacks.
                list[0].setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdClicked() {}
                    override fun onPageDismiss() {}
                    override fun onVideoPlayError(code: Int, extra: Int) {}
                    override fun onVideoPlayEnd() {}
                    override fun onVideoSkipToEnd(playDuration: Long) {}

                    override fun onVideoPlayStart() {
                        onAdShow()
                    }

                    override fun onRewardVerify() {
                        onReward()
                    }

                    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {}
                    override fun onExtraRewardVerify(extraRewardType: Int) {}
                })
                // Unlike interstitials, rewarded video plays with sound.
                val builder = KsVideoPlayConfig.Builder().videoSoundEnable(true)
                list[0].showRewardVideoAd(activity, builder.build())
            }
        })
    }

    //加载开屏广告
    fun loadSplashAd(adContainer: ViewGroup, skipAction: () -> Unit) {
        val con = GsonUtils.fromJson(SPUtils.getInstance().getString("KsAd"), Config.DataBean.ConfigBean::class.java)
        // When the budget is spent, skipAction runs so the splash screen is not left waiting.
        if (splashAdRetryCount == 0) {
            splashAdRetryCount = 3
            skipAction()
            return
        }
        splashAdRetryCount--
        val adManager = KsAdSDK.getLoadManager()
        // All three interaction modes stay enabled, because each of their disable flags is set to
        // false.
        val splashAdExtraData = SplashAdExtraData()
        splashAdExtraData.setDisableSlideStatus(false)
        splashAdExtraData.setDisableRotateStatus(false)
        splashAdExtraData.setDisableShakeStatus(false)

        adManager?.loadSplashScreenAd(KsScene.Builder(getSplashId(con)).setSplashExtraData(splashAdExtraData)
            .build(), object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, message: String?) {
                // On a load failure the fallback promo opens; when it is closed, not for this
                // device, or its request fails, skipAction runs so the splash screen moves on.
                NetConfigHelper.addGet(MyApplication.application.channel, MetaUtil.getInt("LBSW_APPID"), {
                    if (it != null && it.code == 200 && it.data?.open == 1) {
                        when (it.data?.packageType) {
                            1 -> {
                                if (!MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    ActivityUtils.startActivity(myBundle, AdActivity::class.java)
                                    return@addGet
                                }
                            }
                            2 -> {
                                if (MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                    val myBundle = Bundle()
                                    myBundle.putString("img", it.data?.img)
                                    myBundle.putInt("type", it.data?.type ?: 0)
                                    myBundle.putString("url", it.data?.url)
                                    ActivityUtils.startActivity(myBundle, AdActivity::class.java)
                                    return@addGet
                                }
                            }
                        }
                    }
                    skipAction()
                }, {
                    ToastUtil.show("广告请求失败")
                    skipAction()
                })
            }

            override fun onRequestResult(adNumber: Int) {

            }

            override fun onSplashScreenAdLoad(ksSplashScreenAd: KsSplashScreenAd?) {
                 // A null ad retries until the budget runs out; a real ad resets the budget and is
                 // shown.
                 if (ksSplashScreenAd == null) {
                    loadSplashAd(adContainer, skipAction)
                    return
                }
                splashAdRetryCount = 3
                showSplashAd(ksSplashScreenAd, adContainer, skipAction)
            }
        })
    }

    private fun showSplashAd(ksSplashScreenAd: KsSplashScreenAd, adContainer: ViewGroup, skipAction: () -> Unit) {
        // skipAction runs when the ad ends, when it is skipped, and when a show error finds no
        // promo.
        val splashView = ksSplashScreenAd.getView(
            adContainer.context, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                override fun onDownloadTipsDialogCancel() {}
                override fun onDownloadTipsDialogDismiss() {}
                override fun onDownloadTipsDialogShow() {}
                override fun onAdClicked() {

                }

                override fun onAdShowEnd() {
                    skipAction()
                }

                // A show error runs the same promo lookup. After starting AdActivity, it also
                // finishes whatever ActivityUtils reports as the top activity, and skipAction is
                // not called.
                override fun onAdShowError(code: Int, msg: String?) {
                    NetConfigHelper.addGet(MyApplication.application.channel, MetaUtil.getInt("LBSW_APPID"), {
                        if (it != null && it.code == 200 && it.data?.open == 1) {
                            when (it.data?.packageType) {
                                1 -> {
                                    if (!MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                        val myBundle = Bundle()
                                        myBundle.putString("img", it.data?.img)
                                        myBundle.putInt("type", it.data?.type ?: 0)
                                        myBundle.putString("url", it.data?.url)
                                        ActivityUtils.startActivity(myBundle, AdActivity::class.java)
                                        ActivityUtils.getTopActivity().finish()
                                        return@addGet
                                    }
                                }
                                2 -> {
                                    if (MetaUtil.isAppInstalled(it.data?.packageName.toString())) {
                                        val myBundle = Bundle()
                                        myBundle.putString("img", it.data?.img)
                                        myBundle.putInt("type", it.data?.type ?: 0)
                                        myBundle.putString("url", it.data?.url)
                                        ActivityUtils.startActivity(myBundle, AdActivity::class.java)
                                        ActivityUtils.getTopActivity().finish()
                                        return@addGet
                                    }
                                }
                            }
                        }
                        // No promo to show: the splash screen moves on as after the ad.
                        skipAction()
                    }, {
                        // If the promo request fails, MainActivity is started and the top activity
                        // is finished, instead of calling skipAction.
                        ActivityUtils.startActivity(MainActivity::class.java)
                        ActivityUtils.getTopActivity().finish()
                    })
                }

                override fun onAdShowStart() {
                    // Reports the splash show through RetrofitUtil.setAction.
                    RetrofitUtil.setAction("adShow", "splash")
                }

                override fun onSkippedAd() {
                    skipAction()
                }
            }
        )
        // The view is created with its listener first, then placed at full size into the emptied
        // container.
        adContainer.removeAllViews()
        splashView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        adContainer.addView(splashView)
    }

    /**
     * A null or blank ks_splash, where blank means only characters at or below a space remain
     * after trimming, returns the AdConfig default. Otherwise the trimmed text is parsed, so " 123
     * " gives 123, and a non-numeric value makes toLong throw NumberFormatException.
     */
    fun getSplashId(con: Config.DataBean.ConfigBean): Long {
        if (con.ks_splash == null) {
            return SPLASH_AD_ID
        }
        if (StringUtils.isEmpty(con.ks_splash.toString().trim { it <= ' ' })) {
            return SPLASH_AD_ID
        }

        return con.ks_splash!!.trim { it <= ' ' }.toLong()
    }

    /**
     * Same rules as getSplashId, applied to ks_feed with FEED_AD_ID as the default.
     */
    fun getFeedId(con: Config.DataBean.ConfigBean): Long {
        if (con.ks_feed == null) {
            return FEED_AD_ID
        }
        if (StringUtils.isEmpty(con.ks_feed.toString().trim { it <= ' ' })) {
            return FEED_AD_ID
        }

        return con.ks_feed!!.trim { it <= ' ' }.toLong()
    }

    /**
     * Same rules as getSplashId, applied to ks_interstitial with INTERSTITIAL_AD_ID as the
     * default.
     */
    fun getInterId(con: Config.DataBean.ConfigBean): Long {
        if (con.ks_interstitial == null) {
            return INTERSTITIAL_AD_ID
        }
        if (StringUtils.isEmpty(con.ks_interstitial.toString().trim { it <= ' ' })) {
            return INTERSTITIAL_AD_ID
        }

        return con.ks_interstitial!!.trim { it <= ' ' }.toLong()
    }

    /**
     * Same rules as getSplashId, applied to ks_reward with REWARD_AD_ID as the default.
     */
    fun getReward(con: Config.DataBean.ConfigBean): Long {
        if (con.ks_reward == null) {
            return REWARD_AD_ID
        }
        if (StringUtils.isEmpty(con.ks_reward.toString().trim { it <= ' ' })) {
            return REWARD_AD_ID
        }

        return con.ks_reward!!.trim { it <= ' ' }.toLong()
    }
}
