package support;

import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The device's part that the host has not got (for the tests' @Config shadows and the start driver):
 * the camera's shutter gives a blank JPEG frame; a recorder writes its file when it stops, and the
 * retriever and player give that recording's length, the time it ran.
 */
public class Device {

    @Implements(android.hardware.Camera.class)
    public static class Camera extends ShadowCamera {
        @RealObject
        private android.hardware.Camera camera;

        @Implementation
        protected void takePicture(ShutterCallback shutter, PictureCallback raw, PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                try {
                    ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", frame);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                jpeg.onPictureTaken(frame.toByteArray(), camera);
            }
        }
    }

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            if (getOutputPath() != null) {
                recorded(getOutputPath(), SystemClock.uptimeMillis() - started);
            }
        }
    }

    /** A recording in this file, of this length, as the retriever and the player give it. */
    public static void recorded(String path, long millis) {
        try {
            Files.write(new File(path).toPath(), ("recorded " + millis + " ms into " + path).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
    }
}
