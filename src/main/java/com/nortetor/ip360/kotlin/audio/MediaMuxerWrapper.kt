package com.nortetor.ip360.kotlin.audio

import android.media.MediaCodec
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * One mp4 file written by several encoders (the camera's video and the microphone's audio). Each
 * encoder adds its track and calls start once its codec has reported the output format; the muxer
 * itself starts only when all of them have, and until then isStarted is false and the encoders
 * drop their output. Each encoder calls stop and release when it is done; the file is finished
 * when the last one stops, and the muxer released when the last one releases.
 */
class MediaMuxerWrapper @JvmOverloads constructor(path: String, private val encoderCount: Int = 2) {

    private val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var startedEncoders = 0
    private var releasedEncoders = 0
    private var started = false
    private var released = false

    @Synchronized
    fun addTrack(format: android.media.MediaFormat): Int {
        check(!started) { "muxer already started" }
        return muxer.addTrack(format)
    }

    /** Returns whether the muxer runs now, that is whether this was the last encoder to start. */
    @Synchronized
    fun start(): Boolean {
        startedEncoders++
        if (!started && startedEncoders >= encoderCount) {
            muxer.start()
            started = true
        }
        return started
    }

    @Synchronized
    fun isStarted(): Boolean = started

    @Synchronized
    fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (started && trackIndex >= 0) {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo)
        }
    }

    @Synchronized
    fun stop() {
        startedEncoders--
        if (started && startedEncoders <= 0) {
            try {
                muxer.stop()
            } catch (e: IllegalStateException) {
                // No sample was written; the file is left unfinished.
                e.printStackTrace()
            }
            started = false
        }
    }

    @Synchronized
    fun release() {
        releasedEncoders++
        if (!released && releasedEncoders >= encoderCount) {
            muxer.release()
            released = true
        }
    }
}
