/*
 * Holds shared key names for cached user info and address entries.
 */
package com.nortetor.ip360.utils

object CacheKeys {
    const val USER_INFO_KEY = "userInfo"
    const val ADDRESS_KEY = "address"
}
