/*
 * blur shrinks the source with filtering and copies it into a mutable ARGB_8888 bitmap. It then
 * runs boxBlur along rows into tmp and along columns back into pixels, before storing them. The
 * returned bitmap keeps the reduced size. blurScaled only calls blur.
 */
package com.nortetor.ip360.utils;

import android.graphics.Bitmap;

/**
 * A blurred copy of a picture for share-card backgrounds: scaled down by a factor, then box-blurred
 * with a radius, horizontally and vertically.
 */
public class BitmapBlur {

    public static Bitmap blur(Bitmap source, int radius, int scale) {
        // Scale and each side are clamped to at least 1: a 100x50 picture at scale 8 becomes 12x6,
        // and a scale of 0 acts as 1.
        int w = Math.max(1, source.getWidth() / Math.max(1, scale));
        int h = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    public static Bitmap blurScaled(Bitmap source, int radius, int scale) {
        return blur(source, radius, scale);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges, so border pixels average fewer samples: with
                // radius 2, i = 0 averages indices 0 to 2, which is three pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
