/*
 * A hint dialog with one layout that several modes switch between by toggling visibility: a single
 * confirm button, a two-button row, a price display or a 50-character reason input. onCreate sizes
 * the window, sets the layout and wires the clicks; the show* and set* methods then change views
 * in place. They only work after show() has run onCreate, since findViewById finds nothing before
 * the layout is set. Confirm and ok both go to the ConfirmClickListener, and cancel goes to the
 * CancelClickListener. Each click then dismisses the dialog.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.ScreenUtils

/**
 *
 * 提示窗口
 *
 */
class EntrustHintDialog(var mContext: Context,
                        private var isConner: Boolean = true): AppCompatDialog(mContext), View.OnClickListener {
    /**
     * Both listeners are optional; with none set, a click still dismisses the dialog.
     */
    private var confirmClickListener: ConfirmClickListener? = null
    private var cancelClickListener: CancelClickListener? = null

    /**
     * Called once from onCreate, after setContentView; it also sets the default title that
     * setTitle can later replace.
     */
    private fun initView() {
        findViewById<Button>(R.id.mDEHintConfirm)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintCancel)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintOk)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintTitle)?.text = "温馨提示"
        // The counter is rebuilt on every edit from the field's full untrimmed text, e.g. typing
        // "abc" shows "3/50".
        findViewById<EditText>(R.id.mDEHintReason)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.mDEHintReasonCount)?.text =
                    "${findViewById<EditText>(R.id.mDEHintReason)?.text.toString()
                        .length}/50"
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Returns the reason text with surrounding whitespace removed; if the field is not found, the
     * null result turns into the string "null".
     */
    fun getInputContent() = findViewById<EditText>(R.id.mDEHintReason)?.text?.trim().toString()

    override fun onClick(v: View?) {
        when (v?.id) {
            // The single confirm button and the ok button of the two-button row share the same
            // confirm callback.
            R.id.mDEHintConfirm, R.id.mDEHintOk -> {
                confirmClickListener?.onConfirm()
                dismiss()
            }
            R.id.mDEHintCancel -> {
                cancelClickListener?.onCancel()
                dismiss()

            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the rounded background is off, the theme's default window background stays.
        if (isConner) {
            window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_white_8r))
        }
        val params = window?.attributes
        // The width is the screen width less 60dp, e.g. 1080px at density 3 gives 900px.
        params?.width = ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dp2px(context, 60.0f)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setContentView(R.layout.dialog_entrust_hint)

        initView()
        // This runs after initView, so the single button always starts as "我知道了" until
        // setConfirmTitle changes it after show().
        findViewById<Button>(R.id.mDEHintConfirm)?.text = "我知道了"
    }
    
    fun setCancelClickListener(listener: CancelClickListener) {
        this.cancelClickListener = listener
    }

    /**
     * Sets the cancel label in the two-button row.
     */
    fun setCancelText2(text: String?) {
        findViewById<TextView>(R.id.mDEHintCancel)?.text = text
    }

    fun setConfirmClickListener(listener: ConfirmClickListener) {
        this.confirmClickListener = listener
    }

    /**
     * Sets the ok label in the two-button row, not the single confirm button.
     */
    fun setConfirmText2(text: String?) {
        findViewById<TextView>(R.id.mDEHintOk)?.text = text
    }

    fun setConfirmTitle(title: String?) {
        findViewById<Button>(R.id.mDEHintConfirm)?.text = title
    }

    /**
     * The content text goes into mDEHintTitle2, the same view that showTwoContent and
     * showThreePriceContent use for their title.
     */
    fun setContent(content: String?) {
        findViewById<TextView>(R.id.mDEHintTitle2)?.text = content
    }

    fun setInputHint(hint: String) {
        findViewById<EditText>(R.id.mDEHintReason)?.hint = hint
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.mDEHintTitle)?.text = title
    }

    /**
     * Input mode shows the reason field and the two-button row, and hides the single button and
     * all three text views.
     */
    fun showInputView() {
        findViewById<LinearLayout>(R.id.mDEHintReasonParent)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<TextView>(R.id.mDEHintTitle2)?.visibility = View.GONE
        findViewById<TextView>(R.id.mDEHintContent2)?.visibility = View.GONE
        findViewById<TextView>(R.id.mDEHintContent)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE
    }

    /**
     * Price mode shows all three text views and the two-button row, and hides the single button
     * and the input. The price gets a ¥ prefix, e.g. "99" becomes "¥99".
     */
    @SuppressLint("SetTextI18n")
    fun showThreePriceContent(title: String, price: String, content: String, cancelText: String, confirmText: String) {
        findViewById<TextView>(R.id.mDEHintTitle2)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mDEHintContent2)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mDEHintContent)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintReasonParent)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.mDEHintTitle2)?.text = title
        findViewById<TextView>(R.id.mDEHintContent2)?.text = "¥$price"
        findViewById<TextView>(R.id.mDEHintContent)?.text = content
        findViewById<TextView>(R.id.mDEHintCancel)?.text = cancelText
        findViewById<TextView>(R.id.mDEHintOk)?.text = confirmText

    }

    /**
     * Only swaps the single button for the two-button row; the other views keep their current
     * visibility.
     */
    fun showTwoButtonView() {
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE
    }

    /**
     * Shows the title and content with two buttons. It does not touch mDEHintContent2 or the input
     * area, so a view shown by an earlier mode stays visible.
     */
    fun showTwoContent(title: String, content: String) {
        findViewById<TextView>(R.id.mDEHintTitle2)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mDEHintContent)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.mDEHintTitle2)?.text = title
        findViewById<TextView>(R.id.mDEHintContent)?.text = content

    }

    interface ConfirmClickListener {
        fun onConfirm()
    }
    
    interface CancelClickListener {
        fun onCancel()
    }

    fun setContentGravity(){
    }
}
