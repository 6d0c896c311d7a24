/*
 * Shows an agreement page in a WebView built in code. The title and agreementUrl extras set the
 * title and the address, and each falls back to the service-agreement default when missing.
 */
package com.nortetor.ip360.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.binding.UserAgreementBinding;

import app.config.UrlConstants;

/**
 * 服务协议 / 隐私政策: a WebView of the extra agreementUrl (the service agreement when none is given).
 */
public class UserAgreementActivity extends BaseWhiteActivity {
    private UserAgreementBinding binding;
    private WebView webView;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = UserAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "服务协议" : title;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Passes the chosen title to the platform's setTitle overload that takes a CharSequence.
        setTitle(setTitle());
        String url = getIntent().getStringExtra("agreementUrl");
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        // The WebView is created here rather than in the layout, and it fills webViewParent.
        binding.webViewParent.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url == null ? UrlConstants.USER_AGREEMENT_URL : url);
    }

    @Override
    protected void onDestroy() {
        // It is detached from its parent before destroy(), so it is not destroyed while still in
        // the view tree.
        binding.webViewParent.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
