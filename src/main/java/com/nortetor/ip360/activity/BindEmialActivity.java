/*
 * Binds a mail address to the signed-in account in two steps on one screen. The send-code button
 * asks the server to mail a verification code, and the bind button sends the address with the
 * typed code. Both buttons share onClick, which checks the address first, so neither request goes
 * out for an invalid address. On a successful bind the screen posts a ListRefreshEvent, returns
 * result 200 with the address in bindedEmail and closes. Any other outcome leaves it open with a
 * toast.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;

import com.nortetor.ip360.activity.binding.ActivityBindEmailBinding;
import com.nortetor.ip360.utils.ValidateUtils;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.ListRefreshEvent;
import app.toast.ToastUtil;

/**
 * 绑定邮箱: binds a mail address to the account with a code sent to it; the address goes back to
 * the caller as result 200 with the extra bindedEmail.
 */
public class BindEmialActivity extends BaseWhiteActivity implements View.OnClickListener {
    private ActivityBindEmailBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityBindEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "绑定邮箱";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.btnSendCode.setOnClickListener(this);
        binding.btnBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed on every click, so the address check below applies to both buttons.
        String email = binding.etAccount.getText().toString().trim();
        if (!ValidateUtils.isValidEmail(email)) {
            ToastUtil.showLong(this, "请输入正确的邮箱");
        } else if (v == binding.btnSendCode) {
            ApiClient.getInstance().sendVerifyCode("8", email, null, new ApiCallback() {
                @Override
                public void onApiResult(int code, String msg, ApiResponse result) {
                    // A reply whose code is not 200 shows the server's message instead of the sent
                    // notice.
                    ToastUtil.showLong(BindEmialActivity.this, result.getCode() == 200 ? "验证码已发送" : result.getMsg());
                }

                @Override
                public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                    ToastUtil.showLong(BindEmialActivity.this, "获取失败");
                }
            });
        } else if (ValidateUtils.isEmpty(binding.etCercode.getText().toString().trim())) {
            ToastUtil.showLong(this, "验证码不能为空");
        } else {
            bindEmail(email, binding.etCercode.getText().toString().trim());
        }
    }

    /**
     * The address is final so the success callback can still return it after the request.
     */
    private void bindEmail(final String email, String verifyCode) {
        showProgress("正在绑定...");
        ApiClient.getInstance().bindEmail(email, verifyCode, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse result) {
                // Progress is hidden before the result is checked, so a rejected bind leaves the
                // screen usable with the server's message shown.
                hideProgress();
                ToastUtil.showLong(BindEmialActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    // Posted before finish so that listening lists reload with the new binding.
                    EventBus.getDefault().post(new ListRefreshEvent());
                    // The result code is 200, not RESULT_OK, so a caller must compare with 200 to
                    // read bindedEmail.
                    setResult(200, new Intent().putExtra("bindedEmail", email));
                    finish();
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                hideProgress();
                // A network failure hides the progress and keeps the screen open for another try.
                ToastUtil.showLong(BindEmialActivity.this, "绑定失败");
            }
        });
    }
}
