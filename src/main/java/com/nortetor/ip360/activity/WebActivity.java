/*
 * Works as a small browser for choosing the page to preserve, with an address bar, back, forward,
 * reload and close controls, and a progress bar around one WebView. The url field tracks the last
 * address typed or loaded. The 取证 button passes the current page's title and address, along with
 * the serviceTime extra, to WebDetailActivity.
 */
package com.nortetor.ip360.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortetor.ip360.activity.binding.WebBinding;
import com.nortetor.ip360.utils.StringUtils;

import app.config.AppConstants;

/**
 * 网页取证: browses to the page to preserve; "取证" hands its title and address to
 * WebDetailActivity. Once a snapshot was made (AppConstants.videoCount), the result 1 tells the
 * list to reload.
 */
public class WebActivity extends BaseWhiteActivity {
    private WebBinding binding;
    private long serviceTime;
    private String url;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "网页取证";
    }

    @Override
    public void initData() {
        // serviceTime defaults to 0 when the extra is missing and is only passed on to
        // WebDetailActivity.
        serviceTime = getIntent().getLongExtra("serviceTime", 0);
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // After redirects or link taps, the address bar shows the page that was actually
                // loaded.
                binding.url.setText(pageUrl);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 and shown again while a new page
                // loads.
                binding.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.url.setText(url);
        binding.url.setOnEditorActionListener((v, actionId, event) -> {
            // Go, Search or a physical Enter key loads the typed address; returning false lets the
            // keyboard's default handling continue.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                load(binding.url.getText().toString().trim());
            }
            return false;
        });
        binding.back.setOnClickListener(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            }
        });
        binding.front.setOnClickListener(v -> {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward();
            }
        });
        binding.refresh.setOnClickListener(v -> binding.webView.reload());
        binding.close.setOnClickListener(v -> finish());
        // The list button simply closes this screen, as close does.
        binding.list.setOnClickListener(v -> finish());
        binding.quzheng.setOnClickListener(v -> {
            // Falls back to the last loaded url while the WebView reports no address yet.
            String pageUrl = StringUtils.isEmpty(binding.webView.getUrl()) ? url : binding.webView.getUrl();
            WebDetailActivity.launch(this, serviceTime, binding.webView.getTitle(), pageUrl);
        });
        load(url);
    }

    private void load(String address) {
        // Empty addresses are ignored, leaving url and the current page as they were.
        if (StringUtils.isEmpty(address)) {
            return;
        }
        url = address;
        binding.webView.loadUrl(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the result is set, so it is acted on once per snapshot.
        if (AppConstants.videoCount == 1) {
            AppConstants.videoCount = 0;
            setResult(1);
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
