/*
 * Hosts an in-app browser that sends its traffic through a proxy, and logs how long each page URL
 * stays in view. The proxy settings come encrypted in the launching Intent; initData decrypts and
 * parses them, then applies them. initView wires up the address bar, the WebView clients and the
 * toolbar buttons, then loads the start URL one second later. onResume applies the proxy again and
 * restarts the timing window; onPause releases the proxy and sends a visit log. The fields
 * currentUrl and lastResumeTime, kept in epoch seconds, are shared by the lifecycle callbacks and
 * shouldOverrideUrlLoading so that each logged duration covers one URL.
 */
package com.nortetor.ip360.abroad

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.abroad.bean.ProxyConfigBean
import com.nortetor.ip360.abroad.bean.SaveAccessProxyLogBean
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.PhotoListActivity
import com.nortetor.ip360.activity.binding.ActivityAbroadWebBinding
import com.nortetor.ip360.application.ActivityStack
import app.api.ApiClient
import app.cache.CryptoUtils
import app.config.AppConstants

import java.net.URL
import java.util.HashMap

/**
 * 跳转打开的页面页面
 */
class AbroadWebActivity : BaseWhiteActivity() {
    /**
     * Only passed on to AbroadDetailActivity; it stays 0 when the Intent has no "serviceTime"
     * extra.
     */
    private var serviceTime = 0L
    /**
     * Epoch seconds at which the current URL's viewing window began; for example, resumed at 1000
     * and navigated away at 1045 gives a logged duration of 45.
     */
    private var lastResumeTime: Long = 0
    private var currentUrl = ""
    private var pageUrl: String? = null
    private var proxyConfig: ProxyConfigBean? = null
    private lateinit var binding: ActivityAbroadWebBinding
    private val maxRetries = 5
    private var retryCount = 0
    /**
     * Cleared only by main-frame errors in onReceivedError, then read and reset to true in
     * onPageFinished, so each load starts out assumed successful.
     */
    private var loadSuccess = true// 用于标记页面加载是否成功

    /**
     * 释放代理并清除全局代理配置。
     */
    private fun releaseProxy() {
        // Also clears the global flag and config so code reading AppConstants sees no active proxy
        // while the activity is paused.
        ProxyController.release()
        AppConstants.downloadingFlag = false
        AppConstants.PROXY_CONFIG = null
    }

    /**
     * 便捷方法：应用代理配置（如果已初始化）。
     */
    private fun applyProxy() {
        // Copied to a local so the smart cast to non-null works on the mutable property; with no
        // config nothing changes.
        val cfg = proxyConfig
        if (cfg != null) {
            ProxyController.setProxy(cfg.host, cfg.port)
            AppConstants.downloadingFlag = true
            AppConstants.PROXY_CONFIG = cfg
        }
    }


    override fun initData() {
        serviceTime = intent.getLongExtra("serviceTime", 0)
        pageUrl = intent.getStringExtra("url")
        // 1. 静态密钥解密代理配置
        val encBase64 = intent.getStringExtra("proxyConfig")!!
        val encKey = "YOUR_PROXY_CONFIG_KEY"
        // The decrypted text must be JSON matching ProxyConfigBean for the next line to yield a
        // usable config.
        val plainConfig = CryptoUtils.aesDecrypt(encKey, encBase64)
        // 2. 直接赋值给成员变量
        proxyConfig = GsonUtils.fromJson(plainConfig, ProxyConfigBean::class.java)
        // Runs before initView schedules the first load, so the proxy is set before any request is
        // made.
        applyProxy()
        LogUtils.d("跳转拿到的url：：" + pageUrl)
        ActivityStack.getInstance().push(this)
    }


    override fun initView() {
        binding.webCloseImage.setOnClickListener { //关闭
            finish()
        }
        binding.webUrlText.setText(pageUrl)
        binding.webUrlText.setFocusable(true)
        binding.webUrlText.setOnClickListener { //获取输入框焦点
            binding.webUrlText.setFocusableInTouchMode(true)
            binding.webUrlText.requestFocus()
            binding.webUrlText.findFocus()
        }
        // The trimmed text is loaded exactly as typed; returning false lets the default
        // editor-action handling run as well.
        binding.webUrlText.setOnEditorActionListener { v, actionId, event -> // ACTION_SEARCH 表示用户点击了键盘的“搜索”按钮
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 用户完成输入，执行搜索操作
                binding.webPage.loadUrl(binding.webUrlText.getText().toString().trim())
                KeyboardUtils.hideSoftInput(this@AbroadWebActivity)
            }
            false // 返回false，表示事件没有被消耗，需要继续传递
        }
        // WebView 设置
        binding.webPage.getSettings().setJavaScriptEnabled(true)
        binding.webPage.getSettings().setLoadsImagesAutomatically(true)
        binding.webPage.getSettings().setUseWideViewPort(true)
        binding.webPage.getSettings().setDomStorageEnabled(true)
        binding.webPage.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        binding.webPage.getSettings().setAllowFileAccess(true)
        binding.webPage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        binding.webPage.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // With maxRetries at 5, a failing page reloads while retryCount is 0 to 4, and the
                // sixth failure shows the error layout and resets the count.
                if (loadSuccess) {
                    binding.webErrorLayout.visibility = View.GONE
                    binding.webLoadingView.visibility = View.GONE
                    retryCount = 0 // 重置重试计数器
                } else {
                    if (retryCount < maxRetries) {
                        binding.webPage.reload() // 重新加载页面
                        retryCount++
                    } else {
                        binding.webErrorLayout.visibility = View.VISIBLE
                        binding.webLoadingView.visibility = View.GONE
                        retryCount = 0 // 达到最大重试次数，重置计数器
                    }
                }
                loadSuccess = true // 重置加载成功标志

            }

            // WebResourceError and isForMainFrame need API 23, so this override only runs on those
            // devices.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request != null) {
                    if (request.isForMainFrame) {
                        loadSuccess = false // 页面加载失败
                    }
                }
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                val config = proxyConfig
                // Proxy credentials are sent only when the challenging host matches the proxy
                // host, ignoring case; other hosts get only the default handling.
                if (config != null && handler != null && host != null && host.equals(config.host, ignoreCase = true)) {
                    handler.proceed(config.userName, config.userPwd)
                }
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request yields the text "null", which fails both prefix checks and falls
                // through to the default handling.
                val urlStr = request?.url.toString()
                //处理http和https开头的url
                if (urlStr.startsWith("http://") || urlStr.startsWith("https://")) {
                    // Logs the time spent on the previous URL before switching; the first switch
                    // after onResume logs the address-bar text that onResume stored.
                    if (urlStr != currentUrl) {
                        ApiClient.getInstance().saveAccessProxyLog(SaveAccessProxyLogBean().apply {
                            url = currentUrl
                            duration = System.currentTimeMillis() / 1000 - lastResumeTime
                        })
                        binding.webUrlText.setText(urlStr)
                        currentUrl = urlStr
                        lastResumeTime = System.currentTimeMillis() / 1000
                    }

                    try {
                        val originalUrl = view?.originalUrl
                        if (!TextUtils.isEmpty(originalUrl)) {
                            val url = URL(originalUrl)
                            val extraHeaders: MutableMap<String, String> = HashMap()
                            extraHeaders["Referer"] = url.protocol + "://" + url.host
                            binding.webPage.loadUrl(urlStr, extraHeaders)
                            return true
                        }
                    } catch (e: Exception) {
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }


        })
        binding.webPage.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only a full load hides the bar and refreshes the back and forward button alpha,
                // so history state is updated once per completed page.
                if (newProgress == 100) {
                    binding.webProgressBar.setVisibility(View.GONE)
                    updateNavButtons()
                } else {
                    binding.webProgressBar.setProgress(newProgress)
                    binding.webProgressBar.setVisibility(View.VISIBLE)
                }
            }
        })
        // pageUrl is loaded one second after the view is set up instead of immediately.
        binding.webPage.postDelayed({
            loadPendingUrl()
        }, 1000)
        binding.webRefreshImage.setOnClickListener { //重新加载
            binding.webPage.reload()
        }
        // The error layout's button shows the loading view again and retries; a failure that
        // follows goes back through the retry counter.
        binding.reloadButton.setOnClickListener {
            binding.webLoadingView.visibility = View.VISIBLE
            binding.webErrorLayout.visibility = View.GONE
            binding.webPage.reload()
        }
        binding.backImage.setOnClickListener {
            if (binding.webPage.canGoBack()) binding.webPage.goBack()
        }
        binding.forwardImage.setOnClickListener {
            if (binding.webPage.canGoForward()) binding.webPage.goForward()
        }
        binding.listImage.setOnClickListener {//照片列表
            val intent = Intent(this, PhotoListActivity::class.java)
            intent.putExtra("flag", 300012)
            startActivity(intent)
        }
        binding.webText.setOnClickListener {//一键保存文字
            // Passes the page title and URL shown at the moment of the tap, so the detail screen
            // gets whatever page is current.
            AbroadDetailActivity.start(
                this,
                1,
                serviceTime,
                binding.webPage.title,
                binding.webPage.url
            )
        }
        binding.webVideoText.setOnClickListener {//一键保存字幕
            AbroadDetailActivity.start(
                this,
                2,
                serviceTime,
                binding.webPage.title,
                binding.webPage.url
            )
        }
    }

    /**
     * Alpha only signals state; the click listeners check canGoBack and canGoForward again
     * themselves.
     */
    private fun updateNavButtons() {
        if (binding.webPage.canGoBack()) {
            binding.backImage.alpha = 1.0f // 可点击时透明度为1
        } else {
            binding.backImage.alpha = 0.5f // 不可点击时透明度为0.5
        }
        if (binding.webPage.canGoForward()) {
            binding.forwardImage.alpha = 1.0f // 可点击时透明度为1
        } else {
            binding.forwardImage.alpha = 0.5f // 不可点击时透明度为0.5
        }
    }


    private fun loadPendingUrl() {
        // The !! throws if the launching Intent had no "url" extra.
        binding.webPage.loadUrl(pageUrl!!)
    }

    override fun setTitle(): String = ""

    override fun setLayout(): Int = 0

    override fun onDestroy() {
        // Resets a shared global counter when this screen is destroyed.
        AppConstants.cameraCount = 0
        super.onDestroy()


    }

    override fun onPause() {
        //进入后台时释放代理
        releaseProxy()
        // The proxy is released before the log request below is sent, so that request goes out
        // without the proxy config set.
        super.onPause()
        binding.webPage.onPause()
        ApiClient.getInstance().saveAccessProxyLog(SaveAccessProxyLogBean().apply {
            url = currentUrl
            duration = System.currentTimeMillis() / 1000 - lastResumeTime
        })


    }

    override fun onResume() {
        applyProxy()
        super.onResume()
        binding.webPage.onResume()
        // The timing window restarts from the address-bar text, which may differ from the loaded
        // page if the user edited it without searching.
        currentUrl = binding.webUrlText.text.toString()
        lastResumeTime = System.currentTimeMillis() / 1000
    }

    override fun viewBinding() {
        // Must run before initView, because every binding access there depends on this lateinit
        // field.
        binding = ActivityAbroadWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun isNeedViewBinding(): Boolean = true

}
