/*
 * Opens MMKV stores in multi-process mode and keeps one shared instance for the default usesInfo
 * store.
 */
package com.nortetor.ip360.utils

import com.tencent.mmkv.MMKV

object MmkvHelper {
    @Volatile
    private var mmkv: MMKV? = null
    fun getMmkv(name: String = "usesInfo"): MMKV? {
        // Any other name is opened on each call and is not held in the field.
        if (name != "usesInfo") return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
        if (mmkv == null) {
            synchronized(MmkvHelper::class.java) {
                // The second check inside the lock stops two threads that both saw null from
                // opening the default store twice.
                if (mmkv == null) {
                    mmkv = MMKV.mmkvWithID(
                        name,
                        MMKV.MULTI_PROCESS_MODE
                    )
                }
            }
        }
        return mmkv
    }

    fun getString(key: String?, name: String = "usesInfo"): String {
        // A missing key and a null store both give an empty string.
        return getMmkv(name)?.decodeString(key) ?: ""
    }

    fun putString(key: String?, value: String?, name: String = "usesInfo") {
        getMmkv(name)?.encode(key, value)
    }
}
