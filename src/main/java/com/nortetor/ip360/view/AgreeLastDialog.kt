/*
 * Shows a last confirmation dialog whose message carries the app name, with two buttons. Each
 * button reports its choice to the single registered AgreeLastListener and then dismisses the
 * dialog. onCreate inflates dialog_agree_last before initView, so the views exist when the click
 * handlers are attached. The setters return the dialog so calls can be chained before show().
 */
package com.nortetor.ip360.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.nortetor.ip360.activity.R

/**
 * 隐私展示-最后一次确认
 */
class AgreeLastDialog(mContext: Context) : AppCompatDialog(mContext) {
    /**
     * Only one listener is held, and a later setConfirmListener replaces it; while it is null, a
     * button press just dismisses.
     */
    private var listener: AgreeLastListener? = null


    private fun onYesClicked(v: View) {
        listener?.onAgreeChoice(false)
        dismiss()
    }


    private fun onNoClicked(v: View) {
        listener?.onAgreeChoice(true)
        dismiss()
    }

    /**
     * Returns this, typed nullable, so it can be chained like setConfirmListener.
     */
    open fun setOutsideTouchCancelable(canceledOnTouchOutside: Boolean): AgreeLastDialog? {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }


    fun setConfirmListener(confirmListener: AgreeLastListener): AgreeLastDialog {
        this.listener = confirmListener
        return this
    }

    fun initView() {
        val appName = context.getString(io.rong.imkit.R.string.app_name)
        // The !! makes initView throw if the layout lacks this id; the two buttons below are
        // instead just skipped when missing.
        val msgTextView = findViewById<TextView>(R.id.mDSAgreeLastMsg)!!
        // The app name fills the placeholder in string_agree_last_content.
        msgTextView.text = context.getString(R.string.string_agree_last_content, appName)
        val noButton: TextView? = findViewById(R.id.mDSAgreeLastNo)
        if (noButton != null) {
            noButton.setOnClickListener { v ->
                onNoClicked(v)
            }
        }
        val yesButton: TextView? = findViewById(R.id.mDSAgreeLastYes)
        if (yesButton != null) {
            yesButton.setOnClickListener { v ->
                onYesClicked(v)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agree_last)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        window?.attributes = params
        initView()
    }

    open override fun show() {
        // A second call while visible returns early, so repeated show() calls are harmless.
        if (isShowing) {
            return
        }
        super.show()
    }

    interface AgreeLastListener {
        // true when the "no" button was pressed, false for "yes"
        fun onAgreeChoice(declined: Boolean)
    }

}
