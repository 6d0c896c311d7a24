/*
 * Forwards error and warning messages to Android Log only while the shared enabled flag is true.
 */
package com.nortetor.ip360.kotlin.camera

import android.util.Log

object DebugLog {
    var enabled = true
    fun logError(tag: String, message: String) {
        if (enabled)
            Log.e(tag, message)
    }

    fun logWarning(tag: String, message: String) {
        if (enabled)
            Log.w(tag, message)
    }
}
