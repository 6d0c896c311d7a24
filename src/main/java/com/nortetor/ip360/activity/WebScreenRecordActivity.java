/*
 * Collects a web page recording request, checks that the account can pay for it, and submits it.
 * initData reads the recording configuration and the server time from the starting Intent.
 * initView wires the two pickers and the confirm button; the pickers fill chooseType and
 * chooseTime through showList. Confirm runs checkAccountBalance, which checks the form and asks
 * the server whether the account can pay for the chosen time. If the account can pay and the user
 * agrees, createEvidence sends the request and, on success, finishes with result 1.
 */
package com.nortetor.ip360.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.binding.WebScreenRecordBinding;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.CommonListDialogBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.modle.ScreenRecordConfigData;
import com.nortetor.ip360.modle.ScreenRecordConfigData.ConfigKv;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.DialogUtils;
import app.progress.ProgressTracker;
import app.toast.ToastUtil;

/**
 * 网页视频取证: the page to record (name, address), its site type and recording time from the
 * configuration PhotoListActivity loaded, and a remark. The server records the page for that time;
 * the account check counts one charge per minute, and a confirmed fee creates the evidence.
 */
public class WebScreenRecordActivity extends BaseWhiteActivity {
    /**
     * Set in viewBinding; every other method reaches its views through it.
     */
    private WebScreenRecordBinding binding;
    /**
     * Null when the Intent has no configData extra; the pickers are then given a null list.
     */
    private ScreenRecordConfigData configData;
    /**
     * Server time in milliseconds from the starting Intent, 0 when the extra is absent;
     * createEvidence adds the elapsed time to it.
     */
    private long serviceTime;
    /**
     * chooseType and chooseTime stay null until the user picks an entry, and checkAccountBalance
     * stops while either is null.
     */
    private ConfigKv chooseType;
    private ConfigKv chooseTime;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebScreenRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "网页视频取证";
    }

    @Override
    public void initData() {
        configData = (ScreenRecordConfigData) getIntent().getSerializableExtra("configData");
        serviceTime = getIntent().getLongExtra("serviceTime", 0);
    }

    @Override
    public void initView() {
        binding.activityScreentypeEvidenceNameInput.setHint("请输入证据名称");
        binding.activityScreenrecordUrl.setHint("请输入网址");
        binding.activityScreenrecordRemark.setHint("备注（选填）");
        binding.activityScreentypeCheckTv.setText("请选择网站类型");
        binding.activityScreenrecordLivetime.setText("请选择录制时长");
        binding.activityScreenrecordConfirm.setText("确定");
        // The row and its label share one listener per picker, and the current choice is passed in
        // so the dialog gets its text as the preselected entry.
        View.OnClickListener typeClick = v -> showList(configData == null ? null : configData.getAppRecordType(), chooseType, true);
        View.OnClickListener timeClick = v -> showList(configData == null ? null : configData.getAppLiveTime(), chooseTime, false);
        binding.activityScreenrecordChecktypeLinear.setOnClickListener(typeClick);
        binding.activityScreentypeCheckTv.setOnClickListener(typeClick);
        binding.activityScreenrecordLivetimeLinear.setOnClickListener(timeClick);
        binding.activityScreenrecordLivetime.setOnClickListener(timeClick);
        binding.activityScreenrecordConfirm.setOnClickListener(v -> checkAccountBalance());
    }

    /**
     * Shows the items in DialogUtils' common list with the chosen item's text as the current one.
     * siteType decides whether a pick goes to chooseType and the type label or to chooseTime and
     * the time label. The cast to ConfigKv holds because both lists come from configData as
     * ConfigKv lists.
     */
    private void showList(java.util.List<ConfigKv> items, ConfigKv chosen, boolean siteType) {
        DialogUtils.showCommonList(this, items, chosen == null ? null : chosen.getShowText(), new DialogUtils.SelectionListener() {
            @Override
            public void onItemSelected(CommonListDialogBean choose) {
                if (siteType) {
                    chooseType = (ConfigKv) choose;
                    binding.activityScreentypeCheckTv.setText(choose.getShowText());
                } else {
                    chooseTime = (ConfigKv) choose;
                    binding.activityScreenrecordLivetime.setText(choose.getShowText());
                }
            }
        });
    }

    /**
     * Checks name, address, site type and time in that order; the first gap shows its toast and
     * returns, so with an empty name and an empty address only the name message appears.
     */
    private void checkAccountBalance() {
        if (binding.activityScreentypeEvidenceNameInput.getText().toString().trim().isEmpty()) {
            ToastUtil.showLong(this, "请输入证据名称");
            return;
        }
        if (binding.activityScreenrecordUrl.getText().toString().trim().isEmpty()) {
            ToastUtil.showLong(this, "请输入url地址");
            return;
        }
        if (chooseType == null) {
            ToastUtil.showLong(this, "请选择网站类型");
            return;
        }
        if (chooseTime == null) {
            ToastUtil.showLong(this, "请选择录制时长");
            return;
        }
        // The progress shown here is hidden again in both callbacks.
        showProgress("正在加载");
        // The chosen time's value is parsed as an int and sent with the account check, so a value
        // of "5" sends 5.
        ApiClient.getInstance().getAccountStatus(30002, Integer.parseInt(chooseTime.getValue()), new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                hideProgress();
                AccountStatusBean res = (AccountStatusBean) response;
                // Only a non-null answer with code 200 opens a dialog; any other answer just hides
                // the progress.
                if (!ValidateUtils.isNull(res) && res.getCode() == 200) {
                    // Status 1 asks the user to confirm the fee shown as the chosen time's text
                    // and creates the evidence only on confirm; any other status offers to open
                    // AccountPayActivity to top up.
                    if (res.getDatas().getStatus() == 1) {
                        new ConfirmDialog(WebScreenRecordActivity.this)
                                .setMessage("当前网页视频保全须支付账户额度（" + chooseTime.getText() + "），是否确定？")
                                .setConfirmListener(() -> createEvidence())
                                .show();
                    } else {
                        new ConfirmDialog(WebScreenRecordActivity.this)
                                .setMessage("余额不足，请充值！")
                                .setConfirmText("去充值")
                                .setConfirmListener(() -> startActivity(new android.content.Intent(WebScreenRecordActivity.this,
                                        AccountPayActivity.class)))
                                .show();
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(WebScreenRecordActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Sends the trimmed name and address, the picked type and time values, and the remark as typed
     * (not trimmed). It also sends a timestamp: serviceTime plus ProgressTracker's elapsed seconds
     * in milliseconds, so serviceTime 50,000 with 30 seconds sends 80,000.
     */
    private void createEvidence() {
        showProgress("正在加载");
        ApiClient.getInstance().createSnapshot(1, binding.activityScreentypeEvidenceNameInput.getText().toString().trim(),
                binding.activityScreenrecordUrl.getText().toString().trim(), chooseType.getValue(), chooseTime.getValue(),
                binding.activityScreenrecordRemark.getText().toString(), serviceTime + ProgressTracker.getElapsedSeconds() * 1000,
                new ApiCallback() {
                    @Override
                    public void onApiResult(int statusCode, String message, ApiResponse response) {
                        hideProgress();
                        SnapShotBean snap = (SnapShotBean) response;
                        // Success is checked twice: first the response's own code, then the code
                        // inside the JSON text that its data holds. Only both at 200 count as a
                        // new evidence.
                        if (snap.getCode() == 200) {
                            com.alibaba.fastjson.JSONObject json = JSON.parseObject(snap.getData());
                            if (json.getIntValue("code") == 200) {
                                // Result 1 is set before finish so that the opening screen
                                // receives it.
                                setResult(1);
                                ToastUtil.showLong(WebScreenRecordActivity.this, "新建取证成功,请到取证列表中查看");
                                finish();
                            } else {
                                // The inner JSON's msg is shown when the inner code is not 200.
                                ToastUtil.showLong(WebScreenRecordActivity.this, json.getString("msg"));
                            }
                        } else {
                            ToastUtil.showLong(WebScreenRecordActivity.this, snap.getMessage());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        // The HTTP status is appended, so a 500 shows the failure text followed by
                        // 500.
                        ToastUtil.showLong(WebScreenRecordActivity.this, "新建取证失败" + statusCode);
                    }
                });
    }
}
