/*
 * Holds a proxy host, port and user credentials, all as nullable strings.
 */
package com.nortetor.ip360.abroad.bean

class ProxyConfigBean {
    var host: String? = null
    var port: String? = null
    var userName: String? = null
    var userPwd: String? = null
}
