/*
 * Holds one row's text and whether it displays as a heading.
 */
package com.nortetor.ip360.invoices

data class InvoiceDesBean(var content: String = "", var isTopTitle: Boolean = false)
