/*
 * Wraps OkHttpUtils for plain GET, POST and file downloads, plus API calls that add a token, a
 * device type and an apikey header. getWithParams puts sorted parameters into a query string and
 * passes it to sendApiRequest. sendApiRequest checks connectivity and sends the response through
 * LoginRedirectCallBack. postWithParams sends sorted form parameters through ParamLoggingCallBack
 * instead, and both callbacks pass the body on to the caller's ConnectCallBack.
 */
package com.nortetor.ip360.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import app.config.AppConstants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.invoices.ConnectCallBack
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.OkHttpClient
import java.net.URLEncoder
import java.util.HashMap
import java.util.TreeMap

object HttpClient {
    /**
     * Sent as the apikey header on each sendApiRequest call.
     */
    private val apiKey = "YOUR_API_KEY"

    fun isNetworkAvailable(context: Context = MyApplication.getInstance()): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo makes the !! throw, and the catch turns that into false.
            if (networkInfo!!.isAvailable && networkInfo.isConnected) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getRequest(url: String, callBack: StringCallback) {
        OkHttpUtils.get().url(url).build().execute(callBack)
    }

    fun postRequest(url: String, params: Map<String, String>, callBack: StringCallback) {
        OkHttpUtils.post().url(url).params(params).build().execute(callBack)
        OkHttpClient()
    }

    fun downloadFile(url: String, fileCallBack: FileCallBack) {
        if (url.contains(".pdf")) {

        }
        OkHttpUtils.get().url(url).build().execute(fileCallBack)
    }

    fun sendApiRequest(s: String?, callBack: ConnectCallBack) {
        LogUtils.d("请求链接==" + s)
        // onStart fires before the connectivity check, so an offline call gets onStart, then
        // onFailure, and no request is sent.
        callBack.onStart()
        val request = OkHttpUtils.get().url(s)

        if (!isNetworkAvailable()) {
            LogUtils.d("请求链接==开始请求了网络异常")
            callBack.onFailure(Exception(MyApplication.getInstance().getString(R.string.http_status_error)))
            return
        }
        try {
            request.addHeader("apikey", apiKey)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        LogUtils.d("请求链接==开始请求了")
        request.build()
            .execute(LoginRedirectCallBack(s, callBack))
    }

    /******************************  上面为请求帮助类  */
    var instance: HttpClient? = null
        get() {
            // Stores and returns the HttpClient object itself; the outer check skips the lock once
            // the field is set.
            if (field == null) {
                synchronized(this) { if (field == null) field = HttpClient }
            }
            return field
        }
        private set

    private fun init() {}

    fun getWithParams(s: String?, map: Map<String, String>?, callBack: ConnectCallBack) {
        // Copies the caller's map, so adding token and deviceType never changes it; a null map
        // starts empty.
        val params = HashMap(map ?: emptyMap())

        params.put(
            "token",
            SpUtils.getParam(
                MyApplication.getInstance(),
                "IP360_user_key",
                "token", 0
            ).toString()
        )
        params.put("deviceType", AppConstants.DEVICE_TYPE)
        // Convert the HashMap to TreeMap
        val treeMap: TreeMap<String, String> = TreeMap(params)

        // Construct the URL with query parameters
        val paramsString = StringBuilder()
        paramsString.append(s).append("?")
        // The TreeMap gives keys in sorted order: caller keys b and a come out as a, b,
        // deviceType, token.
        for ((key, value) in treeMap) {
            // Only values are URL-encoded, so the value x y becomes x+y while keys pass unchanged.
            paramsString.append(key).append("=").append(value?.let { URLEncoder.encode(it, "UTF-8") }).append("&")
        }
        // token and deviceType are always present, so the loop runs at least once and the last
        // character is always a trailing &.
        paramsString.deleteCharAt(paramsString.length - 1) // Remove the last "&"
        val url = paramsString.toString()
        sendApiRequest(url, callBack)
    }

    fun postWithParams(s: String?, map: Map<String, String>?, callBack: ConnectCallBack) {
        val params = HashMap(map ?: emptyMap())
        val request = OkHttpUtils.post().url(s)

        params.put(
            "token",
            SpUtils.getParam(
                MyApplication.getInstance(),
                "IP360_user_key",
                "token", 0
            ).toString()
        )
        params.put("deviceType", AppConstants.DEVICE_TYPE)
        // Convert the HashMap to TreeMap
        val treeMap: TreeMap<String, String> = TreeMap(params)
        for ((key, value) in treeMap) {
            request.addParams(key, value)
        }
        // Logs the caller's map, so token and deviceType are not in this line.
        LogUtils.d("请求参数===" + s + "==" + Gson().toJson(map))
        // The TreeMap is passed on so that the callback's log lists every parameter actually sent.
        request.build()
            .execute(ParamLoggingCallBack(s, treeMap, callBack))
    }
}
