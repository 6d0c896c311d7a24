/*
 * A one-button notice dialog: onCreate sizes the window, inflates the layout and wires the button,
 * and clicking it calls the optional GrabConfirmClickListener and then dismisses. The layout is
 * only set in onCreate, which runs on the first show(). Before that, findViewById finds nothing
 * and the safe calls in the setters do nothing, so texts must be set after show(). onCreate also
 * resets the button text, which would overwrite an earlier setConfirmTitle.
 */
package com.nortetor.ip360.entrust

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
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
class EntrustGrabStateDialog(var mContext: Context,
                             private var isConner: Boolean = true): AppCompatDialog(mContext), View.OnClickListener {
    /**
     * Optional; when it is unset, clicking the button only dismisses the dialog.
     */
    private var confirmClickListener: GrabConfirmClickListener? = null
    
    private fun initView() {
        findViewById<Button>(R.id.mDEGrabConfirm)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mDEGrabConfirm -> {
                confirmClickListener?.onConfirm()
                dismiss()
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only replaces the window background when rounded corners are wanted; otherwise the
        // theme's default background stays.
        if (isConner) {
            window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_white_6r))
        }
        val params = window?.attributes
        // The width leaves 60dp of margin in total, e.g. a 1080px screen at density 3 gives 1080 -
        // 180 = 900px.
        params?.width = ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dp2px(context, 60.0f)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setContentView(R.layout.dialog_entrust_grab_state)

        // This must come after setContentView, or the button is not found and gets no click
        // listener.
        initView()
        findViewById<Button>(R.id.mDEGrabConfirm)?.text = "我知道了"
    }
    
    fun setConfirmClickListener(listener: GrabConfirmClickListener) {
        this.confirmClickListener = listener
    }

    fun setConfirmTitle(title: String) {
        findViewById<Button>(R.id.mDEGrabConfirm)?.text = title
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.mDEGrabContent)?.text = content
    }
    
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.mDEGrabContent)?.text = title
    }
    
    interface GrabConfirmClickListener {
        fun onConfirm()
    }
}
