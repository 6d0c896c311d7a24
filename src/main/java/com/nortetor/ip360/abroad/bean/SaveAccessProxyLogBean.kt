/*
 * Holds a URL and a duration, defaulting to empty and zero.
 */
package com.nortetor.ip360.abroad.bean

class SaveAccessProxyLogBean {

    var url = ""
    var duration: Long = 0
}
