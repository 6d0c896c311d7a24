/*
 * Wraps the Baidu location SDK behind LocationProvider. Each start method stores the caller's
 * listener in a field, records privacy consent, stops any previous client and builds a new one
 * with a newly registered inner receiver. It then applies configureOption and starts the client.
 * The receivers are inner classes that read the listener fields at callback time. There is no
 * retry: every callback, including one with a null location, is passed on. stop unregisters the
 * receivers and stops the client but keeps the client reference.
 */
package com.nortetor.ip360.utils.location

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.LogUtils

/**
 * 百度定位提供者，实现了 {@link LocationProvider} 接口。
 * 该类负责使用百度定位SDK进行定位，并根据不同的使用场景注册不同的位置监听器。
 */
class BaiduLocationProvider : LocationProvider {

    // 位置客户端实例，用于发起定位请求
    private var locationClient: LocationClient? = null
    /**
     * Assigned in startWithListener before ListenerReceiver is registered, so that receiver never
     * reads it uninitialised. A later call replaces it, and any live receiver then forwards to the
     * new listener.
     */
    lateinit var locationListener: LocationListener
    lateinit var locationCodeListener: LocationCodeListener
    /**
     * Kept so that stop can unregister the receiver; each start replaces the reference with a
     * newly created receiver.
     */
    private var listenerReceiver: ListenerReceiver? = null
    private var codeReceiver: CodeReceiver? = null

    /**
     * 配置位置客户端的选项，包括定位模式、坐标系、是否需要地址信息等。
     */
    private fun configureOption() {
        val option = LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            setCoorType("bd09ll")
            setIsNeedAddress(true)
            setOpenGps(true)
            setLocationNotify(true)
            setIgnoreKillProcess(true)
            setEnableSimulateGps(false)
            setIsNeedLocationDescribe(true)
        }
        // Applies the options to whatever client is current, so the start methods must assign
        // locationClient before calling this.
        locationClient?.setLocOption(option)
    }

    /**
     * 开始定位并注册一个返回省市区及区划编码的监听器。
     */
    override fun startWithCodeListener(
        context: Context,
        locationCodeListener: LocationCodeListener
    ) {
        this.locationCodeListener = locationCodeListener
        LocationClient.setAgreePrivacy(true)
        try {
            // Stops the previous client before the field is overwritten. Its receiver is not
            // unregistered here.
            locationClient?.stop()
            locationClient = LocationClient(context).also {
                // A new receiver is made for every start and overwrites codeReceiver, so stop only
                // unregisters the most recent one.
                codeReceiver = CodeReceiver()
                it.registerLocationListener(codeReceiver)
            }
            configureOption()
            locationClient?.start()
        } catch (e: Exception) {
            LogUtils.d("Location exception:${e.message}")
        }
    }

    /**
     * 注册一个获取基本位置信息的监听器来开始定位。
     */
    override fun startWithListener(context: Context, locationListener: LocationListener) {
        this.locationListener = locationListener
        LocationClient.setAgreePrivacy(true)
        try {
            locationClient?.stop()
            locationClient = LocationClient(context).also {
                listenerReceiver = ListenerReceiver()
                it.registerLocationListener(listenerReceiver)
            }
            configureOption()
            locationClient?.start()
        } catch (e: Exception) {
            LogUtils.d("Location exception:${e.message}")
        }
    }

    /**
     * 注销所有已注册的位置监听器。
     */
    override fun stop() {
        listenerReceiver?.let {
            locationClient?.unRegisterLocationListener(it)
        }
        codeReceiver?.let {
            locationClient?.unRegisterLocationListener(it)
        }
        locationClient?.stop()
    }

    /**
     * 内部类，用于处理包含省市区及区划编码的位置更新，并将结果回传给注册的监听器。
     */
    inner class CodeReceiver : BDAbstractLocationListener() {
        /**
         * Every field is read null-safely, so a null location is still passed on, with null
         * coordinates and codes and an empty address.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            val latitude = location?.latitude
            val longitude = location?.longitude
            // A null part is rendered as an empty string. For example, addrStr "A" with a null
            // describe gives "A".
            val locationData = "${location?.addrStr.orEmpty()}${location?.locationDescribe.orEmpty()}"
            locationCodeListener.location(
                locationData,
                latitude,
                longitude,
                location?.province,
                location?.city,
                location?.district,
                location?.cityCode,
                location?.adCode
            )
            // locType is logged but not passed to the listener.
            LogUtils.i(
                "位置:${locationData}--纬度：${latitude}--经度：${longitude}--LocType：${location?.locType}" +
                        "--province：${location?.province}--city:${location?.city}--district：${location?.district}" +
                        "--cityCode：${location?.cityCode}--adCode：${location?.adCode}"
            )
        }
    }

    /**
     * 内部类，用于处理基本位置信息的回调，并将得到的数据传递给注册的监听器。
     */
    inner class ListenerReceiver : BDAbstractLocationListener() {
        /**
         * Reads the same fields null-safely as CodeReceiver but passes only province and cityCode,
         * and it logs nothing.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            val latitude = location?.latitude
            val longitude = location?.longitude
            val locationData = "${location?.addrStr.orEmpty()}${location?.locationDescribe.orEmpty()}"
            locationListener.location(
                locationData,
                latitude,
                longitude,
                location?.province,
                location?.cityCode
            )

        }
    }
}
