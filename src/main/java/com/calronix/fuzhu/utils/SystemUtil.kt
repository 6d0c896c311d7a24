package com.calronix.fuzhu.utils

import android.content.Context
import android.content.pm.PackageManager

object SystemUtil {
    /** True when the app with this package name is installed. */
    fun checkAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
