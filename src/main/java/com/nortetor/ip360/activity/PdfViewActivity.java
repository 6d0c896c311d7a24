/*
 * Displays a downloaded certificate PDF whose path arrives in the Intent extra pdfPath. initView
 * uses the path that initData stored, so initData has to run first. initView then either starts
 * rendering behind a progress indicator or toasts that the certificate has not been downloaded.
 * onLayerDrawn hides the progress after a successful draw, and onError hides it on failure.
 */
package com.nortetor.ip360.activity;

import android.graphics.Canvas;

import com.github.barteksc.pdfviewer.PDFView;

import app.toast.ToastUtil;

import java.io.File;

public class PdfViewActivity extends BaseActivity implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener,
        com.github.barteksc.pdfviewer.listener.OnDrawListener, com.github.barteksc.pdfviewer.listener.OnErrorListener {
    private PDFView pdfView;
    private String pdfPath;
    /**
     * Renders the file through the library's builder chain and registers this activity as the
     * load, draw and error listener.
     */
    private void displayFromFile(File file) {
        pdfView.fromFile(file)
                .defaultPage(1)
                .onLoad(this)
                .onDraw(this)
                .onError(this)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();
    }


    @Override
    public String setTitle() {
        return "查看证书";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_pdfview;
    }

    @Override
    public void initData() {
        pdfPath = getIntent().getStringExtra("pdfPath");

    }

    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdfView);
        // A missing pdfPath extra makes new File throw a NullPointerException, so the launching
        // Intent must supply the extra.
        File file = new File(pdfPath);
        if (file.exists()){
            showProgress("加载中");
            displayFromFile(file);
        }else {
            ToastUtil.showLong(this,"证书未下载");
        }

    }

    /**
     * Nothing happens on load; onLayerDrawn handles hiding the progress.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onError(Throwable t) {
        hideProgress();
        ToastUtil.showLong(this,"证书加载失败");
    }

    /**
     * This callback, or onError on failure, is where the progress shown in initView is hidden.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        hideProgress();
    }
}
