/*
 * Mutable record with two texts, an integer kind, two flags and two nullable strings.
 */
package com.nortetor.ip360.invoices

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class InvoiceDetailsItemBean(
        var leftTitle: String = "",
        var rightContent: String = "",
        var type: Int = 1,
        var isShowLine: Boolean = true,
        var orderId: String? = "",
        var isTitleExpand: Boolean = true,
        var value: String? = "1",
)
