@file:JvmName("EntrustUtilsKt")

package com.nortetor.ip360.entrust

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
