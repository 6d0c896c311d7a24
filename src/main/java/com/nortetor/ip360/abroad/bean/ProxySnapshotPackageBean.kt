/*
 * Response whose datas carries code, status and service time, all zero by default, plus a display
 * text.
 */
package com.nortetor.ip360.abroad.bean

import app.api.ApiResponse

class ProxySnapshotPackageBean : ApiResponse() {

    var datas: ProxySnapshotPackage? = null

    inner class ProxySnapshotPackage {
        var code = 0
        var showText: String? = null
        var status = 0
        var serviceTime: Long = 0
    }
}
