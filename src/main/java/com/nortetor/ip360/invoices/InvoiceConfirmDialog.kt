/*
 * A confirmation dialog that sizes itself to the screen, fills in fixed title and button texts,
 * and reports the user's choice to a registered ConfirmClickListener. onCreate sets the window
 * background and width, inflates the layout, then wires the buttons. showSingleView switches
 * between a single warning line and a hint with a recipient email, and only takes effect once the
 * layout exists. Each button click notifies the listener, if there is one, and then dismisses the
 * dialog.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.ScreenUtils

/**
 *
 * @Description    弹窗提示-信息确认
 */
class InvoiceConfirmDialog(var mContext: Context, private val isConner: Boolean = true) :
    AppCompatDialog(mContext), View.OnClickListener {
    /**
     * Callbacks for the two buttons; each is invoked just before the dialog dismisses itself.
     */
    interface ConfirmClickListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Null until setConfirmClickListener is called; with no listener, clicks only dismiss the
     * dialog.
     */
    private var confirmClickListener: ConfirmClickListener? = null
    /**
     * Must run after setContentView: before it the lookups find nothing and the safe calls skip
     * every assignment.
     */
    private fun initView() {
        findViewById<TextView>(R.id.mDialogICCancel)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDialogICConfirm)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mDialogICTitle)?.text = "信息确认"
        findViewById<TextView>(R.id.mDialogICCancel)?.text = "返回修改"
        findViewById<TextView>(R.id.mDialogICConfirm)?.text = "确认提交"
    }


    //取消、确认
    override fun onClick(v: View?) {
        // A null view or any id other than the two buttons falls through and leaves the dialog
        // open.
        when (v?.id) {
            R.id.mDialogICCancel -> {
                //返回修改
                confirmClickListener?.onCancel()
                this.dismiss()
            }
            R.id.mDialogICConfirm -> {
                //提交
                confirmClickListener?.onConfirm()
                this.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //背景
        if (isConner) {
            // The rounded background is applied only when isConner is true; otherwise the window
            // keeps its default background.
            window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.shape_white_6r
                )
            )
        }
        // The attributes are edited and then written back to the window so the new size takes
        // effect: screen width minus ScreenUtils.dip2px(context, 60f), height wrapping the
        // content.
        val params: WindowManager.LayoutParams? = window?.attributes
        //设置宽高
        params?.width = (ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dip2px(context, 60f))
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setContentView(R.layout.dialog_invoice_confirm)
        initView()
    }

    //设置按钮点击事件
    fun setConfirmClickListener(listener: ConfirmClickListener) {
        this.confirmClickListener = listener
    }

    //是否显示单个提示
    @SuppressLint("SetTextI18n")
    fun showSingleView(isShow: Boolean = true, email: String = "") {
        // Call this after the dialog is shown, since the views are not found earlier. With an
        // empty email the mail line shows only its label.
        if (isShow) {
            findViewById<TextView>(R.id.mDialogICHintSingle)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDialogICMail)?.visibility = View.GONE
            findViewById<TextView>(R.id.mDialogICHint)?.visibility = View.GONE
            findViewById<TextView>(R.id.mDialogICHintSingle)?.text =
                "请务必确认您所有信息填写无误再进行提交！"
        } else {
            findViewById<TextView>(R.id.mDialogICHintSingle)?.visibility = View.GONE
            findViewById<TextView>(R.id.mDialogICMail)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDialogICHint)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mDialogICHint)?.text =
                "请务必确认您所有信息填写无误并再次确认以下收件信息："
            findViewById<TextView>(R.id.mDialogICMail)?.text = "接收邮箱：$email"
        }
    }
}
