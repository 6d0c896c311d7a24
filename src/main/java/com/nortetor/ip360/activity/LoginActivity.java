/*
 * Signs in either with an account and an MD5 hash of the password, or with a WeChat code received
 * over EventBus; both send their replies to the shared loginCallback. Both routes first pass
 * withConsent. On success, saveLoginInfo stores the user; it is static so other screens can call
 * it. A WeChat reply without a token leads to BindWechatDetailActivity. A non-null tag extra marks
 * a forced sign-in: initData clears the old token, and success opens HomeActivity.
 */
package com.nortetor.ip360.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.nortetor.ip360.activity.binding.LoginBinding;
import com.nortetor.ip360.activity.wxapi.WXEntryActivity;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.LoginBean;
import com.nortetor.ip360.utils.Md5Util;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PrefsHelper;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.config.UrlConstants;
import app.dialog.LoginConfirmDialog;
import app.model.DynamicBeanItem;
import app.toast.ToastUtil;

/**
 * 登录: account and password, or WeChat.
 */
public class LoginActivity extends BaseWhiteActivity implements View.OnClickListener {
    private LoginBinding binding;
    /**
     * Held from the tap until the callback; null after a WeChat code, so saveLoginInfo keeps the
     * stored account.
     */
    private String account;
    private String password;
    private boolean showPassword;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "登录";
    }

    @Override
    public void initData() {
        // sent here by an expired token (ineffic) or a sign-in elsewhere (otherlogin): the old token is void
        String tag = getIntent().getStringExtra("tag");
        // Any non-null tag clears the token in both stores; only "otherlogin" gets its own
        // message.
        if (tag != null) {
            PrefsHelper.put(this, "IP360_user_key", "token", "");
            MmkvHelper.INSTANCE.putString("token", "", "userInfo");
            ToastUtil.showLong(this, "otherlogin".equals(tag) ? "您的账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录");
        }
        WXEntryActivity.registerToWx(this);
        // Lets getWxCode receive the code; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Views of this layout that this screen does not use are hidden.
        for (View v : new View[]{binding.llCodelogin, binding.llSetpwd, binding.btnNopwLogin, binding.btnPwLogin,
                binding.loginSwitch, binding.tvQq}) {
            v.setVisibility(View.GONE);
        }
        for (View v : new View[]{binding.btnBack, binding.btnLogin, binding.btnRegister, binding.btnWechatLogin,
                binding.cbPassword, binding.ivClear1, binding.ivClear2, binding.tvForgetPwd,
                binding.tvPrivacyagreement, binding.tvYonghuxieyi}) {
            v.setOnClickListener(this);
        }
        // Prefills the account that saveLoginInfo stored last.
        binding.etUseraccount.setText((String) PrefsHelper.get(this, "IP360_user_key", "userAccount", 0));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.btnLogin) {
            account = binding.etUseraccount.getText().toString().trim();
            // The password is not trimmed, so spaces count as part of it.
            password = binding.etUserpwd.getText().toString();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtil.showLong(this, "请输入账号和密码");
            } else {
                withConsent(() -> {
                    showProgress("正在登录...");
                    ApiClient.getInstance().login(account, Md5Util.md5(password), loginCallback);
                });
            }
        } else if (v == binding.btnWechatLogin) {
            withConsent(() -> WXEntryActivity.loginWithWeChat(this));
        } else if (v == binding.btnRegister) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == binding.tvForgetPwd) {
            startActivity(new Intent(this, findPwdActivity.class));
        } else if (v == binding.tvYonghuxieyi) {
            startActivity(new Intent(this, UserAgreementActivity.class));
        } else if (v == binding.tvPrivacyagreement) {
            startActivity(new Intent(this, UserAgreementActivity.class).putExtra("title", "隐私保护政策")
                    .putExtra("agreementUrl", UrlConstants.PRIVACY_POLICY_URL));
        } else if (v == binding.cbPassword) {
            showPassword = !showPassword;
            // Each tap flips between plain and masked text, and the icon follows.
            binding.etUserpwd.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            binding.cbPassword.setImageResource(showPassword ? R.drawable.pwd_xianshi : R.drawable.pwd_buxianshi);
        } else if (v == binding.ivClear1) {
            binding.etUseraccount.setText("");
        } else if (v == binding.ivClear2) {
            binding.etUserpwd.setText("");
        }
    }

    /**
     * Runs the action once the user agreement is ticked, or agreed in LoginConfirmDialog.
     */
    private void withConsent(Runnable action) {
        // With the box ticked the action runs at once. Otherwise confirming the dialog ticks the
        // box, so later taps skip the dialog; cancelling drops the action.
        if (binding.cbCheckbox.isChecked()) {
            action.run();
            return;
        }
        LoginConfirmDialog dialog = new LoginConfirmDialog(this);
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            binding.cbCheckbox.setChecked(true);
            action.run();
        });
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
    }

    @Subscribe
    public void getWxCode(Intent intent) {
        // Every Intent posted on the bus arrives here; only ACTION_WX_CODE is acted on.
        if (AppConstants.ACTION_WX_CODE.equals(intent.getAction())) {
            showProgress("正在登录...");
            // A null account keeps saveLoginInfo from overwriting the stored account.
            account = null;
            password = "";
            ApiClient.getInstance().wxLogin(intent.getStringExtra("wxCode"), loginCallback);
        }
    }

    private final ApiCallback loginCallback = new ApiCallback() {
        @Override
        public void onApiResult(int statusCode, String msg, ApiResponse response) {
            // The progress indicator is hidden on every outcome before anything else.
            hideProgress();
            LoginBean loginBean = (LoginBean) response;
            if (loginBean == null || loginBean.getCode() != 200) {
                ToastUtil.showLong(LoginActivity.this, loginBean == null ? "登录失败，请重试" : loginBean.getMsg());
            } else if (TextUtils.isEmpty(loginBean.getDatas().getToken())) {
                // a WeChat account that no account is linked to yet
                startActivity(new Intent(LoginActivity.this, BindWechatDetailActivity.class)
                        .putExtra("oauthUserId", loginBean.getDatas().getOauthUserId()));
                // Finishing means back does not return to the sign-in form.
                finish();
            } else {
                saveLoginInfo(LoginActivity.this, loginBean, account, password);
                // Only a forced sign-in opens HomeActivity; otherwise finishing uncovers the
                // screen that opened this one, and HomeActivity.onRestart then reloads its config.
                if (getIntent().getStringExtra("tag") != null) {
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                }
                finish();
            }
        }

        @Override
        public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideProgress();
            ToastUtil.showLong(LoginActivity.this, "网络链接超时，请重试！");
        }
    };

    /**
     * Stores the signed-in user where its readers read it (SP IP360_user_key, MMKV userInfo, MyApplication).
     */
    public static void saveLoginInfo(Context context, LoginBean loginBean, String account, String password) {
        LoginBean.Login datas = loginBean.getDatas();
        // The token goes to both PrefsHelper and MMKV, the same two places initData clears it.
        PrefsHelper.put(context, "IP360_user_key", "token", datas.getToken());
        PrefsHelper.put(context, "IP360_user_key", "userType", datas.getUserType());
        PrefsHelper.put(context, "IP360_user_key", "accountType", datas.getAccountType());
        // A null account, from a WeChat sign-in, leaves the stored account unchanged.
        if (account != null) {
            PrefsHelper.put(context, "IP360_user_key", "userAccount", account);
            MmkvHelper.INSTANCE.putString("userAccount", account, "userInfo");
        }
        PrefsHelper.put(context, "IP360_user_key", "userId", datas.getUserId());
        MmkvHelper.INSTANCE.putString("token", datas.getToken(), "userInfo");
        MmkvHelper.INSTANCE.putString("userId", "" + datas.getUserId(), "userInfo");
        MmkvHelper.INSTANCE.putString("accountType", "" + datas.getAccountType(), "userInfo");
        MmkvHelper.INSTANCE.putString("userType", "" + datas.getUserType(), "userInfo");
        // the password itself is not kept on the device: an earlier one is cleared
        MmkvHelper.INSTANCE.putString("passWord", "", "userInfo");
        // In-memory copies that HomeActivity.onLogout resets.
        MyApplication.getInstance().userId = "" + datas.getUserId();
        MyApplication.getInstance().isLoggedIn = true;
        // the feed reloads its list for the new account (position -1: the whole list)
        DynamicBeanItem reload = new DynamicBeanItem();
        reload.setPosition(-1);
        EventBus.getDefault().post(reload);
    }
}
