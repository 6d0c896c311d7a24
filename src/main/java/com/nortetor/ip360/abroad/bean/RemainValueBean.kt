/*
 * Response whose datas carries balance, remaining value and product price as integers.
 */
package com.nortetor.ip360.abroad.bean

import app.api.ApiResponse

class RemainValueBean : ApiResponse() {

    var datas: RemainValue? = null

    inner class RemainValue {
        var balance = 0
        var remainValue = 0
        var productPrice = 0
    }
}
