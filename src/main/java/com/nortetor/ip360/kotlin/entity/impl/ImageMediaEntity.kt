package com.nortetor.ip360.kotlin.entity.impl

/**
 * A local picture (or a video shown among them): its media id, path, type, size and thumbnail, and
 * whether it is chosen.
 */
class ImageMediaEntity private constructor(val id: String, val path: String) {
    var mimeType: String? = null
    var size: String? = null
    var thumbnailPath: String? = null
    var isSelected = false

    class Builder(private val location: String, private val path: String) {
        private var mimeType: String? = null
        private var size: String? = null
        private var thumbnailPath: String? = null

        fun setMimeType(mimeType: String?) = apply { this.mimeType = mimeType }
        fun setSize(size: String?) = apply { this.size = size }
        fun setThumbnailPath(thumbnailPath: String?) = apply { this.thumbnailPath = thumbnailPath }

        fun build() = ImageMediaEntity(location, path).also {
            it.mimeType = mimeType
            it.size = size
            // a picture without a cached thumbnail shows itself
            it.thumbnailPath = thumbnailPath ?: path
        }
    }
}
