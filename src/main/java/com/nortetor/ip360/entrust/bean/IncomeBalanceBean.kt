/*
 * Holds the account and freeze balances as nullable Longs that default to zero.
 */
package com.nortetor.ip360.entrust.bean

data class IncomeBalanceBean(
    var accountBalance: Long? = 0,
    var freezeBalance: Long? = 0

)
