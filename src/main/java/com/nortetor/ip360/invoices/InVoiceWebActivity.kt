package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.h1.HttpHelper
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import app.config.AppConstants
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import android.widget.Toast
import java.io.File
import java.net.URLEncoder

/**
 * 文件预览的Activity
 * pdf下载后用PDFViewPager显示，txt下载后用WebView显示，其它文件通过在线Office预览在WebView中显示
 */
class InVoiceWebActivity : BaseWhiteActivity() {

    /**
     * Read again inside the download callback to choose between PDF and text once the file has
     * arrived.
     */
    private var url: String = ""
    //pdf预览的
    private var mInvoicePdfView: PDFViewPager? = null
    /**
     * Only the PDF pager comes from the layout; initWebView creates the WebView in code and adds
     * it to this container.
     */
    private var mWbInvoiceParent: LinearLayout? = null
    /**
     * Kept so that onDestroy can close it; it stays null unless a PDF download succeeded.
     */
    private var adapter: PDFPagerAdapter? = null
    //显示office文件和txt的
    private var webView: WebView? = null

    override fun initData() {

    }


    override fun initView() {
        // A missing extra becomes an empty string, which contains neither suffix and so takes the
        // Office branch.
        url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        // A blank title leaves the default title from setTitle in place.
        if (!title.isNullOrBlank()) {
            reSetTitle(title)
        }
        LogUtils.d("预览url===" + url)
        mWbInvoiceParent = findViewById(R.id.mWbInvoiceParent)
        mInvoicePdfView = findViewById(R.id.mInvoicePdfView)
        showProgress("加载中")
        // Matching is by substring anywhere in the URL, not only at its end.
        if (url.contains(".pdf") || url.contains(".txt"))//pdf和txt类型的，先下载到本地
        {
            mInvoicePdfView?.visibility = View.VISIBLE
            // Example: for "a/b.pdf?t=1", getFileType returns "pdf?t=1" and the split below leaves
            // "pdf".
            val fileType = getFileType(url)
            var suffix = fileType
            //去掉扩展名后面的查询参数
            if (fileType.contains("?")) {
                LogUtils.d("===========$fileType")

                val strs = fileType.split("?").toTypedArray()

                LogUtils.d("===" + strs.size.toString() + "==" + strs[0])
                // split always returns at least one element, so strs[0] exists here.
                if (strs.isNotEmpty()) {
                    suffix = strs[0]
                }
            }
            LogUtils.d("发票===$suffix==$fileType")
            // The download is saved in the download directory under the fixed name "test." plus
            // the cleaned suffix.
            HttpHelper.downloadFile(
                url, object :
                    FileCallBack(AppConstants.DOWNLOAD_FILE_DIR, "test.$suffix") {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtils.e("======", e)
                        hideProgress()
                        Toast.makeText(this@InVoiceWebActivity, "加载失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(response: File, id: Int) {
                        // The activity may have finished before the download completed, so the
                        // view is not touched in that case.
                        if (isDestroyed) return
                        hideProgress()
                        // The PDF check runs first, so a URL containing both suffixes is shown as
                        // a PDF.
                        if (url.contains(".pdf")) {
                            LogUtils.d("===chenggong==$url")
                            adapter = PDFPagerAdapter(this@InVoiceWebActivity, response.absolutePath)
                           mInvoicePdfView?.adapter = adapter
                        } else if (url.contains("txt")) {
                            initWebView()
                            webView?.loadUrl("file://" + response.absolutePath)
                        }

                    }
                })


        } else//office类型的文件，使用WebView预览
        {
            initWebView()
            // Encoding keeps the file URL's own "?" and "&" inside the single src value.
            webView?.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(url, "UTF-8"))
        }

    }


    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The PDF pager is hidden so the WebView gets the container's space.
        mInvoicePdfView?.visibility = View.GONE
        webView = WebView(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = params
        webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {

                super.onPageFinished(view, url)
                hideProgress()
                LogUtils.d("加载完毕")

            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                hideProgress()
                LogUtils.d("加载完毕")

            }

            // Returning true after loading the URL here keeps every redirect and link inside this
            // WebView instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //实现网页重定向的方法
                LogUtils.d("地址===$url");
                view.loadUrl(url);
                return true
            }
        }
        webView?.settings?.javaScriptEnabled = true

        webView?.settings?.setUseWideViewPort(true)//使用宽视口
        webView?.settings?.builtInZoomControls = true//设置WebView可以缩放
        webView?.settings?.setSupportZoom(true)//设置WebView可以缩放
        webView?.settings?.displayZoomControls = false//不显示屏幕上的缩放按钮

        // Using childCount as the index appends the WebView after any existing children.
        mWbInvoiceParent?.addView(webView, mWbInvoiceParent?.childCount ?: 0)
    }

    override fun setLayout(): Int {
        return R.layout.activity_invoice_web
    }

    override fun setTitle(): String {
        return "文件预览"
    }


    override fun onDestroy() {
        super.onDestroy()
        // The WebView is cleared and destroyed so it stops loading and releases its resources once
        // the screen closes.
        webView?.let {
            it.removeAllViews()
            it.destroy()
            mWbInvoiceParent?.removeView(webView)
        }
        adapter?.close()
    }

    /**
     * 获取文件类型的方法
     * 截取最后一个"."之后的部分
     */
    private fun getFileType(paramString: String): String {
        // Examples: "" gives "", "abc" gives "", and "a.b.pdf" gives "pdf".
        return if (TextUtils.isEmpty(paramString)) {
            ""
        } else {
            val i = paramString.lastIndexOf('.')
            if (i <= -1) {
                Log.d("print", "i <= -1")
                ""
            } else {
                paramString.substring(i + 1)
            }
        }
    }

    private fun displayFromFile(file: File) {
        LogUtils.d("===" + file.absolutePath)
    }


}
