/*
 * Shows the cancellation agreement in a WebView with JavaScript enabled and returns the choice as
 * result code 1001 for agree or 1002 for cancel. If the "agreed" extra is false, a runnable on the
 * handler counts the agree button down from 120 seconds before giving it the text "同意". If the
 * extra is true, only its colour is set. The agree button finishes the screen only while its text
 * equals "同意".
 */
package com.nortetor.ip360.activity;

import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.nortetor.ip360.R;
import com.nortetor.ip360.view.ConfirmDialog;

import app.config.UrlConstants;

/**
 * 账号注销协议
 */
public class UnsubscribeAgreementActivity extends BaseActivity implements View.OnClickListener {

    private Button cancelButton, agreeButton;
    private Handler handler = new Handler();
    private Runnable countDownRunnable;
    /**
     * Seconds elapsed in the countdown, starting at 0 and incremented once per run.
     */
    private int countDownSeconds;

    private WebView webView;
    private String url = UrlConstants.UNSUBSCRIBE_AGREEMENT_URL;
    private ConfirmDialog dialog;

    private void showDialog(String msg) {
        if (dialog != null && dialog.isShowing()) return;
        dialog = new ConfirmDialog(this);
        dialog.setMessage(msg)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                })
                .show();
    }

    @Override
    public void initData() {
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace: the first run shows "120s" and moves to 1. The run at 120 shows "0s",
                // moves to 121, and since 121 > 120 replaces the text with "同意" in the same run,
                // so 121 runs span about 120 seconds.
                agreeButton.setText(60 * 2 - countDownSeconds + "s");
                countDownSeconds++;
                if (countDownSeconds <= 60 * 2) {
                    handler.postDelayed(this, 1000);
                } else {
                    agreeButton.setText("同意");
                    agreeButton.setBackgroundColor(0xFFCC4455);
                }
            }
        };
    }

    @Override
    public void initView() {

        cancelButton = findViewById(R.id.btn_cancel);
        agreeButton = findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        // The countdown runs only when the caller has no recorded agreement.
        if (!getIntent().getBooleanExtra("agreed", false)) {
            handler.post(countDownRunnable);
        } else {
            agreeButton.setBackgroundColor(0xFFCC4455);
        }

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // 启用JS
        webSettings.setJavaScriptEnabled(true);
        // 加载页面
        webView.loadUrl(url);
        // 设置网页视图客户端
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                setResult(1002);
                finish();
                break;
            case R.id.btn_confirm:
                // Taps during the countdown are ignored because the text is still a seconds value.
                if (agreeButton.getText().toString().trim().equals("同意")) {
                    setResult(1001);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending run so the countdown does not touch the button after the screen is
        // destroyed.
        handler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unsubscribe_agreement;
    }

    @Override
    public String setTitle() {
        return "账号注销协议";
    }
}
