// Stand-in for the PDF viewer library's load listener (com.github.barteksc.pdfviewer; its served
// fork needs the native pdfium library, which the JVM host cannot load).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
