/*
 * Holds one saved address as strings, with a string isDefault flag and an isEdit flag.
 */
package com.nortetor.ip360.address

data class AddressBean(
    var id: String,
    var name: String,
    var phone: String,
    var address: String,
    var postCode: String, //邮编
    var isDefault: String = "",
    var isEdit: Boolean = false
)
