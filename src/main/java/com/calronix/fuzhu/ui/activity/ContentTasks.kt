package com.calronix.fuzhu.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import com.calronix.fuzhu.ui.dialog.MyBottomSheetDialog
import kotlinx.coroutines.delay

/** Fills the progress dialog to 100, closes it and shows the result sheet. */
@Suppress("DEPRECATION")
suspend fun startDialogTask(progressDialog: ProgressDialog, activity: Activity) {
    for (progress in 1..100) {
        delay(30)
        progressDialog.progress = progress
    }
    progressDialog.dismiss()
    showResult(activity, "初始化完成", "功能组件已就绪")
}

/** After the line's reward ad has started, tells that the line is switched. */
suspend fun showGgRewardTask(activity: Activity) {
    delay(1000)
    showResult(activity, "切换成功", "已切换到所选线路")
}

private fun showResult(activity: Activity, title: String, desc: String) {
    if (activity.isFinishing) return
    MyBottomSheetDialog(activity).setTitle(title).setDesc(desc).setOkBtnText("确定").build().show()
}
