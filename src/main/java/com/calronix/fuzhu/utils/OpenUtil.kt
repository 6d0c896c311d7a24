package com.calronix.fuzhu.utils

import com.blankj.utilcode.util.GsonUtils
import com.calronix.fuzhu.net.vo.AddGetVO

object OpenUtil {
    /** True when the stored self-served ad (XUtils.getGaHla) is switched on. */
    fun isGaOPen(): Boolean = GsonUtils.fromJson(XUtils.getGaHla(), AddGetVO::class.java)?.open == 1
}
