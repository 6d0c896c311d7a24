package com.nortetor.ip360.utils.location

/**
 * 位置监听器接口，用于接收定位结果。
 */
interface LocationListener {
    /**
     * 定位结果回调方法。
     * @param address 详细地址描述。
     * @param latitude 纬度坐标。
     * @param longitude 经度坐标。
     * @param province 省份名称。
     * @param cityCode 城市编码。
     */
    fun location(
        address: String?,
        latitude: Double?,
        longitude: Double?,
        province: String?,
        cityCode: String?
    )
}
