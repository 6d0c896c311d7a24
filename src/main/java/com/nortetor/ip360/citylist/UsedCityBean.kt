/*
 * Data record pairing province and city ids and labels with a count.
 */
package com.nortetor.ip360.citylist

data class UsedCityBean(
    var provinceId: String = "",
    var cityId: String = "",
    var location: String = "",
    var provinceLocation: String = "",
    var count: Int = 0
)
