/*
 * Previews a document whose address arrives in the "url" intent extra. Addresses containing ".pdf"
 * or ".txt" are downloaded through HttpHelper into the download folder. A PDF is then drawn in the
 * PDFView, while a text file is opened from local storage in a WebView created on demand. Any
 * other address is handed to an online viewer page inside that WebView. The progress shown at
 * start is hidden when the PDF draws, when the WebView finishes or fails a page, or when the
 * download fails.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.nortetor.ip360.utils.h1.HttpHelper;

import app.config.AppConstants;
import app.net.http.callback.FileCallback;

import java.io.File;

import okhttp3.Call;

public class DocumentDetailActivity extends BaseActivity {

    private LinearLayout mWebViewParent;
    private WebView mWebView;
    private String url;
    private PDFView mPdfView;

    @Override
    public int setLayout() {
        return R.layout.activity_document_detail;
    }

    @Override
    public String setTitle() {
        return "证据预览";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // initView needs this extra. If it is missing, url is null and the contains check below
        // throws.
        url = intent.getStringExtra("url");
        LogUtils.d("预览url===" + url);
        mWebViewParent = findViewById(R.id.mWbDocumentParent);
        mPdfView = findViewById(R.id.mDocumentPdfView);
        showProgress("加载中");
        if (url.contains(".pdf") || url.contains(".txt")) {
            mPdfView.setVisibility(View.VISIBLE);
            // getFileType keeps any query string. For example, ".../a.pdf?x=1" gives "pdf?x=1",
            // and the split below cuts it to "pdf".
            String fileType = getFileType(url);
            if (fileType.contains("?")) {
                String[] parts = fileType.split("\\?");
                if (parts.length > 0) {
                    fileType = parts[0];
                }
            }
            // The local file is named "test" plus the extension found above.
            HttpHelper.shared.downloadFile(url, new FileCallback(AppConstants.DOWNLOAD_FILE_DIR, "test" + "." + fileType) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideProgress();
                    LogUtils.e(e);
                    Toast.makeText(DocumentDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(File response, int id) {
                    // The PDF test runs first, so an address containing both ".pdf" and "txt" is
                    // shown as a PDF. The text branch checks "txt" without the dot.
                    if (DocumentDetailActivity.this.url.contains(".pdf")) {
                        displayFromFile(response);
                    } else if (DocumentDetailActivity.this.url.contains("txt")) {
                        initWebView();
                        mWebView.loadUrl("file://" + response.getAbsolutePath());
                        hideProgress();
                    }
                }
            });

        } else {
            initWebView();
            mWebView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + url);
        }
    }

    private void displayFromFile(File file) {
        // onLoad does nothing. Progress is hidden from onDraw, which runs after every page layer
        // drawn, not only the first.
        mPdfView.fromFile(file).defaultPage(1).onLoad(new com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
            }
        }).onDraw(new com.github.barteksc.pdfviewer.listener.OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                hideProgress();
            }
        }).enableSwipe(true)
                .enableDoubletap(true).load();
    }

    private String getFileType(String url) {
        // A null or empty url, or one with no dot, gives "". lastIndexOf returns -1 in that case.
        if (TextUtils.isEmpty(url)) return "";
        int i = url.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }
        return url.substring(i + 1);
    }

    /**
     * 加载网页信息
     */
    private void initWebView() {
        // Each call hides the PDF view and builds a new WebView, which is appended as the parent's
        // last child.
        mPdfView.setVisibility(View.GONE);
        mWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                LogUtils.d("加载完毕");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideProgress();
                LogUtils.d("加载完毕");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("地址===" + url);
                // Every link is loaded in this same WebView instead of being handed to another
                // app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);//是否可以缩放
        mWebView.getSettings().setDisplayZoomControls(false);//缩放按钮
        mWebViewParent.addView(mWebView, mWebViewParent.getChildCount());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView stays null when only a PDF was shown, so there is nothing to release then. The
        // view is emptied and destroyed before it is detached from its parent.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebViewParent.removeView(mWebView);
        }
    }
}
