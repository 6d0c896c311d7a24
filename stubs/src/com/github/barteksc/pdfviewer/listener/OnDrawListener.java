// Stand-in for the PDF viewer library's draw listener (com.github.barteksc.pdfviewer; its served
// fork needs the native pdfium library, which the JVM host cannot load).
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
