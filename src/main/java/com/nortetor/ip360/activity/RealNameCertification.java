/*
 * Checks the typed name and ID number locally, then sends them with realNameCertify. A result with
 * code 200 stores the certified state, sets result 1 for the caller and replaces this screen with
 * RealNameInfoActivity, passing the name, the ID number and the optional iconUrl as headView. Any
 * other code shows the server's message and keeps the form open for another try.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.binding.RealnameCertificationBinding;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.UserPrefs;
import app.toast.ToastUtil;

/**
 * 实名认证: the user's name and ID number, sent to the server. Once certified, the state (2) is kept
 * under realName&lt;account&gt;, which every real-name gate reads, and the certified name is shown.
 */
public class RealNameCertification extends BaseWhiteActivity {
    private RealnameCertificationBinding binding;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = RealnameCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "实名认证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.tvAccount.setText(UserPrefs.getUserAccount());
        binding.etRealName.setHint("请输入真实姓名");
        binding.etCardId.setHint("请输入身份证号");
        binding.btnVerify.setText("提交认证");
        // The avatar is optional; with no iconUrl extra nothing is loaded, and headView is later
        // passed on as null.
        String iconUrl = getIntent().getStringExtra("iconUrl");
        if (!StringUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl).into(binding.ivFace);
        }
        binding.btnVerify.setOnClickListener(v -> submit());
    }

    private void submit() {
        final String realName = binding.etRealName.getText().toString().trim();
        // Trimmed and upper-cased before both checks, so a lowercase x as the last character is
        // validated and sent as X.
        final String cardId = binding.etCardId.getText().toString().trim().toUpperCase();
        // Empty fields are rejected before the format check, each case with its own message.
        if (ValidateUtils.isEmpty(realName) || ValidateUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, "身份证号或姓名不能为空");
            return;
        }
        if (!ValidateUtils.isIdCard(cardId)) {
            ToastUtil.showLong(this, "请输入正确的身份证号");
            return;
        }
        showProgress("正在认证");
        ApiClient.getInstance().realNameCertify(realName, cardId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                hideProgress();
                BaseStringBean bean = (BaseStringBean) response;
                if (bean.getCode() == 200) {
                    // The key joins realName with the current account, so each account on the
                    // device keeps its own state; for example, an account abc gives realNameabc.
                    SpUtils.put(RealNameCertification.this, "IP360_user_key", "realName" + UserPrefs.getUserAccount(), 2);
                    ToastUtil.showLong(RealNameCertification.this, "实名认证成功");
                    // The result is set before finish so the caller receives 1 when this screen
                    // closes.
                    setResult(1);
                    Intent intent = new Intent(RealNameCertification.this, RealNameInfoActivity.class);
                    intent.putExtra("realName", realName);
                    intent.putExtra("cardId", cardId);
                    intent.putExtra("headView", getIntent().getStringExtra("iconUrl"));
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showLong(RealNameCertification.this, bean.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure keeps the form filled so the user can submit again.
                hideProgress();
                ToastUtil.showLong(RealNameCertification.this, "网络连接失败");
            }
        });
    }
}
