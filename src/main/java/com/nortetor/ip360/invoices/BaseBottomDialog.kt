package com.nortetor.ip360.invoices

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

/**
 * A dialog at the bottom of the screen, as wide as the screen: the subclass gives its layout and
 * fills it in initData and initView once the layout is set.
 */
abstract class BaseBottomDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    abstract fun getLayoutResource(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initData()
        initView()
    }

    /** The back key closes the dialog. */
    fun setBackCancelable() {
        setCancelable(true)
    }

    /** A touch outside the dialog closes it. */
    fun setOutSideCancelable() {
        setCanceledOnTouchOutside(true)
    }
}
