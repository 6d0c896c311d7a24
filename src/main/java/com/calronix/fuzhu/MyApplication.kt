package com.calronix.fuzhu

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.calronix.fuzhu.utils.KsAdUtil
import com.calronix.fuzhu.utils.ToastUtil
import com.calronix.fuzhu.viewmodel.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The helper app's Application: sets up the libraries its screens use (ARouter for "/app/main",
 * Koin for SplashViewModel, the toasts and the Kuaishou SDK).
 */
class MyApplication : Application() {

    /** Umeng channel: the manifest's UMENG_CHANNEL, replaced by the remote config's um_channel. */
    var channel: String = ""

    override fun onCreate() {
        super.onCreate()
        application = this
        // utilcode's own start-up provider is not in the manifest, so it is started here.
        Utils.init(this)
        ARouter.init(this)
        startKoin {
            androidContext(this@MyApplication)
            modules(module { viewModel { SplashViewModel() } })
        }
        ToastUtil.init(this)
        KsAdUtil.init(this)
    }

    companion object {
        lateinit var application: MyApplication
    }
}
