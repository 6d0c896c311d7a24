/*
 * Runs the password-reset screen. Text watchers on the account, code and two password fields set
 * four validity flags that together gate the submit button. The send-code button starts a
 * 60-second countdown while a verification code is requested. On submit the inputs are checked
 * again and a public key is requested through the view model. The key arrives through the observer
 * set up in initData, which calls resetPassword; that method RSA-encrypts the account and the MD5
 * of the new password, calls the reset API, and returns to login on success.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.CryptoUtils;
import app.encrypt.EncryptLiveDataBean;
import app.encrypt.EncryptViewModel;
import app.toast.ToastUtil;

import com.nortetor.ip360.utils.Md5Util;
import com.nortetor.ip360.utils.ValidateUtils;

import org.apache.http.Header;

public class findPwdActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    /**
     * Each flag mirrors one input field and is recomputed only by that field's text watcher;
     * updateSubmitButton reads all four.
     */
    private boolean phoneValid;
    private boolean codeValid;
    private boolean newPwdAgainValid;
    private boolean newPwdValid;
    private ImageView clearPhoneIcon, clearCodeIcon;

    /**
     * Enables submit only when all four flags are true, and swaps the background drawable so the
     * disabled state is visible; every watcher calls it, so the button follows the latest edit.
     */
    private void updateSubmitButton() {
        if (phoneValid && codeValid && newPwdAgainValid && newPwdValid) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.round_corner_bg);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }

    /**
     * Runs for 60 000 ms with 1 000 ms ticks, and integer division shows whole seconds left, so 42
     * 500 ms left shows "42 S". It writes to sendCodeButton and phoneEditText, which are assigned
     * in initView, so start() may only run after initView, as it does in sendCode.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setText(millisUntilFinished / 1000 + " S");
        }

        @Override
        public void onFinish() {
            // Restoring the default label matters because the phone watcher only changes the
            // button's clickability while this exact text is shown.
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setEnabled(true);
            // Writing the trimmed text back fires the phone watcher, which, now that the label is
            // the default again, recomputes clickability and colour from the current length;
            // setSelection keeps the cursor at the end.
            String account = phoneEditText.getText().toString().trim();
            phoneEditText.setText(account);
            phoneEditText.setSelection(account.length());
        }
    };
    private String phoneNum;

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(EncryptViewModel.class);


        // Each emission of this live data calls resetPassword with the key it carries; doReset is
        // what starts the fetch, so this observer is the second half of a reset.
        viewModel.getLiveDataThree().observe(this, new Observer<EncryptLiveDataBean>() {
            @Override
            public void onChanged(EncryptLiveDataBean encryptLiveDataBean) {
                resetPassword(encryptLiveDataBean.getEncryptPubKey());
            }
        });
    }

    //最终重置密码
    private void resetPassword(String encryptPubKey) {
        // With an empty key the attempt ends with only the progress indicator closed, which leaves
        // the user free to tap submit again.
        if (TextUtils.isEmpty(encryptPubKey)) {
            hideProgress();
            return;
        }
        // phoneNum and newPwd hold the values captured by the last submit tap; only the MD5 digest
        // of the password is encrypted and sent, not its plain text.
        String encryptPhone = CryptoUtils.rsaEncrypt(phoneNum, encryptPubKey);
        String encryptPwd = CryptoUtils.rsaEncrypt(Md5Util.md5(newPwd), encryptPubKey);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseData, ApiResponse response) {
                // Every callback path hides the progress first, so the indicator shown in doReset
                // is closed whatever the outcome.
                hideProgress();
                // A response flagged by hasError gets a generic failure toast and is not read
                // further. A 200 code opens login and finishes this screen so that Back does not
                // return to it. Any other code shows the server's message.
                if (!ValidateUtils.hasError(response)) {
                    if (response.getCode() == 200) {
                        ToastUtil.showLong(findPwdActivity.this, "重置成功");
                        Intent intent = new Intent(findPwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showLong(findPwdActivity.this, response.getMsg());
                    }
                } else {
                    ToastUtil.showLong(findPwdActivity.this, "重置失败");
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                hideProgress();
                ToastUtil.showLong(findPwdActivity.this, "网络链接超时，请重试！");
            }
        };
        // cerCode is the trimmed code-field text captured on submit.
        ApiClient.getInstance().resetPwd(encryptPhone, encryptPwd, cerCode, callback);
    }

    /**
     * Reset runs in two steps: this starts the key fetch, and the observer in initData continues
     * with resetPassword once the key arrives; viewModel must already have been set by initData.
     */
    private void doReset() {
        showProgress("正在重置...");
        viewModel.fetch(viewModel.getTypeThree());
    }

    @Override
    public void initView() {
        clearPhoneIcon = findViewById(R.id.mForgetPwdClear1);
        clearCodeIcon = findViewById(R.id.mForgetPwdClear2);
        clearNewPwdIcon = findViewById(R.id.mForgetPwdClear3);
        clearNewPwdAgainIcon = findViewById(R.id.mForgetPwdClear4);
        submitButton = findViewById(R.id.btn_confirm2);
        submitButton.setOnClickListener(this);
        sendCodeButton = findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearCodeIcon.setOnClickListener(this);
        clearNewPwdIcon.setOnClickListener(this);
        clearNewPwdAgainIcon.setOnClickListener(this);
        phoneEditText = findViewById(R.id.et_account);
        codeEditText = findViewById(R.id.et_cercode);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is only touched while it shows the default label, so typing
                // during a countdown (label such as "37 S") leaves it alone. More than 10
                // characters, e.g. an 11-digit mobile number, make it clickable and red; 10 or
                // fewer make it unclickable and grey.
                if (sendCodeButton.getText().toString().trim().equals("获取验证码")) {
                    if (editable.length() > 10) {
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        sendCodeButton.setClickable(false);
                        sendCodeButton.setTextColor(0xFF838383);
                    }
                }
                // Blank text after trimming hides the clear icon and marks the account invalid;
                // the stricter account-format check runs only when a button is tapped.
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIcon.setVisibility(View.GONE);
                }
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                updateSubmitButton();
            }
        });
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank code counts as valid here; the code itself is only checked by the
                // server.
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                } else {
                    clearCodeIcon.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
        submitButton = this.findViewById(R.id.btn_confirm2);
        submitButton.setOnClickListener(this);
        // The intent extras prefill phoneNum and cerCode, and either may be null if absent.
        // phoneNum is replaced on either button tap and cerCode on submit.
        phoneNum = getIntent().getStringExtra("phoneNum");
        cerCode = getIntent().getStringExtra("cerCode");
        newPwdAgainEditText = this.findViewById(R.id.et_newpwd_again);
        newPwdEditText = this.findViewById(R.id.et_newpwd);
        showPwdCheckBox = this.findViewById(R.id.cb_newpwd);
        showPwdAgainCheckBox = this.findViewById(R.id.cb_newpwd_again);
        showPwdParent = this.findViewById(R.id.cb_newpwd_parent);
        showPwdAgainParent = this.findViewById(R.id.cb_newpwd_again_parent);

        showPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked shows the password as plain text; unchecked masks it.
                if (checked) {
                    newPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        showPwdAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    newPwdAgainEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdAgainEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        showPwdParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the surrounding row flips the box, and the box's own listener then
                // changes the field's masking, so both paths share one code path.
                if (showPwdCheckBox.isChecked()) {
                    showPwdCheckBox.setChecked(false);
                } else {
                    showPwdCheckBox.setChecked(true);
                }
            }
        });
        showPwdAgainParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showPwdAgainCheckBox.isChecked()) {
                    showPwdAgainCheckBox.setChecked(false);
                } else {
                    showPwdAgainCheckBox.setChecked(true);
                }
            }
        });
        newPwdAgainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Valid when the text is non-blank after trimming and its raw length is 6 to 18: 5
                // characters fail, 6 and 18 pass, 19 fails. The length counts untrimmed text, so
                // leading or trailing spaces still count toward the limit.
                if (!ValidateUtils.isEmpty(editable.toString().trim()) && editable.length() < 19 && editable.length() > 5) {
                    newPwdAgainValid = true;
                } else {
                    newPwdAgainValid = false;
                }
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    clearNewPwdAgainIcon.setVisibility(View.VISIBLE);
                } else {
                    clearNewPwdAgainIcon.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
        newPwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same 6-to-18 rule as the confirmation field, so submit can enable only when both
                // password fields qualify.
                if (!ValidateUtils.isEmpty(editable.toString().trim()) && editable.length() < 19 && editable.length() > 5) {
                    newPwdValid = true;
                } else {
                    newPwdValid = false;
                }
                if (!ValidateUtils.isEmpty(editable.toString().trim())) {
                    clearNewPwdIcon.setVisibility(View.VISIBLE);
                } else {
                    clearNewPwdIcon.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The clear icons empty their field, which fires that field's watcher to hide the icon,
        // reset its flag and disable submit.
        switch (v.getId()) {
            case R.id.mForgetPwdClear1:
                phoneEditText.setText("");
                break;
            case R.id.mForgetPwdClear2:
                codeEditText.setText("");
                break;
            case R.id.mForgetPwdClear3:
                newPwdEditText.setText("");
                break;
            case R.id.mForgetPwdClear4:
                newPwdAgainEditText.setText("");
                break;
            case R.id.btn_send_code:
                // The account is re-read and format-checked on tap because the watcher only tested
                // emptiness and length.
                phoneNum = phoneEditText.getText().toString().trim();
                if (ValidateUtils.isEmpty(phoneNum)) {
                    ToastUtil.showLong(this, "手机号不能为空");
                    return;
                } else if (!ValidateUtils.isValidAccount(phoneNum)) {
                    ToastUtil.showLong(this, "请输入正确的手机号或邮箱");
                    return;
                }
                sendCode();
                break;

            case R.id.btn_confirm2:
                phoneNum = phoneEditText.getText().toString().trim();
                cerCode = codeEditText.getText().toString().trim();
                if (!ValidateUtils.isEmpty(phoneNum) && !ValidateUtils.isEmpty(cerCode)) {
                } else {
                    ToastUtil.showLong(this, "手机号或验证码不能为空");
                    return;
                }
                if (!ValidateUtils.isValidAccount(phoneNum)) {
                    ToastUtil.showLong(this, "请输入正确的手机号或邮箱");
                    return;
                }
                // newPwd comes from the confirmation field and newPwdAgain from the first field;
                // because the equality check below must pass before doReset, the same password is
                // hashed either way.
                newPwd = newPwdAgainEditText.getText().toString().trim();
                newPwdAgain = newPwdEditText.getText().toString().trim();
                if (ValidateUtils.isEmpty(newPwd) || ValidateUtils.isEmpty(newPwdAgain)) {
                    ToastUtil.showLong(this, "输入密码不能为空");
                    return;
                }
                if (!ValidateUtils.isValidPassword(newPwd) || !ValidateUtils.isValidPassword(newPwdAgain)) {
                    ToastUtil.showLong(this, "请输入6~18位字母与数字组成的密码");
                    return;
                }
                if (!newPwd.equals(newPwdAgain)) {
                    ToastUtil.showLong(this, "两次输入的密码不一致");
                    return;
                }
                // All checks passed; the progress indicator stays open until one of
                // resetPassword's exits hides it.
                doReset();
                break;
        }
    }


    private void sendCode() {
        // Disabling the button before the request blocks repeat taps for the whole countdown,
        // which starts at once rather than waiting for success.
        sendCodeButton.setEnabled(false);
        countDownTimer.start();
        sendCodeButton.setTextColor(0xFF838383);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResult(int code, String errorMsg, ApiResponse response) {
                if (ValidateUtils.hasError(response)) {
                    ToastUtil.showLong(findPwdActivity.this, "获取失败");
                    return;
                }
                // A 200 code leaves the countdown running. Any other code cancels it and restores
                // the default label and red colour so the user can retry at once.
                if (response.getCode() == 200) {
                } else {
                    sendCodeButton.setEnabled(true);
                    countDownTimer.cancel();
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
                    ToastUtil.showLong(findPwdActivity.this, response.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network failure restores the button the same way as a non-200 reply, so a
                // retry is possible without waiting out the timer.
                sendCodeButton.setEnabled(true);
                countDownTimer.cancel();
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_red));
                ToastUtil.showLong(findPwdActivity.this, "网络链接超时，请重试！");
            }
        };
        ApiClient.getInstance().sendVerifyCode("2", phoneNum, null, callback);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_findpwd;
    }

    @Override
    public String setTitle() {
        return "找回密码";
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private EditText phoneEditText, codeEditText, newPwdAgainEditText, newPwdEditText;
    private TextView sendCodeButton;
    private CheckBox showPwdCheckBox, showPwdAgainCheckBox;
    private LinearLayout showPwdParent, showPwdAgainParent;
    /**
     * cerCode starts from the intent extra and is replaced by the code field on submit; newPwd is
     * the value hashed in resetPassword.
     */
    private String newPwd, newPwdAgain, cerCode;
    private EncryptViewModel viewModel;
    private ImageView clearNewPwdIcon, clearNewPwdAgainIcon;

}
