/*
 * Captures mono 16-bit PCM from the microphone, encodes it to AAC with MediaCodec and writes the
 * encoded frames through a MediaMuxerWrapper. startEncoder must run first to build the AudioRecord
 * and configure the codec. startRecording then runs the capture loop on a background thread,
 * passing each chunk it reads to encodeData. requestStop clears the running flag; the loop then
 * sends an end-of-stream buffer, drains the codec and releases the codec, muxer and recorder in
 * turn. The muxer track is added, and the muxer started, only once the codec reports its output
 * format.
 */
package com.nortetor.ip360.kotlin.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Build
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioEncoderCore(private val mediaMuxerWrapper: MediaMuxerWrapper) {
  private lateinit var bufferInfo: BufferInfo
  /**
   * Volatile because requestStop writes it from the caller's thread while the record loop reads it
   * on the executor thread.
   */
  @Volatile private var running = false
  private var audioRecord: AudioRecord? = null
  private val tag = "AudioEncoderCore"
  private lateinit var audioCodec: MediaCodec
  private var lastPresentationTimeUs: Long = 0
  private var trackIndex = -1
  private val executor: ExecutorService = Executors.newCachedThreadPool()
  private var lastBufferTimeUs: Long = -1
  /**
   * setupAudioRecord replaces this with the recorder's minimum buffer size, and prepareEncoder
   * derives the codec's max input size from it, so setupAudioRecord must run first.
   */
  private var bufferSize = 9000
  private val sampleRate = 44100
  private fun getInputBuffer(index: Int): ByteBuffer {
    return if (Build.VERSION.SDK_INT >= 21) audioCodec.getInputBuffer(index)!! else audioCodec.inputBuffers[index]
  }

  private fun getOutputBuffer(index: Int): ByteBuffer {
    return if (Build.VERSION.SDK_INT >= 21) audioCodec.getOutputBuffer(index)!! else audioCodec.outputBuffers[index]
  }

  private val mimeType: String
    get() = if (Build.VERSION.SDK_INT >= 18) MediaFormat.MIMETYPE_AUDIO_AAC else "audio/mp4a-latm"
  private val presentationTimeUs: Long
    get() = run {
      var time = System.nanoTime() / 1000
      // Keeps timestamps from going below the last one written to the muxer: if now is 900 and the
      // last was 1000, time becomes 900 + 100 = 1000.
      if (time < lastPresentationTimeUs) time += lastPresentationTimeUs - time
      time
    }

  @Throws(IOException::class)
  private fun prepareEncoder(bitRate: Int, sampleRate: Int) {
    bufferInfo = BufferInfo()
    val audioFormat = MediaFormat()
    audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
    audioFormat.setString(MediaFormat.KEY_MIME, mimeType)
    audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
    audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
    audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate)
    // Twice the read chunk size, so each chunk from runRecordLoop fits into one input buffer.
    audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize * 2)
    audioCodec = MediaCodec.createEncoderByType(mimeType)
    audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    audioCodec.start()
  }

  private fun setupAudioRecord() {
    bufferSize = AudioRecord.getMinBufferSize(sampleRate,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    audioRecord =
        AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2)
  }

  private fun runRecordLoop() {
    audioRecord?.startRecording()
    while (running) {
      // A fresh array of bufferSize bytes is read and passed to the codec on each pass.
      val buffer = ByteArray(bufferSize)
      audioRecord?.read(buffer, 0, buffer.size)
      encodeData(buffer)
    }
    // A null chunk makes encodeData queue the end-of-stream flag and keep draining until the codec
    // returns that flag; this must finish before the codec and muxer are stopped.
    encodeData(null)
    audioCodec.stop()
    audioCodec.release()
    mediaMuxerWrapper.stop()
    mediaMuxerWrapper.release()
    audioRecord?.stop()
    audioRecord?.release()
    audioRecord = null
  }

  fun encodeData(data: ByteArray?) {
    var endOfStream = false
    var inputQueued = false
    // For ordinary data the loop ends once input is queued and output is drained; with null data
    // it repeats until an output buffer carries the end-of-stream flag.
    do {
      if (!endOfStream && !inputQueued) {
        val inputBufferIndex = audioCodec.dequeueInputBuffer(0)
        if (inputBufferIndex >= 0) {
          if (data == null) {
            endOfStream = true
            audioCodec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs,
                MediaCodec.BUFFER_FLAG_END_OF_STREAM)
          } else {
            val buffer = getInputBuffer(inputBufferIndex)
            buffer.clear()
            buffer.put(data)
            audioCodec.queueInputBuffer(inputBufferIndex, 0, data.size, presentationTimeUs, 0)
            inputQueued = true
          }
        }
      }
      var outputBufferIndex = audioCodec.dequeueOutputBuffer(bufferInfo, 0)
      while (outputBufferIndex >= 0) {
        // Tracks the largest codec timestamp seen so far; a buffer whose timestamp is lower than
        // it is released without being written.
        if (lastBufferTimeUs == -1L) {
          lastBufferTimeUs = bufferInfo.presentationTimeUs
        } else {
          if (lastBufferTimeUs < bufferInfo.presentationTimeUs) {
            lastBufferTimeUs = bufferInfo.presentationTimeUs
          }
        }
        // only write buffers that are not older than the latest presentation time seen
        if (bufferInfo.size != 0 && lastBufferTimeUs <= bufferInfo.presentationTimeUs) {
          val outputBuffer = getOutputBuffer(outputBufferIndex)
          outputBuffer.position(bufferInfo.offset)
          outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
          if (mediaMuxerWrapper.isStarted()) {
            // Restamps the sample with the current clock instead of the codec's time, and stores
            // it so presentationTimeUs never returns less.
            bufferInfo.presentationTimeUs = presentationTimeUs
            mediaMuxerWrapper.writeSampleData(trackIndex, outputBuffer, bufferInfo)
            lastPresentationTimeUs = bufferInfo.presentationTimeUs
          }
        }
        audioCodec.releaseOutputBuffer(outputBufferIndex, false)
        outputBufferIndex = audioCodec.dequeueOutputBuffer(bufferInfo, 0)
      }
      // The codec reports this once its output format is known; trackIndex stays -1 until then,
      // and no writes happen while the muxer is not started.
      if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        val newFormat = audioCodec.outputFormat
        trackIndex = mediaMuxerWrapper.addTrack(newFormat)
        mediaMuxerWrapper.start()
      }
      // For ordinary data, returns as soon as the codec has no output ready, so the loop can read
      // the next chunk.
      if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER && !endOfStream && data != null) {
        return
      }
    } while (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0)
    running = false
  }

  @Throws(IOException::class)
  fun startEncoder(bitRate: Int) {
    setupAudioRecord()
    prepareEncoder(bitRate, sampleRate)
  }

  fun requestStop() {
    running = false
  }

  fun startRecording() {
    // Because shutdown follows the single task, the loop can be started only once per instance;
    // later calls do nothing.
    if (!running && !executor.isShutdown) {
      running = true
      executor.execute(recordRunnable)
      executor.shutdown()
    }
  }
  private val recordRunnable = Runnable { runRecordLoop() }

}
