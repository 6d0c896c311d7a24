/*
 * Shows a RongCloud ConversationFragment on a screen with a fixed title. It can also send one
 * custom message when the launching intent asks for it. initView adds the fragment first and then
 * checks the isNeedSend extra. Only when that extra is true does needSendCustomMessage register
 * the custom types and send the CustomMessage carried in the intent's customMessage extra.
 * initData does nothing here.
 */
package com.nortetor.ip360.rongyun

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

// 跳转融云的会话
class MyConversationActivity : BaseWhiteActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_rong_conversastion
    }

    override fun setTitle(): String {
        return "在线沟通"
    }


    override fun initView() {
        val conversationFragment = ConversationFragment()
        val supportFragmentManager = supportFragmentManager
        supportFragmentManager.beginTransaction()
            .add(R.id.mRongMyConverParent, conversationFragment)
            .commit()

        val intent = intent
        // A missing intent or a missing extra both count as false, so the message is sent only on
        // an explicit true.
        val flagNeedSendCustomMessage = intent?.getBooleanExtra("isNeedSend", false) ?: false
        if (flagNeedSendCustomMessage) {

            needSendCustomMessage()

        }

    }

    override fun initData() {

    }


    /**
     * Registers the entrust message provider and the CustomMessage type before building the
     * message, so the SDK knows the content type when it sends. The target id is the literal
     * "8228" in a private conversation. If the customMessage extra is absent, a null content is
     * passed to Message.obtain.
     */
    private fun needSendCustomMessage(){

        // 注册自定义消息类型
        RongConfigCenter.conversationConfig().addMessageProvider(EntrustMessageProvider())
        // 注册自定义消息内容
        val messages: MutableList<Class<out MessageContent?>> = ArrayList()
        messages.add(CustomMessage::class.java)
        RongIMClient.registerMessageType(messages)

        val intent = intent
        val customMessage = intent?.getParcelableExtra<CustomMessage>("customMessage")
        val message = Message.obtain("8228", Conversation.ConversationType.PRIVATE, customMessage)
        val gson = Gson()
        // Logs the whole message as JSON before sending.
        LogUtils.d("==" + gson.toJson(message))

        // Push content and push data are null. The outcome is only logged, so the caller gets no
        // result back.
        RongIM.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(
                message: Message?
            ) {
                // 消息成功存到本地数据库的回调，包括后续的附件上传时的回调方法
            }

            override fun onSuccess(message: Message?) {
                // 消息发送成功之后的回调
                LogUtils.d("消息发送成功")
            }

            override fun onError(
                message: Message?,
                errorCode: RongIMClient.ErrorCode?
            ) {
                // 消息发送失败的回调
                LogUtils.d("消息发送失败" + errorCode?.code)
            }
        })

    }





}
