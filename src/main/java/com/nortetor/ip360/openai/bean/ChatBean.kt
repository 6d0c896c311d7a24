/*
 * Holds one chat row, whose type selects the question, answer or recommendation layout. Identity
 * comes from uuid alone.
 */
package com.nortetor.ip360.openai.bean

data class ChatBean(
    var uuid: String = "",
    var recordId: String = "", //对话ID recordId
    var questionId: Int? = null, //问题ID questionId
    var type: Int = 0, //0=待定义|1=问题|2=回答|3=推荐
    var sendStatus: Int = 0, //type=1时问题发送状态|sendStatus=0默认状态|sendStatus=1发送中|sendStatus=2发送失败
    var receiverStatus: Int = 0,
    var answerType: Int? = 1, //type=2时回答状态 1=默认|2、3=失败
    var content: String? = "",
    var recommend: ArrayList<String>? = null
) {
    /**
     * Only uuid counts, so two beans that share a uuid but differ in content or status are equal
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatBean

        return uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
