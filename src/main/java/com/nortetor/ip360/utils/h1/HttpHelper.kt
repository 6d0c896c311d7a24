/*
 * postForm builds a form body from params, passes the URL through address, enqueues the request on
 * the OkHttpUtils client and posts every outcome through the main-thread Handler, so HttpCallback
 * methods may touch views. downloadFile sends a GET through OkHttpUtils after the same address
 * step. address is the only step both share: it swaps the RongCloud host prefix for the property's
 * value when that property is set.
 */
package com.nortetor.ip360.utils.h1

import android.os.Handler
import android.os.Looper
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Plain HTTP outside the app's own back end: form posts (the RongCloud server API) and file
 * downloads. The RongCloud API host reads the system property ip360.rongApiHost.
 */
object HttpHelper {

    @JvmField
    val shared: HttpHelper = this

    private const val RONG_API_HOST = "https://api-cn.ronghub.com"
    private val main = Handler(Looper.getMainLooper())

    private fun address(url: String): String {
        return if (url.startsWith(RONG_API_HOST)) {
            // Only the host prefix is replaced; the path and query after it are kept as they are.
            System.getProperty("ip360.rongApiHost", RONG_API_HOST) + url.substring(RONG_API_HOST.length)
        } else url
    }

    fun postForm(url: String, params: Map<String, String>?, callback: HttpCallback) {
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> form.add(key, value) }
        val request = Request.Builder().url(address(url)).post(form.build()).build()
        OkHttpUtils.client().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and the body is read before the status check so that a
                // failed status can carry it; a missing body becomes the empty string.
                val body = response.use { it.body?.string() ?: "" }
                if (response.isSuccessful) {
                    main.post { callback.onSuccess(body) }
                } else {
                    // A non-2xx status is reported as a failure, e.g. a 401 arrives as an
                    // IOException reading "HTTP 401: " followed by the body.
                    main.post { callback.onFailure(IOException("HTTP " + response.code + ": " + body)) }
                }
            }
        })
    }

    fun downloadFile(url: String, callback: FileCallBack) {
        OkHttpUtils.get().url(address(url)).build().execute(callback)
    }
}
