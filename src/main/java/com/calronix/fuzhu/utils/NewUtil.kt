package com.calronix.fuzhu.utils

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.calronix.fuzhu.net.vo.AddGetVO
import com.calronix.fuzhu.ui.activity.AdActivity3

object NewUtil {
    /** Opens the stored self-served ad (XUtils.getGaHla) on its own screen, which shows over the lock screen too. */
    fun initNewScreen() {
        val ga = GsonUtils.fromJson(XUtils.getGaHla(), AddGetVO::class.java) ?: return
        val bundle = Bundle()
        bundle.putString("img", ga.img)
        bundle.putInt("type", ga.type ?: 0)
        bundle.putString("url", ga.url)
        ActivityUtils.startActivity(bundle, AdActivity3::class.java)
    }
}
