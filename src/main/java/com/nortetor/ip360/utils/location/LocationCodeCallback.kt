package com.nortetor.ip360.utils.location

import com.amap.api.location.AMapLocation

/**
 * A location listener that hands on the place found as an AMapLocation with its region codes
 * (code 1 for a usable fix), or onFailure when no coordinates came.
 */
abstract class LocationCodeCallback : LocationCodeListener {

    abstract fun onSuccess(location: AMapLocation, code: Int)

    abstract fun onFailure()

    override fun location(
        address: String?,
        latitude: Double?,
        longitude: Double?,
        province: String?,
        city: String?,
        district: String?,
        provinceCode: String?,
        cityCode: String?
    ) {
        if (latitude == null || longitude == null) {
            onFailure()
            return
        }
        val location = AMapLocation("code")
        location.latitude = latitude
        location.longitude = longitude
        location.address = address
        location.province = province
        location.city = city
        location.district = district
        location.adCode = provinceCode
        location.cityCode = cityCode
        onSuccess(location, 1)
    }
}
