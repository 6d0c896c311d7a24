package com.nortetor.ip360.openai.bean

/**
 * 对话中心 查询对话关键字
 */
class ChatSearchKeywordBean(
    var content: String = ""
)
