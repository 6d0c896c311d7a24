/*
 * Shows the preservation certificate PDF for one record. It asks the server for the certificate by
 * the pkValue and type extras, downloads the returned file to local storage and loads it into a
 * PDF view built in code. The progress dialog stays up from the request until the download
 * finishes or fails. Each error path hides it and shows a toast.
 */
package com.nortetor.ip360.activity;

import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.nortetor.ip360.activity.binding.LookCertificationBinding;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.DownloadUtils;

import org.apache.http.Header;

import java.io.File;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;

/**
 * 查看证书: the preservation certificate (a PDF) of one evidence, fetched from the server into
 * CERTIFICATE_DIR and shown in a PDF view. Extras: pkValue, type.
 */
public class CertificationActivity extends BaseWhiteActivity {
    private LookCertificationBinding binding;
    private PDFView pdfView;
    private int pkValue;
    private int type;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = LookCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "查看证书";
    }

    @Override
    public void initData() {
        // Both extras default to 0 when absent and are sent as they are to getCertificate.
        pkValue = getIntent().getIntExtra("pkValue", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // The PDF view is created here and added to fill the parent frame, before any file is
        // loaded into it.
        pdfView = new PDFView(this);
        binding.lookCertificationParent.addView(pdfView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        showProgress("加载中");
        ApiClient.getInstance().getCertificate(pkValue, type, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                // The reply's data is a JSON string whose own code field decides success;
                // otherwise its msg is shown.
                JSONObject answer = JSON.parseObject(((BaseStringBean) response).getData());
                if (answer.getIntValue("code") != 200) {
                    hideProgress();
                    ToastUtil.showLong(CertificationActivity.this, answer.getString("msg"));
                    return;
                }
                // One file per record: pkValue 57 is saved as certificate_57.pdf, so a later visit
                // to the same record writes the same path.
                final File file = new File(AppConstants.CERTIFICATE_DIR, "certificate_" + pkValue + ".pdf");
                // The download URL is read from datas.ossCertificateUrl in the reply.
                DownloadUtils.downloadFileAsync(answer.getJSONObject("datas").getString("ossCertificateUrl"),
                        file.getAbsolutePath(), state -> runOnUiThread(() -> {
                            hideProgress();
                            if (state == DownloadUtils.STATE_DONE) {
                                // Opens on the first page with swipe and double-tap enabled.
                                pdfView.fromFile(file).defaultPage(0).enableSwipe(true).enableDoubletap(true).load();
                            } else {
                                // Any state other than STATE_DONE is treated as a failed download.
                                ToastUtil.showLong(CertificationActivity.this, "证书下载失败");
                            }
                        }));
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(CertificationActivity.this, "网络超时，请稍后再试");
            }
        });
    }
}
