/*
 * Shows a web page in a WebView: the fixed charge-rules page, or a caller-supplied URL under a
 * different title when started with flag 2. Without a network connection or a URL, the no-network
 * image replaces the WebView. Page load errors fall back to a bundled asset page.
 */
package com.nortetor.ip360.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.StringUtils;

import app.config.UrlConstants;

public class ChargeRulerActivity extends BaseActivity {

    private RelativeLayout backgroundLayout;
    private ImageView nonetLayout;
    private WebView webview;
    private int flag;
    private String title = "计费规则";
    private String url;

    @Override
    public void initData() {
        // Flag defaults to 0 when absent, and any value other than 2 keeps the default title and
        // the fixed charge-rules URL.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 2){
            title = "如何获得IPX";
            url = getIntent().getStringExtra("url");
        }else {
            url = UrlConstants.CHARGE_RULES_URL;
        }
    }

    @Override
    public void initView() {

        backgroundLayout = findViewById(R.id.ll_background);
        nonetLayout = findViewById(R.id.nonet_view);
        webview = findViewById(R.id.webview);
        // Loads only when the network is up and the URL is non-empty. Otherwise the no-network
        // image is shown and the WebView is hidden.
        WebSettings webSettings = webview.getSettings();
        // 判断网络状态
        if (NetworkUtil.isNetworkAvailable(this) && !StringUtils.isEmpty(url)) {

            // 设置为WideViewPort适应屏幕
            webSettings.setUseWideViewPort(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadUrl(url);
        } else {

            nonetLayout.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, the wide viewport is turned off and the local default.html
                // asset replaces the failed page.
                webview.getSettings().setUseWideViewPort(false);
                webview.loadUrl("file:///android_asset/default.html");
            }
        });
    }

    @Override
    public String setTitle() {
        // Returns the title chosen in initData, which is 计费规则 unless flag was 2.
        return title;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_charge_rules;
    }
}
