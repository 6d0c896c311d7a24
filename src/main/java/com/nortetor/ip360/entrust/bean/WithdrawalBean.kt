/*
 * Holds one withdrawal record: its times, title, status, amount and reason.
 */
package com.nortetor.ip360.entrust.bean

/**
 * Only status and id are non-null; every field defaults to an empty string except amount, which
 * defaults to zero.
 */
data class WithdrawalBean(
        var reason: String? = "",

        var checkTime: String? = "",

        var applyTime: String? = "",

        var withdrawalTime: String? = "",
        var withdrawalIngTime: String? = "",

        var title: String? = "",

        var status: String = "",

        var id: String = "",

        var amount: Long? = 0
)
