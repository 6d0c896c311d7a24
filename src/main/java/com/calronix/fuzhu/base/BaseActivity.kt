package com.calronix.fuzhu.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Base of the helper app's screens: the content view comes from getRootView(), then initView()
 * runs. showLoading()/hideLoading() show and hide one loading tip.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loading: QMUITipDialog? = null

    abstract fun getRootView(): View

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootView())
        initView(savedInstanceState)
    }

    fun showLoading() {
        val dialog = loading ?: QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("加载中")
            .create()
        loading = dialog
        dialog.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }
}
