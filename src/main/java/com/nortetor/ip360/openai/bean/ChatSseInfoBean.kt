/*
 * Carries one message along with its record and question IDs and an answer type.
 */
package com.nortetor.ip360.openai.bean

class ChatSseInfoBean(
    var recordId: String = "",
    var questionId: String = "",
    var answerType: Int = 1,
    var message: String = ""
)
