/*
 * Backs a proxy snapshot screen with four LiveData outputs: screen record config, account status,
 * remaining value and the result of creating or updating a snapshot. Each public method sends one
 * ApiClient request, and its callback posts either the parsed payload or null/false. Most failure
 * branches also show a toast with the server message or a fixed network text. saveSnapshot and
 * updateSnapshot both write saveResult, so an observer cannot tell from a value alone which call
 * produced it.
 */
package com.nortetor.ip360.abroad.evidence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.abroad.bean.ProxySnapshotAccountStatusBean
import com.nortetor.ip360.abroad.bean.RemainValueBean
import com.nortetor.ip360.bean.BaseBean
import com.nortetor.ip360.bean.SnapShotBean
import com.nortetor.ip360.modle.ScreenRecordConfigData
import com.nortetor.ip360.utils.ValidateUtils

import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse

import org.apache.http.Header

class ProxySnapshotViewModel : ViewModel() {
    val screenRecordConfig by lazy { MutableLiveData<ScreenRecordConfigData>() }
    val accountStatus by lazy { MutableLiveData<ProxySnapshotAccountStatusBean.ProxySnapshotAccountStatus>() }
    val remainValue by lazy { MutableLiveData<RemainValueBean.RemainValue>() }
    /**
     * Becomes true only when the transport code and the code inside the JSON payload are both 200;
     * every other branch of save or update posts false.
     */
    val saveResult by lazy { MutableLiveData<Boolean>() }

    fun saveSnapshot(id: Long, title: String, url: String, recordType: String, liveTime: String, remarks: String) {
        val apiClient = ApiClient.getInstance()
        // Every call here passes the literal 2 as the first argument and the snapshot id last,
        // after remarks, whereas updateSnapshot passes id first.
        apiClient.createSnapshot(
            2,
            title/*title*/,
            url/*url*/,
            recordType,
            liveTime,
            remarks/*备注*/,
            id,
            object : ApiCallback {
                override fun onApiResult(resultCode: Int, message: String, response: ApiResponse) {
                    response as SnapShotBean
                    if (response.code == 200) {
                        //数据状态判断
                        val jsonobject = JSON.parseObject(response.data)
                        // getIntValue returns 0 when the key is missing, so a payload without a
                        // code counts as a failure and shows its msg.
                        if (jsonobject.getIntValue("code") == 200) {
                            //保存成功
                            saveResult.value = true
                        } else {
                            saveResult.value = false
                            ToastUtils.showShort(jsonobject.getString("msg"))
                        }
                    } else {
                        saveResult.value = false
                        // Here the transport code itself was not 200, so the SnapShotBean message
                        // is shown instead of any inner msg.
                        ToastUtils.showShort(response.message)
                    }
                }

                override fun onApiResultFailure(statusCode: Int, headers: Array<out Header>, responseBody: ByteArray, error: Throwable) {
                    saveResult.value = false
                    // The HTTP status is appended to the text, so a 500 reply shows the message
                    // followed by 500.
                    ToastUtils.showShort("新建取证失败${statusCode}")//新建取证失败
                }
            })
    }

    fun updateSnapshot(id: Long, title: String, url: String, remarks: String) {
        val apiClient = ApiClient.getInstance()
        // Applies the same two-level code check and the same saveResult and toast handling as
        // saveSnapshot; the literals 2 and "0" are fixed for every update made here.
        apiClient.updateSnapshot(id.toLong(),
                2, title, url, remarks, "0", object : ApiCallback {
            override fun onApiResult(resultCode: Int, message: String, response: ApiResponse) {
                response as SnapShotBean
                if (response.code == 200) {
                    //数据状态判断
                    val jsonobject = JSON.parseObject(response.data)
                    if (jsonobject.getIntValue("code") == 200) {
                        saveResult.value = true
                    } else {
                        saveResult.value = false
                        ToastUtils.showShort(jsonobject.getString("msg"))
                    }
                } else {
                    saveResult.value = false
                    ToastUtils.showShort(response.message)
                }
            }

            override fun onApiResultFailure(statusCode: Int, headers: Array<out Header>, responseBody: ByteArray, error: Throwable) {
                saveResult.value = false
                ToastUtils.showShort("新建取证失败${statusCode}")//新建取证失败
            }
        })
    }

    /**
     * page and pageSize pass straight to the request. An empty response, as judged by
     * ValidateUtils, posts null without a toast, while a non-200 code posts null and shows the
     * server msg.
     */
    fun loadAccountStatus(page: Int, pageSize: Int) {
        ApiClient.getInstance().getProxySnapshotAccountStatus(
                page, pageSize, object : ApiCallback {
            override fun onApiResult(resultCode: Int, message: String, response: ApiResponse) {
                // This endpoint delivers an already typed bean, so datas is read directly with no
                // second JSON decoding step.
                response as ProxySnapshotAccountStatusBean
                if (!ValidateUtils.isEmpty(response)) {
                    if (response.code == 200) {
                        accountStatus.value = response.datas
                    } else {
                        accountStatus.value = null
                        ToastUtils.showShort(response.msg)
                    }
                } else {
                    accountStatus.value = null
                }
            }

            override fun onApiResultFailure(statusCode: Int, headers: Array<out Header>, responseBody: ByteArray, error: Throwable) {
                accountStatus.value = null
                ToastUtils.showShort("网络连接失败")
            }
        })
    }

    /**
     * id is passed unchanged to getRemainValue, and the null/toast rules match loadAccountStatus
     * exactly.
     */
    fun loadRemainValue(id: Int) {
        ApiClient.getInstance().getRemainValue(
                id, object : ApiCallback {
            override fun onApiResult(resultCode: Int, message: String, response: ApiResponse) {
                response as RemainValueBean
                if (!ValidateUtils.isEmpty(response)) {
                    if (response.code == 200) {
                        remainValue.value = response.datas
                    } else {
                        remainValue.value = null
                        ToastUtils.showShort(response.msg)
                    }
                } else {
                    remainValue.value = null
                }
            }

            override fun onApiResultFailure(statusCode: Int, headers: Array<out Header>, responseBody: ByteArray, error: Throwable) {
                remainValue.value = null
                ToastUtils.showShort("网络连接失败")
            }
        })
    }

    /**
     * Unlike the two loaders above, this reply wraps a JSON string in a SnapShotBean and is
     * decoded through Gson with a TypeToken, as in the evidence config model.
     */
    fun loadScreenRecordConfig() {
        ApiClient.getInstance().getScreenRecordConfig(object : ApiCallback {
            override fun onApiResult(resultCode: Int, s: String?, response: ApiResponse?) {
                response as SnapShotBean
                if (response.code == 200) {
                    val type = object : TypeToken<BaseBean<ScreenRecordConfigData>>() {}.type
                    val config: BaseBean<ScreenRecordConfigData> = GsonUtils.fromJson(response.data, type)
                    if (config.code == 200) {
                        screenRecordConfig.value = (config.datas)
                    } else {
                        // The toast is shown before null is posted, so an observer reacting to
                        // null runs after the message has already been queued.
                        ToastUtils.showShort(config.msg)
                        screenRecordConfig.value = (null)
                    }
                } else {
                    ToastUtils.showShort(response.message)
                    screenRecordConfig.value = (null)
                }
            }

            override fun onApiResultFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                ToastUtils.showShort("网络连接失败")
                screenRecordConfig.value = (null)
            }
        })
    }
}
