/*
 * Shows a centered prompt dialog whose one layout switches between a single confirm button, a
 * two-button row, a price summary and a text-input mode by toggling view visibilities. onCreate
 * sizes the window and inflates the layout. Only after that do the setters and show methods find
 * their views; before then each lookup finds nothing and the safe calls skip it, so configure the
 * dialog after show(). Both confirm buttons go to ConfirmClickListener and the cancel button to
 * CancelClickListener, each followed by dismiss(). The caller reads the typed text through
 * getInputContent.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.ScreenUtils

class EntrustHintInputDialog(
    var mContext: Context,
    private var isConner:Boolean=true
) : Dialog(mContext), View.OnClickListener {

    /**
     * Both callbacks are optional; when one is unset, its button click only dismisses the dialog.
     */
    private var cancelClickListener: CancelClickListener? = null
    private var confirmClickListener: ConfirmClickListener? = null

    /**
     * Wires both confirm-style buttons and the cancel button to onClick, sets the default title
     * text and attaches the live character counter. It must run after setContentView, or every
     * lookup returns null and nothing is wired.
     */
    private fun initView() {
        findViewById<Button>(R.id.mDEHintConfirm)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintCancel)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintOk)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDEHintTitle)?.text = "温馨提示"

        findViewById<EditText>(R.id.mDEHintReason)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Recounts the whole field on each change and shows the count over a fixed 50, so
                // typing "abc" shows 3/50; the 50 exists only in the label text.
                findViewById<TextView>(R.id.mDEHintReasonCount)?.let {
                    it.text = "${findViewById<EditText>(R.id.mDEHintReason)?.text.toString().length}/50"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    fun getInputContent():String{
        // Leading and trailing whitespace is removed, so "  ok " returns "ok".
        return findViewById<EditText>(R.id.mDEHintReason)?.text?.trim().toString()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // mDEHintConfirm is the single-button layout's button and mDEHintOk the right button of
        // the two-button row, and both mean confirm. The listener runs before dismiss(), so it can
        // still read getInputContent.
        if (id == R.id.mDEHintConfirm || id == R.id.mDEHintOk) {
            confirmClickListener?.onConfirm()
            dismiss()
        } else if (id == R.id.mDEHintCancel) {
            cancelClickListener?.onCancel()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the flag, the window keeps the default dialog background.
        if (isConner) {
            window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_white_8r))
        }
        val lp = window?.attributes
        // Width is the application's screen width minus what ScreenUtils.dp2px returns for 60f,
        // leaving a side margin, and the height wraps the content.
        lp?.width = ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dp2px(context, 60f)
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes is what applies the changed width and height to the window.
        window?.attributes = lp

        setContentView(R.layout.dialog_entrust_hint)

        initView()

        // This runs after initView, so it replaces any earlier text on mDEHintConfirm;
        // setConfirmTitle only sticks when called after show().
        findViewById<Button>(R.id.mDEHintConfirm)?.text = "我知道了"
    }

    fun setCancelClickListener(listener: CancelClickListener) {
        cancelClickListener = listener
    }

    fun setCancelText2(text: String) {
        findViewById<TextView>(R.id.mDEHintCancel)?.text = text
    }

    fun setConfirmClickListener(listener: ConfirmClickListener) {
        confirmClickListener = listener
    }

    fun setConfirmText2(text: String) {
        findViewById<TextView>(R.id.mDEHintOk)?.text = text
    }

    fun setConfirmTitle(title: String) {
        findViewById<Button>(R.id.mDEHintConfirm)?.text = title
    }

    /**
     * Writes into mDEHintTitle2, the same view that showTwoContent and showThreePriceContent use
     * for their title, not into mDEHintContent.
     */
    fun setContent(content: String) {
        findViewById<TextView>(R.id.mDEHintTitle2)?.text = content
    }

    fun setContentGravity() {
        findViewById<TextView>(R.id.mDEHintContent)?.gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setInputHint(hint:String){
        findViewById<EditText>(R.id.mDEHintReason)?.hint = hint
    }

    /**
     * Takes a String, so it is an overload beside Dialog.setTitle(CharSequence) and sets the
     * layout's title view rather than the window title.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.mDEHintTitle)?.text = title
    }

    /**
     * Input mode shows the reason field and the two-button row, and hides the single button and
     * all three text views.
     */
    fun showInputView(){
        findViewById<LinearLayout>(R.id.mDEHintReasonParent)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE

        findViewById<TextView>(R.id.mDEHintTitle2)?.visibility = View.GONE
        findViewById<TextView>(R.id.mDEHintContent2)?.visibility = View.GONE
        findViewById<TextView>(R.id.mDEHintContent)?.visibility = View.GONE

        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun showThreePriceContent(title:String, price: String, content: String, cancelText:String, confirmText:String) {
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
     * Swaps the single confirm button for the cancel/ok row without changing any text view.
     */
    fun showTwoButtonView(){
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE
    }

    /**
     * Shows title and body with the two-button row, but leaves mDEHintContent2 and the input row
     * at whatever visibility an earlier mode gave them.
     */
    fun showTwoContent(title:String, content: String) {
        findViewById<TextView>(R.id.mDEHintTitle2)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mDEHintContent)?.visibility = View.VISIBLE
        findViewById<Button>(R.id.mDEHintConfirm)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.mDEHintTwoParent)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mDEHintTitle2)?.text = title
        findViewById<TextView>(R.id.mDEHintContent)?.text = content
    }

    interface CancelClickListener {
        fun onCancel()
    }

    interface ConfirmClickListener {
        fun onConfirm()
    }
}
