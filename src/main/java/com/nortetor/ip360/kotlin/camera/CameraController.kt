/*
 * Wraps one legacy android.hardware.Camera held in a nullable field. openCamera opens a device by
 * id, picks preview and picture sizes from the supported lists against a target width and height,
 * and applies them with JPEG output. Preview, focus, capture and orientation calls forward to that
 * camera and do nothing, or print a notice, when none is held. Sizes are chosen only in
 * openCamera, so the target must be set before it. releaseCamera frees the device and clears the
 * field so openCamera can run again.
 */
package com.nortetor.ip360.kotlin.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import java.util.Collections
import java.util.Comparator

/**
 * Width and height are only targets for size selection, and their order does not matter because
 * selection compares short and long sides.
 */
class CameraController constructor(width: Int,
                                   height: Int) {

    private var camera: Camera? = null
    private var previewSize: Camera.Size? = null
    private var pictureSize: Camera.Size? = null

    /**
     * 目标宽度，用于确定最佳 preview & picture size
     */
    private var targetWidth = width
    /**
     * 目标高度，用于确定最佳 preview & picture size
     */
    private var targetHeight = height

    /**
     * 相機焦點控制
     *
     * @param point 對焦點座標(-1000~1000)
     */
    fun focusOnPoint(point:Point,value:Float){
        // Builds a 600 by 600 area centred on the point and clamps each edge to the -1000..1000
        // camera range, so near an edge the area shrinks rather than shifts; for example, point
        // (900, -800) gives left 600, top -1000, right 1000 and bottom -500.
        if (camera!==null){
            val parameters=camera!!.parameters
            if (parameters.maxNumFocusAreas <= 0){
                return
            }

            val areas = ArrayList<Camera.Area>()
            var left = point.x - 300
            var top = point.y - 300
            var right = point.x + 300
            var bottom = point.y + 300

            if (left < -1000) {
                left = -1000
            }
            if (top < -1000) {
                top = -1000
            }
            if (right > 1000) {
                right = 1000
            }
            if (bottom > 1000) {
                bottom = 1000
            }

            //設置對焦區域
            areas.add(Camera.Area(Rect(left, top, right, bottom), 100))
            parameters.focusAreas = areas

            Log.d("=== 输出 ===", "STOP recording对焦")

            // A rejected parameter set is only logged, and autofocus is still requested
            // afterwards.
            try {
                if (camera!=null){
                    camera!!.parameters = parameters
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //開始自動對焦
            if (camera!=null){
                // The focus result arrives later through FocusCallback, which only logs it.
                camera!!.autoFocus(FocusCallback())
            }
        }
    }
    class FocusCallback internal constructor() : Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {
            Log.d("=== 输出 ===", "STOP recording对焦状态$success")
        }
    }
    /**
     * Returns true without reopening when a camera is already held; a RuntimeException from
     * opening or configuring releases any partly opened camera, clears the field and returns
     * false.
     */
    fun openCamera(cameraId: Int): Boolean {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId)

                if (camera != null) {
                    var params = camera!!.parameters
                    val previewSizeList = params.supportedPreviewSizes
                    // chooseBestSize sorts these supported lists in place, largest area first.
                    previewSize = chooseBestSize(previewSizeList, targetWidth, targetHeight)

                    val pictureSizeList = params.supportedPictureSizes
                    pictureSize = chooseBestSize(pictureSizeList, targetWidth, targetHeight)

                    params.setPreviewSize(previewSize?.width ?: 0, previewSize?.height ?: 0)
                    params.setPictureSize(pictureSize?.width ?: 0, pictureSize?.height ?: 0)
                    params.pictureFormat = ImageFormat.JPEG
                    // Fixes the rotation recorded for captured JPEGs at 90 degrees, whatever the
                    // current display rotation.
                    params.setRotation(90)
                    camera!!.parameters = params
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
                camera?.release()
                camera = null
                return false
            }

        }

        return true
    }

    constructor() : this(1080, 1920) {
    }

    /**
     * 定制化设置 target size
     *
     * @param width
     * @param height
     */
    fun setTargetSize(width: Int, height: Int) {
        // Takes effect only at the next openCamera, which is where sizes are picked.
        targetWidth = width
        targetHeight = height
    }

    /**
     * Replaces the held reference without releasing the old camera or recomputing the preview and
     * picture sizes.
     */
    fun setCamera(camera: Camera?) {
        this.camera = camera
    }

    fun setPreviewTexture(surfaceTexture: SurfaceTexture) {
        if (camera != null) {
            camera!!.setPreviewTexture(surfaceTexture)
        } else {
            println("not set camera")
        }
    }

    fun startPreview() {
        if (camera != null) {
            camera!!.startPreview()
        } else {
            println("not set camera")
        }
    }

    fun stopPreview() {
        if (camera != null) {
            camera!!.stopPreview()
        } else {
            println("not set camera")
        }
    }

    /**
     * Detaches the texture and preview callback, stops the preview, then releases; the field is
     * cleared even when no camera was held, so repeated calls do no harm.
     */
    fun releaseCamera() {
        if (camera != null) {
            camera!!.setPreviewTexture(null)
            camera!!.setPreviewCallback(null)
            camera!!.stopPreview()
            camera!!.release()
        }
        camera = null
    }

    fun getPreviewSize(): Camera.Size? = previewSize

    fun setPreviewSize(previewSize: Camera.Size?) {
        this.previewSize = previewSize
    }

    fun getPictureSize(): Camera.Size? = pictureSize

    fun setPictureSize(pictureSize: Camera.Size?) {
        this.pictureSize = pictureSize
    }

    fun getCamera(): Camera? = camera

    fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        if (camera != null) {
            camera!!.takePicture(shutter, raw, jpeg)
        }
    }

    /**
     * Combines the sensor's mounted orientation with the display rotation, and does nothing when
     * no camera is held.
     */
    fun updateDisplayOrientation(context: Context, cameraId: Int) {
        if (camera != null) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, cameraInfo)

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val rotation = wm.defaultDisplay.rotation

            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
                else -> degrees = 0
            }

            val result: Int
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                var temp = cameraInfo.orientation + degrees
                temp %= 360
                // Front cameras are mirrored, so the sum is inverted: sensor 270 with display 90
                // gives (270+90)%360 = 0, then (360-0)%360 = 0.
                result = (360 - temp) % 360
            } else {
                var temp = cameraInfo.orientation - degrees
                // Adding 360 keeps the value non-negative before the modulo: sensor 90 with
                // display 270 gives -180, then 180.
                temp += 360
                result = temp % 360
            }

            camera!!.setDisplayOrientation(result)
        }
    }

    /**
     * Compares short side over long side, so orientation is ignored, with a tolerance of 0.05:
     * 1280x720 gives 0.5625 and matches a 1080x1920 target, while 1280x960 gives 0.75 and does
     * not.
     */
    private fun aspectMatches(size: Camera.Size, aspectRatio: Float): Boolean {
        val width = size.width
        val height = size.height
        val ratio = (if (width < height) width else height).toFloat() / (if (width < height) height else width).toFloat()
        return Math.abs(ratio - aspectRatio) <= 0.05
    }

    /**
     * Prefers the list's own entry with the same width and height as currentSize, and otherwise
     * falls back to chooseBestSize.
     */
    private fun findMatchingSize(sizeList: List<Camera.Size>, targetWidth: Int,
                         targetHeight: Int, currentSize: Camera.Size): Camera.Size {
        for (size in sizeList) {
            if (size.width == currentSize.width && size.height == currentSize.height) {
                return size
            }
        }

        return chooseBestSize(sizeList, targetWidth, targetHeight)
    }

    /**
     * After sorting by area, returns the largest size whose sides equal the target in either
     * orientation, else the largest within the aspect tolerance, else the largest overall; an
     * empty list makes the final index throw.
     */
    private fun chooseBestSize(sizeList: List<Camera.Size>, targetWidth: Int,
                               targetHeight: Int): Camera.Size {
        Collections.sort(sizeList, sizeComparator)

        val targetShortSize = if (targetWidth < targetHeight) targetWidth else targetHeight
        val targetLongSize = if (targetWidth < targetHeight) targetHeight else targetWidth
        val aspectRatio = targetShortSize.toFloat() / targetLongSize.toFloat()

        // first lookup strictly
        for (size in sizeList) {
            val width = size.width
            val height = size.height
            val shortSize = if (width < height) width else height
            val longSize = if (width < height) height else width

            if (shortSize == targetShortSize && longSize == targetLongSize) {
                return size
            }
        }

        // lookup again, if aspect ratio matches
        for (size in sizeList) {
            if (aspectMatches(size, aspectRatio)) {
                return size
            }
        }

        // still not matched? return first one
        return sizeList[0]
    }

    // 按面积从大到小排序
    private val sizeComparator = Comparator<Camera.Size> { size, size1 -> compareSizeArea(size, size1) }

    /**
     * Returns -1 when the first area is larger, which puts larger sizes first.
     */
    private fun compareSizeArea(size: Camera.Size, size1: Camera.Size): Int {
        val area0 = size.height * size.width
        val area1 = size1.height * size1.width
        return if (area0 == area1) 0 else if (area0 > area1) -1 else 1
    }
}
