/*
 * Collects a notarization request and submits it. It preloads the applicant's certified name and
 * ID number from the personal-info API, and sends the user to real-name certification when not
 * certified, reloading when that returns result 1. The notary office comes from the intent or from
 * a NotaryOfficeItem posted on EventBus, and can only be changed when no coupon number was passed.
 * commit validates the form and posts the applicant map with the office, coupon, tuomin id and
 * file list. It then opens payment or reports the coupon, and closes both itself and
 * TuominUploadFileActivity.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.binding.ActivityCommitmsgBinding;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.kotlin.activity.TuominUploadFileActivity;
import com.nortetor.ip360.kotlin.entity.TuominFileEntity;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.model.NotaryOfficeItem;
import app.toast.ToastUtil;

/**
 * 提交公证信息: the applicant (the user's certified name and ID number) and their details, who
 * receives the notarial certificate, and the notary office (the coupon package's, or one picked in
 * NotarLocActivity). Submitted, the request's fee is paid in NotarPaySelectActivity unless a coupon
 * covered it.
 */
public class CommitMsgActivity extends BaseWhiteActivity {
    private ActivityCommitmsgBinding binding;
    /**
     * Office id and name start from the intent and are replaced by each office event; an empty id
     * blocks submit.
     */
    private String notaryId;
    private String notaryName;
    /**
     * Certified ID number, set only by a successful loadApplicant; submit waits for it.
     */
    private String cardId;
    /**
     * False means the applicant collects the certificate; both receiver views toggle it.
     */
    private boolean receiverIsOther;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = ActivityCommitmsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "提交公证信息";
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so office events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        notaryId = getIntent().getStringExtra("notaryId");
        notaryName = getIntent().getStringExtra("notaryName");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        binding.tvName.setText("申请人");
        binding.tvCardid.setText("身份证号");
        binding.etName.setHint("申请人姓名");
        binding.etPhonenum.setHint("联系电话");
        binding.etEmail.setHint("电子邮箱");
        binding.etHuji.setHint("户籍所在地");
        binding.etCurrloc.setHint("现居住地址");
        binding.tvFenshu.setText("公证书份数");
        // The number of copies defaults to one.
        binding.etFenshu.setText("1");
        binding.etNameLingqu.setHint("领取人姓名");
        binding.etCarsidLingqu.setHint("领取人身份证号");
        binding.btnCommit.setText("提交");
        List<TuominFileEntity> files = (List<TuominFileEntity>) getIntent().getSerializableExtra("tuomin");
        StringBuilder names = new StringBuilder();
        // File names are joined with 、, so a.pdf and b.jpg give a.pdf、b.jpg; a missing or empty
        // list shows 无.
        for (int i = 0; files != null && i < files.size(); i++) {
            names.append(i == 0 ? "" : "、").append(files.get(i).getFileName());
        }
        binding.tvZhengju.setText(names.length() == 0 ? "无" : names.toString());
        showOffice();
        // With a coupon number the office is fixed, so the picker is not wired and taps on the
        // office do nothing.
        if (StringUtils.isEmpty(getIntent().getStringExtra("couponNumber"))) {
            binding.rlGongzhengchu.setOnClickListener(v -> startActivity(new Intent(this, NotarLocActivity.class)));
            binding.tvGongzhengchu.setOnClickListener(v -> startActivity(new Intent(this, NotarLocActivity.class)));
        }
        showReceiver();
        binding.rlLingquren.setOnClickListener(v -> {
            receiverIsOther = !receiverIsOther;
            showReceiver();
        });
        binding.tvReceiver.setOnClickListener(v -> {
            receiverIsOther = !receiverIsOther;
            showReceiver();
        });
        binding.btnCommit.setOnClickListener(v -> commit());
        loadApplicant();
    }

    /** Certified in the real-name certification this screen sent the user to (result 1): the certified applicant. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the certification started in loadApplicant; result 1 triggers a reload
        // to pick up the certified name and ID.
        if (requestCode == 1 && resultCode == 1) {
            loadApplicant();
        }
    }

    private void loadApplicant() {
        ApiClient.getInstance().getPersonalMsg(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                PersonalMsgBean bean = (PersonalMsgBean) response;
                // A non-200 reply or null datas leaves the fields and cardId unchanged.
                if (bean.getCode() == 200 && bean.getDatas() != null) {
                    cardId = bean.getDatas().getCardId();
                    binding.tvNameShenqing.setText(bean.getDatas().getRealName());
                    binding.tvCardidShenqing.setText(cardId);
                    // The name field is filled only when empty, so a reload keeps what the user
                    // typed, while phone and email are overwritten.
                    if (StringUtils.isEmpty(binding.etName.getText().toString())) {
                        binding.etName.setText(bean.getDatas().getRealName());
                    }
                    binding.etPhonenum.setText(bean.getDatas().getBindedMobile());
                    binding.etEmail.setText(bean.getDatas().getBindedEmail());
                    // Any state other than 2 sends the user to certification, and each reload that
                    // still finds another state does so again.
                    if (bean.getDatas().getRealNameState() != 2) {
                        ToastUtil.showLong(CommitMsgActivity.this, "申请公证须先完成实名认证");
                        startActivityForResult(new Intent(CommitMsgActivity.this, RealNameCertification.class), 1);
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(CommitMsgActivity.this, "网络连接失败");
            }
        });
    }

    private void showOffice() {
        // With no name, the label prompts the user to choose an office.
        binding.tvGongzhengchu.setText(StringUtils.isEmpty(notaryName) ? "请选择公证处" : notaryName);
    }

    private void showReceiver() {
        // Each toggle also shows or hides the receiver's name and ID fields.
        binding.tvReceiver.setText(receiverIsOther ? "领取人：他人（点击改为本人）" : "领取人：本人（点击改为他人）");
        binding.etNameLingqu.setVisibility(receiverIsOther ? View.VISIBLE : View.GONE);
        binding.etCarsidLingqu.setVisibility(receiverIsOther ? View.VISIBLE : View.GONE);
    }

    /** The office picked in NotarLocActivity. */
    @Subscribe
    public void onEvent(NotaryOfficeItem office) {
        // The office id arrives as a number and is kept as a string for submit.
        notaryId = String.valueOf(office.getNotaryOfficeId());
        notaryName = office.getNotaryOfficeName();
        showOffice();
    }

    private void commit() {
        String name = binding.etName.getText().toString().trim();
        String phone = binding.etPhonenum.getText().toString().trim();
        String copies = binding.etFenshu.getText().toString().trim();
        // Checks run in this order: name and phone, copies, office, applicant ID, receiver. The
        // first failure toasts and stops.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)) {
            ToastUtil.showLong(this, "请填写申请人姓名和联系电话");
            return;
        }
        // Copies must be 1 to 999 with no leading zero: 1 and 12 pass, while 0, 01 and 1000 fail.
        if (!copies.matches("[1-9]\\d{0,2}")) {
            ToastUtil.showLong(this, "请填写公证书份数");
            return;
        }
        if (StringUtils.isEmpty(notaryId)) {
            ToastUtil.showLong(this, "请选择公证处");
            return;
        }
        // If the applicant load has not succeeded yet, it is retried and the user must submit
        // again.
        if (StringUtils.isEmpty(cardId)) {
            ToastUtil.showLong(this, "申请人信息加载失败，请稍后重试");
            loadApplicant();
            return;
        }
        // When the applicant is the receiver, the applicant's name and certified ID are reused and
        // the receiver fields are ignored.
        String receiverName = receiverIsOther ? binding.etNameLingqu.getText().toString().trim() : name;
        // Another receiver's ID is upper-cased before both the check and the submit.
        String receiverCardId = receiverIsOther ? binding.etCarsidLingqu.getText().toString().trim().toUpperCase() : cardId;
        if (receiverIsOther && (StringUtils.isEmpty(receiverName) || !ValidateUtils.isIdCard(receiverCardId))) {
            ToastUtil.showLong(this, "请填写领取人姓名和正确的身份证号");
            return;
        }
        // LinkedHashMap keeps these fields in insertion order for commitNotary.
        Map<String, String> applicant = new LinkedHashMap<>();
        applicant.put("name", name);
        applicant.put("cardId", cardId);
        applicant.put("phone", phone);
        applicant.put("email", binding.etEmail.getText().toString().trim());
        applicant.put("household", binding.etHuji.getText().toString().trim());
        applicant.put("address", binding.etCurrloc.getText().toString().trim());
        applicant.put("copies", copies);
        applicant.put("receiverName", receiverName);
        applicant.put("receiverCardId", receiverCardId);
        // A missing file list is sent as an empty JSON array.
        String fileList = getIntent().getStringExtra("fileList");
        showProgress("正在提交");
        ApiClient.getInstance().commitNotary(applicant, notaryId, notaryName, getIntent().getStringExtra("couponNumber"),
                getIntent().getStringExtra("tuominId"), fileList == null ? "[]" : fileList, new ApiCallback() {
                    @Override
                    public void onApiResult(int statusCode, String message, ApiResponse response) {
                        hideProgress();
                        BaseStringBean bean = (BaseStringBean) response;
                        if (bean.getCode() != 200) {
                            ToastUtil.showLong(CommitMsgActivity.this, bean.getMsg());
                            return;
                        }
                        JSONObject datas = JSON.parseObject(bean.getDatas());
                        // paid true means a coupon covered the fee. Otherwise the server's money,
                        // productCode and notaryId go to the payment screen.
                        if (datas.getBooleanValue("paid")) {
                            ToastUtil.showLong(CommitMsgActivity.this, "提交成功，已使用套餐券");
                        } else {
                            Intent intent = new Intent(CommitMsgActivity.this, NotarPaySelectActivity.class);
                            intent.putExtra("money", datas.getString("money"));
                            intent.putExtra("productCode", datas.getString("productCode"));
                            intent.putExtra("notaryId", datas.getString("notaryId"));
                            startActivity(intent);
                        }
                        // Both branches ask ActivityStack to close TuominUploadFileActivity and
                        // then finish this screen.
                        ActivityStack.getInstance().finishActivityByClass(TuominUploadFileActivity.class);
                        finish();
                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        // A failed submit hides the progress and keeps the form for another try.
                        ToastUtil.showLong(CommitMsgActivity.this, "网络连接失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown runs, matching the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
