package com.nortetor.ip360.kotlin.entity

import java.io.Serializable

/**
 * A file chosen for desensitisation: its path on the device, the name it is submitted under (its
 * format is the extension of that name, dot included), its upload status and, once computed, its
 * size and SHA-512 / SHA-256 hashes; id is the server's id of the file.
 */
class TuominFileEntity(var clientFilePath: String, var fileName: String, var status: Int) : Serializable {
    var fileFormat: String = if (fileName.contains(".")) fileName.substring(fileName.lastIndexOf(".")) else ""
    var fileSize: Long = 0
    var fileHash512: String = ""
    var fileHash256: String = ""
    var id: Int = 0
}
