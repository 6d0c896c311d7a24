/*
 * Wraps a toast library so that every message shows in one of three custom layouts: plain, success
 * or failed. The library must be initialised with init before any toast is shown. The view setting
 * is shared, so each show method sets its layout just before showing.
 */
package com.calronix.fuzhu.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calronix.fuzhu.MyApplication
import com.calronix.fuzhu.R
import com.hjq.toast.ToastUtils
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

object ToastUtil {
    fun init(myApplication: MyApplication) {
        ToastUtils.init(myApplication)
        // The interceptor lambda returns false for every toast.
        ToastUtils.setInterceptor {
            false
        }
    }

    fun show(msg: String?) {
        // The layout is set again on every call because the success and failed variants replace
        // the shared view.
        ToastUtils.setView(R.layout.view_coustom_toast)
        ToastUtils.show(msg)
    }

    private fun onCreateIconOrLoadingLayoutParams(context: Context): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * A top margin taken from the QMUI theme attribute is added only when an icon is shown, so
     * text-only tips get no extra gap.
     */
    private fun onCreateTextLayoutParams(context: Context, iconType: Int): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (iconType != QMUITipDialog.Builder.ICON_TYPE_NOTHING) {
            params.topMargin = QMUIResHelper.getAttrDimen(context, com.nortetor.ip360.activity.R.attr.qmui_tip_dialog_text_margin_top)
        }
        return params
    }

    fun debug(msg: String) {
        ToastUtils.debugShow(msg)
    }

    fun showSuccess(msg: String) {
        ToastUtils.setView(R.layout.view_coustom_success_toast)
        ToastUtils.show(msg)
    }

    fun showFailed(msg: String) {
        ToastUtils.setView(R.layout.view_coustom_failed_toast)
        ToastUtils.show(msg)
    }

}
