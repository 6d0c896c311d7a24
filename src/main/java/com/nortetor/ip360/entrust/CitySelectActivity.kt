/*
 * Lets the user pick a city from three sources: a province-to-city expandable list, chips of
 * previously used cities read from MMKV, or the device's current location. Each pick copies the
 * province name, province code, city code and city name into shared values. It then updates the
 * used-city history, writes that history back as JSON, returns the same four values as extras with
 * result code 102, and finishes. The location callback only stages its result in the located
 * fields, which become a selection when the user taps the located name.
 */
package com.nortetor.ip360.entrust

import android.Manifest
import android.annotation.SuppressLint
import android.widget.ExpandableListView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.citylist.CityInfoBean
import com.nortetor.ip360.citylist.CityListLoader
import com.nortetor.ip360.citylist.UsedCityBean
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.MmkvHelper
import app.toast.ToastUtil
import com.nortetor.ip360.utils.location.LocationCodeListener
import com.nortetor.ip360.utils.location.LocationProviderFactory
import com.yanzhenjie.permission.AndPermission
import app.dialog.DialogHelper
import java.util.ArrayList

class CitySelectActivity : BaseWhiteActivity() {



    private var mAdapter: CitySelectAdapter? = null

    /**
     * Created on first use by getLocation, so the same provider instance serves the first request
     * and every relocate tap.
     */
    private val myLocation by lazy {
        LocationProviderFactory().createProvider(0)
    }
    private var cityList = ArrayList<CityInfoBean>()
    /**
     * Staging fields for the last location result. They are wiped when no city is found and are
     * copied into the shared selection only when mCitySelectName is tapped.
     */
    var locatedProvince = ""
    var location = ""
    var locatedProvinceCode = ""
    var locatedCityCode = ""
    /**
     * Used-city history, which saveNativeCity increments or appends to and then persists.
     */
    private var mTabList = ArrayList<UsedCityBean>()
    /**
     * Location names of the history entries, used only for the contains check in saveNativeCity,
     * so each append to mTabList must also append here.
     */
    private var mTabStringList = ArrayList<String>()
    @SuppressLint("SetTextI18n")
    private fun getLocation() {
        // Both the granted and the denied path call hideProgress, which closes the spinner shown
        // by the relocate button.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted {
                    hideProgress()
                    myLocation.startWithCodeListener(MyApplication.getApplication(),
                            object : LocationCodeListener {
                                override fun location(address: String?, latitude: Double?, longitude: Double?, province: String?, city: String?, district: String?, provinceCode: String?, cityCode: String?) {
                                    // The literal text "null" is treated like a missing city, and
                                    // all staged values are cleared so the located name cannot be
                                    // selected.
                                    if (city.isNullOrEmpty() || city == "null") {
                                        findViewById<TextView>(R.id.mCitySelectName)?.text = "无法定位"
                                        location = ""
                                        locatedProvince = ""
                                        locatedProvinceCode = ""
                                        locatedCityCode = ""
                                    } else {
                                        location = city
                                        locatedProvince = province ?: ""
                                        locatedProvinceCode = provinceCode ?: ""
                                        locatedCityCode=cityCode?:""
                                        // For these four municipalities the label shows city plus
                                        // district, and location holds only the district, which
                                        // becomes empty if district is null. The shared city code
                                        // and RongConnectUtils are not updated in this branch, and
                                        // locatedCityCode keeps the full code.
                                        when (city) {
                                            "上海市", "北京市", "天津市", "重庆市" -> {
                                                findViewById<TextView>(R.id.mCitySelectName)?.text = "$city$district"
                                                this@CitySelectActivity.location = district ?: ""
                                                this@CitySelectActivity.locatedProvince = province ?: ""

                                            }
                                            else -> {
                                                findViewById<TextView>(R.id.mCitySelectName)?.text = city
                                                // the parameter shadows the shared city code, so it is reached through its package
                                                if (!cityCode.isNullOrEmpty() && cityCode.length >= 4) {
                                                    com.nortetor.ip360.entrust.cityCode = cityCode.substring(0, 4)
                                                    RongConnectUtils.setCurrentCityId(com.nortetor.ip360.entrust.cityCode.substring(0, 4))
                                                    locatedCityCode = com.nortetor.ip360.entrust.cityCode.substring(0, 4)
                                                } else {
                                                    com.nortetor.ip360.entrust.cityCode = cityCode ?: ""
                                                    locatedCityCode = cityCode ?: ""
                                                    RongConnectUtils.setCurrentCityId(com.nortetor.ip360.entrust.cityCode)
                                                }
                                            }
                                        }
                                    }
                                    LogUtils.d("====定位选择:$city==$province==$district")

                                }

                            }
                    )
                }
                .onDenied {

                    hideProgress()
                    DialogHelper.getInstance().showGoSettingsDialog(this, "您没有开启定位权限！")
                }
                .start()
    }

    override fun initData() {
    }

    override fun initView() {

        findViewById<TextView>(R.id.mCitySelectStart)?.text = "重新定位"
        cityList = CityListLoader.getInstance().loadProvinceData(this)
        // The history lives under key cityData in the cityInfo store, and a blank string means
        // there is no history yet.
        val cityData = MmkvHelper.getString("cityData", "cityInfo")
        if (cityData.isNotBlank()) {
            mTabList.addAll(Gson().fromJson<ArrayList<UsedCityBean>>(cityData, object : TypeToken<ArrayList<UsedCityBean>>() {}.type))
            for (usedCityBean in mTabList) {
                mTabStringList.add(usedCityBean.location)
            }
        }
        LogUtils.d("解析数据==" + Gson().toJson(cityList))
        // mAdapter is null on first entry, so the adapter is created and attached here; any later
        // call only refreshes it.
        if (mAdapter == null) {
            mAdapter = CitySelectAdapter(this, cityList)
            findViewById<ExpandableListView>(R.id.mCitySelectList)?.setAdapter(mAdapter)
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // Starts locating as soon as the screen opens, without showing progress.
        getLocation()
        findViewById<TextView>(R.id.mCitySelectStart)?.setOnClickListener {
            // Taps within 1000 ms of the previous one are ignored, so a burst of taps does not
            // start several location requests.
            if (ToastUtil.isFastClick(1000)) {
                return@setOnClickListener
            }
            showProgress("定位中")
            getLocation()
        }
        findViewById<TextView>(R.id.mCitySelectName)?.setOnClickListener {
            // Nothing happens until a city has been located. The staged values are copied into the
            // shared ones before saveNativeCity runs, because it reads the shared values.
            if (location.isNotBlank() && location != "null") {
                currentLocation = location
                provinceLocation = locatedProvince
                provinceCode = locatedProvinceCode
                cityCode = locatedCityCode
                ToastUtil.showShortToast(this, "选择了$location")
                saveNativeCity()
                // Extras are added to the activity's own launch intent, which is handed back as
                // the result with code 102.
                intent.putExtra("provinceLocation", provinceLocation)
                intent.putExtra("location", location)
                intent.putExtra("provinceCode", locatedProvinceCode)
                intent.putExtra("cityCode", locatedCityCode)
                setResult(102, intent)
                finish()
            }
        }


        // A failure while building the chips is only logged, so the rest of the screen still gets
        // set up.
        try {
            findViewById<CustomTagView>(R.id.mCitySelectUsedCity)?.setLabels(mTabList)
        } catch (e: Exception) {
            LogUtils.d("异常$e")
        }
        findViewById<CustomTagView>(R.id.mCitySelectUsedCity)?.setOnLabelClickListener { _, position ->
            provinceCode = mTabList[position].provinceId
            cityCode = mTabList[position].cityId
            currentLocation = mTabList[position].location
            provinceLocation = mTabList[position].provinceLocation
            ToastUtil.showShortToast(this, "选择了$currentLocation")
            saveNativeCity()
            intent.putExtra("provinceLocation", mTabList[position].provinceLocation)
            intent.putExtra("location", mTabList[position].location)
            intent.putExtra("provinceCode", mTabList[position].provinceId)
            intent.putExtra("cityCode", mTabList[position].cityId)
            setResult(102, intent)
            finish()
        }

        // 监听ListView里的点击事件
        findViewById<ExpandableListView>(R.id.mCitySelectList)?.setOnChildClickListener(ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val city = cityList[groupPosition].cityList[childPosition]
            // groupPosition selects the province and childPosition the city inside that province's
            // cityList.
            provinceLocation = cityList[groupPosition].name
            provinceCode = cityList[groupPosition].id
            cityCode = city.id
            currentLocation = city.name
            ToastUtil.showShortToast(this, "选择了" + city.name)
            saveNativeCity()

            // 结束当前界面
            intent.putExtra("provinceLocation", cityList[groupPosition].name)
            intent.putExtra("location", city?.name)
            intent.putExtra("provinceCode", cityList[groupPosition].id)
            intent.putExtra("cityCode", city?.id)
            setResult(102,intent)
            finish()

            // Returning true marks the child click as handled.
            true
        })
        findViewById<TextView>(R.id.mCitySelectSelectAll)?.setOnClickListener {
            // Clearing all four shared values stands for no particular city, and the screen closes
            // without setResult or extras.
            provinceLocation = ""
            provinceCode = ""
            cityCode = ""
            currentLocation = ""

            // 结束当前界面
            finish()
        }
    }

    override fun setLayout() = R.layout.activity_city_select

    override fun setTitle() = "请选择所在市区"

    private fun saveNativeCity() {
        // Entries are matched by location name only, so a repeat pick increments count on every
        // entry with that name. A new name is appended with count 1 and the current shared codes.
        // For example, picking the same city twice leaves its count at 2.
        if (mTabStringList.contains(currentLocation)) {
            for ((index, usedCity) in mTabList.withIndex()) {
                if (usedCity.location == currentLocation) {
                    usedCity.count += 1
                    mTabList[index] = usedCity
                }
            }
        } else {
            val usedCityBean = UsedCityBean(provinceCode, cityCode, currentLocation, provinceLocation, 1)
            mTabList.add(usedCityBean)
            mTabStringList.add(usedCityBean.location)
        }
        // The whole list is rewritten under the key initView reads, so the next visit shows the
        // updated history.
        MmkvHelper.putString("cityData", Gson().toJson(mTabList), "cityInfo")
    }
}
