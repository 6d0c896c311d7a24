/*
 * Shows one image full screen in a WebView and lets the user tick it. initData reads the image
 * URL, its list position and its checked state from the intent and builds an HTML page around the
 * image. initView loads that page, dismisses the loading dialog when the page finishes, and binds
 * the checkbox. The checkbox only updates a field; each onPause posts the position and current
 * state as a PositionCheckedItem on the default EventBus.
 */
package com.nortetor.ip360.kotlin.activity

import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton

import com.nortetor.ip360.activity.R

import app.toast.AppLog
import app.model.PositionCheckedItem

import kotlinx.android.synthetic.main.activity_image_detail.*

import org.greenrobot.eventbus.EventBus

class ImageDetailActivity : BaseActivity() {

    private var imageUrl: String? = null
    private var html: String? = null
    /**
     * Selection state: starts from the intent and then follows the checkbox.
     */
    private var checked: Boolean = false
    private var position: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_image_detail

    override fun getTitleText(): String? = "图片预览"

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            photo_detail_webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        photo_detail_webview.settings.javaScriptEnabled = true   //设定支持javascript
        // Wide viewport with overview mode fits the page to the screen width; pinch zoom stays on
        // while the zoom buttons are hidden.
        photo_detail_webview.settings.useWideViewPort = true
        photo_detail_webview.settings.loadWithOverviewMode = true
        photo_detail_webview.settings.setSupportZoom(true)
        photo_detail_webview.settings.builtInZoomControls = true
        photo_detail_webview.settings.displayZoomControls = false

        photo_detail_webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        AppLog.error(html)


        photo_detail_webview.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                dismissLoadingDialog()
            }
        }
        // html is built in initData, which BaseActivity runs before initView; with a null base URL
        // the img src must be absolute.
        photo_detail_webview.loadDataWithBaseURL(null, html!!, "text/html", "utf-8", null)

        checkbox_title_right.isChecked = checked
        checkbox_title_right.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(buttonView, isChecked) }
    }

    private fun onCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checked = isChecked
    }

    override fun initData() {
        // The dialog shown here is dismissed by onPageFinished in initView.
        showLoading("正在加载...")
        imageUrl = intent.getStringExtra("url")
        position = intent.getIntExtra("position", 0)
        checked = intent.getBooleanExtra("checked", false)

        html = "<html style=\"height:100%;width:100%;display:table\">"+
                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=3\"/></head>"

        if (imageUrl!!.startsWith("http")){
                html += "<body style=\"background-color:rgba(247,247,247,1);display:table-cell;height:100%;width:100%;vertical-align:middle;text-align:center\">" +
                "<img src=\""+ TextUtils.htmlEncode(imageUrl) +"\"width=\"100%\" height=\"auto\"/></body></html>"
        }else{
                html += "<body style=\"background-color:rgba(247,247,247,1);display:table-cell;height:100%;vertical-align:middle;text-align:center\">" +
                "<img src=\"file://"+ TextUtils.htmlEncode(imageUrl) +"\"width=\"100%\" height=\"auto\"/></body></html>"
        }
    }

    override fun onPause() {
        super.onPause()
        // Posts on every pause, not only when leaving, so receivers can get the same position more
        // than once.
        EventBus.getDefault().post(PositionCheckedItem(position, checked))
    }
}
