/*
 * Holds one record of text fields, all mutable and defaulting to empty strings, so a record can be
 * built with no arguments and then filled or changed field by field.
 */
package com.nortetor.ip360.entrust.bean

/**
 * As a data class, equality, hashCode, toString and copy cover all 29 properties. Counts, sizes
 * and flags such as linkCount, fileSize and isShare are kept as text, so callers must parse them,
 * and an unset field reads as empty rather than null.
 */
data class EvidenceListBean(
        var taskId: String = "",
        var taskStatus: String = "",
        var fileTime: String = "",
        var bucketName: String = "",
        var reTryStatus: String = "",
        var certificateUrl: String = "",
        var pkValue: String = "",
        var type: String = "",
        var ossUrl: String = "",
        var arreaStatus: String = "",
        var fileTitle: String = "",
        var linkCount: String = "",
        var fileMode: String = "",
        var fileUrl: String = "",
        var ossCertificateUrl: String = "",
        var dataType: String = "",
        var remarkText: String = "",
        var fileDate: String = "",
        var fileLocation: String = "",
        var cardTitle: String = "",
        var effectiveStatus: String = "",
        var latitudeLongitude: String = "",
        var fileSize: String = "",
        var evidenceType: String = "",
        var imei: String = "",
        var fileFormat: String = "",
        var fileType: String = "",
        var status: String = "",
        var isShare: String = ""
)
