/*
 * Startup screen that takes the channel from manifest metadata, then fetches a remote config over
 * an OkHttp callback and initialises UMeng with the server key or the manifest key. The config is
 * saved in SPUtils, and a forced update runs if the config holds an update url. Next it either
 * shows a downloaded image splash with a three-second countdown, or a splash ad. Both paths route
 * to "/app/main" and finish. The "currentIndex" preference, mirrored in splashIndex, is shared
 * between the image loader, the image click handler and findAndMoveOn, so each launch shows the
 * next entry in turn.
 */
package com.calronix.fuzhu.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.calronix.fuzhu.MyApplication
import com.calronix.fuzhu.base.BaseActivity
import com.calronix.fuzhu.databinding.ActivitySplashBinding
import com.calronix.fuzhu.model.Config
import com.calronix.fuzhu.model.SplashData
import com.calronix.fuzhu.utils.KsAdUtil
import com.calronix.fuzhu.utils.NetworkingUtil
import com.calronix.fuzhu.utils.RetrofitUtil
import com.calronix.fuzhu.utils.SystemUtil
import com.calronix.fuzhu.utils.ToastUtil
import com.calronix.fuzhu.viewmodel.SplashViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.commonsdk.UMConfigure
import constant.UiType
import model.UiConfig
import model.UpdateConfig
import okhttp3.Call
import okhttp3.Response
import org.koin.androidx.viewmodel.ext.android.viewModel
import update.UpdateAppUtils
import java.io.IOException

class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding
    override fun getRootView(): View {

        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }


    val model: SplashViewModel by viewModel()


    /**
     * Passed as the isOnLine extra on every route to the main screen; only its initial value is
     * assigned here.
     */
    var isOnLine = true
    /**
     * -1 means no entry has been shown yet, so the search starts at index 0.
     */
    var splashIndex = -1

    override fun initView(savedInstanceState: Bundle?) {

        // 从 清单文件里面读取渠道信息
        val info = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        // The manifest channel is only the default; a non-empty um_channel from the server
        // replaces it before initUm reads it.
        MyApplication.application.channel = info.metaData["UMENG_CHANNEL"].toString()

        ImmersionBar.hideStatusBar(window)

        // Without a network the screen stays put: no config request, no ad and no navigation.
        if (!NetworkingUtil.isConnected(this)) {
            ToastUtil.showFailed("当前手机无网络，请检查后重启App")
            return
        }

        RetrofitUtil.getConfig(object : okhttp3.Callback {
            // On a network failure, only UMeng is initialised, with the manifest key; nothing on
            // this path leaves the splash.
            override fun onFailure(call: Call, e: IOException) {
                initUm("")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val config =
                        GsonUtils.fromJson(response.body?.string(), Config::class.java) ?: run {
                            initUm("")
                            return
                        }
                    val ksAd = config?.data?.config
                    if (ksAd != null) {
                        val umChannel = ksAd.um_channel
                        if (!umChannel.isNullOrEmpty()) {
                            MyApplication.application.channel = umChannel
                        }
                    }


                    // The server um_key wins when non-empty; passing "" makes initUm fall back to
                    // UMENG_APPKEY.
                    if (ksAd != null) {
                        val umKey = ksAd.um_key
                        if (!umKey.isNullOrEmpty()) {
                            initUm(umKey)
                        } else {
                            initUm("")
                        }
                    } else {
                        initUm("")
                    }

                    val splashData = config.data?.splashdata
                    SPUtils.getInstance().put("KsAd", GsonUtils.toJson(ksAd))
                    // A non-empty splashdata list gets the image splash; otherwise the ad is shown
                    // at once on the UI thread, with the image view hidden.
                    if (!splashData.isNullOrEmpty()) {
                        addImgSplash(splashData)
                    } else {
                        runOnUiThread {
                            showAd()
                            binding.ivSplash.visibility = View.GONE
                        }
                    }

                    SPUtils.getInstance().put("config", GsonUtils.toJson(config.data))

                    val updateBean = config.data?.update
                    // update also force-unwraps desc, so an update block with a url but no desc
                    // throws there.
                    if (updateBean != null && !TextUtils.isEmpty(updateBean.url)) {
                        update(updateBean)
                    }
                } else {
                    initUm("")
                }
            }
        })
        // Called straight after getConfig returns, without waiting for its callback.
        RetrofitUtil.setAction("page", "splash")


    }

    private fun showAd() {
        // Reset before every load so each splash ad starts with three retries.
        KsAdUtil.splashAdRetryCount = 3
        // The lambda ends the ad flow: it opens the main route and finishes, so Back does not
        // return to the splash.
        KsAdUtil.loadSplashAd(binding.container) {
            ARouter.getInstance()
                .build("/app/main")
                .withBoolean("isOnLine", isOnLine)
                .navigation()

            finish()
        }
    }

    /**
     * Builds a forced update dialog with a fixed title, using the server's url as the APK source
     * and desc as the body.
     */
    private fun update(updateBean: SplashData.DataBean.UpdateBean) {
        UpdateAppUtils
            .getInstance()
            .apkUrl(updateBean.url!!)
            .updateTitle("发现新版本")
            .uiConfig(UiConfig(uiType = UiType.PLENTIFUL))
            .updateContent(updateBean.desc!!)
            .updateConfig(UpdateConfig(
                force = true
            ))
            .update()
    }

    /**
     * Both branches call preInit before init with the same key and the current MyApplication
     * channel; only the key source differs.
     */
    fun initUm(serverKey: String) {
        val info = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        val umKey = info.metaData.getString("UMENG_APPKEY")
        if (serverKey.isNotEmpty()) {
            // 使用 服务端下发的 AppKey 配置当前应用
            UMConfigure.preInit(
                this,
                serverKey,
                MyApplication.application.channel
            )
            UMConfigure.init(
                this, serverKey,
                MyApplication.application.channel,
                com.umeng.commonsdk.UMConfigure.DEVICE_TYPE_PHONE, ""
            )
        } else {
            // 使用 友盟 AppKey 配置当前应用
            UMConfigure.preInit(
                this,
                umKey,
                MyApplication.application.channel
            )
            UMConfigure.init(
                this, umKey,
                MyApplication.application.channel,
                com.umeng.commonsdk.UMConfigure.DEVICE_TYPE_PHONE, ""
            )
        }
        // Applies whichever key was chosen.
        UMConfigure.setLogEnabled(true)
    }

    /**
     * Loads the chosen image on a new thread because Glide's get() blocks. It hands the bitmap to
     * the UI thread via post, and wires the image click to the entry stored in "currentIndex".
     */
    fun addImgSplash(data: List<SplashData.DataBean.SplashdataBean>) {
        // A one-slot array lets the worker thread pass the bitmap to the posted UI block.
        val images = arrayOfNulls<Bitmap>(1)

        // Rotation resumes after the last shown entry: a saved 1 starts the search at 2.
        splashIndex = SPUtils.getInstance().getInt("currentIndex", -1)
        Thread {
            try {
                // A 1080×1920 bitmap is requested for the first entry whose app is not installed.
                findAndMoveOn(data, splashIndex + 1)?.let {
                    images[0] = Glide.with(binding.ivSplash)
                        .asBitmap()
                        .load(it.img)
                        .into(1080, 1920)
                        .get()
                } ?: let {
                    // No entry qualifies because every listed app is installed, so the ad is shown
                    // instead.
                    showAd()
                    return@Thread
                }
            } catch (e: Exception) {
                // Any load failure also falls back to the ad.
                showAd()
                e.printStackTrace()
                return@Thread
            }
            binding.ivSplash.post {
                binding.ivSplash?.apply {
                    setImageBitmap(images[0])
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvTime.isClickable = false

                    // Runs 3000 ms in 1000 ms ticks; the label shows whole seconds remaining, so
                    // 2500 ms shows "2s".
                    object : CountDownTimer(3000, 1000) {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            binding.tvTime.text = "${millisUntilFinished / 1000}s"
                        }

                        /**
                         * Nothing navigates automatically here; only once the countdown ends does
                         * the label become a clickable close button that opens the main route and
                         * finishes.
                         */
                        override fun onFinish() {
                            binding.tvTime.apply {
                                text = " X "
                                isClickable = true
                                setOnClickListener {
                                    ARouter.getInstance()
                                        .build("/app/main")
                                        .withBoolean("isOnLine", isOnLine)
                                        .navigation()
                                    this@SplashActivity.finish()
                                }
                            }
                        }
                    }.start()

                }

            }
        }.start()
        // Rereads the index findAndMoveOn stored and opens that entry's url in a browser; an index
        // outside data, such as the default -1, is ignored.
        binding.ivSplash?.setOnClickListener {
            splashIndex = SPUtils.getInstance().getInt("currentIndex", -1)
            if (splashIndex !in data.indices) return@setOnClickListener
            val uri: Uri = Uri.parse(data[splashIndex].url)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = uri
            startActivity(intent)
        }

    }

    /**
     * Returns the first entry at or after currentIndex whose packageX is not installed and saves
     * its index to "currentIndex". If none exists, it wraps around and scans from 0. For a list of
     * size 3 with currentIndex 3, the first loop is empty and the second starts at 0. If every app
     * is installed, it returns null and leaves the preference unchanged.
     */
    fun findAndMoveOn(
        list: List<SplashData.DataBean.SplashdataBean>,
        currentIndex: Int
    ): SplashData.DataBean.SplashdataBean? {
        for (i in currentIndex until list.size) {
            if (SystemUtil.checkAppInstalled(
                    applicationContext,
                    list[i].packageX
                ).not()
            ) {
                SPUtils.getInstance().put("currentIndex", i)
                return list[i]
            }
        }
        for (i in list.indices)
            if (SystemUtil.checkAppInstalled(
                    applicationContext,
                    list[i].packageX
                ).not()
            ) {
                SPUtils.getInstance().put("currentIndex", i)
                return list[i]
            }
        return null
    }
}
