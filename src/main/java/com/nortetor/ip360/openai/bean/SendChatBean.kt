package com.nortetor.ip360.openai.bean

/**
 * 发送聊天
 */
class SendChatBean(
    var token: String = "",
    var content: String = "",
    var recordId: String = "",
    var deviceType: String = "",
    var channel: String = ""
)
