/*
 * Fetches the evidence proxy configuration and publishes it on evidenceConfig, which observers
 * read after calling loadEvidenceConfig. The reply is checked twice: first the outer SnapShotBean
 * code, then the code of the BaseBean that Gson decodes from its data string. Both must be 200,
 * and any other outcome, including a network failure, posts null.
 */
package com.nortetor.ip360.abroad.evidence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.abroad.bean.EvidenceProxyConfig
import com.nortetor.ip360.bean.BaseBean
import com.nortetor.ip360.bean.SnapShotBean

import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse

import org.apache.http.Header

class EvidenceProxyConfigViewModel : ViewModel() {
    val evidenceConfig by lazy { MutableLiveData<EvidenceProxyConfig>() }

    fun loadEvidenceConfig() {
        val apiClient = ApiClient.getInstance()
        apiClient.getEvidenceProxyConfig(object : ApiCallback {
            override fun onApiResult(resultCode: Int, s: String?, response: ApiResponse?) {
                response as SnapShotBean
                if (response.code == 200) {
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds an EvidenceProxyConfig inside datas rather than a plain map.
                    val type = object : TypeToken<BaseBean<EvidenceProxyConfig?>?>() {}.type
                    val baseBean: BaseBean<EvidenceProxyConfig> = GsonUtils.fromJson(response.data, type)
                    if (baseBean.code == 200) {
                        evidenceConfig.value = baseBean.datas
                    } else {
                        evidenceConfig.value = null
                    }
                } else {
                    evidenceConfig.value = null
                }
            }

            override fun onApiResultFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
                evidenceConfig.value = null
            }
        })
    }
}
