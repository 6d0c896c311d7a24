/*
 * Opens the camera when the preview surface appears and asks for one preview frame at a time. Each
 * frame goes through decode: a miss re-arms the one-shot callback for the next frame, and a hit
 * ends the activity through onDecoded. A picture picked from the gallery takes the same decode and
 * onDecoded path through onActivityResult. The reader is set up once in onCreate to look only for
 * QR codes read as UTF-8, and the camera field is shared by the torch switch, the surface
 * callbacks and releaseCamera.
 */
package com.nortetor.ip360.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nortetor.ip360.activity.binding.ActivityCaptureBinding;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import app.toast.ToastUtil;

/**
 * 扫一扫: decodes a QR code from the camera's preview frames (or from a picture chosen from the
 * gallery) and hands its text back as "result" with result code 1.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int PICK_IMAGE = 1;
    private ActivityCaptureBinding binding;
    private Camera camera;
    /**
     * One reader is reused for every decode, both for camera frames and for picked pictures.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        binding.capturePreview.getHolder().addCallback(this);
        binding.captureLight.setText("闪光灯");
        // The torch switch acts only while a camera is open; before surfaceCreated or after
        // release it changes nothing.
        binding.captureLight.setOnCheckedChangeListener((button, on) -> {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        });
        binding.capturePic.setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure opening or starting the camera only shows a toast, and no frames will
            // arrive.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // A one-shot callback delivers a single frame, so scanning goes on only while
            // onPreviewFrame keeps re-arming it.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.showLong(this, "无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** One preview frame (NV21: its first width × height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Scans the whole frame as one area, unmirrored (last argument false).
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            onDecoded(text);
        } else {
            // No code in this frame, so ask for the next one.
            cam.setOneShotPreviewCallback(this);
        }
    }

    private String decode(LuminanceSource source) {
        try {
            // Any decode failure, including finding no code, becomes null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every
            // attempt, hit or miss.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // Result code 1 equals RESULT_FIRST_USER, not RESULT_OK, so callers must compare against
        // 1.
        setResult(1, new Intent().putExtra("result", text));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // One ARGB int per pixel: a 640 × 480 picture needs 307,200 ints.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
            }
        } catch (Exception e) {
            // An unreadable stream or image counts as no code and ends in the toast below.
            text = null;
        }
        if (text != null) {
            onDecoded(text);
        } else {
            // The toast says no QR code was found; the activity stays open for another try.
            ToastUtil.showLong(this, "未发现二维码");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears the frame callback before stopping and releasing; nulling the field makes a
            // second call, from surfaceDestroyed or onDestroy, do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
