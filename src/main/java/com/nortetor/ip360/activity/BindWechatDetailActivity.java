/*
 * Links an OAuth user, whose id arrives in the launching Intent, to an existing account, either by
 * account and password or by account and SMS verification code. Text watchers keep per-field
 * validity flags and enable the bind button. A bind tap asks EncryptViewModel for a public key via
 * requestEncrypt. The view model's LiveData then calls back into submitBind, or into
 * verifyThenBind for the set-password path, which RSA-encrypt the credentials and call ApiClient.
 * A successful bind saves the login data to both preference stores, then either restarts at
 * HomeActivity or posts an EventBus event and finishes.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.LoginBean;
import com.nortetor.ip360.utils.Md5Util;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.model.ListRefreshEvent;
import app.lib.core.model.ResultEvent;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.CryptoUtils;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.encrypt.EncryptLiveDataBean;
import app.encrypt.EncryptViewModel;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class BindWechatDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values do double duty: they are the bind type sent to bindOauthAccount, and the
     * miniType tag passed to requestEncrypt and read back in the initData observer. They must stay
     * compile-time constants because that observer's switch uses them as case labels.
     */
    private final int typeAccountBind = 1; // 账号密码绑定
    private final int typeCodeBind = 2;    // 账号验证码绑定
    private final int typePasswordSet = 3; // 设置密码

    private TextView codeBindTab;
    private TextView pwdBindTab;
    private TextView getCodeView;
    private ImageView codeLineView;
    private ImageView pwdLineView;

    private EditText accountInput;
    private EditText codeInput;
    private EditText passwordInput;
    private ImageView clearAccountIcon;
    private ImageView clearCodeIcon;
    private ImageView clearPasswordIcon;
    private Button bindWxButton;

    private FrameLayout codeBindLayout;
    private FrameLayout pwdBindLayout;

    private ImageView showPwdIcon;
    private ImageView showSetPwdIcon;
    private ImageView clearSetPwdIcon;
    private ImageView setPwdBackIcon;
    private LinearLayout setPwdLayout;
    private EditText setPwdInput;
    private Button setPwdButton;

    /**
     * account, verifyCode and password are captured from the inputs on click and read later by the
     * asynchronous encrypt callbacks, so they hold the values from the most recent tap, not live
     * text.
     */
    private String account;
    private String verifyCode;
    private String password;

    private boolean codeValid;
    private boolean accountValid;
    private boolean passwordValid;
    private boolean setPwdValid;
    private boolean setPwdVisible;
    /**
     * False means the verification-code tab, which initView shows by default. It decides which
     * validity pair updateBindButton checks and which text is sent for encryption.
     */
    private boolean isPasswordMode;
    private boolean passwordVisible;

    private int oauthUserId;
    private EncryptViewModel bindViewModel;

    /**
     * Both fields are filled from the same stored flag in onCreate; submitBind compares them to
     * choose between clearing the whole activity stack and a normal return.
     */
    private boolean homePageType;
    private boolean initialHomePageType;
    private int resultCode;

    /**
     * Sixty-second resend lockout for the get-code label, ticking each second; requestVerifyCode
     * starts it, and its own non-200 branch and onDestroy cancel it.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so a tick at 59,500 ms left shows "59 S".
            long seconds = millisUntilFinished / 1000;
            getCodeView.setText(seconds + " S");
        }

        @Override
        public void onFinish() {
            getCodeView.setText("获取验证码");
            getCodeView.setEnabled(true);

            // Re-setting the account text fires its TextWatcher again, now that the label is back
            // to the idle text, so the length rule re-decides whether the label stays enabled and
            // red. setSelection keeps the cursor at the end.
            String s = accountInput.getText().toString().trim();
            accountInput.setText(s);
            accountInput.setSelection(s.length());
        }
    };


    /**
     * Final step of a bind, reached from the encryption LiveData with the user's text and the RSA
     * public key. The account is always RSA-encrypted. In password mode the MD5 of the password is
     * encrypted and the code is null; in code mode the code is sent unencrypted and the password
     * is null.
     */
    private void submitBind(int type, String text, String key) {
        // An empty key means encryption cannot proceed; the progress dialog shown by the bind
        // click is dismissed so the screen is not left blocked.
        if (TextUtils.isEmpty(key)) {
            hideProgress();
            return;
        }

        String secret_Account = CryptoUtils.rsaEncrypt(account, key);
        String secret_Pwd = null, secret_VCode = null;

        if (type == typeAccountBind) {
            secret_Pwd = CryptoUtils.rsaEncrypt(Md5Util.md5(text), key);
        } else if (type == typeCodeBind) {
            secret_VCode = text;
        }

        ApiClient.getInstance().bindOauthAccount("" + oauthUserId, type, secret_Account, secret_Pwd, secret_VCode, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
            }

            @Override
            public void onApiResult(int requestCode, String resultString, ApiResponse response) {
                // Hidden first so that every server outcome below, including the toast paths,
                // clears the dialog.
                hideProgress();

                if (!ValidateUtils.isInvalidResponse(response)) {
                    // A successful bind response is read as a LoginBean so its token and user
                    // fields can be persisted.
                    LoginBean loginBean = (LoginBean) response;
                    if (loginBean.getCode() == 200) {
                        saveLoginInfo(loginBean, isPasswordMode);

                        // When the stored home-page flag differs from the one read at creation,
                        // every activity is finished and HomeActivity starts fresh. Otherwise
                        // resultCode picks the exit: 0 opens HomeActivity and asks lists to
                        // refresh, and 1000 only posts a ResultEvent for the caller.
                        if (homePageType != initialHomePageType) {
                            ActivityStack.getInstance().finishAll();
                            Intent intent = new Intent(BindWechatDetailActivity.this, HomeActivity.class);
                            intent.putExtra("token", 1);
                            startActivity(intent);
                        } else {
                            if (resultCode == 0) {
                                Intent intent = new Intent(BindWechatDetailActivity.this, HomeActivity.class);
                                intent.putExtra("token", 1);
                                startActivity(intent);
                                EventBus.getDefault().post(new ListRefreshEvent());
                            } else if (resultCode == 1000) {
                                AppLog.error("返回code=" + resultCode);
                                EventBus.getDefault().post(new ResultEvent());
                            }
                        }
                        finish();
                    } else if (loginBean.getCode() == 1) {
                        setPwdLayout.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showLong(BindWechatDetailActivity.this, response.getMsg());
                    }
                } else {
                    ToastUtil.showLong(BindWechatDetailActivity.this, response.getMsg());
                }
            }
        });
    }

    /**
     * Enables the bind button only when the account and the credential for the current mode are
     * both valid. In password mode that is the password; in code mode it is the code. The
     * background drawable is swapped to match.
     */
    private void updateBindButton() {
        if (isPasswordMode) {
            if (accountValid && passwordValid) {
                bindWxButton.setBackgroundResource(R.drawable.round_corner_bg);
                bindWxButton.setEnabled(true);
            } else {
                bindWxButton.setBackgroundResource(R.drawable.round_corner_login_huise);
                bindWxButton.setEnabled(false);
            }
        } else {
            if (accountValid && codeValid) {
                bindWxButton.setBackgroundResource(R.drawable.round_corner_bg);
                bindWxButton.setEnabled(true);
            } else {
                bindWxButton.setBackgroundResource(R.drawable.round_corner_login_huise);
                bindWxButton.setEnabled(false);
            }
        }
    }

    /**
     * Only the look changes here; the button stays clickable, and the btn_setpwd branch of onClick
     * re-checks the text with isValidPassword before sending.
     */
    private void updateSetPwdButton() {
        if (setPwdValid) {
            setPwdButton.setBackgroundResource(R.drawable.round_corner_bg);
        } else {
            setPwdButton.setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }

    /**
     * Handles the set-password path. The account and the MD5 of the new password are RSA-encrypted
     * with the same key, and the verification code captured at the last bind tap is sent with
     * them.
     */
    private void verifyThenBind(String text, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String secret_Account = CryptoUtils.rsaEncrypt(account, key);
        String secret_Pwd = CryptoUtils.rsaEncrypt(Md5Util.md5(text), key);

        ApiClient.getInstance().setAccountPassword(secret_Account, secret_Pwd, verifyCode, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(BindWechatDetailActivity.this, "登录失败");
            }

            @Override
            public void onApiResult(int requestCode, String resultString, ApiResponse response) {
                if (!ValidateUtils.isInvalidResponse(response)) {
                    if (response.getCode() == 200) {
                        // On success the new password becomes the current one, and the same key is
                        // reused to bind as an account-password bind. submitBind then hides the
                        // progress dialog and handles navigation.
                        password = text;
                        submitBind(typeAccountBind, text, key);
                    } else {
                        ToastUtil.showLong(BindWechatDetailActivity.this, response.getMsg());
                    }
                } else {
                    ToastUtil.showLong(BindWechatDetailActivity.this, "登录失败");
                }
            }
        });
    }


    @Override
    public void initView() {
        codeBindTab = findViewById(R.id.tv_code_bind);
        codeBindTab.setOnClickListener(this);
        pwdBindTab = findViewById(R.id.tv_pwd_bind);
        pwdBindTab.setOnClickListener(this);
        getCodeView = findViewById(R.id.tv_get_code);
        getCodeView.setOnClickListener(this);
        accountInput = findViewById(R.id.et_user_account);
        // Watchers reference views such as clearAccountIcon that are assigned further down in
        // initView. This works because the watchers run only after the text changes, by which time
        // all views are bound.
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String getCodeText = getCodeView.getText().toString().trim();
                // The label is touched only while it shows its idle text, so typing during a
                // countdown cannot re-enable it. It enables at more than 10 characters, so 11
                // enables it and 10 does not.
                if (getCodeText.equals("获取验证码")) {
                    if (s.length() > 10) {
                        getCodeView.setEnabled(true);
                        getCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                    } else {
                        getCodeView.setEnabled(false);
                        getCodeView.setTextColor(0xff838383);
                    }
                }

                if (ValidateUtils.isEmpty(s.toString().trim())) {
                    clearAccountIcon.setVisibility(View.GONE);
                } else {
                    clearAccountIcon.setVisibility(View.VISIBLE);
                }

                // An account counts as valid from 6 characters, measured on the untrimmed text, so
                // "12345" is invalid and "123456" is valid. Text that is only whitespace stays
                // invalid.
                if (StringUtils.isEmpty(s.toString().trim()) || s.length() <= 5) {
                    accountValid = false;
                } else {
                    accountValid = true;
                }
                updateBindButton();
            }
        });
        codeInput = findViewById(R.id.et_cercode);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same six-character rule as the account: a code counts as valid only once it has
                // 6 or more characters.
                if (StringUtils.isEmpty(s.toString().trim()) || s.length() <= 5) {
                    codeValid = false;
                } else {
                    codeValid = true;
                }
                if (ValidateUtils.isEmpty(s.toString().trim())) {
                    clearCodeIcon.setVisibility(View.GONE);
                } else {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                }
                updateBindButton();
            }
        });
        passwordInput = findViewById(R.id.et_user_password);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim()) || s.length() <= 5) {
                    passwordValid = false;
                } else {
                    passwordValid = true;
                }
                if (ValidateUtils.isEmpty(s.toString().trim())) {
                    clearPasswordIcon.setVisibility(View.GONE);
                } else {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                }
                updateBindButton();
            }
        });

        clearAccountIcon = findViewById(R.id.iv_clear_account);
        clearAccountIcon.setOnClickListener(this);
        clearCodeIcon = findViewById(R.id.iv_clear_code);
        clearCodeIcon.setOnClickListener(this);
        clearPasswordIcon = findViewById(R.id.iv_clear_password);
        clearPasswordIcon.setOnClickListener(this);
        bindWxButton = findViewById(R.id.btn_bind_wx);
        bindWxButton.setOnClickListener(this);

        codeLineView = findViewById(R.id.iv_code_line);
        // Code tab underlined at start, matching the default false value of isPasswordMode.
        codeLineView.setVisibility(View.VISIBLE);
        pwdLineView = findViewById(R.id.iv_pwd_line);
        pwdLineView.setVisibility(View.INVISIBLE);

        codeBindLayout = findViewById(R.id.fl_code_bind);
        pwdBindLayout = findViewById(R.id.fl_pwd_bind);
        setPwdLayout = findViewById(R.id.ll_set_pwd);

        showPwdIcon = findViewById(R.id.iv_password);
        showPwdIcon.setOnClickListener(this);
        showSetPwdIcon = findViewById(R.id.iv_setpassword);
        showSetPwdIcon.setOnClickListener(this);
        clearSetPwdIcon = findViewById(R.id.iv_clearSetPwd);
        clearSetPwdIcon.setOnClickListener(this);
        setPwdInput = findViewById(R.id.et_setpwd);
        setPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Besides tracking validity, this flips isPasswordMode, so a valid new password
                // switches the bind button to the password rule. It also affects the mode passed
                // to saveLoginInfo.
                if (StringUtils.isEmpty(s.toString().trim()) || s.length() <= 5) {
                    setPwdValid = false;
                    isPasswordMode = false;
                } else {
                    setPwdValid = true;
                    isPasswordMode = true;
                }

                if (ValidateUtils.isEmpty(s.toString().trim())) {
                    clearSetPwdIcon.setVisibility(View.GONE);
                } else {
                    clearSetPwdIcon.setVisibility(View.VISIBLE);
                }
                updateBindButton();
                updateSetPwdButton();
            }
        });
        setPwdButton = findViewById(R.id.btn_setpwd);
        setPwdButton.setOnClickListener(this);
        setPwdBackIcon = findViewById(R.id.iv_setpwd_back);
        setPwdBackIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the caller supplied no id, and is sent as a string in the bind
        // request.
        oauthUserId = getIntent().getIntExtra("oauthUserId", 0);

        // The view model is scoped to this activity, and observing with this as the lifecycle
        // owner stops callbacks once the activity is destroyed.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        bindViewModel = viewModelProvider.get(EncryptViewModel.class);
        bindViewModel.getLiveDataFour().observe(this, new Observer<EncryptLiveDataBean>() {
            @Override
            public void onChanged(EncryptLiveDataBean encryptLiveDataBean) {
                // getMiniType is checked for null first because switching on a null boxed value
                // would throw. Types outside the three constants are ignored.
                if (encryptLiveDataBean.getMiniType() == null) {
                    return;
                }

                switch (encryptLiveDataBean.getMiniType()) {
                    case typeAccountBind:
                    case typeCodeBind:
                        // Both direct bind types go to submitBind with the user's text and the
                        // returned key; the set-password type first updates the password.
                        submitBind(encryptLiveDataBean.getMiniType(), encryptLiveDataBean.getExt(), encryptLiveDataBean.getEncryptPubKey());
                        break;
                    case typePasswordSet:
                        verifyThenBind(encryptLiveDataBean.getExt(), encryptLiveDataBean.getEncryptPubKey());
                        break;
                }
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.activity_bind_wechat_detail;
    }

    @Override
    public String setTitle() {
        return "绑定微信";
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            // The two tab branches swap colours, underline and visible form, then update
            // isPasswordMode before re-evaluating the bind button so it reflects the new mode's
            // fields.
            case R.id.tv_code_bind:
                codeBindTab.setTextColor(getResources().getColor(R.color.text_color_red));
                pwdBindTab.setTextColor(getResources().getColor(R.color.black));
                codeLineView.setVisibility(View.VISIBLE);
                pwdLineView.setVisibility(View.INVISIBLE);
                codeBindLayout.setVisibility(View.VISIBLE);
                pwdBindLayout.setVisibility(View.GONE);
                isPasswordMode = false;
                updateBindButton();
                break;
            case R.id.tv_pwd_bind:
                codeBindTab.setTextColor(getResources().getColor(R.color.black));
                pwdBindTab.setTextColor(getResources().getColor(R.color.text_color_red));
                codeLineView.setVisibility(View.INVISIBLE);
                pwdLineView.setVisibility(View.VISIBLE);
                codeBindLayout.setVisibility(View.GONE);
                pwdBindLayout.setVisibility(View.VISIBLE);
                isPasswordMode = true;
                updateBindButton();
                break;
            case R.id.tv_get_code:
                // The trimmed account is stored before validating so requestVerifyCode sends this
                // exact value.
                account = accountInput.getText().toString().trim();
                if (ValidateUtils.isEmpty(account)) {
                    ToastUtil.showLong(BindWechatDetailActivity.this, "账号不能为空");
                } else {
                    if (ValidateUtils.isValidAccount(account)) {
                        requestVerifyCode();
                    } else {
                        ToastUtil.showLong(BindWechatDetailActivity.this, "请输入正确的账号");
                    }
                }
                break;
            case R.id.iv_clear_account:
                // Clearing the text also fires the field's watcher, which recomputes validity and
                // the bind button.
                accountInput.setText("");
                clearAccountIcon.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_code:
                codeInput.setText("");
                clearCodeIcon.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_password:
                passwordInput.setText("");
                clearPasswordIcon.setVisibility(View.GONE);
                break;
            case R.id.btn_bind_wx:
                // All three inputs are captured regardless of mode. verifyCode is kept so a later
                // set-password request can reuse it. The empty checks depend on the mode, and the
                // account format check runs last.
                account = accountInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                verifyCode = codeInput.getText().toString().trim();
                if (isPasswordMode && (ValidateUtils.isEmpty(account) || ValidateUtils.isEmpty(password))) {
                    ToastUtil.showLong(BindWechatDetailActivity.this, "用户名或密码不能为空");
                } else if (!isPasswordMode && (ValidateUtils.isEmpty(account) || ValidateUtils.isEmpty(verifyCode))) {
                    ToastUtil.showLong(BindWechatDetailActivity.this, "用户名或验证码不能为空");
                } else if (!ValidateUtils.isValidAccount(account)) {
                    ToastUtil.showLong(this, "请输入正确的账号");
                } else {
                    // The dialog shown here is dismissed in submitBind once the key arrives or the
                    // request ends.
                    showProgress("正在绑定...");
                    if (isPasswordMode) {
                        // Only the plain text and its type tag go to the view model; the actual
                        // request is issued from the LiveData observer in initData.
                        bindViewModel.requestEncrypt(bindViewModel.getTypeFour(), typeAccountBind, password);
                    } else {
                        bindViewModel.requestEncrypt(bindViewModel.getTypeFour(), typeCodeBind, verifyCode);
                    }
                }
                break;
            case R.id.iv_password:
                if (passwordVisible) {
                    passwordVisible = false;
                    showPwdIcon.setImageResource(R.drawable.pwd_buxianshi);
                    // Changing the transformation method moves the cursor, so the selection is
                    // reset to the end of the text.
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordVisible = true;
                    showPwdIcon.setImageResource(R.drawable.pwd_xianshi);
                    // HideReturnsTransformationMethod displays the characters as typed, which
                    // reveals the password.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    passwordInput.setSelection(passwordInput.getText().length());
                }
                break;
            case R.id.iv_setpassword:
                if (setPwdVisible) {
                    setPwdVisible = false;
                    showSetPwdIcon.setImageResource(R.drawable.pwd_buxianshi);
                    setPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    setPwdInput.setSelection(setPwdInput.getText().length());
                } else {
                    setPwdVisible = true;
                    showSetPwdIcon.setImageResource(R.drawable.pwd_xianshi);
                    setPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    setPwdInput.setSelection(setPwdInput.getText().length());
                }
                break;
            case R.id.iv_clearSetPwd:
                setPwdInput.setText("");
                clearSetPwdIcon.setVisibility(View.GONE);
                break;
            case R.id.btn_setpwd:
                // The new password is taken untrimmed, unlike the other fields, and nothing is
                // sent unless isValidPassword accepts it.
                String setpw = setPwdInput.getText().toString();
                if (!ValidateUtils.isEmpty(setpw) && ValidateUtils.isValidPassword(setpw)) {
                    setPassword(setpw);
                }
                break;
            case R.id.iv_setpwd_back:
                // Closing the panel resets its visibility toggle, icon and text, matching
                // onBackPressed, so reopening starts hidden and empty.
                setPwdLayout.setVisibility(View.GONE);
                setPwdVisible = false;
                showSetPwdIcon.setImageResource(R.drawable.pwd_buxianshi);
                setPwdInput.setText("");
                break;
        }
    }

    /**
     * Starts the set-password round trip; the observer routes typePasswordSet to verifyThenBind.
     */
    private void setPassword(String setpw) {
        bindViewModel.requestEncrypt(bindViewModel.getTypeFour(), typePasswordSet, setpw);
    }

    /**
     * 保存用户信息
     */
    private void saveLoginInfo(LoginBean loginBean, boolean isPasswordType) {
        // The same login data is written to two stores: PrefsHelper under "IP360_user_key" and
        // MMKV under "userInfo". userId is also cached on MyApplication, and accountType and
        // userType are written as strings to MMKV.
        String token = loginBean.getDatas().getToken();
        PrefsHelper.put(this, "IP360_user_key", "token", token);
        int userType = loginBean.getDatas().getUserType();
        PrefsHelper.put(this, "IP360_user_key", "userType", userType);
        int accountType = loginBean.getDatas().getAccountType();
        PrefsHelper.put(this, "IP360_user_key", "accountType", accountType);
        PrefsHelper.put(this, "IP360_user_key", "userAccount", account);
        PrefsHelper.put(this, "IP360_user_key", "userId", loginBean.getDatas().getUserId());
        MyApplication.getInstance().userId = loginBean.getDatas().getUserId() + "";
        //保存数据到mmkv
        MmkvHelper.INSTANCE.putString("token", token,"userInfo");
        MmkvHelper.INSTANCE.putString("userId", loginBean.getDatas().getUserId() + "","userInfo");
        MmkvHelper.INSTANCE.putString("userAccount", account,"userInfo");
        MmkvHelper.INSTANCE.putString("accountType", "" + accountType,"userInfo");
        // Both stores end up with an empty password entry: passWord in MMKV here, and userPwd in
        // prefs through savePassword.
        MmkvHelper.INSTANCE.putString("passWord", "","userInfo");
        MmkvHelper.INSTANCE.putString("userType", "" + userType,"userInfo");
        // 密码不保存在本地，清除以前保存的
        savePassword("");
    }

    private void savePassword(String userPwd) {
        PrefsHelper.put(this, "IP360_user_key", "userPwd", userPwd);
    }

    private void requestVerifyCode() {
        // The label is locked and the timer started before the request is sent, so repeated taps
        // cannot send twice.
        getCodeView.setEnabled(false);
        countDownTimer.start();
        getCodeView.setTextColor(0xff838383);

        ApiClient.getInstance().sendVerifyCode("3", account, null, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }

            @Override
            public void onApiResult(int requestCode, String resultString, ApiResponse response) {
                if (!ValidateUtils.isInvalidResponse(response)) {
                    // Only an explicit non-200 reply unlocks the label early. A transport failure
                    // or an invalid response leaves the countdown running until onFinish.
                    if (response.getCode() != 200) {
                        getCodeView.setEnabled(true);
                        countDownTimer.cancel();
                        getCodeView.setText("获取验证码");
                        getCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                        ToastUtil.showLong(BindWechatDetailActivity.this, response.getMsg());
                    }
                } else {
                    ToastUtil.showLong(BindWechatDetailActivity.this, "获取失败");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press while the set-password panel is showing only closes and resets the panel;
        // the next back press leaves the activity.
        if (setPwdLayout.getVisibility() == View.VISIBLE) {
            setPwdLayout.setVisibility(View.GONE);
            setPwdVisible = false;
            showSetPwdIcon.setImageResource(R.drawable.pwd_buxianshi);
            setPwdInput.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // Both flags start from one stored value, read before super.onCreate, so submitBind can
        // tell whether it changed.
        homePageType = initialHomePageType = (Boolean) PrefsHelper.get(this, "IP360_user_key", "homePageType", 1);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy() {
        // Cancelled so no tick or finish callback writes to views after destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
