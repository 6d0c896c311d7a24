/*
 * Bank name, account, address and phone, each defaulting to empty.
 */
package com.nortetor.ip360.invoices

data class InvoiceBankBean(
    var bankName:String = "",
    var bankAccount:String = "",
    var bankAddress:String = "",
    var bankPhone:String = ""
)
