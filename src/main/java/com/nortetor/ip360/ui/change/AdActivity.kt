/*
 * Shows an ad splash screen that leaves for HomeActivity in one of two ways: a delayed handler
 * message after 5 seconds, or a tap on any of four views. Both ways start HomeActivity and finish
 * this activity. AdHandler holds the activity only through a weak reference, so a pending message
 * does not keep the activity alive. onDestroy removes any queued message so that the timer cannot
 * fire later.
 */
package com.nortetor.ip360.ui.change

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache.AgreementUrls
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.HomeActivity
import com.nortetor.ip360.activity.R
import app.toast.ToastUtil
import com.nortetor.ip360.utils.statusbar.ActivityHelper
import java.lang.ref.WeakReference

class AdActivity : Activity(), View.OnClickListener {

    private var handler: AdHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handler = AdHandler(this)

        setContentView(R.layout.activity_ad)
        initViews()

        ActivityHelper.setStatusBar(this)
        // The message code 0 matches the only case AdHandler acts on. The delay is 5000 ms.
        handler?.sendEmptyMessageDelayed(0, 5000)
    }

    override fun onClick(v: View?) {
        // A tap is dropped when isFastClick(500) reports true, so a burst of taps does not launch
        // HomeActivity several times.
        if (ToastUtil.isFastClick(500)) return

        // All four views lead to the same action, so a new view needs only to be listed in one of
        // these branches.
        when (v?.id) {
            R.id.mAdImage, R.id.mAdDetails -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            R.id.mAdDetailsTo, R.id.mAdClose -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If a tap has already finished the activity, removing the pending timer message here
        // stops a second HomeActivity from starting.
        handler?.apply {
            removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread, because it is built in onCreate.
     */
    private class AdHandler(activity: AdActivity) : Handler() {
        private val activityRef: WeakReference<AdActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val adActivity: AdActivity? = activityRef.get()
            // The reference is null once the activity has been collected, and in that case the
            // message is ignored.
            if (adActivity != null) {
                LogUtils.d("===========广告" + msg.what)
                when (msg.what) {
                    0 -> {
                        adActivity.startActivity(Intent(adActivity, HomeActivity::class.java))
                        adActivity.finish()
                    }
                }
            }
        }
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.iv_tubiao).setImageResource(AgreementUrls.getAppIconRes())
        findViewById<TextView>(R.id.mAdDetails)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mAdImage)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mAdDetailsTo)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mAdClose)?.setOnClickListener(this)
    }
}
