/*
 * Receives a location result and writes it into the grab-orders fragment: the label it shows, its
 * province, city and codes, and the current city id passed to RongConnectUtils. A missing city
 * clears all of them. The four municipalities use the district as the city and keep the full code.
 * Other cities keep only the first four characters of the code. Each branch dereferences
 * fragment.view with !!, so a callback that arrives after the fragment's view is gone throws.
 */
package com.nortetor.ip360.entrust

import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.location.LocationCodeListener

class GetLocationListener(private val fragment: EntrustGrabOrdersFragment) : LocationCodeListener {
    override fun location(address: String?, latitude: Double?, longitude: Double?,
                          province: String?, city: String?, district: String?,
                          provinceCode: String?, cityCode: String?) {
        // The progress indicator is hidden first, so it goes away on both the success and the
        // failure path.
        fragment.mActivity.hideProgress()
        // The literal text "null" is treated like a missing city, so the label shows "无法定位" and
        // every stored value is cleared to "".
        if (city.isNullOrEmpty() || city == "null") {
            fragment.view!!.findViewById<TextView>(R.id.mPGLocationName)?.text = "无法定位"
            fragment.currentProvince = ""
            fragment.currentCity = ""
            fragment.currentCityCode = ""
            setCityCode("")
            fragment.currentProvinceCode = ""
            RongConnectUtils.setCurrentCityId("")
        } else {
            fragment.view!!.findViewById<TextView>(R.id.mPGLocationName)?.text = city

            fragment.currentProvince = province ?: ""
            fragment.currentCity = city
            fragment.currentProvinceCode = provinceCode ?: ""
            // Municipalities replace the label and city already set above with the district, and
            // store the city code unshortened.
            when (city) {
                "上海市", "北京市", "天津市", "重庆市" -> {
                    fragment.view!!.findViewById<TextView>(R.id.mPGLocationName)?.text = district
                    fragment.currentProvince = province ?: ""
                    fragment.currentCity = district ?: ""
                    fragment.currentCityCode = cityCode ?: ""
                    setCityCode(fragment.currentCityCode)
                    RongConnectUtils.setCurrentCityId(fragment.currentCityCode)
                }
                else -> {
                    // 城市ID取前四位
                    if (!cityCode.isNullOrEmpty() && cityCode.length >= 4) {
                        // Keeps only the first four characters, e.g. "123456" becomes "1234".
                        fragment.currentCityCode = cityCode.substring(startIndex = 0, endIndex = 4)
                        setCityCode(fragment.currentCityCode)
                        RongConnectUtils.setCurrentCityId(fragment.currentCityCode)
                    } else {
                        // A code shorter than four characters is stored as it is, and a null code
                        // is stored as "".
                        fragment.currentCityCode = cityCode ?: ""
                        setCityCode(fragment.currentCityCode)
                        RongConnectUtils.setCurrentCityId(fragment.currentCityCode)
                    }
                }
            }
        }
        LogUtils.d("====定位$city")

    }
}
