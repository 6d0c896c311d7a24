// Stand-in for the PDF viewer library's error listener (com.github.barteksc.pdfviewer; its served
// fork needs the native pdfium library, which the JVM host cannot load).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
