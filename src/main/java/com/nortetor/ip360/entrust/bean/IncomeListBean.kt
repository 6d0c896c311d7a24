/*
 * Holds one income entry: its amount, title, times, status and rejection reason.
 */
package com.nortetor.ip360.entrust.bean

/**
 * Only reason can be null; the other text fields default to empty strings and amount to zero.
 */
data class IncomeListBean (
    /**
     * 驳回原因
     */
    var reason: String? = "",
    var amount: Long = 0,
    var id: String = "",
    /**
     * 申请操作时间
     */
    var applyTime: String = "",
    /**
     * 交易标题
     */
    var title: String = "",
    var name: String = "",
    var description: String = "",
    /**
     * 完成交易时间
     */
    var finishTime: String = "",
    /**
     * 当前交易状态
     */
    var status: String = ""
)
