/*
 * Response whose datas holds the conversation as ChatBean rows.
 */
package com.nortetor.ip360.openai.bean

import app.api.ApiResponse

class ChatInfoBean : ApiResponse() {
    var datas: ChatInfoBeanInner? = null

    inner class ChatInfoBeanInner {
        var chatList: ArrayList<ChatBean>? = null
    }
}
