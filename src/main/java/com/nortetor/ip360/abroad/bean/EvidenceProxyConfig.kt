/*
 * Holds proxy and search settings with a list of hot search entries, each a name, type and jump
 * URL.
 */
package com.nortetor.ip360.abroad.bean

class EvidenceProxyConfig {

    var operateExplain: String? = null
    var proxyConfig: String? = null
    var searchEngine: String? = null
    var searchList: List<SearchList>? = null
    var useExplain: String? = null

    inner class SearchList {
        var jumpUrl: String? = null
        var name: String? = null
        var type: String? = null
    }
}
