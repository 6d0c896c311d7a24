/*
 * Shows the rating page in a WebView inside the screen, passing the signed-in user's token as a
 * query parameter so the server can tell who is rating.
 */
package com.nortetor.ip360.activity;

import android.webkit.WebViewClient;

import com.nortetor.ip360.activity.binding.SetStoreBinding;
import com.nortetor.ip360.application.MyApplication;

import app.config.UrlConstants;

/**
 * 评分: the rating page, which sends the signed-in user's rating to the server.
 */
public class SetScoreActivity extends BaseWhiteActivity {
    private SetStoreBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = SetStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "评分";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Setting a plain WebViewClient keeps pages that the rating page opens inside this WebView
        // instead of handing them to an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(UrlConstants.SET_SCORE_URL + "?token=" + MyApplication.getInstance().getToken());
    }
}
