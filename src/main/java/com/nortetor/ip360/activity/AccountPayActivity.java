/*
 * Recharge screen. Tapping a payment checkbox sets payType, and both boxes are then set from it,
 * so only one stays checked. Confirm checks the amount and method, asks the server for an order
 * and passes the returned data to Alipay or WeChat. Alipay's answer is checked here and shown in
 * the result panel, which takes the form's place; WeChat reports here only when its request cannot
 * be sent. The panel's back button finishes with RESULT_OK after success, or brings the form back
 * after failure.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nortetor.ip360.activity.binding.WxpayBinding;
import com.nortetor.ip360.bean.WXOrderInfoBean;
import com.nortetor.ip360.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;

/**
 * 账户充值: the balance (extra accountBalance), an amount, WeChat or Alipay → a recharge order on
 * the server (getPayOrderInfo, type "1") → the payment app; its answer shows in the WxpayBinding
 * result views.
 */
public class AccountPayActivity extends BaseWhiteActivity implements View.OnClickListener {
    /** The payType sent with the order, as PayOnlineActivity sends it. */
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WEIXIN = 6;
    /**
     * Stays 0 until a method is chosen; recharge refuses to go on while it is 0.
     */
    private int payType;
    /**
     * May be absent, in which case the balance label shows 0.00.
     */
    private String accountBalance;
    private IWXAPI wxApi;
    private EditText moneyInput;
    private CheckBox weixinBox;
    private CheckBox alipayBox;
    private WxpayBinding result;

    @Override
    public int setLayout() {
        return R.layout.activity_account_pay;
    }

    @Override
    public String setTitle() {
        return "账户充值";
    }

    @Override
    public void initData() {
        accountBalance = getIntent().getStringExtra("accountBalance");
        // The app id is registered with WeChat here, before any payment request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID);
        wxApi.registerApp(AppConstants.WX_APP_ID);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.accountpay_balance)).setText("账户余额：" + (TextUtils.isEmpty(accountBalance) ? "0.00" : accountBalance) + "元");
        moneyInput = (EditText) findViewById(R.id.accountpay_money);
        weixinBox = (CheckBox) findViewById(R.id.accountpay_weixin);
        alipayBox = (CheckBox) findViewById(R.id.accountpay_alipay);
        Button confirm = (Button) findViewById(R.id.accountpay_confirm);
        weixinBox.setOnClickListener(this);
        alipayBox.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Binds the result panel once; showResult later fills it in and shows it.
        result = WxpayBinding.bind(findViewById(R.id.accountpay_result));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Tapping either box picks that method, and both boxes are then set from payType, so
        // tapping the box already chosen keeps it checked instead of clearing it.
        switch (v.getId()) {
            case R.id.accountpay_weixin:
                payType = PAY_WEIXIN;
                break;
            case R.id.accountpay_alipay:
                payType = PAY_ALIPAY;
                break;
            case R.id.accountpay_confirm:
                recharge();
                return;
        }
        weixinBox.setChecked(payType == PAY_WEIXIN);
        alipayBox.setChecked(payType == PAY_ALIPAY);
    }

    private void recharge() {
        String money = moneyInput.getText().toString().trim();
        BigDecimal amount;
        // Text that cannot be parsed, such as "abc" or an empty field, counts as zero and is
        // rejected by the positive check below; "0.00" and "-5" fail the same check.
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            ToastUtil.show(this, "请输入充值金额");
            return;
        }
        if (payType == 0) {
            ToastUtil.show(this, "请选择支付方式");
            return;
        }
        showProgress("加载中");
        // The amount is sent as the trimmed text the user typed, not as the parsed value, and
        // payType is sent as its decimal text, "1" or "6".
        ApiClient.getInstance().getPayOrderInfo(money, payType + "", "1", "", "1", AppConstants.ORDER_CHANNEL, "账户充值", new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse resp) {
                // The progress indicator is hidden first, so it closes on every outcome, including
                // error codes.
                hideProgress();
                // The response is cast to WXOrderInfoBean for both methods; any code other than
                // 200 shows the server's message and stops.
                WXOrderInfoBean bean = (WXOrderInfoBean) resp;
                if (bean.getCode() != 200) {
                    ToastUtil.show(AccountPayActivity.this, bean.getMsg());
                    return;
                }
                try {
                    // The order data is a JSON string inside the response; a missing key throws
                    // JSONException, which is only logged, and no payment starts.
                    JSONObject jo = new JSONObject(bean.getDatas());
                    if (payType == PAY_ALIPAY) {
                        startAlipay(jo.getString("aliPayText"));
                    } else {
                        // Every PayReq field is taken from the server's order, including the
                        // signature sent under paySign.
                        PayReq request = new PayReq();
                        request.appId = jo.getString("appid");
                        request.partnerId = jo.getString("partnerid");
                        request.prepayId = jo.getString("prepayid");
                        request.packageValue = jo.getString("package");
                        request.nonceStr = jo.getString("noncestr");
                        request.timeStamp = jo.getString("timestamp");
                        request.sign = jo.getString("paySign");
                        // WeChat answers through its own app; when it can't be reached nothing is paid
                        if (!wxApi.sendReq(request)) {
                            showResult(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable error) {
                // A transport failure only shows a toast; the form stays as it was, so the user
                // can try again.
                hideProgress();
                ToastUtil.show(AccountPayActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /** Alipay's payV2 blocks until its flow ends, so it runs on its own thread. */
    private void startAlipay(final String orderInfo) {
        // Bound to the main looper, so showResult runs on the UI thread, which it needs because it
        // changes views.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks Alipay to show its own loading UI.
                Map<String, String> answer = new PayTask(AccountPayActivity.this).payV2(orderInfo, true);
                // Only result status 9000 counts as paid; any other status is shown as a failure.
                final boolean paid = TextUtils.equals(new PayResult(answer).getResultStatus(), "9000");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResult(paid);
                    }
                });
            }
        }).start();
    }

    private void showResult(final boolean paid) {
        // The form and the result panel take each other's place; after a failed payment the back
        // button swaps the form back so the user can retry.
        findViewById(R.id.accountpay_form).setVisibility(View.GONE);
        result.getRoot().setVisibility(View.VISIBLE);
        result.payresultTvStutas.setText(paid ? "充值成功" : "支付失败");
        result.payresultIvStutas.setImageResource(paid ? R.drawable.ipx_pay_success : R.drawable.ipx_pay_fail);
        result.btnPayresultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paid) {
                    // Success reports RESULT_OK before closing, so the calling screen can tell
                    // that a recharge was made.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    result.getRoot().setVisibility(View.GONE);
                    findViewById(R.id.accountpay_form).setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
