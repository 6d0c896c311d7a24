/*
 * Queries the running app's PackageManager through Utils.getApp() to check whether another package
 * is installed and to read values from this app's manifest meta-data.
 */
package com.calronix.fuzhu.utils

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

object MetaUtil {

    /**
     * A NameNotFoundException from the lookup means the package is absent and becomes false, while
     * any other exception propagates.
     */
    fun isAppInstalled(packageName: String):Boolean{
        val packageManager = Utils.getApp().packageManager
        try {
            packageManager.getApplicationInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getString(key:String):String?{
        val app = Utils.getApp()
        val applicationInfo = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return  applicationInfo.metaData.getString(key)
    }
    /**
     * Bundle.getInt returns 0 when the key is missing, so a missing key and a stored 0 look the
     * same.
     */
    fun getInt(key:String):Int{
        val app = Utils.getApp()
        val applicationInfo = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return  applicationInfo.metaData.getInt(key)
    }
}
