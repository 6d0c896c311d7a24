/*
 * Lets the user submit a text consultation. The field choices arrive as two parallel arrays in the
 * intent, and a bottom popup list picks one. Before posting, submit checks that a field was chosen
 * and that the question is long enough. The chosen field's id is kept in fieldId, which stays null
 * until a list row is tapped. A successful post clears the question and opens the records screen.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.binding.PopupFieldchoiceBinding;
import com.nortetor.ip360.activity.binding.TextConsultingBinding;
import com.nortetor.ip360.bean.SnapShotBean;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

/**
 * 文字咨询: pick a field (extras fieldNames and fieldIds from LegalServiceActivity), write the
 * question and submit it; the header button opens one's consultations.
 */
public class TextConsultingActivity extends BaseWhiteActivity implements View.OnClickListener {
    private TextConsultingBinding binding;
    /**
     * fieldNames and fieldIds are matched by index: the name shown at position n in the popup
     * submits the id at position n.
     */
    private String[] fieldNames;
    private String[] fieldIds;
    /**
     * Stays null until the user picks a field; submit refuses to send while it is null.
     */
    private String fieldId;
    private PopupWindow fieldPopup;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = TextConsultingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "文字咨询";
    }

    @Override
    public void initData() {
        fieldNames = getIntent().getStringArrayExtra("fieldNames");
        fieldIds = getIntent().getStringArrayExtra("fieldIds");
        // If either array is missing, both become empty, so the popup shows no rows and no field
        // can be chosen.
        if (fieldNames == null || fieldIds == null) {
            fieldNames = new String[0];
            fieldIds = new String[0];
        }
    }

    @Override
    public void initView() {
        // The header's right-hand view may be absent from the layout, hence the null check before
        // wiring it.
        View records = findViewById(R.id.tv_headright);
        if (records != null) {
            records.setOnClickListener(this);
        }
        binding.chooseFieldLayout.setOnClickListener(this);
        binding.chooseField.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.inputDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts trimmed text, so leading and trailing spaces don't count
                // toward the 200.
                binding.textCount.setText(editable.toString().trim().length() + "/200");
            }
        });

        PopupFieldchoiceBinding popup = PopupFieldchoiceBinding.inflate(getLayoutInflater());
        popup.title.setText("选择咨询领域");
        popup.lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fieldNames));
        popup.lv.setOnItemClickListener((parent, view, position, id) -> {
            fieldId = fieldIds[position];
            binding.chooseField.setText(fieldNames[position]);
            fieldPopup.dismiss();
        });
        popup.cancle.setOnClickListener(v -> fieldPopup.dismiss());
        popup.viewCancle.setOnClickListener(v -> fieldPopup.dismiss());
        // The popup covers the whole window; besides picking a row, both the cancle and viewCancle
        // views close it.
        fieldPopup = new PopupWindow(popup.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        // Any click that is neither the header button nor submit, that is chooseFieldLayout or
        // chooseField, opens the field popup from the bottom.
        if (v.getId() == R.id.tv_headright) {
            startActivity(new Intent(this, TextConsultingRecordActivity.class));
        } else if (v == binding.submit) {
            submit();
        } else {
            fieldPopup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void submit() {
        String content = binding.inputDetails.getText().toString().trim();
        if (fieldId == null) {
            ToastUtil.showLong(this, "请选择咨询领域");
            return;
        }
        // Length is measured after trimming: "  短问题  " trims to 3 characters and is rejected,
        // while 10 or more pass.
        if (content.length() < 10) {
            ToastUtil.showLong(this, "您的输入未达到10个字，请重新输入");
            return;
        }
        showProgress("正在提交");
        ApiClient.getInstance().publishConsulting(fieldId, content, new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                hideProgress();
                SnapShotBean snapShot = (SnapShotBean) response;
                JSONObject object = JSON.parseObject(snapShot.getData());
                // Success needs both the wrapper's code and the code inside its JSON data to be
                // 200; otherwise the inner msg is shown.
                if (snapShot.getCode() == 200 && object.getIntValue("code") == 200) {
                    ToastUtil.showLong(TextConsultingActivity.this, "咨询已提交");
                    // Clearing the text first means the user sees an empty form on returning from
                    // the records screen.
                    binding.inputDetails.setText("");
                    startActivity(new Intent(TextConsultingActivity.this, TextConsultingRecordActivity.class));
                } else {
                    ToastUtil.showLong(TextConsultingActivity.this, object.getString("msg"));
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable e) {
                hideProgress();
                ToastUtil.showLong(TextConsultingActivity.this, "网络连接异常");
            }
        });
    }
}
