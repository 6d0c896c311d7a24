@file:JvmName("EntrustUtilsKt")

package com.nortetor.ip360.entrust

/**
 * : 委案工具类
 */
    /**
     * 市代码
     */
    var cityCode = ""

    /**
     * 省代码
     */
    var provinceCode = ""

    /**
     * Top-level mutable values shared by every caller. Each starts as "".
     */
    var provinceLocation = ""

    var currentLocation = ""
