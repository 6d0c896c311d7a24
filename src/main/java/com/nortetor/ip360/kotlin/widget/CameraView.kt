/*
 * Wraps a GLSurfaceView that is its own renderer and hands each GL callback, preview, recording,
 * picture and touch call to a CameraRenderer that shares this view's RecordingState. setOverlay
 * only stores the bitmap and position; they reach the renderer on the next onSurfaceChanged. The
 * output file is set on the GL thread through queueEvent. Found child views are cached by id in
 * viewCache.
 */
package com.nortetor.ip360.kotlin.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import com.nortetor.ip360.kotlin.audio.RecordingState
import java.io.File
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class CameraView : GLSurfaceView, GLSurfaceView.Renderer {

    val viewCache = mutableMapOf<Int,View>()
    /**
     * Shared with cameraRenderer, so the toggle methods read the recording flag that the renderer
     * holds.
     */
    private val recordingState: RecordingState
    private val cameraRenderer: CameraRenderer

    private var overlayBitmap: Bitmap? = null
    private var overlayX: Float = -1f
    /**
     * These defaults never reach applyOverlay, because overlayBitmap is only set by setOverlay,
     * which also sets both coordinates.
     */
    private var overlayY = 1f

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // GLSurfaceView requires the client version to be set before setRenderer, which starts the
        // GL thread.
        setEGLContextClientVersion(2)
        setRenderer(this)
        // Frames are drawn only when a render is requested, not continuously.
        renderMode = RENDERMODE_WHEN_DIRTY
        recordingState = RecordingState()
        cameraRenderer = CameraRenderer(this, recordingState)
    }

    fun setOverlay(overlay: Bitmap, x: Float, y: Float) {
        overlayBitmap = overlay
        overlayX = x
        overlayY = y
    }

    fun setOutputFile(outputFile: File) {
        // Runs on the GL thread, so the renderer gets the file on the same thread as its draw
        // callbacks.
        queueEvent {
            writeOutputFile(this, outputFile)
        }
    }

    fun startPreview() {
        cameraRenderer.startPreview()
    }

    fun toggleRecordingMode() {
        // Asks for the opposite of the current state, so if isRecording() is false it requests
        // recording.
        setRecording(!recordingState.isRecording())
    }

    private fun setRecording(recording: Boolean) {
        cameraRenderer.setRecording(recording)
    }

    fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        cameraRenderer.takePicture(shutter, raw, jpeg)
    }

    fun stopPreview() {
        cameraRenderer.stopPreview()
    }

    fun toggleRecording() {
        setRecording(!recordingState.isRecording())
    }

    override fun onDrawFrame(gl: GL10?) {
        cameraRenderer.onDrawFrame(gl)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        cameraRenderer.onSurfaceChanged(gl, width, height)
        // Applied after the renderer sees the new size, so the overlay gets the current width and
        // height.
        overlayBitmap?.let {
            cameraRenderer.applyOverlay(it, overlayX, overlayY, width, height)
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        cameraRenderer.onSurfaceCreated(gl, config)
    }

    private fun writeOutputFile(cameraView: CameraView, outputFile: File) {
        cameraView.cameraRenderer.setOutputFile(outputFile)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d("=== 输出123 ===", "STOP recording"+event?.action)
        // Only ACTION_DOWN is passed on, with coordinates cut toward zero, so x = 12.7 becomes 12.
        if(event?.action == MotionEvent.ACTION_DOWN) {
            val point = Point(event.x.toInt(), event.y.toInt())
            Log.d("=== 输出 ===", "STOP recording"+event.x.toInt())
            cameraRenderer.handleTouch(point)
        }

        return super.onTouchEvent(event)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The base class is notified first, then the renderer is released.
        super.surfaceDestroyed(holder)
        cameraRenderer.release()
    }

    /**
     * Clear the found views
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Given a resourceId, it searches for the view from the current view and caches the result. If
     * it finds the view, it stores it in the map between view id and view object. If it doesn't
     * find the view, nothing should happen, the map isn't modified.
     *
     * @param viewId id of the view that we're searching for
     * @return view that we're searching for or null if nothing is found
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            // Misses are not cached, so a missing id is searched again on each call.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
