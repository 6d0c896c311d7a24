// Stand-in for the linj camera library's camera view (com.linj.camera.view, a local library module
// not in this tree): shows the preview of android.hardware.Camera, takes JPEG photos and records
// MP4 video with MediaRecorder into the root path, files named by the server-based time, and
// reports every recorded second. It does as much as the host's camera allows; with no camera it
// says so and takes nothing.
package com.linj.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a CameraView surface around one android.hardware.Camera, which opens lazily when the view
 * is attached or something is captured, and is released on detach or when switching lenses. Photos
 * are written as JPEG from the takePicture callback. Videos go through a MediaRecorder that
 * borrows the unlocked camera. Both file names come from newFile, which runs the last server time
 * forward by the elapsed real time. While recording, ticker reposts itself each second to report
 * the count, and stopRecord must relock the camera before the preview resumes.
 */
@SuppressWarnings("deprecation")
public class CameraContainer extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "CameraContainer";

    private final CameraView preview;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Camera camera;
    private boolean front;
    private CameraView.FlashMode flashMode = CameraView.FlashMode.OFF;
    private long serverTime;
    private long serverTimeSetAt = SystemClock.elapsedRealtime();
    private String rootPath;
    private String flag = "photo";
    private int mode;
    private MediaRecorder recorder;
    private String recordPath;
    private long recordSeconds;
    private OnTimeListener timeListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            if (timeListener != null) {
                timeListener.onTime(recordSeconds);
            }
            if (recorder != null) {
                // Reposts only while a recorder exists, so the loop ends once stopRecord clears
                // it, even if a tick was already queued.
                main.postDelayed(this, 1000);
            }
        }
    };

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new CameraView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setServerTime(Long time) {
        serverTime = time == null ? 0 : time;
        serverTimeSetAt = SystemClock.elapsedRealtime();
    }

    public void setRootPath(String path) {
        rootPath = path;
    }

    /** The media type ("video" or a photo type); a video camera is tuned for recording. */
    public void setFlag(String flag) {
        this.flag = flag;
        applyParameters();
    }

    /** The capture mode; this stand-in uses one camera session for all modes. */
    public void switchMode(int mode) {
        this.mode = mode;
    }

    public CameraView.FlashMode getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(CameraView.FlashMode mode) {
        flashMode = mode;
        applyParameters();
    }

    public boolean getIsFrontCamera() {
        return front;
    }

    /** Changes between the back and the front camera, when the device has a front one. */
    public void switchCamera() {
        if (recorder != null || findCamera(!front) < 0) {
            return;
        }
        front = !front;
        releaseCamera();
        openCamera();
    }

    public void setOnTimeListener(OnTimeListener listener) {
        timeListener = listener;
    }

    public void takePicture(OnCaptureListener listener) {
        if (!openCamera()) {
            return;
        }
        try {
            camera.takePicture(null, null, (data, cam) -> {
                File file = newFile("IMG_", ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data == null ? new byte[0] : data);
                } catch (IOException e) {
                    Log.e(TAG, "photo not saved", e);
                    // On a write failure the listener is not called, and the preview, which
                    // Camera.takePicture stops, is not restarted.
                    return;
                }
                restartPreview();
                if (listener != null) {
                    listener.onPhotoCaptured(file.getAbsolutePath());
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture failed", e);
        }
    }

    /** Starts recording to a new file under the root path; false when the host cannot record. */
    public boolean startRecord() {
        if (recorder != null || !openCamera()) {
            return false;
        }
        File file = newFile("VID_", ".mp4");
        MediaRecorder r = new MediaRecorder();
        try {
            camera.unlock();
            r.setCamera(camera);
            r.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            r.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOrientationHint(front ? 270 : 90);
            r.setOutputFile(file.getAbsolutePath());
            r.setPreviewDisplay(preview.getHolder().getSurface());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording could not start", e);
            r.release();
            // The camera was unlocked for MediaRecorder, so it is locked back to this process
            // before it can preview or record again.
            camera.lock();
            return false;
        }
        recorder = r;
        recordPath = file.getAbsolutePath();
        recordSeconds = 0;
        main.postDelayed(ticker, 1000);
        return true;
    }

    /** Stops recording, hands the listener the video's first frame, and gives the file's path. */
    public String stopRecord(OnCaptureListener listener) {
        main.removeCallbacks(ticker);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "recording stopped without data", e);
            }
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
                restartPreview();
            }
            if (listener != null) {
                Bitmap frame = firstFrame(recordPath);
                if (frame != null) {
                    listener.onFrameCaptured(frame, front);
                }
            }
        }
        return recordPath;
    }

    public String getRecordPath() {
        return recordPath;
    }

    private Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private File newFile(String prefix, String suffix) {
        File dir = rootPath == null ? getContext().getFilesDir() : new File(rootPath);
        dir.mkdirs();
        // Example: serverTime 1,000,000 set when elapsedRealtime was 5,000 gives 1,003,000 ms at
        // elapsedRealtime 8,000; a serverTime of 0 falls back to the device clock.
        long now = serverTime + SystemClock.elapsedRealtime() - serverTimeSetAt;
        if (serverTime == 0) {
            now = System.currentTimeMillis();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(now));
        return new File(dir, prefix + stamp + suffix);
    }

    private int findCamera(boolean wantFront) {
        int n = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < n; i++) {
            Camera.getCameraInfo(i, info);
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == wantFront) {
                return i;
            }
        }
        return -1;
    }

    private boolean openCamera() {
        if (camera != null) {
            return true;
        }
        try {
            int id = findCamera(front);
            camera = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(getContext(), "Camera not available", Toast.LENGTH_SHORT).show();
            return false;
        }
        applyParameters();
        if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(preview.getHolder());
            } catch (IOException e) {
                Log.e(TAG, "no preview", e);
            }
        }
        restartPreview();
        return true;
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters p = camera.getParameters();
            String wanted = flashMode == CameraView.FlashMode.ON ? Camera.Parameters.FLASH_MODE_ON
                    : flashMode == CameraView.FlashMode.AUTO ? Camera.Parameters.FLASH_MODE_AUTO
                    : flashMode == CameraView.FlashMode.TORCH ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = p.getSupportedFlashModes();
            if (modes != null && modes.contains(wanted)) {
                p.setFlashMode(wanted);
            }
            p.setRecordingHint("video".equals(flag));
            camera.setParameters(p);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera parameters not applied", e);
        }
    }

    private void restartPreview() {
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            Log.e(TAG, "preview not started", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRecord(null);
        releaseCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                restartPreview();
            } catch (IOException e) {
                Log.e(TAG, "no preview", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && recorder == null) {
            camera.stopPreview();
        }
    }

    public interface OnCaptureListener {
        void onPhotoCaptured(String path);

        void onFrameCaptured(Bitmap frame, boolean isFront);
    }

    public interface OnTimeListener {
        void onTime(Long second);
    }
}
