/*
 * Provides a shared base for screens: onCreate calls getLayoutId, initData, getTitleText and
 * initView in that order, wires the standard back button and title between them, then tints the
 * status bar. It also owns one reusable loading dialog that showLoading creates lazily, relabels
 * and re-shows. A watchdog acts if that dialog is still up after 61 seconds: it dismisses the
 * dialog and sends a message through handler, which shows a toast and calls the onTimeout hook.
 */
package com.nortetor.ip360.kotlin.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat

import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.umeng.message.PushAgent

import app.api.HttpRequests

abstract class BaseActivity : Activity() {

    /**
     * The single loading dialog for this activity, created on the first showLoading call and
     * reused afterwards, so repeated calls relabel it instead of stacking new dialogs.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Message code that handleMessage treats as a timeout; both watchdogs send it with
     * sendEmptyMessage.
     */
    private var timeoutWhat = 0
    /**
     * Label inside the dialog, captured by createLoadingDialog so that later showLoading calls can
     * change the text without rebuilding the dialog.
     */
    private var tipView: TextView? = null
    /**
     * Text last shown, compared in showLoading so an unchanged label is not set again.
     */
    private var lastMessage: String? = null
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread
     * constructing the activity; the watchdog runnable and the timeout message both run there.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only the timeout code reacts: a short toast, then the subclass hook onTimeout.
            if (msg.what == timeoutWhat) {
                HttpRequests.setDebug()
                Toast.makeText(this@BaseActivity, "网络请求超时，请检查网络后重试", Toast.LENGTH_SHORT).show();
                onTimeout()
            }
        }
    }

    /** Hides a dialog still showing when the watchdog's 61 s are up and reports the timeout. */
    private val timeoutCheck = Runnable {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            dismissLoadingDialog()
            handler.sendEmptyMessage(timeoutWhat)
        }
    }

    private var backButton: ImageView? = null
    private var titleView: TextView? = null

    abstract fun getTitleText(): String?
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    /**
     * Order matters: the layout is set before initData because subclasses reach views there, and
     * initData runs before initView so values read from the intent are ready when the views are
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData()
        if (MyApplication.getInstance().isFirstIn){
            PushAgent.getInstance(this).onAppStart()
        }
        // Every layout from getLayoutId must contain bf_back_btn and tv_title; a missing view
        // makes these non-null casts throw.
        backButton = findViewById<View>(R.id.bf_back_btn) as ImageView
        backButton?.setOnClickListener { onBackClick(it) }
        titleView = findViewById<View>(R.id.tv_title) as TextView
        titleView?.text = getTitleText()
        initView()
        // Runs last so the content frame already holds the inflated layout as its first child.
        initStatusBar()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Dismisses directly rather than through dismissLoadingDialog, which returns early once
     * isFinishing is true, and removes the pending watchdog so it cannot fire after destruction.
     */
    override fun onDestroy() {
        if (loadingDialog != null && loadingDialog!!.isShowing()){
            loadingDialog?.dismiss()
        }
        handler.removeCallbacks(timeoutCheck)
        super.onDestroy()
    }

    protected open fun onTimeout() {}

    /**
     * Dismisses any showing dialog and re-initialises HttpRequests with the application context;
     * the posted watchdog stays queued but then finds no showing dialog.
     */
    open fun cancelRequests() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        HttpRequests.initContext(MyApplication.getAppContext())
        Log.i("cancelHttp", "cancelHttp")
    }

    /**
     * Two branches by API level: from 21 the bar is coloured directly and the first content child
     * is made to fit system windows so it sits below the bar; on 19 and 20 the bar is made
     * translucent and a coloured view is placed behind it.
     */
    private fun initStatusBar() {
        val currentApiVersion = Build.VERSION.SDK_INT
        if (currentApiVersion >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.zhuticolor)
            val contentLayout = findViewById<ViewGroup>(android.R.id.content)
            val mChildView = contentLayout.getChildAt(0)
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, true)
            }
        }
        // Translucent status bar: push the content below it and tint a view of the bar's height
        if (currentApiVersion in 19..20) {
            val window = window
            val decorView = findViewById<ViewGroup>(android.R.id.content)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val statusBarHeight = getStatusBarHeight(this)
            val mChildView = decorView.getChildAt(0)
            if (mChildView != null) {
                val lp = mChildView.layoutParams as FrameLayout.LayoutParams
                // Shifts the content down once: with a 72 px bar and topMargin 0 the margin
                // becomes 72. The height check skips a child that is already a tint view of the
                // bar's height, so a repeated call does not shift again.
                if (lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    ViewCompat.setFitsSystemWindows(mChildView, false)
                    lp.topMargin += statusBarHeight
                    mChildView.layoutParams = lp
                }
            }
            // Child 0 is checked again: if it already has the bar's height it is a tint view from
            // an earlier call and is only recoloured; otherwise a new tint view goes in at index
            // 0, where the height checks recognise it next time.
            val mTintView = decorView.getChildAt(0)
            if (mTintView != null && mTintView.layoutParams != null && mTintView
                            .layoutParams.height == statusBarHeight) {
                mTintView.setBackgroundColor(resources.getColor(R.color.zhuticolor))
            } else {
                val tintView = View(this)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight)
                tintView.setBackgroundColor(resources.getColor(R.color.zhuticolor))
                decorView.addView(tintView, 0, layoutParams)
            }
        }
    }

    protected open fun setTitleText(title: String?) {
        titleView!!.text = title
    }

    /**
     * Reads the framework's status_bar_height dimension in pixels; getIdentifier returns 0 when
     * the dimension is absent, so the result then stays 0.
     */
    fun getStatusBarHeight(context: Context): Int{
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Inflates the dialog layout, keeps its label in tipView and returns a new, unshown dialog
     * that the caller must store. It starts cancelable, but showLoading turns that off. A null
     * context throws.
     */
    open fun createLoadingDialog(context: Context?, message: String?): Dialog? {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.loading_dialog, null)
        tipView = v.findViewById<View>(R.id.tipTextView) as TextView
        tipView!!.text = message
        val loadingDialog = Dialog(context!!, R.style.loading_dialog)
        loadingDialog.setCancelable(true)
        loadingDialog.setContentView(v)
        return loadingDialog
    }

    /**
     * Skips dismissal while finishing; onDestroy covers that case itself.
     */
    open fun dismissLoadingDialog() {
        if (isFinishing) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Can be called repeatedly: it reuses the dialog, relabels it only when the message changed
     * and shows it only if it is hidden. The key listener is set again on each call.
     */
    open fun showLoading(msg: String) {
        if (!isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(this, msg)
            } else if (msg != lastMessage) {
                tipView?.text = msg
            }
            lastMessage = msg
            loadingDialog!!.setCancelable(false)
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
            loadingDialog!!.setOnKeyListener { dialog, keyCode, event -> onLoadingKeyBack(dialog, keyCode, event) }
        }
        // Watchdog: report a timeout if the dialog is still showing after 61 seconds. Each call
        // restarts it, so an earlier call cannot end a later dialog.
        handler.removeCallbacks(timeoutCheck)
        handler.postDelayed(timeoutCheck, 61000L)
    }

    /**
     * Back while the dialog shows dismisses it and closes the activity. Returning false leaves the
     * key unconsumed, but the dialog is non-cancelable, so it does not cancel itself as well.
     */
    private fun onLoadingKeyBack(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog!!.isShowing) {
            dismissLoadingDialog()
            finish()
        }
        return false
    }

    /**
     * Same dialog handling as showLoading. Any positive timeout starts a new background thread
     * that sleeps 61 s and then, like timeoutCheck, dismisses a still-showing dialog and sends the
     * timeout message.
     */
    open fun showLoadingWithTimeout(msg: String, timeout: Int) {
        if (!isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(this, msg)
            } else if (msg != lastMessage) {
                tipView?.text = msg
            }
            lastMessage = msg
            loadingDialog!!.setCancelable(false)
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
            loadingDialog!!.setOnKeyListener { dialog, keyCode, event -> onLoadingKeyBackTimed(dialog, keyCode, event) }
        }
        if (timeout > 0) {
            object : Thread() {
                override fun run() {
                    try {
                        sleep(61000L)
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            dismissLoadingDialog()
                            handler.sendEmptyMessage(timeoutWhat)
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.start()
        }
    }

    /**
     * Same back-key handling as onLoadingKeyBack, attached by showLoadingWithTimeout.
     */
    private fun onLoadingKeyBackTimed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog!!.isShowing) {
            dismissLoadingDialog()
            finish()
        }
        return false
    }
}
