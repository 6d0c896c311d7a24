/*
 * Response whose datas carries a numeric status, zero by default, and a display text.
 */
package com.nortetor.ip360.abroad.bean

import app.api.ApiResponse

class ProxySnapshotAccountStatusBean : ApiResponse() {

    var datas: ProxySnapshotAccountStatus? = null

    inner class ProxySnapshotAccountStatus {
        var status = 0
        var showText: String? = null
    }
}
