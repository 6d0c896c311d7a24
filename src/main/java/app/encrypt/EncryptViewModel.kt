/*
 * Fetches an encryption public key over HTTP and delivers it through one of five LiveData channels
 * chosen by an integer type, so separate observers can each wait on their own request. fetch
 * starts a request with no extra data, while requestEncrypt passes miniType and ext back unchanged
 * in the posted bean. Every response or failure posts a bean, so observers must treat an empty key
 * as no key.
 */
package app.encrypt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.UrlConstants
import com.google.gson.Gson
import com.nortetor.ip360.bean.EncryptBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import org.json.JSONObject

class EncryptViewModel : ViewModel(){
    val typeOne = 1
    val typeTwo = 2
    val typeThree = 3
    val typeFour = 4
    val typeFive = 5
    val liveDataOne by lazy { MutableLiveData<EncryptLiveDataBean>() }
    val liveDataTwo by lazy { MutableLiveData<EncryptLiveDataBean>() }
    val liveDataThree by lazy { MutableLiveData<EncryptLiveDataBean>() }
    val liveDataFour by lazy { MutableLiveData<EncryptLiveDataBean>() }
    val liveDataFive by lazy { MutableLiveData<EncryptLiveDataBean>() }

    /**
     * Types other than 1 to 5 match no branch and post nothing; postValue may be called from any
     * thread.
     */
    private fun postByType(type: Int , bean: EncryptLiveDataBean){
        when (type) {
            typeOne -> {
                liveDataOne.postValue(bean)
            }
            typeTwo -> {
                liveDataTwo.postValue(bean)
            }
            typeThree -> {
                liveDataThree.postValue(bean)
            }
            typeFour -> {
                liveDataFour.postValue(bean)
            }
            typeFive -> {
                liveDataFive.postValue(bean)
            }
        }
    }

    fun fetch(type: Int){
        requestEncrypt(type , null , null)
    }

    fun requestEncrypt(type: Int , miniType: Int?, ext: String?){
        HttpClient.getWithParams(UrlConstants.ENCRYPT_PUB_KEY_URL,null , object : ConnectCallBack{
            override fun onSuccess(success: String?) {
                val jsonObject = JSONObject(success ?: "")
                val code = jsonObject.optInt("code")
                // Only code 200 yields a real key; for example, code 500 posts a bean whose
                // encryptPubKey is empty.
                if (code == 200) {
                    val datas = jsonObject.optString("datas")
                    val encryptBean = Gson().fromJson<EncryptBean>(datas, EncryptBean::class.java)
                    postByType(type , EncryptLiveDataBean(miniType,encryptBean.encryptPubKey , ext))
                } else {
                    postByType(type , EncryptLiveDataBean(miniType , "" , ext))
                }
            }

            // Transport failure ends the same way as a non-200 code, so the observer still
            // receives a result.
            override fun onFailure(exception: Exception?) {
                postByType(type , EncryptLiveDataBean(miniType , "" , ext))
            }
        })
    }
}
