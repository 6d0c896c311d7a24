package com.nortetor.ip360.kotlin.audio

/**
 * Whether the camera view is recording. The UI thread flips it when the user starts or stops, and
 * reads it to decide the next toggle; the GL thread reads it for each frame.
 */
class RecordingState {
    @Volatile
    private var recording = false

    fun isRecording(): Boolean = recording

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }
}
