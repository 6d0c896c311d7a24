package com.nortetor.ip360.kotlin.entity

/**
 * A folder of pictures (or the videos entry) of the picker: how many it holds, its path and the
 * picture shown for it.
 */
class FolderEntity(val count: Int, val path: String, val imagePath: String) {
    val dirPath: String get() = path
    val size: Int get() = count
    val firstImagePath: String get() = imagePath
}
