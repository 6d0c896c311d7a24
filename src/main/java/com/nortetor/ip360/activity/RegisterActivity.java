/*
 * Registers a new account across two pages. The first page takes the phone number and verify code,
 * sends the code with a 60-second lock on the button, and requires the agreement checkbox. A valid
 * form swaps in the password page over the same activity, and that page's button reaches the same
 * onClick. There the password length is checked and register is called with the MD5 of the
 * password; success saves the login through LoginActivity.saveLoginInfo and opens HomeActivity.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.nortetor.ip360.activity.binding.ActivityRegisterSetpwdBinding;
import com.nortetor.ip360.activity.binding.RegisterBinding;
import com.nortetor.ip360.bean.LoginBean;
import com.nortetor.ip360.utils.Md5Util;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.UrlConstants;
import app.toast.ToastUtil;

/**
 * 注册: phone and verify code, then the password; signs in.
 */
public class RegisterActivity extends BaseWhiteActivity implements View.OnClickListener {
    private RegisterBinding binding;
    private ActivityRegisterSetpwdBinding setPwdBinding;
    /**
     * phone and code are kept in fields because the first page's views are no longer shown when
     * register runs.
     */
    private String phone;
    private String code;
    private String password;

    /**
     * Counts down 60 s in 1 s ticks on the send button, showing the seconds left, then enables the
     * button again; it is cancelled in onDestroy.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.btnSendCode.setText(millisUntilFinished / 1000 + " S");
        }

        @Override
        public void onFinish() {
            binding.btnSendCode.setText("获取验证码");
            binding.btnSendCode.setEnabled(true);
        }
    };

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "注册";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // the password is set on the second page
        binding.etUserpwd.setVisibility(View.GONE);
        binding.cbPasswordParent.setVisibility(View.GONE);
        binding.registerClear3.setVisibility(View.GONE);
        binding.qqLink.setVisibility(View.GONE);
        // One listener serves every first-page control, and onClick tells them apart by identity.
        for (View v : new View[]{binding.btnSendCode, binding.btnRegist, binding.registerClear1, binding.registerClear2,
                binding.userAgreementLink, binding.privacyAgreement}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update views after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Checked first: once the page has been swapped, setPwdBinding is set, and its register
        // button is matched by identity like the first-page views.
        if (setPwdBinding != null && v == setPwdBinding.regist) {
            password = setPwdBinding.pwd.getText().toString();
            // Only the length is checked: at least 6 characters, with any content.
            if (password.length() < 6) {
                ToastUtil.showLong(this, "请输入至少6位密码");
                return;
            }
            showProgress("正在注册...");
            register();
            return;
        }
        if (v == binding.btnSendCode) {
            phone = binding.etAccount.getText().toString().trim();
            // Only the length of 11 is checked, not whether every character is a digit.
            if (phone.length() != 11) {
                ToastUtil.showLong(this, "请输入正确的手机号");
                return;
            }
            // The button is locked and the countdown runs as soon as the send starts, whatever the
            // send's outcome.
            binding.btnSendCode.setEnabled(false);
            countDownTimer.start();
            ApiClient.getInstance().sendVerifyCode("1", phone, null, new ApiCallback() {
                @Override
                public void onApiResult(int statusCode, String msg, ApiResponse response) {
                    // A null response or any code other than 200 shows a message; a successful
                    // send shows nothing.
                    if (response == null || response.getCode() != 200) {
                        ToastUtil.showLong(RegisterActivity.this, response == null ? "发送失败" : response.getMsg());
                    }
                }

                @Override
                public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showLong(RegisterActivity.this, "网络链接超时，请重试！");
                }
            });
        } else if (v == binding.btnRegist) {
            phone = binding.etAccount.getText().toString().trim();
            code = binding.etCercode.getText().toString().trim();
            if (phone.length() != 11 || TextUtils.isEmpty(code)) {
                ToastUtil.showLong(this, "请输入手机号和验证码");
            } else if (!binding.cbCheckbox.isChecked()) {
                ToastUtil.showLong(this, "请先阅读并同意服务协议和隐私保护政策");
            } else {
                // Replaces the whole content view with the password page; binding still refers to
                // the first-page views, which are no longer shown.
                setPwdBinding = ActivityRegisterSetpwdBinding.inflate(getLayoutInflater());
                setContentView(setPwdBinding.getRoot());
                setPwdBinding.phone.setText(phone);
                setPwdBinding.regist.setOnClickListener(this);
            }
        } else if (v == binding.registerClear1) {
            binding.etAccount.setText("");
        } else if (v == binding.registerClear2) {
            binding.etCercode.setText("");
        } else if (v == binding.userAgreementLink) {
            startActivity(new Intent(this, UserAgreementActivity.class));
        } else if (v == binding.privacyAgreement) {
            startActivity(new Intent(this, UserAgreementActivity.class).putExtra("title", "隐私保护政策")
                    .putExtra("agreementUrl", UrlConstants.PRIVACY_POLICY_URL));
        }
    }

    private void register() {
        // Only the MD5 of the typed password is sent to the server.
        ApiClient.getInstance().register(phone, Md5Util.md5(password), code, new ApiCallback() {
                    @Override
                    public void onApiResult(int statusCode, String msg, ApiResponse response) {
                        hideProgress();
                        LoginBean loginBean = (LoginBean) response;
                        if (loginBean == null || loginBean.getCode() != 200) {
                            ToastUtil.showLong(RegisterActivity.this, loginBean == null ? "注册失败，请重试" : loginBean.getMsg());
                            return;
                        }
                        ToastUtil.showLong(RegisterActivity.this, "注册成功");
                        LoginActivity.saveLoginInfo(RegisterActivity.this, loginBean, phone, password);
                        // CLEAR_TOP together with SINGLE_TOP reuses a HomeActivity already on the
                        // stack and closes the screens above it.
                        startActivity(new Intent(RegisterActivity.this, HomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        ToastUtil.showLong(RegisterActivity.this, "网络链接超时，请重试！");
                    }
                });
    }
}
