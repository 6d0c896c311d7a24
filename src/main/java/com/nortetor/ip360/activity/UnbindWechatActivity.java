/*
 * Screen for removing a WeChat binding from an account after entering the account and a
 * verification code. Two text watchers keep the unbind button enabled only while both fields pass
 * a length check. They also make the send-code label clickable only while it shows its idle text
 * and the account is longer than 10 characters. Tapping send code disables the label, starts a
 * 60-second countdown and requests a code, and a rejected or failed request restores the label at
 * once. Tapping unbind shows progress and asks the EncryptViewModel for a public key. The LiveData
 * observer then calls unbind, which RSA-encrypts the account with that key and posts it with the
 * stored token.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.PrefsHelper;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.CryptoUtils;
import app.config.AppConstants;
import app.encrypt.EncryptLiveDataBean;
import app.encrypt.EncryptViewModel;
import app.toast.ToastUtil;

import io.rong.common.CountDownTimer;

import org.apache.http.Header;

/**
 * 解绑微信
 *
 */
public class UnbindWechatActivity extends BaseActivity implements OnClickListener {

    private Button btnCancel;// 取消按钮
    private Button btnUnbind;// 解绑按钮
    private EditText accountEdit;// 用户账号
    private EditText codeEdit;// 验证码
    private TextView sendCodeView;// 获取验证码
    private ImageView clearAccountButton;
    private ImageView clearCodeButton;

    /**
     * Set by the account watcher; updateUnbindButton enables unbinding only when this and
     * codeValid are both true.
     */
    private boolean accountValid;
    private boolean codeValid;

    private EncryptViewModel viewModel; // 解绑微信
    /**
     * Captured from the field on each send-code or unbind click, so sendVerifyCode and unbind use
     * the value from the latest click rather than reading the EditText again.
     */
    private String account;
    private String code;

    /**
     * Runs 60000 ms with 1000 ms ticks; each tick shows whole seconds left, e.g. 45300 ms
     * remaining shows "45 S".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // 更新显示剩余时间
            sendCodeView.setText((millisUntilFinished / 1000) + " S");
        }

        @Override
        public void onFinish() {
            // Restores the idle text that the account watcher compares against, so clickability
            // rules apply again after the countdown.
            sendCodeView.setText("获取验证码");
            sendCodeView.setEnabled(true);

            // Setting the trimmed text back fires the account watcher now that the label is idle,
            // recomputing its clickability and colour; setSelection keeps the cursor at the end.
            String account = accountEdit.getText().toString().trim();
            accountEdit.setText(account);
            accountEdit.setSelection(account.length());
        }
    };

    // 发送验证码
    private void sendVerifyCode() {
        // A disabled view gets no clicks, so further taps do nothing until onFinish or a failed
        // request re-enables it.
        sendCodeView.setEnabled(false);
        countDownTimer.start();
        sendCodeView.setTextColor(0xFF838383);

        // Uses the account captured in onClick, not the live field contents.
        ApiClient.getInstance().requestVerifyCode("4", account, null,new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String msg, ApiResponse res) {
                // A null response only shows a toast; the countdown keeps running and the label
                // stays disabled until onFinish.
                if (ValidateUtils.isNull(res)) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "获取失败");
                    return;
                }
                if (res.getCode() == 200) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "验证码已发送");
                } else {
                    // A non-200 reply stops the countdown and resets the label immediately so the
                    // user can request again.
                    sendCodeView.setEnabled(true);
                    countDownTimer.cancel();
                    sendCodeView.setText("获取验证码");
                    sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                    ToastUtil.showLong(UnbindWechatActivity.this, res.getMsg());
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                sendCodeView.setEnabled(true);
                countDownTimer.cancel();
                sendCodeView.setText("获取验证码");
                sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                ToastUtil.showLong(UnbindWechatActivity.this, "网络超时");
            }
        });
    }

    // 微信解绑
    private void unbind(String type, String data) {
        // With no key there is no request and no message; only the progress shown in onClick is
        // dismissed.
        if (TextUtils.isEmpty(data)) {
            hideProgress();
            return;
        }
        String token = (String) PrefsHelper.getValue("IP360_user_key", "token", 0);
        //对账号进行加密
        final String encyAccount = CryptoUtils.rsaEncrypt(account, data);
        ApiClient.getInstance().unbindWechat(token, encyAccount, type,new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String msg, ApiResponse res) {
                hideProgress();
                if (res.getCode() == 200) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "解绑成功");
                    // On success opens HomeActivity with the success action, closes
                    // AccountMagActivity and BindWechatActivity if they are on the stack, then
                    // finishes this screen.
                    Intent intent= new Intent(UnbindWechatActivity.this,HomeActivity.class);
                    intent.setAction(AppConstants.ACTION_WX_OPERATION_SUCCESS);
                    startActivity(intent);
                    ActivityStack.getInstance().finishActivityByClass(AccountMagActivity.class);
                    ActivityStack.getInstance().finishActivityByClass(BindWechatActivity.class);
                    finish();//当解绑的页面关闭时，同时将绑定的页面也关闭
                } else {
                    ToastUtil.showLong(UnbindWechatActivity.this, res.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                hideProgress();
                ToastUtil.showLong(UnbindWechatActivity.this, "网络超时");
            }
        });
    }

    /**
     * Switches both the background and the enabled state together so the button's look always
     * matches whether it accepts taps.
     */
    private void updateUnbindButton() {
        if (accountValid && codeValid) {
            btnUnbind.setBackgroundResource(R.drawable.round_corner_bg);
            btnUnbind.setEnabled(true);
        } else {
            btnUnbind.setBackgroundResource(R.drawable.round_corner_login_huise);
            btnUnbind.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(EncryptViewModel.class);
        // 微信解除绑定
        viewModel.getLiveDataFive().observe(this, new Observer<EncryptLiveDataBean>() {
            @Override
            public void onChanged(EncryptLiveDataBean encryptLiveDataBean) {
                if (encryptLiveDataBean.getMiniType() != null) {
                    unbind(encryptLiveDataBean.getExt(), encryptLiveDataBean.getEncryptPubKey());
                }
            }
        });
    }

    @Override
    public void initView() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnUnbind = findViewById(R.id.btn_unbind);
        btnUnbind.setOnClickListener(this);
        accountEdit = findViewById(R.id.et_useraccount);
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clickability is only changed while the label is idle; during the countdown it is
                // already disabled. Example: an 11-character account turns it red and clickable, a
                // 10-character one grey and not clickable.
                if (sendCodeView.getText().toString().trim().equals("获取验证码")) {
                    if (s.length() > 10) {
                        sendCodeView.setClickable(true);
                        sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        sendCodeView.setClickable(false);
                        sendCodeView.setTextColor(0xFF838383);
                    }
                }

                if (!ValidateUtils.isEmpty(s.toString().trim())) {
                    clearAccountButton.setVisibility(View.VISIBLE);
                } else {
                    clearAccountButton.setVisibility(View.GONE);
                }

                // Requires a non-blank value whose untrimmed length exceeds 5, e.g. "abcdef" (6)
                // is valid and "abcde" is not.
                if (StringUtils.isBlank(s.toString().trim())||s.length()<=5) {
                    accountValid = false;
                } else {
                    accountValid = true;
                }
                updateUnbindButton();

            }
        });
        codeEdit = findViewById(R.id.et_cercode);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account field, so the code must be at least 6 characters before
                // unbinding is allowed.
                if (StringUtils.isBlank(s.toString().trim())||s.length()<=5) {
                    codeValid = false;
                } else {
                    codeValid = true;
                }
                if (!ValidateUtils.isEmpty(s.toString().trim())) {
                    clearCodeButton.setVisibility(View.VISIBLE);
                } else {
                    clearCodeButton.setVisibility(View.GONE);
                }
                updateUnbindButton();
            }
        });

        sendCodeView = findViewById(R.id.btn_send_code);
        sendCodeView.setOnClickListener(this);

        clearAccountButton = findViewById(R.id.iv_clear_account);
        clearAccountButton.setOnClickListener(this);
        clearCodeButton = findViewById(R.id.iv_clear_code);
        clearCodeButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:// 取消按钮
                finish();
                break;

            case R.id.btn_send_code:// 获取验证码
                // Validation repeats here because the watcher only checks length, not account
                // format.
                account = accountEdit.getText().toString().trim();
                if (ValidateUtils.isEmpty(account)) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "账号不能为空");
                    return;
                }
                if (!ValidateUtils.isValidAccount(account)) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "请输入正确的账号");
                    return;
                }
                sendVerifyCode();//发送验证码
                break;

            case R.id.btn_unbind://微信解绑
                account = accountEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                if (ValidateUtils.isEmpty(account) || ValidateUtils.isEmpty(code)) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "用户名或验证码不能为空");
                    return;
                }
                if (!ValidateUtils.isValidAccount(account)) {
                    ToastUtil.showLong(UnbindWechatActivity.this, "请输入正确的账号");
                    return;
                }
                // Progress stays up until unbind or one of its callbacks hides it.
                showProgress("正在解绑");
                //申请公钥
                viewModel.requestEncrypt(viewModel.getTypeFive(), 2, code);
                break;

            case R.id.iv_clear_account:
                // Clearing the text also runs the watcher, which marks the field invalid and
                // disables unbinding.
                accountEdit.setText("");
                clearAccountButton.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_code:
                codeEdit.setText("");
                clearCodeButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unbind_wechat;
    }

    @Override
    public String setTitle() {
        return "解绑微信";
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not touch views after the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
