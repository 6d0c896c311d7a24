package com.nortetor.ip360.kotlin.entity.impl

/**
 * A picture of the device (or a video shown as one) in the picker: its media id (location), path,
 * type, size in bytes and thumbnail; isSelected while it is ticked.
 */
class ImageMediaEntity private constructor(
    val location: String,
    val path: String,
    val mimeType: String?,
    val size: String?,
    val thumbnailPath: String?
) {
    var isSelected: Boolean = false

    class Builder(private val location: String, private val path: String) {
        private var mimeType: String? = null
        private var size: String? = null
        private var thumbnailPath: String? = null

        fun setMimeType(mimeType: String?) = apply { this.mimeType = mimeType }
        fun setSize(size: String?) = apply { this.size = size }
        fun setThumbnailPath(thumbnailPath: String?) = apply { this.thumbnailPath = thumbnailPath }
        fun build() = ImageMediaEntity(location, path, mimeType, size, thumbnailPath)
    }
}
