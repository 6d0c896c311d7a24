package com.nortetor.ip360.rongyun

/**
 * The body of a RongCloud text message (objectName TxtMsg) as the server API takes it in the
 * content field, serialised with Gson: content is the text shown, extra travels with it unseen.
 */
data class RongContentBean(val content: String, val extra: String)
