/*
 * Holds one invoice record; every field, including the amount in fen, is a string.
 */
package com.nortetor.ip360.invoices

data class InvoiceRecordBean(
    var id: String,
    var applyTime: String,
    var invoiceType: String,
    var invoiceContent: String,
    var invoiceMoney: String,
    var invoiceStatus: String
)
