/*
 * Collects feedback. A counter follows the advice box, and commit sends the advice to the server
 * with the optional name and contact fields. The server's message is shown whatever the outcome.
 * The screen closes only when the returned code is 200, so a rejected submission keeps the user's
 * text for another try.
 */
package com.nortetor.ip360.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nortetor.ip360.activity.binding.UserAdviceBinding;
import com.nortetor.ip360.utils.StringUtils;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

/**
 * 意见反馈: sends the user's advice, name and contact to the server.
 */
public class UserAdviceActivity extends BaseWhiteActivity {
    private UserAdviceBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = UserAdviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "意见反馈";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.adviceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the check in commit, the counter uses the untrimmed length, so spaces
                // count.
                binding.suggestionNumber.setText(s.length() + "/200");
            }
        });
        binding.commitButton.setOnClickListener(v -> commit());
    }

    private void commit() {
        String advice = binding.adviceInput.getText().toString().trim();
        // Only the advice is required; name and contact may be empty and are sent trimmed.
        if (StringUtils.isEmpty(advice)) {
            ToastUtil.showLong(this, "请输入您的意见");
            return;
        }
        // The progress dialog is hidden in both callbacks, on success and on failure.
        showProgress("正在提交");
        ApiClient.getInstance().submitAdvice(advice, binding.nameInput.getText().toString().trim(),
                binding.accountInput.getText().toString().trim(), new ApiCallback() {
                    @Override
                    public void onApiResult(int code, String msg, ApiResponse result) {
                        hideProgress();
                        // This callback reads code and msg straight from the response object,
                        // without the nested data JSON that the consultation screens parse.
                        ToastUtil.showLong(UserAdviceActivity.this, result.getMsg());
                        if (result.getCode() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                        hideProgress();
                        // A network failure keeps the screen and its text, so the user can retry.
                        ToastUtil.showLong(UserAdviceActivity.this, "网络链接超时，请重试！");
                    }
                });
    }
}
