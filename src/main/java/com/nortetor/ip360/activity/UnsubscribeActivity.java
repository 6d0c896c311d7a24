/*
 * Account cancellation screen. The confirm button acts only while the checkbox is ticked; it then
 * shows a confirmation dialog whose confirm runs cancelAccount. On success cancelAccount clears
 * the stored token, closes this screen and SettingActivity, and posts a LogoutEvent. The checkbox
 * can be toggled directly, through its row or side label, or set from the result of
 * UnsubscribeAgreementActivity. That screen receives an "agreed" extra holding the last recorded
 * choice.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.LogoutEvent;
import app.toast.ToastUtil;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 账号注销
 */
public class UnsubscribeActivity extends BaseActivity implements OnClickListener {

    private LinearLayout layoutCheckbox;
    private Button confirmButton, cancelButton;
    private CheckBox checkBox;
    private TextView valueText;
    private TextView agreementText;
    private TextView leftCheckText;
    private String customerTel;
    private ConfirmDialog confirmDialog;
    /**
     * Holds the last result from the agreement screen and is sent back to it, where true skips its
     * countdown.
     */
    private boolean agreed;
    /**
     * Matched in onActivityResult to pick out the agreement screen's result.
     */
    private int requestCode = 10001;

    private void showConfirmDialog(String msg) {
        // Prevents a second dialog from stacking on one that is already showing.
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        confirmDialog = new ConfirmDialog(this);
        confirmDialog
                .setMessage(msg)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        cancelAccount();
                    }
                })
                .show();
    }

    private void cancelAccount() {
        showProgress("正在注销...");
        ApiClient.getInstance().unsubscribeAccount(new ApiCallback() {

            @Override
            public void onApiResult(int errorCode, String msg, ApiResponse res) {
                hideProgress();
                if (ValidateUtils.isNull(res)) {
                    ToastUtil.showLong(UnsubscribeActivity.this, "退出登录失败");
                    return;
                }
                if (res.getCode() == 200) {
                    ToastUtil.showLong(UnsubscribeActivity.this, "账号已注销");
                    // The token is overwritten with null so later reads find no logged-in session.
                    PrefsHelper.putValue(UnsubscribeActivity.this,
                            "IP360_user_key", "token", null);
                    finish();
                    ActivityStack.getInstance().finishActivityByClass(SettingActivity.class);
                    // Posted after this screen and SettingActivity are closed, so subscribers
                    // react to the logout.
                    EventBus.getDefault().post(new LogoutEvent());
                } else {
                    ToastUtil.showLong(UnsubscribeActivity.this, res.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                hideProgress();
                ToastUtil.showLong(UnsubscribeActivity.this, "退出登录失败");
            }
        });
    }

    @Override
    public void initData() {
        // The stored customer service number is only shown in valueText when it is not blank.
        customerTel = PrefsHelper.
                readValue(this,
                        "customerTel",
                        "customerTelephone", 0).toString();
    }

    @Override
    public void initView() {

        leftCheckText = findViewById(R.id.tv_check_left);

        layoutCheckbox = findViewById(R.id.cb_checkbox_p);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        checkBox = findViewById(R.id.cb_checkbox);
        valueText = findViewById(R.id.text_3_value);

        agreementText = findViewById(R.id.unsubscribe_agreement);
        agreementText.setText(getString(R.string.app_unsubscribe_agreement,getString(R.string.app_name)));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        agreementText.setOnClickListener(this);
        leftCheckText.setOnClickListener(this);

        if (!StringUtils.isBlank(customerTel)) {
            valueText.setText("账号下的余额，请联系客服" + customerTel + "进行处理");
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only the colour changes here; whether confirm acts is checked against the
                    // checkbox in onClick.
                    confirmButton.setBackgroundColor(0xFFCC4455);
                } else {
                    confirmButton.setBackgroundColor(0xFFF0C6CB);
                }

            }
        });
        layoutCheckbox.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 and 1002 are the agree and cancel results set by UnsubscribeAgreementActivity; any
        // other result, such as leaving with back, leaves the checkbox unchanged.
        if (requestCode == this.requestCode) {
            if (resultCode == 1001) {
                agreed = true;
                checkBox.setChecked(true);
            } else if (resultCode == 1002) {
                agreed = false;
                checkBox.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // 取消
                finish();
                break;
            case R.id.btn_confirm:
                // With the box unticked the tap is ignored silently.
                if (checkBox.isChecked()) showConfirmDialog("是否确认注销该账号？");
                break;
            case R.id.unsubscribe_agreement:
                Intent intent = new Intent(this, UnsubscribeAgreementActivity.class);
                intent.putExtra("agreed", agreed);
                startActivityForResult(intent, requestCode);
                break;
            // The row and the side label toggle the checkbox, which also fires the colour
            // listener.
            case R.id.cb_checkbox_p:
            case R.id.tv_check_left:
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public String setTitle() {
        return "账号注销";
    }

}
