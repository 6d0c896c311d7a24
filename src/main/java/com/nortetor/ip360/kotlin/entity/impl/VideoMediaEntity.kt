package com.nortetor.ip360.kotlin.entity.impl

/**
 * A video of the device in the picker: its media id (location), path, title, when it was taken
 * (seconds), its duration (ms) and size in bytes.
 */
class VideoMediaEntity private constructor(
    val location: String,
    val path: String,
    val title: String?,
    val dateTaken: String?,
    val duration: String?,
    val size: String?
) {
    class Builder(private val location: String, private val path: String) {
        private var title: String? = null
        private var dateTaken: String? = null
        private var duration: String? = null
        private var size: String? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setDateTaken(dateTaken: String?) = apply { this.dateTaken = dateTaken }
        fun setDuration(duration: String?) = apply { this.duration = duration }
        fun setSize(size: String?) = apply { this.size = size }
        fun build() = VideoMediaEntity(location, path, title, dateTaken, duration, size)
    }
}
