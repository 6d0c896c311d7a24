/*
 * Binds a mobile number to the signed-in account with a code texted to it, using one click handler
 * for both the send-code and bind buttons. The number must match an eleven-digit pattern before
 * either request goes out, and binding also needs a non-empty code. On success it posts a
 * ListRefreshEvent and caches the number in shared preferences under a key built from the stored
 * user account. It then returns result 200 with bindedMobile and finishes.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;

import com.nortetor.ip360.activity.binding.BindPhoneNumBinding;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.ListRefreshEvent;
import app.toast.ToastUtil;

/**
 * 绑定手机号: binds a phone number to the account with a code sent to it; the number goes back to
 * the caller as result 200 with the extra bindedMobile.
 */
public class BindPhoNumActivity extends BaseWhiteActivity implements View.OnClickListener {
    private BindPhoneNumBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = BindPhoneNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "绑定手机号";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.sendCode.setOnClickListener(this);
        binding.bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = binding.account.getText().toString().trim();
        // Accepts exactly 11 digits, starting with 1 and with a second digit from 3 to 9. For
        // example, 13812345678 passes, while 12812345678 and the 10-digit 1381234567 are rejected.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            ToastUtil.showLong(this, "请输入正确的手机号");
        } else if (v == binding.sendCode) {
            // The send-code step only toasts the outcome; the user types the received code into
            // verifyCode.
            ApiClient.getInstance().sendCerCode("5", phone, null, new ApiCallback() {
                @Override
                public void onApiResult(int code, String msg, ApiResponse result) {
                    ToastUtil.showLong(BindPhoNumActivity.this, result.getCode() == 200 ? "验证码已发送" : result.getMsg());
                }

                @Override
                public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                    ToastUtil.showLong(BindPhoNumActivity.this, "获取失败");
                }
            });
        } else if (ValidateUtils.isEmpty(binding.verifyCode.getText().toString().trim())) {
            // Only reached for the bind button, since the send-code button is handled above.
            ToastUtil.showLong(this, "验证码不能为空");
        } else {
            bindPhone(phone, binding.verifyCode.getText().toString().trim());
        }
    }

    /**
     * phone is final so the success callback can store it and return it.
     */
    private void bindPhone(final String phone, String verifyCode) {
        showProgress("正在绑定...");
        ApiClient.getInstance().bindMobile(phone, verifyCode, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse result) {
                hideProgress();
                ToastUtil.showLong(BindPhoNumActivity.this, result.getMsg());
                if (result.getCode() == 200) {
                    EventBus.getDefault().post(new ListRefreshEvent());
                    // The cached number is keyed by bindedMobile followed by the account read from
                    // the same IP360_user_key store. For example, account abc gives
                    // bindedMobileabc, so each account on the device keeps its own number.
                    String account = (String) SpUtils.getParam(BindPhoNumActivity.this, "IP360_user_key", "userAccount", 0);
                    SpUtils.setParam(BindPhoNumActivity.this, "IP360_user_key", "bindedMobile" + account, phone);
                    // Result code 200, not RESULT_OK, carries the number back in bindedMobile.
                    setResult(200, new Intent().putExtra("bindedMobile", phone));
                    finish();
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                // A network failure hides the progress and keeps the screen open for another try.
                hideProgress();
                ToastUtil.showLong(BindPhoNumActivity.this, "绑定失败");
            }
        });
    }
}
