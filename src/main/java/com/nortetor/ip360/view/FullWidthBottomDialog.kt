/*
 * Wraps a caller-supplied view in a dialog pinned to the bottom of the screen. Its width is the
 * screen width minus dp2px(24), and its height wraps the content. The two cancel flags are read
 * only in onCreate, so changing them after the dialog is first created does not affect it.
 */
package com.nortetor.ip360.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.ScreenUtils

class FullWidthBottomDialog(
    mContext: Context,
    mView: View,
    isOutsideCancel: Boolean = true,
    isBackCancel: Boolean = true,
    themeResId: Int = R.style.BottomDialog
) : Dialog(mContext, themeResId) {
    var hostContext = mContext
    var hostView = mView
    var isOutsideCancel = isOutsideCancel
    var isBackCancel = isBackCancel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(hostView)
        // Back-press cancellation follows isBackCancel, and outside taps follow isOutsideCancel;
        // both default to true.
        setCancelable(isBackCancel)
        setCanceledOnTouchOutside(isOutsideCancel)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        // The screen width comes from the application instance, while the dp conversion uses the
        // dialog's own context.
        params?.width = ScreenUtils.getScreenWidth(MyApplication.getInstance()) - ScreenUtils.dp2px(context, 24f)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }
}
