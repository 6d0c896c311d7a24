/*
 * Wraps the AMap location SDK behind LocationProvider, delivering continuous fixes to a caller's
 * listener. Each start method records privacy consent, destroys any previous client, resets the
 * retry counter, builds a new client from createOption and sends every callback to one of two
 * handlers. On success, a handler forwards the fix and resets retryCount. On an error or a null
 * result, it restarts the client while retryCount allows. retryCount is the state that the start
 * methods and handlers share, and stop destroys the client so that the next start builds a fresh
 * one.
 */
package com.nortetor.ip360.utils.location

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.LogUtils

/**
 * 高德定位提供者，实现了 {@link LocationProvider} 接口。
 * 该类负责使用高德定位SDK进行定位，并根据不同的使用场景注册不同的位置监听器。
 */
class AmapLocationProvider : LocationProvider {
    private var amapClient: AMapLocationClient? = null
    private var clientOption: AMapLocationClientOption? = null
    private var listenerReceiver: BaiduLocationProvider.ListenerReceiver? = null
    private var codeReceiver: BaiduLocationProvider.CodeReceiver? = null
    /**
     * Retry budget shared by both handlers. Starting from 1, failures at values 1, 2 and 3 each
     * bump it and restart the client. At 4, later failures are ignored until a success or a new
     * start sets it back to 1. That allows at most three restarts in a row.
     */
    private var retryCount = 1


    /**
     * 创建并配置定位选项。
     * @return 已配置好的AMapLocationClientOption对象。
     */
    private fun createOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) // 设置定位模式为高精度
            setGpsFirst(true) // 优先使用GPS定位
            setHttpTimeOut(30000L) // 设置超时时间为30秒
            setInterval(2000L) // 间隔2秒定位一次（在连续定位模式下）
            setNeedAddress(true) // 获取地址信息
            // Continuous mode means the listener is called again every interval until stop or a
            // new start destroys the client, so callers must expect repeated callbacks.
            setOnceLocation(false) // 关闭单次定位
            setOnceLocationLatest(false) // 关闭OnceLocationLatest
            // This is a static call on the option class, not on the object being built, so the
            // protocol setting applies to the SDK as a whole rather than to this option only.
            AMapLocationClientOption.setLocationProtocol(
                AMapLocationClientOption.AMapLocationProtocol.HTTP
            ) // 使用HTTP协议
            setSensorEnable(false) // 禁用传感器
            setWifiScan(true) // 开启WIFI扫描
            setLocationCacheEnable(true) // 允许使用缓存定位
            setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT) // 设置逆地理编码语言为默认
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn) // 设置定位场景为签到
        }
    }

    /**
     * 处理定位结果，并将其传递给提供的监听器。
     * 在出现错误时进行重试，直到达到最大重试次数或成功获取位置信息为止。
     * @param location 高德定位返回的结果。
     * @param locationListener 定位结果的监听器。
     */
    private fun handleListenerResult(
        provider: AmapLocationProvider,
        locationListener: LocationListener,
        location: AMapLocation?
    ) {
        // Both callers pass this as provider, so the retry state and client touched here are this
        // instance's own fields.
        if (location != null) {
            if (location.errorCode == 0) {
                // A success clears the retry budget, so a later failure gets three fresh restarts.
                provider.retryCount = 1
                val latitude = location.latitude
                val longitude = location.longitude
                val locationData = "${location.country}${location.address}"
                locationListener.location(
                    locationData,
                    latitude,
                    longitude,
                    location.province,
                    location.cityCode
                )
                LogUtils.i("位置: ${locationData}--纬度：${latitude}--经度：${longitude}--province：${location.province}--cityCode：${location.cityCode}")
            } else {
                // With the counter at 3 the branch still runs once more and moves it to 4, which
                // closes it.
                if (provider.retryCount <= 3) {
                    provider.retryCount++
                    provider.amapClient?.stopLocation()
                    // Stopping before starting forces a new request rather than relying on the
                    // running continuous cycle.
                    provider.amapClient?.startLocation()
                    // The count is logged after the increment, so the first failure logs count:2.
                    LogUtils.d("AmapError ErrorCode:" + location.errorCode + ",ErrorInfo:" + location.errorInfo+",count:"+provider.retryCount)
                }
            }
        } else {
            // A null result uses the same budget as an error code but is not logged.
            if (provider.retryCount <= 3) {
                provider.retryCount++
                provider.amapClient?.stopLocation()
                provider.amapClient?.startLocation()
            }
        }
    }

    /**
     * 处理包含省市区及区划编码的定位结果，并将其传递给提供的监听器。
     * 在出现错误时进行重试，直到达到最大重试次数或成功获取位置信息为止。
     * @param location 高德定位返回的结果。
     * @param locationCodeListener 含区划编码的定位结果监听器。
     */
    private fun handleCodeResult(
        provider: AmapLocationProvider,
        locationCodeListener: LocationCodeListener,
        location: AMapLocation?
    ) {
        // Follows the same success and retry rules as handleListenerResult. The only difference is
        // that it also passes city, district and adCode to the listener.
        if (location != null) {
            if (location.errorCode == 0) {
                provider.retryCount = 1
                val latitude = location.latitude
                val longitude = location.longitude
                val locationData = "${location.country}${location.address}"
                locationCodeListener.location(
                    locationData,
                    latitude,
                    longitude,
                    location.province,
                    location.city,
                    location.district,
                    location.cityCode,
                    location.adCode
                )
                LogUtils.i("位置: ${locationData}--纬度：${latitude}--经度：${longitude}--province：${location.province}" +
                        "--city: ${location.city}--district：${'$'}${location.district}--cityCode：${location.cityCode}--adCode：${location.adCode}")
            } else {
                if (provider.retryCount <= 3) {
                    provider.retryCount++
                    provider.amapClient?.stopLocation()
                    provider.amapClient?.startLocation()
                    LogUtils.d("AmapError ErrorCode:" + location.errorCode + ",ErrorInfo:" + location.errorInfo+",count:"+provider.retryCount)
                }
            }
        } else {
            if (provider.retryCount <= 3) {
                provider.retryCount++
                provider.amapClient?.stopLocation()
                provider.amapClient?.startLocation()
            }
        }
    }

    /**
     * 使用含区划编码的监听器开始定位。
     * @param context 上下文环境。
     * @param locationCodeListener 含区划编码的定位结果监听器。
     */
    override fun startWithCodeListener(
        context: Context,
        locationCodeListener: LocationCodeListener
    ) {
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            // Destroying the old client first keeps a previous session's callback from still
            // reaching an older listener after the client field is replaced.
            amapClient?.onDestroy()
            // Resetting the counter gives each new session the full three restarts, whatever state
            // a previous session left behind.
            retryCount = 1
            amapClient = AMapLocationClient(context)
            clientOption = createOption()
            amapClient?.setLocationOption(clientOption)
            // The lambda captures locationCodeListener, so every later callback from this client
            // reaches that listener through handleCodeResult.
            amapClient?.setLocationListener { location: AMapLocation? ->
                handleCodeResult(
                    this,
                    locationCodeListener,
                    location
                )
            }
            // The client is stopped before it is started, which is the same order the retry path
            // uses.
            amapClient?.stopLocation()
            amapClient?.startLocation()
        } catch (e: Exception) {
            // Any exception in the setup is only logged. In that case the listener receives no
            // callback and the client may be left partly configured.
            LogUtils.d(e.toString())
        }
    }

    /**
     * 使用基本位置信息监听器开始定位。
     * @param context 上下文环境。
     * @param locationListener 位置信息定位结果的监听器。
     */
    override fun startWithListener(context: Context, locationListener: LocationListener) {
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            // Runs the same setup sequence as startWithCodeListener. Only the handler differs, so
            // changes to one method usually belong in both.
            amapClient?.onDestroy()
            retryCount = 1
            amapClient = AMapLocationClient(context)
            clientOption = createOption()
            amapClient?.setLocationOption(clientOption)
            amapClient?.setLocationListener { location: AMapLocation? ->
                handleListenerResult(
                    this,
                    locationListener,
                    location
                )
            }
            amapClient?.stopLocation()
            amapClient?.startLocation()
        } catch (e: Exception) {
            LogUtils.d(e.toString())
        }
    }

    /**
     * 停止定位服务，并清理资源。
     */
    override fun stop() {
        // Clearing the fields makes the next start build a new client. retryCount is not reset
        // here because each start resets it.
        amapClient?.onDestroy()
        amapClient = null
        clientOption = null
    }
}
