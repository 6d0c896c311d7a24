/*
 * Mutable row of the invoice list: an empty unit marks an invoicable row whose consumptionMoney is
 * a whole amount in hundredths, and isSelected holds its check state.
 */
package com.nortetor.ip360.invoices

data class InvoiceItemBean(
    var title: String = "", // 文件名称
    var consumptionTime: String = "", // 消费时间
    var fileSuffix: String = "",
    var consumptionMoney: String = "0", // 消费金额
    var packageMoney: String = "",
    var productCode: String = "",
    var productName: String = "",
    var id: String = "",
    var unit: String = "",
    var isSelected: Boolean = false,
    var retryFlag: String = ""
)
