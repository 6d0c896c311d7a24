/*
 * Encodes text into a ZXing BitMatrix, copies it pixel by pixel into an ARGB bitmap and may draw a
 * logo over the centre. It then compresses the bitmap to a file, choosing PNG or JPEG from the
 * extension. It reports success as a boolean, and null or empty input gives false before any work
 * is done.
 */
package app.share.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Writes a QR code image of the given text to a file, for the share cards.
 */
public class QrCodeGenerator {

    /**
     * Encodes content as a width x height QR code, with logo (may be null) in its centre, and
     * writes it to outPath (PNG when the name ends in .png, else JPEG).
     *
     * @return true when the file was written
     */
    public static boolean generate(String content, int width, int height, Bitmap logo, String outPath) {
        // An empty text or a missing path returns false without creating any file or folder.
        if (content == null || content.length() == 0 || outPath == null) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A logo hides the central modules, so level H, which can recover about 30% damage, is
            // used instead of M, about 15%.
            hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            // This sets a quiet zone of one module around the code, narrower than the four the QR
            // standard recommends.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The array is row-major. With width 200, the module at x 3, y 2 lands at index
            // 2*200+3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo square is one fifth of the shorter side. For 500x400: size 80, left
                // (500-80)/2 = 210, top (400-80)/2 = 160.
                int size = Math.min(width, height) / 5;
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                // A null source rectangle scales the whole logo into the destination square.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            File out = new File(outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // The name is lowercased, so ".PNG" also gives PNG. Quality 100 is ignored for PNG
                // and is the highest setting for JPEG.
                Bitmap.CompressFormat format = outPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // Returns what compress reports. The stream is closed by try-with-resources
                // whether or not compress succeeds.
                return bitmap.compress(format, 100, fos);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same behaviour as generate, under a second name.
     */
    public static boolean createQrCode(String content, int width, int height, Bitmap logo, String outPath) {
        return generate(content, width, height, logo, outPath);
    }
}
