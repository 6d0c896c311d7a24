/*
 * Backs the chat screen by loading history and suggested questions through ApiClient callbacks,
 * and by streaming answers to a sent question over OkHttp server-sent events. Results reach the UI
 * only through the four LiveData fields, and a failed load publishes null. sendChat marks the
 * outgoing bean as sending and opens one EventSource. It then updates that bean and a new reply
 * bean as the stream opens, delivers fragments, closes or fails. The eventSource and cleared
 * fields are shared by sendChat, its listener and onCleared.
 */
package com.nortetor.ip360.openai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.cache.UserPrefs
import app.config.AppConstants
import app.config.UrlConstants
import app.toast.AppLog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.bean.BaseBean
import com.nortetor.ip360.bean.SnapShotBean
import com.nortetor.ip360.openai.bean.ChatBean
import com.nortetor.ip360.openai.bean.ChatInfoBean
import com.nortetor.ip360.openai.bean.ChatSearchKeywordBean
import com.nortetor.ip360.openai.bean.ChatSseInfoBean
import com.nortetor.ip360.openai.bean.SendChatBean
import com.nortetor.ip360.utils.ValidateUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.apache.http.Header
import java.util.UUID
import java.util.concurrent.TimeUnit

class ChatViewModel : ViewModel() {
    private val tag = javaClass.simpleName

    /**
     * Holds the one running stream; sendChat cancels it before starting another, and onCleared
     * cancels it.
     */
    private var eventSource : EventSource? = null
    /**
     * Set in onCleared before the stream is canceled, so the listener's onFailure skips its toast
     * and status updates for that cancellation.
     */
    private var cleared = false

    /**
     * 显示聊天内容
     */
    val chatList: MutableLiveData<java.util.ArrayList<ChatBean>> by lazy {
        MutableLiveData<java.util.ArrayList<ChatBean>>()
    }

    /**
     * 推荐问题的内容
     */
    val recommendations: MutableLiveData<ChatBean> by lazy {
        MutableLiveData<ChatBean>()
    }

    /**
     * 发送给服务器的消息
     */
    val sendMessage: MutableLiveData<ChatBean> by lazy {
        MutableLiveData<ChatBean>()
    }

    /**
     * 收到服务器的消息
     */
    val receiverMessage: MutableLiveData<ChatBean> by lazy {
        MutableLiveData<ChatBean>()
    }


    /**
     * 加载历史聊天记录
     */
    fun loadChatHistory(recordId: String, page: Int, pageSize: Int) {
        ApiClient.getInstance().queryChatHistory(recordId, page, pageSize, object : ApiCallback{
            override fun onApiResult(code: Int, message: String?, response: ApiResponse?) {
                // An invalid response and a non-200 code both publish null, which observers
                // receive as a failed load.
                if (ValidateUtils.isInvalid(response)) {
                    chatList.setValue(null)
                    return
                }
                if (response!!.code == 200) {
                    // A 200 response is treated as a ChatInfoBean, and its chatList is published
                    // as a whole.
                    val chatInfo = response as ChatInfoBean
                    chatList.setValue(chatInfo.datas!!.chatList)
                }else{
                    chatList.setValue(null)
                    ToastUtils.showShort(response.msg)
                }
            }

            override fun onApiResultFailure(
                statusCode: Int,
                headers: Array<out Header?>?,
                responseBody: ByteArray?,
                error: Throwable?
            ) {
                chatList.setValue(null)
                ToastUtils.showShort("网络连接失败")
            }

        })
    }

    /**
     * 加载聊天消息推荐
     */
    fun loadRecommendations() {
        ApiClient.getInstance().getChatKeywords(object : ApiCallback{
            override fun onApiResult(code: Int, message: String?, response: ApiResponse?) {
                // The keyword reply arrives as a SnapShotBean whose data field holds raw JSON,
                // which is parsed below.
                val snapshot = response as SnapShotBean
                if (snapshot.code == 200) {
                    // json数据转JAVA实体类
                    val baseBeanType = object : TypeToken<BaseBean<ArrayList<ChatSearchKeywordBean>>>() {}.type
                    // The TypeToken keeps the full generic type Gson needs, since a plain class
                    // literal would lose the list element type.
                    val baseBean : BaseBean<ArrayList<ChatSearchKeywordBean>> = GsonUtils.fromJson(snapshot.data, baseBeanType)
                    if (baseBean.code == 200) {
                        val recommend = arrayListOf<String>()
                        baseBean.datas!!.forEach { it ->
                            recommend.add(it.content)
                        }
                        // Only the content strings are kept, wrapped in one ChatBean of type 3, so
                        // keywords A and B give recommend = [A, B].
                        recommendations.setValue(ChatBean(type = 3, recommend =  recommend))
                    }else{
                        ToastUtils.showShort(baseBean.msg)
                        recommendations.setValue(null)
                    }
                } else {
                    ToastUtils.showShort(snapshot.message)
                    recommendations.setValue(null)
                }
            }

            override fun onApiResultFailure(
                statusCode: Int,
                headers: Array<out Header?>?,
                responseBody: ByteArray?,
                error: Throwable?
            ) {
                recommendations.setValue(null)
                ToastUtils.showShort("网络连接失败")
            }

        })
    }

    /**
     * 发送聊天内容
     */
    fun sendChat(sendBean : ChatBean) {
        sendBean.apply {
            // Status 1 stays until onOpen sets 0; onFailure reads it to decide whether the send or
            // the reply failed.
            sendStatus = 1
        }
        // 通知发送信息
        sendMessage.setValue(sendBean)


        // 发送给GPT的消息
        val token = UserPrefs.getToken()
        val content = sendBean.content!!
        val recordId = sendBean.recordId
        val deviceType = AppConstants.DEVICE_TYPE
        val channelNumber = MyApplication.getInstance().channel
        val questionJson = GsonUtils.toJson(SendChatBean(token, content, recordId, deviceType, channelNumber))
        val questionBody = questionJson.toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(UrlConstants.chatGpt_ask)
            .post(questionBody).build()

        // A new client is built on every call, and its 30-second read timeout applies to each
        // read, so a gap longer than that between events ends the stream through onFailure.
        val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        // 创建对方回复的聊天内容
        val messageId = UUID.randomUUID().toString()
        // There is one reply bean per send, with a random id, so every event of this stream
        // updates the same object.
        val receiverBean = ChatBean(uuid = messageId)
        AppLog.debug(tag, "body = $questionJson")
        // 创建EventSource监听器
        val listener = object : EventSourceListener() {
            // The listener uses postValue because OkHttp calls it on its own threads, not the main
            // thread.
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                // 创建EventSource成功，为服务器连接已建立SSE
                AppLog.debug(tag, "onOpen")

                // 更新发送信息状态
                sendMessage.postValue(sendBean.apply {
                    sendStatus = 0
                })
                // 更新接收信息初始状态
                receiverMessage.postValue(receiverBean.apply {
                    // The reply enters the list as type 2 with receiverStatus 1 before any text
                    // arrives.
                    type = 2
                    receiverStatus = 1
                })
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // 关闭EventSource，连接被关闭
                AppLog.debug(tag, "onClosed")
                // 接收信息完成
                receiverMessage.postValue(receiverBean.apply {
                    receiverStatus = 0
                })
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                super.onEvent(eventSource, id, type, data)
                // 收到消息事件
                AppLog.debug(tag, "onEvent $data")

                // 不停收到聊天数据
                val chatInfo = GsonUtils.fromJson(data, ChatSseInfoBean::class.java)
                // 收到聊天数据，追加到回复内容
                receiverMessage.postValue(receiverBean.apply {
                    this.recordId = chatInfo.recordId
                    questionId = chatInfo.questionId.toInt()
                    answerType = chatInfo.answerType
                    // Fragments are appended to the same bean, so events "Hel" then "lo" leave
                    // "Hello". The same instance is posted each time, so observers see the latest
                    // text even when postValue merges several events.
                    this.content += chatInfo.message
                    receiverStatus = 2
                })
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                // 错误异常
                AppLog.debug(tag, "onFailure")
                // 页面关闭时取消的连接不提示
                if (cleared) return
                ToastUtils.showShort("网络连接异常")
                // 按发送状态标记接收失败或发送失败
                when(sendBean.sendStatus) {
                    // Status 0 means onOpen ran, so the stream broke mid-reply and the reply bean
                    // is marked 3.
                    0 -> {
                        receiverMessage.postValue(receiverBean.apply {
                            receiverStatus = 3
                        })
                    }
                    // Status 1 means the connection never opened, so the sent message is marked 2
                    // and no reply bean is posted.
                    1 -> {
                        sendMessage.postValue(sendBean.apply {
                            sendStatus = 2
                        })
                    }
                }
            }
        }


        // 注册监听器以监听接收事件
        eventSource?.cancel()
        // Starting a new send cancels the previous stream, whose listener still refers to its own
        // send and reply beans.
        eventSource = EventSources.createFactory(client).newEventSource(request,listener)

    }

    override fun onCleared() {
        super.onCleared()
        // cleared is set before cancel so the onFailure that follows returns early.
        cleared = true
        eventSource?.cancel()
        eventSource = null
    }

    /**
     * 删除聊天内容
     */
    fun deleteChat(chatId: Int) {
        // The outcome shows only as a toast; no LiveData changes after a delete.
        ApiClient.getInstance().deleteChat(chatId, ToastErrorCallback())
    }

    private class ToastErrorCallback : ApiCallback {
        override fun onApiResult(code: Int, message: String?, response: ApiResponse?) {
            // The unbraced inner if runs only for a valid response, so an invalid one is ignored
            // silently and a 200 shows nothing.
            if (!ValidateUtils.isInvalid(response))
            if (response!!.code != 200) {
                ToastUtils.showShort(response.msg)
            }
        }

        override fun onApiResultFailure(
            statusCode: Int,
            headers: Array<out Header?>?,
            responseBody: ByteArray?,
            error: Throwable?
        ) {
            ToastUtils.showShort("网络连接失败")
        }
    }

}
