/*
 * Holds an invoice title and tax number, both defaulting to empty strings.
 */
package com.nortetor.ip360.invoices

data class InvoiceInformationBean(
    var title: String = "",          //发票标题
    var taxNo: String = ""          //纳税人识别码
)
