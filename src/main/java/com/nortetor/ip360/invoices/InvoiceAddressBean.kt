/*
 * Holds one invoice address with recipient and company tax fields. Every field has a default, so
 * it can be built with no arguments.
 */
package com.nortetor.ip360.invoices

data class InvoiceAddressBean(
    var id: String = "",
    var name: String = "",
    var phone: String = "",
    var postCode: String = "",
    var address: String = "",
    var taxNo: String = "",
    var companyName: String = "",
    var openBank: String = "",
    var openBankAccount: String = "",
    var companyAddress: String = "",
    var invoiceHeaderType: String = "",
    var isSelected: Boolean = false
)
