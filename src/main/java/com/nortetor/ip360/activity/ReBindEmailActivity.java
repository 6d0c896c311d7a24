/*
 * Runs a two-step email rebinding screen: the user first confirms the currently bound address with
 * a code, then enters a new address and a second code to bind it. The submit button's text doubles
 * as the step marker. onClick and the timer read it, and verifyOldEmailCode replaces it once the
 * first code is accepted. Two TextWatchers keep codeFilled and emailFilled current, and
 * updateSubmitButton turns those flags into the button's enabled state and background. One
 * 60-second CountDownTimer throttles code requests: it starts before each request, is cancelled
 * with its label restored on failure, and is cancelled in onDestroy.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetor.ip360.R;
import com.nortetor.ip360.utils.ValidateUtils;

import app.model.ListRefreshEvent;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ReBindEmailActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private EditText certCodeEdit;
    private TextView sendCodeView;
    private EditText emailEdit;

    /**
     * Starts false, so the submit button stays disabled until the code field holds at least four
     * characters.
     */
    private boolean codeFilled;
    /**
     * Starts true because initView fills the email field with the bound address before attaching
     * its watcher, so no watcher call sets this flag during the first step.
     */
    private boolean emailFilled = true;

    /**
     * Address taken from the "bindedEmail" intent extra; it is shown read-only and sent with the
     * first-step code check.
     */
    private String bindedEmail;
    /**
     * Assigned in onClick just before verifyOldEmailCode reads it; the bind step passes its code
     * as an argument instead.
     */
    private String verifyCode;

    @Override
    public int setLayout() {
        return R.layout.activity_revbind_email;
    }

    @Override
    public void initView() {
        bindedEmail = getIntent().getStringExtra("bindedEmail");
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        certCodeEdit = findViewById(R.id.et_cercode);
        sendCodeView = findViewById(R.id.btn_send_code);
        sendCodeView.setOnClickListener(this);
        sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
        emailEdit = findViewById(R.id.tv_binded_mobile);
        emailEdit.setText(bindedEmail);
        // Disabled so the first step can only use the bound address; verifyOldEmailCode re-enables
        // the field after that code is accepted.
        emailEdit.setEnabled(false);

        // Runs once with codeFilled still false, so the button starts disabled with the grey
        // background.
        updateSubmitButton();

        certCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The emptiness test uses the trimmed text, but the length test uses the raw text:
                // "123" gives false, "1234" gives true, and "   4" also gives true because its raw
                // length is 4.
                if (ValidateUtils.isEmpty(s.toString()
                        .trim()) || s.length() <= 3){
                    codeFilled = false;
                }else {
                    codeFilled = true;
                }
                updateSubmitButton();

            }
        });

        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //倒计时未进行时，根据邮箱格式切换获取验证码按钮的状态
                if (sendCodeView.getText().toString().trim().equals(
                        "\u83b7\u53d6\u9a8c\u8bc1\u7801")){
                    // Only setClickable is toggled here, which is separate from the setEnabled
                    // calls made by the request and timer paths; the grey 0xff838383 matches the
                    // colour used while counting down.
                    if (ValidateUtils.isValidEmail(s.toString().trim())){
                        sendCodeView.setClickable(true);
                        sendCodeView.setTextColor(getResources().getColor(
                                R.color.text_color_red));
                    }else {
                        sendCodeView.setClickable(false);
                        sendCodeView.setTextColor(0xff838383);
                    }
                }

                // Only non-emptiness is tracked here; the address format is checked again in
                // onClick before any request is sent.
                if (ValidateUtils.isEmpty(s.toString()
                        .trim()) ){
                    emailFilled = false;
                }else {
                    emailFilled = true;
                }
                updateSubmitButton();

            }
        });

    }

    /**
     * 根据验证码和邮箱的输入状态，更新提交按钮
     */
    private void updateSubmitButton() {
        // Both flags must be true, so clearing either field disables the button immediately.
        if ((codeFilled && emailFilled)) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.round_corner_bg);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Totals 60000 ms with a tick every 1000 ms; one instance is shared by both request methods,
     * so every start restarts the same countdown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are shown, truncated: 42500 ms remaining gives 42500 / 1000 = 42,
            // displayed as "42 S".
            sendCodeView.setText(millisUntilFinished / 1000 + " S");
        }

        @Override
        public void onFinish() {

            // Restores the same literal that the email watcher compares against, which lets that
            // watcher manage the view again.
            sendCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            sendCodeView.setEnabled(true);

            // In the first step the address is fixed, so the colour is restored directly.
            if (submitButton.getText()
                    .toString()
                    .trim()
                    .equals("\u4e0b\u4e00\u6b65")) {
                sendCodeView.setTextColor(
                        getResources().getColor(R.color.text_color_red));
            } else {
                // Setting the text to itself fires the email watcher; now that the label is idle
                // again, the watcher sets clickability and colour from the typed address.
                // setSelection keeps the cursor at the end.
                String newEmail = emailEdit.getText().toString().trim();
                emailEdit.setText(newEmail);
                emailEdit.setSelection(newEmail.length());
            }


        }
    };

    @Override
    public String setTitle() {
        return "\u7ed1\u5b9a\u90ae\u7bb1";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The button text decides the branch: the compared literal means the first step, and after
        // verifyOldEmailCode replaces the text, clicks take the bind branch.
        if (id == R.id.btn_submit) {
            if (submitButton.getText()
                    .toString()
                    .trim()
                    .equals("\u4e0b\u4e00\u6b65")) {
                // Must be stored before the call, since verifyOldEmailCode reads the field rather
                // than taking an argument.
                verifyCode = certCodeEdit.getText().toString().trim();
                if (ValidateUtils.isEmpty(verifyCode)) {
                    ToastUtil.showLong(this, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    verifyOldEmailCode();

                }

            } else {

                final String newEmail = emailEdit.getText().toString().trim();
                String certCode = certCodeEdit.getText().toString().trim();
                if (ValidateUtils.isEmpty(newEmail)
                    || ValidateUtils.isEmpty(certCode)){
                    ToastUtil.showLong(this,"\u90ae\u7bb1\u6216\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                }else if (!newEmail.matches("^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$")) {
                    ToastUtil.showLong(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1");
                } else {
                    bindNewEmail(newEmail, certCode);

                }
            }

        } else if (id == R.id.btn_send_code) {
            //下一步阶段发送原邮箱的验证码，否则发送新邮箱的验证码
            if (submitButton.getText()
                    .toString()
                    .trim()
                    .equals("\u4e0b\u4e00\u6b65")) {
                // The first step sends no address, so nothing typed is validated here.
                requestOldEmailCode();
            } else {
                String newEmail = emailEdit.getText()
                        .toString()
                        .trim();
                if (ValidateUtils.isEmpty(newEmail)) {
                    ToastUtil.showLong(this, "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
                } else if (!newEmail
                        .matches("^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$")){
                    ToastUtil.showLong(this,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1");
                }else {
                    // Reached only after the same emptiness and pattern checks used by the bind
                    // branch.
                    requestNewEmailCode(newEmail);
                }
            }
        }
    }

    private void requestNewEmailCode(String newEmail) {
        // The view is disabled and the countdown started before the network call, so repeated taps
        // during the request cannot send again; the failure paths undo all three steps.
        sendCodeView.setEnabled(false);
        countDownTimer.start();
        sendCodeView.setTextColor(
                0xff838383);
        ApiClient.getInstance()
                .sendVerifyCode("8",
                        newEmail,
                        null,
                        new ApiCallback() {
                            @Override
                            public void onApiResultFailure(int statusCode,
                                    Header[] headers,
                                    byte[] responseBody,
                                    Throwable error) {
                                sendCodeView.setEnabled(true);
                                countDownTimer.cancel();
                                sendCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                                ToastUtil.showLong(ReBindEmailActivity.this, "\u83b7\u53d6\u5931\u8d25");
                            }

                            @Override
                            public void onApiResult(int errorCode,
                                    String message,
                                    ApiResponse baseAPIResultResponse) {
                                // A 200 code leaves the countdown running. Any other code restores
                                // the idle state and shows the server message. A null response
                                // only shows a toast, so the countdown continues.
                                if (!ValidateUtils.isNull(
                                        baseAPIResultResponse)) {
                                    if (baseAPIResultResponse.getCode() != 200) {
                                        sendCodeView.setEnabled(true);
                                        countDownTimer.cancel();
                                        sendCodeView.setText(
                                                "\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                        sendCodeView.setTextColor(
                                                getResources().getColor(
                                                        R.color.text_color_red));
                                        ToastUtil.showLong(
                                                ReBindEmailActivity.this,
                                                baseAPIResultResponse.getMsg());
                                    }
                                } else {
                                    ToastUtil.showLong(
                                            ReBindEmailActivity.this,
                                            "\u83b7\u53d6\u5931\u8d25");
                                }
                            }
                        });
    }

    private void requestOldEmailCode() {
        sendCodeView.setEnabled(false);
        countDownTimer.start();
        sendCodeView.setTextColor(
                0xff838383);
        // Uses type "7" with a null address, unlike requestNewEmailCode, which passes "8" and the
        // typed address.
        ApiClient.getInstance()
                .sendVerifyCode("7",
                        null,
                        null,
                        new ApiCallback() {
                            @Override
                            public void onApiResultFailure(int statusCode,
                                    Header[] headers,
                                    byte[] responseBody,
                                    Throwable error) {
                                sendCodeView.setEnabled(true);
                                countDownTimer.cancel();
                                sendCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                sendCodeView.setTextColor(getResources().getColor(R.color.text_color_red));
                                ToastUtil.showLong(ReBindEmailActivity.this, "\u83b7\u53d6\u5931\u8d25");
                            }

                            @Override
                            public void onApiResult(int errorCode,
                                    String message,
                                    ApiResponse baseAPIResultResponse) {
                                if (!ValidateUtils.isNull(
                                        baseAPIResultResponse)) {
                                    if (baseAPIResultResponse.getCode() != 200) {
                                        sendCodeView.setEnabled(true);
                                        countDownTimer.cancel();
                                        sendCodeView.setText(
                                                "\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                        sendCodeView.setTextColor(
                                                getResources().getColor(
                                                        R.color.text_color_red));
                                        ToastUtil.showLong(
                                                ReBindEmailActivity.this,
                                                baseAPIResultResponse.getMsg());
                                    }
                                } else {
                                    ToastUtil.showLong(
                                            ReBindEmailActivity.this,
                                            "\u83b7\u53d6\u5931\u8d25");
                                }
                            }
                        });
    }
    private void verifyOldEmailCode() {
        // The progress indicator is hidden at the start of both callbacks, so it is dismissed on
        // every outcome.
        showProgress("");
        ApiClient.getInstance().checkVerifyCode("7",
                bindedEmail,
                verifyCode,
                new ApiCallback() {
                    @Override
                    public void onApiResultFailure(int statusCode,
                            Header[] headers,
                            byte[] responseBody,
                            Throwable error) {
                        hideProgress();
                        ToastUtil.showLong(ReBindEmailActivity.this, "\u9a8c\u8bc1\u9519\u8bef");
                    }

                    @Override
                    public void onApiResult(int errorCode,
                            String message,
                            ApiResponse baseAPIResultResponse) {
                        hideProgress();
                        if (!ValidateUtils.isNull(baseAPIResultResponse)) {
                            if (baseAPIResultResponse.getCode() == 200) {
                                //验证成功，切换到绑定新邮箱
                                emailEdit.setEnabled(true);
                                emailEdit.setFocusable(true);
                                emailEdit.setCursorVisible(true);
                                emailEdit.requestFocus();

                                countDownTimer.cancel();
                                // The idle label is set before the email field is cleared below,
                                // so the watcher fired by that clear sees the idle text and
                                // re-evaluates clickability for the empty address.
                                sendCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                sendCodeView.setEnabled(true);
                                // From here on, every step check in onClick and onFinish takes the
                                // new-email path.
                                submitButton.setText("\u786e\u8ba4\u7ed1\u5b9a");
                                // Clearing both fields fires their watchers, which set codeFilled
                                // and emailFilled to false and disable submit until both are
                                // re-entered.
                                certCodeEdit.setText("");
                                emailEdit.setText("");
                            } else {
                                ToastUtil.showLong(ReBindEmailActivity.this,
                                        baseAPIResultResponse.getMsg());
                            }
                        } else {
                            ToastUtil.showLong(ReBindEmailActivity.this, "\u9a8c\u8bc1\u9519\u8bef");
                        }
                    }
                });
    }

    /**
     * newEmail is final because the callback sends it back in the result intent.
     */
    private void bindNewEmail(final String newEmail, String certCode) {
        showProgress("\u6b63\u5728\u7ed1\u5b9a...");
        ApiClient.getInstance().bindEmail(newEmail, certCode, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode,
                    Header[] headers,
                    byte[] responseBody,
                    Throwable error) {
                hideProgress();
                ToastUtil.showLong(ReBindEmailActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
            }

            @Override
            public void onApiResult(int errorCode,
                    String message,
                    ApiResponse baseAPIResultResponse) {
                hideProgress();
                if (!ValidateUtils.isNull(baseAPIResultResponse)) {
                    if (baseAPIResultResponse.getCode() == 200) {
                        ToastUtil.showLong(ReBindEmailActivity.this,
                                baseAPIResultResponse.getMsg());
                        // The refresh event is posted before finish so that subscribers reload
                        // with the new address.
                        EventBus.getDefault()
                                .post(new ListRefreshEvent());
                        Intent intent = new Intent();
                        intent.putExtra("bindedEmail",
                                newEmail);
                        // Result code 200 carries the new address under the same "bindedEmail" key
                        // this screen reads on entry.
                        setResult(200, intent);
                        finish();
                    } else {
                        ToastUtil.showLong(ReBindEmailActivity.this,
                                baseAPIResultResponse.getMsg());
                    }
                } else {
                    ToastUtil.showLong(ReBindEmailActivity.this, "\u7ed1\u5b9a\u5931\u8d25");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from updating views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
