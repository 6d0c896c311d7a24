/*
 * Holds an order id and a product code as one mutable value.
 */
package com.nortetor.ip360.invoices

data class RequestIListBean(
    var orderId: String,
    var productCode: String
)
