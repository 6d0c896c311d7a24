/*
 * Holds one invoice's express delivery fields, each defaulting to an empty string.
 */
package com.nortetor.ip360.invoices

data class InvoiceExpressBean(
    var id: String = "",
    var type: String = "",
    var expressNo: String = "",
    var receiverType: String = "",
)
