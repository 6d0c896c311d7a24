/*
 * Holds one invoice's details as plain text: content, amount, header and tax number, bank details,
 * receiver contacts, status, remarks and image address.
 */
package com.nortetor.ip360.invoices

/**
 * Every property is a mutable String defaulting to empty, so a no-argument constructor exists and
 * absent values read as empty, not null; amounts, counts and times stay unparsed text.
 */
data class InvoiceDetailsBean (
    var invoiceContent: String = "", //发票内容
    var invoiceMoney: String = "", //发票金额
    var openBank: String = "",//开户银行
    var receiverName: String = "",//收票人姓名
    var openBankAccount: String = "",//开户账号
    var remark: String = "",//服务器端备注
    var invoiceHeader: String = "",//发票抬头
    var receiverAddress: String = "",//收票人地址
    var receiverPhone: String = "",//收票人电话
    var receiverPostCode: String = "",//收票人邮编
    var phone: String = "",//电话
    var invoiceHeaderType: String = "",
    var companyAddress: String = "",
    var invoiceType: String = "",
    var id: String = "",
    var invoiceStatus: String = "",
    var applyTime: String = "",
    var taxNo: String = "", //纳税人识别号
    var orderCount: String = "",//开发票订单总数
    var receiverMail: String = "",//收票人邮箱
    var adminRemark: String = "",//admin备注
    var invoicePic: String = ""//发票图片地址

)
