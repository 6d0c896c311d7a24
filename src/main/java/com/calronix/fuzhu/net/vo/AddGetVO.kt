package com.calronix.fuzhu.net.vo

/**
 * The self-served ad of "down/add/addget": shown when open is 1; packageType 1 shows it while
 * packageName is not installed, 2 while it is; img is its picture, url its link, type what skip does.
 */
data class AddGetVO(
    val open: Int?,
    val packageType: Int?,
    val packageName: String?,
    val img: String?,
    val url: String?,
    val type: Int?
)
