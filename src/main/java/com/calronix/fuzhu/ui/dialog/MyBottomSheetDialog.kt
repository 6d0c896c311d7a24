/*
 * Builds a confirmation bottom sheet whose title, description, button labels, height and OK
 * callback are stored by chained setters and applied only when the sheet creates its content view.
 * The sheet is made non-cancelable, so the back key and outside touches do not close it, and only
 * the two buttons can. Each button first makes the sheet cancelable again and then dismisses it.
 * Only the OK button runs the callback.
 */
package com.calronix.fuzhu.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.calronix.fuzhu.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetBaseBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetRootLayout

class MyBottomSheetDialog(context: Context) : QMUIBottomSheetBaseBuilder<MyBottomSheetDialog>(context) {
    private var showNoBtn = false
    /**
     * Height in dp; positive values are converted to pixels, while zero or negative values are
     * used raw, so the layout constants MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through
     * unchanged.
     */
    private var height = 360
    private var desc: String? = null
    private var okBtnText: String? = null
    private var noBtnText: String? = null
    private var title: String? = null
    private var onOkClickListener: (() -> Unit)? = null
    override fun onCreateContentView(bottomSheet: QMUIBottomSheet, rootLayout: QMUIBottomSheetRootLayout, context: Context): View {
        @SuppressLint("InflateParams") val contentView = mDialog.layoutInflater.inflate(R.layout.dialog_bottom_sheet, null)
        contentView.findViewById<RelativeLayout>(R.id.rootLayout).layoutParams.height = if (this.height > 0) QMUIDisplayHelper.dpToPx(height) else height

        // Null texts leave the layout's own default text in place.
        desc?.let { contentView.findViewById<TextView>(R.id.descTv).text = it }

        val noBtn = contentView.findViewById<TextView>(R.id.noBtn)
        noBtn.visibility = if (showNoBtn) View.VISIBLE else View.GONE
        // The cancel button closes the sheet without calling onOkClickListener.
        contentView.findViewById<TextView>(R.id.noBtn).setOnClickListener { bottomSheet.setCancelable(true);bottomSheet.dismiss() }
        noBtnText?.let {
            noBtn.text = it
        }

        title?.let {
            contentView.findViewById<TextView>(R.id.title).text = it
        }

        bottomSheet.setRadius(QMUIDisplayHelper.dpToPx(20))
        // Locks the sheet open until a button is tapped, and both button handlers undo this before
        // dismissing.
        bottomSheet.setCancelable(false)
        bottomSheet.setCanceledOnTouchOutside(false)
        setSkinManager(QMUISkinManager.defaultInstance(context))

        val okBtn = contentView.findViewById<Button>(R.id.okBtn)
        okBtnText?.let {
            okBtn.text = it
        }
        // The sheet is dismissed before the callback runs, so the callback runs after the sheet
        // has been asked to close.
        okBtn.setOnClickListener {
            bottomSheet.setCancelable(true)
            bottomSheet.dismiss()
            onOkClickListener?.invoke()
        }

        return contentView
    }

    fun isShowNoBtn(isShow: Boolean):MyBottomSheetDialog{
        this.showNoBtn = isShow
        return this
    }
    fun setOkBtnText(text:String):MyBottomSheetDialog{
        this.okBtnText = text
        return this
    }
    fun setTitle(text:String):MyBottomSheetDialog{
        this.title = text
        return this
    }
    /**
     * The value is taken as dp, and any non-positive value bypasses conversion, as the height
     * field describes.
     */
    fun setHeight(heightDp:Int):MyBottomSheetDialog{
        this.height = heightDp
        return this
    }
    fun setNoBtnText(text:String):MyBottomSheetDialog{
        this.noBtnText = text
        return this
    }

    fun setOnOkBtnClickListener(block: () -> Unit):MyBottomSheetDialog{
        this.onOkClickListener = block
        return this
    }
    fun setDesc(desc:String):MyBottomSheetDialog{
        this.desc = desc
        return this
    }
}
