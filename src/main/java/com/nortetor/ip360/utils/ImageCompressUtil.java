/*
 * Re-encodes a bitmap as JPEG at quality 100, then again at 90, 80 and so on until the bytes are
 * no more than 100 KB or quality 0 has been tried, and decodes the last bytes into a new bitmap.
 */
package com.nortetor.ip360.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageCompressUtil {

    public static <T> Bitmap compressBitmap(Bitmap src) {

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        src.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int quality = 90;

        // 逐步降低质量，直到小于100KB或质量降到0
        while (os.toByteArray().length / 1024 > 100 && quality >= 0) {

            os.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality -= 10;
        }

        InputStream input = new ByteArrayInputStream(os.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, null);

        return bitmap;
    }

}
