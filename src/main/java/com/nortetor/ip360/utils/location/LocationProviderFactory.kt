package com.nortetor.ip360.utils.location

/**
 * 位置提供者工厂类
 * 该类用于根据不同的类型创建对应的位置提供者实例。
 */
class LocationProviderFactory {

    /**
     * 根据不同的类型创建对应的位置提供者实例。
     *
     * @param type 位置提供者的类型，取值如下：
     *             1 - 百度地图定位服务
     *             2 - 高德地图定位服务
     *             其他值 - 默认为百度地图定位服务
     * @return 对应的位置提供者实例，可能为 [BaiduLocationProvider] 或 [AmapLocationProvider]
     */
    fun createProvider(type: Int): LocationProvider {
        // Only 2 selects AMap. A value of 1 and any other value, including 0 or negatives, fall
        // back to Baidu.
        return when (type) {
            1 -> BaiduLocationProvider()
            2 -> AmapLocationProvider()
            else -> BaiduLocationProvider()
        }
    }
}
