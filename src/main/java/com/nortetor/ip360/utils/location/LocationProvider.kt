package com.nortetor.ip360.utils.location

import android.content.Context

/**
 * 定位接口，定义了处理定位请求的方法。
 */
interface LocationProvider {
    /**
     * 使用含区划编码的监听器开始定位。
     * @param context 上下文环境。
     * @param locationCodeListener 含区划编码的定位结果监听器。
     */
    fun startWithCodeListener(
        context: Context,
        locationCodeListener: LocationCodeListener
    )

    /**
     * 使用基本位置信息监听器开始定位。
     * @param context 上下文环境。
     * @param locationListener 位置信息定位结果的监听器。
     */
    fun startWithListener(
        context: Context,
        locationListener: LocationListener
    )

    /**
     * 停止定位。
     */
    fun stop()
}
