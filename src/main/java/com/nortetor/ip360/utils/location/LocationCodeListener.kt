package com.nortetor.ip360.utils.location

/**
 * 地址编码定位监听器接口，用于接收包含地址编码信息的定位结果。
 */
interface LocationCodeListener {
    /**
     * 定位结果回调方法。
     * @param address 详细地址描述。
     * @param latitude 纬度坐标。
     * @param longitude 经度坐标。
     * @param province 省份名称。
     * @param city 城市名称。
     * @param district 区县名称。
     * @param provinceCode 省份编码。
     * @param cityCode 城市编码。
     */
    fun location(
        address: String?,
        latitude: Double?,
        longitude: Double?,
        province: String?,
        city: String?,
        district: String?,
        provinceCode: String?,
        cityCode: String?
    )
}
