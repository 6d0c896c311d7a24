// Stand-in for the PDF viewer library's view (com.github.barteksc.pdfviewer.PDFView; its served
// fork renders through the native pdfium library, which the JVM host cannot load). A plain view:
// it reads the file, counts its pages and shows the text lines of the page asked for on a white
// page, then tells the listeners, as the library does once a page is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the file as Latin-1 text, counts its /Type /Page entries and draws every Tj string as a
 * line on one white bitmap, where the library renders the real pages through pdfium.
 */
public class PDFView extends View {
    private Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            canvas.drawBitmap(page, 0, 0, null);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnDrawListener onDraw;
        private OnErrorListener onError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /**
         * Ignored here, while in the library this turns swiping between pages on or off.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /**
         * Ignored here, unlike the library, where it turns double-tap zoom on or off.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public void load() {
            String pdf;
            try {
                pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (Exception e) {
                Log.e("PDFView", "cannot read " + file, e);
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (!pdf.startsWith("%PDF")) {
                Log.e("PDFView", "not a PDF: " + file);
                if (onError != null) {
                    onError.onError(new IllegalArgumentException("not a PDF: " + file));
                }
                return;
            }
            int pages = 0;
            Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf);
            while (m.find()) {
                pages++;
            }
            List<String> lines = new ArrayList<>();
            Matcher text = Pattern.compile("\\(((?:[^()\\\\]|\\\\.)*)\\)\\s*Tj").matcher(pdf);
            while (text.find()) {
                lines.add(text.group(1).replaceAll("\\\\(.)", "$1"));
            }
            int width = Math.max(getWidth(), 595);
            int height = Math.max(getHeight(), 842);
            page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(24);
            // The text of every page goes onto the one bitmap whatever defaultPage is, while the
            // library opens at that page.
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), 24, 48 + i * 32, paint);
            }
            invalidate();
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onDraw != null) {
                onDraw.onLayerDrawn(canvas, width, height, Math.max(0, Math.min(defaultPage, pages - 1)));
            }
        }
    }
}
