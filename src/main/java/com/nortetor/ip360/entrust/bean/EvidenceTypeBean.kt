/*
 * Describes one evidence type; title has no default, so it must always be passed.
 */
package com.nortetor.ip360.entrust.bean

data class EvidenceTypeBean(
    var type: String = "0",
    var imgUrl: Int = -1,
    var title: String
)
