package com.nortetor.ip360.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Pictures for the share cards and the feed: a frame of a video (local or by URL) saved as a JPEG,
 * and one picture laid over another.
 */
public class BitmapMerger {

    /** The first frame of the video at path or URL, written to out; null when there is none. */
    public static Bitmap createVideoThumbnail(File out, String video) {
        if (video == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            if (video.startsWith("http://") || video.startsWith("https://")) {
                retriever.setDataSource(video, new HashMap<String, String>());
            } else {
                retriever.setDataSource(video);
            }
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
        if (frame != null && out != null) {
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return frame;
    }

    public static void saveVideoFrame(File out, String video) {
        createVideoThumbnail(out, video);
    }

    public static void saveVideoShot(File out, String video) {
        createVideoThumbnail(out, video);
    }

    public static void downloadImage(File out, String video) {
        createVideoThumbnail(out, video);
    }

    public static void downloadToFile(File out, String video) {
        createVideoThumbnail(out, video);
    }

    /** A copy of background with overlay drawn on it at (left, top). */
    public static Bitmap merge(Context context, Bitmap background, Bitmap overlay, int left, int top) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, left, top, null);
        return result;
    }
}
