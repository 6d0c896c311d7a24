package com.nortetor.ip360.invoices

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object InvoiceUtils {

    /**
     * A single process-wide list that all callers share and mutate. Its contents last until they
     * are cleared or the process ends.
     */
    var requestIMap = arrayListOf<RequestIListBean>()
}

/**
 * 长Toast
 */
fun showToastLong(context: Context, message: String) {
    // Gravity.CENTER with zero offsets centres the toast. Newer Android versions ignore setGravity
    // for text toasts.
    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
    /**
     * @param gravity 位置
     * @param xOffset x轴偏移
     * @param yOffset y轴偏移
     */
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * 短Toast
 */
fun showToastShort(context: Context, message: String) {
    // Same as the long toast, but with LENGTH_SHORT.
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    /**
     * @param gravity 位置
     * @param xOffset x轴偏移
     * @param yOffset y轴偏移
     */
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}
