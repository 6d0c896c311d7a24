package com.calronix.fuzhu.utils

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils

object XUtils {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs block on the main thread after delayMillis. */
    fun runDelayed(block: () -> Unit, delayMillis: Int) {
        handler.postDelayed(block, delayMillis.toLong())
    }

    /** The stored self-served ad (an AddGetVO as JSON, SP "gaHla"); "{}" when none is stored. */
    fun getGaHla(): String = SPUtils.getInstance().getString("gaHla", "{}")
}
