package com.nortetor.ip360.kotlin.entity.impl

/**
 * A local video: its media id, path, title, date, duration and size, and whether it is chosen.
 */
class VideoMediaEntity private constructor(val id: String, val path: String) {
    var title: String? = null
    var dateTaken: String? = null
    var duration: String? = null
    var size: String? = null
    var isSelected = false

    class Builder(private val location: String, private val path: String) {
        private var title: String? = null
        private var dateTaken: String? = null
        private var duration: String? = null
        private var size: String? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setDateTaken(dateTaken: String?) = apply { this.dateTaken = dateTaken }
        fun setDuration(duration: String?) = apply { this.duration = duration }
        fun setSize(size: String?) = apply { this.size = size }

        fun build() = VideoMediaEntity(location, path).also {
            it.title = title
            it.dateTaken = dateTaken
            it.duration = duration
            it.size = size
        }
    }
}
