/*
 * Shows a rounded, draggable bottom sheet with two buttons and passes 1 for the first button and 2
 * for the second to a caller-supplied callback. The callback must be set with setOnclick before
 * the sheet builds its content, because the listeners are attached only then.
 */
package com.calronix.fuzhu.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.calronix.fuzhu.R
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout

class MineStateSelectDialog(context: Context) : QMUIBottomSheetBaseBuilder<MineStateSelectDialog>(context) {
    var onClickAction: ((Int) -> Unit)? = null
    override fun onCreateContentView(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context): View {
        @SuppressLint("InflateParams") val contentView = mDialog.layoutInflater.inflate(R.layout.dialog_video_select, null)
        val rootLayout: LinearLayout = contentView.findViewById(R.id.rootLayout)
        // The 260 dp height is converted to pixels for the current screen density before it is set
        // on the layout params.
        rootLayout.layoutParams.height = QMUIDisplayHelper.dpToPx(260)

        bottomSheet.setRadius(QMUIDisplayHelper.dpToPx(20))
        // The callback is read once, here; if it is still null, neither button gets a listener,
        // and setting it later has no effect on this sheet.
        onClickAction?.let {
            contentView.findViewById<QMUIButton>(R.id.firstBtn).setOnClickListener { _ -> it(1) }
            contentView.findViewById<QMUIButton>(R.id.secondBtn).setOnClickListener { _ -> it(2) }
        }

        setSkinManager(QMUISkinManager.defaultInstance(context))
        setAllowDrag(true)
        return contentView
    }

    /**
     * Returns the builder itself so it can be chained with the other builder calls before show.
     */
    fun setOnclick(clickAction: (Int) -> Unit): MineStateSelectDialog {
        this.onClickAction = clickAction
        return this
    }

}
