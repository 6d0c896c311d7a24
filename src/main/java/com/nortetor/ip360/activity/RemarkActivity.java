/*
 * Edits a single remark for the record identified by the "pkValue" extra, starting from the
 * "remark" extra. initData stores both extras, and initView fills the input and a live character
 * counter from them. The save button sends the trimmed text through ApiClient.updateRemark unless
 * it matches the original. Any server reply closes the screen with result 1, while a null reply or
 * a request failure leaves it open.
 */
package com.nortetor.ip360.activity;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import org.apache.http.Header;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the intent and replaced with "" in initView when empty, so onClick can call trim on
     * it; this depends on initView running after initData.
     */
    private String originalRemark;
    private String pkValue;

    private EditText remarkInput;
    private TextView remarkCount;
    private Button saveBtn;

    @Override
    public void initData() {
        this.originalRemark = getIntent().getStringExtra("remark");
        this.pkValue = getIntent().getStringExtra("pkValue");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_remark;
    }

    @Override
    public void initView() {
        remarkInput = findViewById(R.id.et_remark);
        remarkCount = findViewById(R.id.tv_remark);
        saveBtn = findViewById(R.id.button_save);
        saveBtn.setOnClickListener(this);

        if (!StringUtils.isEmpty(originalRemark)) {
            remarkInput.setText(originalRemark);
            remarkInput.setSelection(originalRemark.length());
            // The counter shows the raw length over 50, so a remark "hello" gives "5/50"; the same
            // format is rebuilt on every edit below.
            remarkCount.setText(originalRemark.length() + "/50");
        } else {
            remarkInput.setHint("请输入备注信息（限制50个字符）");
            originalRemark = "";
        }

        remarkInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so trailing spaces appear in the counter even though
                // onClick trims them before saving.
                remarkCount.setText(s.toString().length() + "/50");
            }
        });

    }

    @Override
    public String setTitle() {
        return "备注";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_save) {
            // Both sides are trimmed before comparing, so original "abc" and input " abc " count
            // as unchanged and close without a request.
            String input = remarkInput.getText().toString().trim();
            String ori = originalRemark.trim();
            if (!StringUtils.isEmpty(input)) {
                if (!StringUtils.isEmpty(ori) && ori.equals(input)) {
                    // 未修改，直接关闭
                    hideKeyboard(remarkInput.getWindowToken());
                    finish();
                } else {
                    saveRemark(input);
                }
            } else {
                // An empty or blank input always sends "", even when the original was also empty,
                // so clearing a remark goes through the server.
                saveRemark("");
            }

        } else if (v.getId() == R.id.title_bar_left) {
            // Closes without saving anything.
            hideKeyboard(remarkInput.getWindowToken());
            finish();
        }
    }

    /*
     * 保存备注
     */
    private void saveRemark(final String remark) {
        showProgress("正在保存...");
        ApiClient.getInstance().updateRemark(pkValue, remark, new ApiCallback() {
            @Override
            public void onApiResult(int responseCode, String errorMessage, ApiResponse responseContent) {
                hideProgress();
                // Any non-null response, whatever its code, shows the server message, sets result
                // code 1 and finishes; the keyboard is hidden only on code 200.
                if (!ValidateUtils.isNull(responseContent)) {
                    if (responseContent.getCode() == 200) {
                        hideKeyboard(remarkInput.getWindowToken());
                        ToastUtil.showLong(RemarkActivity.this, responseContent.getMsg());
                    } else {
                        ToastUtil.showLong(RemarkActivity.this, responseContent.getMsg());
                    }
                    setResult(1);
                    finish();
                } else { // api返回值异常
                    ToastUtil.showLong(RemarkActivity.this, "保存失败");
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On transport failure the progress dialog is hidden, but no message is shown and
                // the screen stays open.
                hideProgress();
            }
        });
    }

    private void hideKeyboard(IBinder token) {
        // The token is null when the view is not attached to a window, and then nothing is hidden.
        if (token != null) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
