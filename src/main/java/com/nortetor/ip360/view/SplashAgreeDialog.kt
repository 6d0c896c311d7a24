/*
 * Shows the privacy consent dialog, which has a title, a body and agree/decline buttons. The body
 * is built with SpanUtils from two formatted strings around two red, non-underlined clickable
 * links. onCreate inflates dialog_splash_agree, then runs initView to find the views and build the
 * text, then initEvent to attach this dialog as click listener. That order matters because
 * initEvent skips buttons that are still null. Agree only calls the ConfirmListener, while decline
 * calls the CancelListener and then dismisses. Each link opens UserAgreementActivity.
 */
package com.nortetor.ip360.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import app.config.UrlConstants
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.UserAgreementActivity

/**
 * 隐私展示
 */
class SplashAgreeDialog(context: Context) : AppCompatDialog(context), View.OnClickListener {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var noButton: TextView? = null
    private var yesButton: TextView? = null
    private var confirmListener: ConfirmListener? = null
    private var cancelListener: CancelListener? = null

    /**
     * This field shadows Dialog's context property and is set from the constructor argument. It is
     * used to build the span text and start activities, while getContext() supplies the app name.
     */
    private var context: Context? = null
    init {
        this.context = context

    }

    /**
     * Both listener setters return this for chaining, and passing null clears the listener.
     */
    fun setCancelListener(cancelListener: CancelListener?): SplashAgreeDialog {
        this.cancelListener = cancelListener
        return this
    }


    open fun setOutsideTouchCancelable(canceledOnTouchOutside: Boolean): SplashAgreeDialog? {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    open override fun dismiss() {
        super.dismiss()
    }

    fun setConfirmListener(confirmListener: ConfirmListener?): SplashAgreeDialog {
        this.confirmListener = confirmListener
        return this
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {

        when (v.id) {
            // Agree does not dismiss; the dialog stays open unless the confirm listener closes it.
            R.id.mDSAgreeYes -> confirmListener?.onConfirmClick()
            R.id.mDSAgreeNo -> {
                // noButton is assigned in initView, so the cancel callback fires only if that view
                // was found; the dismiss below runs either way.
                if (noButton != null) {
                    cancelListener?.onCancelClick()
                }
                dismiss()
            }
        }

    }

    private fun initEvent() {
        if (yesButton != null) {
            yesButton!!.setOnClickListener(this)
        }
        if (noButton != null) {
            noButton!!.setOnClickListener(this)
        }
    }

    private fun initView() {
        titleView = findViewById<TextView>(R.id.mDSAgreeTitle)
        contentView = findViewById<TextView>(R.id.mDSAgreeContent)
        noButton = findViewById<TextView>(R.id.mDSAgreeNo)
        yesButton = findViewById<TextView>(R.id.mDSAgreeYes)

        val appName = getContext().getString(io.rong.imkit.R.string.app_name)
        context?.let { context ->

            val spanUtils = SpanUtils.with(contentView)
            spanUtils.append(context.getString(R.string.string_splash_agree_content1, appName, appName))
                .appendLine()
                .append("《服务协议》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // This link starts UserAgreementActivity with no extras, unlike the
                        // privacy link below.
                        val intent = Intent(
                            context,
                            UserAgreementActivity::class.java
                        )


                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Clickable spans are underlined by default; this draws the link without
                        // one.
                        ds.isUnderlineText = false
                    }
                }) //添加点击事件
                .setForegroundColor(ContextCompat.getColor(context, R.color.red_C62E3F))
                .appendLine()
                .append("《隐私保护政策》").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(
                            this@SplashAgreeDialog.context,
                            UserAgreementActivity::class.java
                        )
                        // UserAgreementActivity receives the page title and the privacy URL under
                        // the keys "title" and "agreementUrl".
                        intent.putExtra("title", "隐私保护政策")
                        intent.putExtra("agreementUrl", UrlConstants.PRIVACY_AGREEMENT_URL)
                        // This uses the shadowing field through a safe call, so nothing starts if
                        // that field is null.
                        this@SplashAgreeDialog.context?.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }) //添加点击事件
                .setForegroundColor(ContextCompat.getColor(context, R.color.red_C62E3F))
                .appendLine()
                .append(context.getString(R.string.string_splash_agree_content2, appName))
                .create()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_splash_agree)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        initEvent()
        val params = window?.attributes
        window?.attributes = params
    }

    open override fun show() {
        // A second call while visible returns early, so repeated show() calls are harmless.
        if (isShowing) {
            return
        }
        super.show()
    }

    interface ConfirmListener {
        fun onConfirmClick()
    }

    interface CancelListener {
        fun onCancelClick()
    }

}
