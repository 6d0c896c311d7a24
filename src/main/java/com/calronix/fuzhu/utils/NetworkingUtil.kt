package com.calronix.fuzhu.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkingUtil {
    /** True when the phone has a connected network. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
