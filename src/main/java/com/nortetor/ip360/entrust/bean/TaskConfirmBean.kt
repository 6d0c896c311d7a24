/*
 * Holds the amount, product code, commissions and accounts for a task confirmation.
 */
package com.nortetor.ip360.entrust.bean

/**
 * Every field is nullable; amount is text, the rest Long.
 */
data class TaskConfirmBean(
        var returnCommission: Long? = 0,

        var amount: String? = "",

        var productCode: String? = "",

        var repayCommission: Long? = 0,

        var repayAccount: Long? = 0,

        var returnAccount: Long? = 0

)
