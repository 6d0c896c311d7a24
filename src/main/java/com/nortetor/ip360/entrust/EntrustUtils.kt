package com.nortetor.ip360.entrust

import android.text.Editable

/**
 * : 委案工具类
 */
object EntrustUtils
{
}

/**
 * : 委案工具类
 */
    /**
     * 市代码
     */
    @JvmField var cityCode = ""

    /**
     * 省代码
     */
    @JvmField var provinceCode = ""

    /**
     * Top-level mutable values shared by every caller. Each starts as "".
     */
    @JvmField var provinceLocation = ""

    @JvmField var currentLocation = ""

// the callers read and set these through accessor calls
fun getCityCode() = cityCode
fun setCityCode(code: String) {
    cityCode = code
}
fun setProvinceCode(code: String) {
    provinceCode = code
}
fun setProvinceLocation(location: String) {
    provinceLocation = location
}
fun setCurrentLocation(location: String) {
    currentLocation = location
}

/**
 * Removes, from just before the cursor (the end when it has none), what takes the text past
 * [limit] by [weight].
 */
fun trimBeforeCursor(s: Editable, cursor: Int, limit: Int, weight: (String) -> Int) {
    val str = s.toString()
    if (weight(str) <= limit) {
        return
    }
    val end = if (cursor <= 0 || cursor > str.length) str.length else cursor
    var start = end
    while (start > 0 && weight(str.substring(0, start) + str.substring(end)) > limit) {
        start--
    }
    s.delete(start, end)
}
