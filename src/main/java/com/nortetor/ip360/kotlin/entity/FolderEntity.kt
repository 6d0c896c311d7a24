package com.nortetor.ip360.kotlin.entity

/**
 * A folder of local media: how many pictures it holds, its path and the picture that stands for it.
 */
class FolderEntity(val count: Int, val path: String, val imagePath: String) {
    val dirPath: String get() = path
    val firstImagePath: String get() = imagePath
    val size: Int get() = count
}
