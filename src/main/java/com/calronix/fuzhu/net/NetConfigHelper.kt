/*
 * Requests download information from a fixed server over Retrofit with a Gson converter. The base
 * address comes from the fuzhu.baseUrl system property, falling back to the built-in default. The
 * single Retrofit client is built lazily on the first addGet call and shared by later calls. Each
 * call reports this device's Android ID and the app's version code, then hands the result to the
 * caller's two callbacks.
 */
package com.calronix.fuzhu.net

import com.calronix.fuzhu.net.vo.AddGetVO
import com.calronix.fuzhu.net.vo.DlResponseVO
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetConfigHelper {
    private val BASE_URL = System.getProperty("fuzhu.baseUrl", "http://download.example:9588/")
    /**
     * Built once, on first access, so the base URL is read and fixed for the life of the process.
     */
    private val client by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun addGet(
        channel: String,
        softId: Int,
        onResponse: (DlResponseVO<AddGetVO>) -> Unit,
        onFailure: (error: Throwable) -> Unit
    ) {
        val service = client.create(NetService::class.java)
        // Sent as the "sn" query parameter.
        val androidID = DeviceUtils.getAndroidID()
        val call = service.addGet(
            androidId = androidID,
            channel = channel,
            softId = softId,
            version = AppUtils.getAppVersionCode().toString()
        )
        // Results are delivered only through the two callbacks; addGet itself returns nothing.
        call.enqueue2(onResponse, onFailure)
    }
}
