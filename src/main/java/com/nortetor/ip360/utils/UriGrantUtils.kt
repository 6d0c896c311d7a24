/*
 * Grants read and write access to a Uri to apps that can handle an intent, then pins the intent to
 * the first app whose grant succeeds.
 */
package com.nortetor.ip360.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * 处理向其他应用传递 Uri 时的“临时授权”
 */
object UriGrantUtils {
    fun grantUriPermissions(mActivity: Activity, intent: Intent, uri: Uri?) {
        // The flags go on the intent as well as through the explicit per-package grants below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val resInfoList: List<ResolveInfo> = mActivity.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        // Apps are tried in the order returned, and a failed grant moves on to the next. If the
        // list is empty or every grant fails, the intent keeps its action and only gains the
        // flags.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            try {
                mActivity.grantUriPermission(
                    packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: Exception) {
                continue
            }

            // 指定为第一个授权成功的应用
            intent.action = null
            // With the action cleared, the component alone picks the target, so the intent opens
            // only this activity.
            intent.component = ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            break
        }
    }
}
