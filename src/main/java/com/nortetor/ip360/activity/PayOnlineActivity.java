/*
 * Checkout screen for buying a package. initData reads the order details from the launching Intent
 * and the stored IPX ratio. initView fills the summary and wires the four payment rows and the
 * confirm button, and onClick records the chosen method in payType. Confirming calls pay, which
 * either charges directly through buyPackage (balance or IPX) or asks the server for an order and
 * hands it to the WeChat or Alipay SDK. Direct charges and the Alipay result end in the shared
 * result panel; Alipay runs on a worker thread and reports back through payHandler.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.bean.BuyCoastBean;
import com.nortetor.ip360.bean.WXOrderInfoBean;
import com.nortetor.ip360.utils.PayResult;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.IpxPriceCalculator;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.AbroadRefresher;
import app.cache.AgreementUrls;
import app.config.AppConstants;
import app.toast.ToastUtil;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOnlineActivity extends BaseActivity implements View.OnClickListener {

    private static final int PAY_ALIPAY = 1; // 支付宝支付
    private static final int PAY_IPX = 2; // IPX支付
    /**
     * Used as Message.what for the Alipay result, not as a payType value; it equals PAY_ALIPAY
     * numerically, but the two are compared in separate places.
     */
    private static final int PAY_CODE_ALIPAY = 1;
    private static final int PAY_BALANCE = 5; // 余额支付
    private static final int PAY_WEIXIN = 6; // 微信支付
    private TextView packageTitleView;
    private TextView packageContentView;
    private TextView expiryDateView;
    private TextView priceView;
    private TextView sumView;
    private ImageView iconView;
    private String packageName;
    private String expiryDate;
    private String price;
    private String evidenceCode;
    private int packageCount;
    private CheckBox yueCheckBox;
    private CheckBox weixinCheckBox;
    private CheckBox alipayCheckBox;
    private CheckBox ipxCheckBox;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout yueLayout;
    private RelativeLayout ipxLayout;
    private Button confirmButton;
    /**
     * Zero until a payment row is tapped; pay treats 0 as no selection, and any other unmatched
     * value does nothing.
     */
    private int payType;
    private String packageNumber;
    private String totalMoney;
    private String businessType;
    private ConfirmDialog tipDialog;
    private String packageContent;
    private IWXAPI wxApi;

    private ImageView resultBackButton;
    private TextView resultText;
    private ImageView resultIcon;
    private RelativeLayout resultLayout;

    /**
     * Passed to IpxPriceCalculator.toIpx both for the IPX button label and for the IPX charge
     * amount, so the two agree; stays "1" unless initData finds a non-empty stored ratio.
     */
    private String ipxRatio = "1";

    /**
     * Must run before showDialog, which reuses this single dialog instance for every server
     * message.
     */
    private void initTipDialog() {
        tipDialog = new ConfirmDialog(PayOnlineActivity.this);
    }

    /**
     * Shows the result panel in its failure state; its back button only hides the panel, leaving
     * the user here to pick another method. onBackPressed recognises this state by the "支付失败"
     * text, so the two strings must stay equal.
     */
    private void showPayFailed() {
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText("支付失败");
        resultIcon.setImageResource(R.drawable.ipx_pay_fail);
        resultBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 支付操作
     */
    private void pay(int payType) {
        // Balance and IPX both charge through buyPackage and differ only in the amount (totalMoney
        // here, its IPX conversion below) and the sixth argument, "1" here and "2" for IPX;
        // packageCount goes as a string, so 3 becomes "3".
        if (payType == PAY_BALANCE) { //余额支付
            showProgress("正在支付");
            ApiClient.getInstance().buyPackage(packageNumber, packageCount + "", totalMoney, "2", businessType, "1", packageName, new ApiCallback() {

                @Override
                public void onApiResult(int code, String msg, ApiResponse resp) {
                    // The reply is unwrapped twice: the bean's own code must be 200, then its data
                    // string is parsed as JSON that carries its own code and a datas object.
                    BuyCoastBean bean = (BuyCoastBean) resp;
                    if (bean.getCode() == 200) {
                        String data = bean.getData();
                        try {
                            JSONObject jo = new JSONObject(data);
                            int code1 = jo.getInt("code");
                            if (code1 == 200) {
                                JSONObject datas = jo.getJSONObject("datas");
                                String showText = datas.getString("showText");
                                int status = datas.getInt("status");
                                // For example {"code":200,"datas":{"status":2,"showText":"..."}}
                                // opens the tip dialog with that text; a status other than 0, 1 or
                                // 2 shows nothing and only clears the progress.
                                if (status == 0) {//支付成功
                                    showPaySuccess();
                                } else if (status == 1) {//支付失败
                                    showPayFailed();
                                } else if (status == 2) {//弹窗提示
                                    showDialog(showText);
                                }
                            } else {
                                String msg1 = jo.getString("msg");
                                ToastUtil.show(PayOnlineActivity.this, msg1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(PayOnlineActivity.this, bean.getMessage());
                    }
                    // Reached after the parse branch even when the JSON could not be parsed,
                    // because the catch above only logs, so the progress indicator is cleared.
                    hideProgress();
                }

                @Override
                public void onApiResultFailure(int code, Header[] arg1, byte[] arg2, Throwable arg3) {
                    // Transport failures skip all parsing; the user gets a retry toast and keeps
                    // the same selection.
                    hideProgress();
                    ToastUtil.show(PayOnlineActivity.this, "网络异常，请稍后重试");
                }
            });
        } else if (payType == PAY_IPX) { //IPX支付
            showProgress("正在支付");
            // Same flow as the balance branch; the amount is converted with the current ipxRatio
            // so it matches what the confirm button showed.
            ApiClient.getInstance().buyPackage(packageNumber, packageCount + "", IpxPriceCalculator.toIpx(totalMoney, ipxRatio), "2", businessType, "2", packageName, new ApiCallback() {
                @Override
                public void onApiResult(int code, String msg, ApiResponse resp) {
                    BuyCoastBean bean = (BuyCoastBean) resp;
                    if (bean.getCode() == 200) {
                        String data = bean.getData();
                        try {
                            JSONObject jo = new JSONObject(data);
                            int code1 = jo.getInt("code");
                            if (code1 == 200) {
                                JSONObject datas = jo.getJSONObject("datas");
                                String showText = datas.getString("showText");
                                int status = datas.getInt("status");
                                if (status == 0) {//支付成功
                                    showPaySuccess();
                                } else if (status == 1) {//支付失败
                                    showPayFailed();
                                } else if (status == 2) {//弹窗提示
                                    showDialog(showText);
                                }
                            } else {
                                String msg1 = jo.getString("msg");
                                ToastUtil.show(PayOnlineActivity.this, msg1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(PayOnlineActivity.this, bean.getMessage());
                    }
                    hideProgress();
                }

                @Override
                public void onApiResultFailure(int code, Header[] arg1, byte[] arg2, Throwable arg3) {
                    hideProgress();
                    ToastUtil.show(PayOnlineActivity.this, "网络异常，请稍后重试");
                }
            });
        } else if (payType == PAY_WEIXIN) { //微信支付
            // WeChat and Alipay first ask the server for an order; payType goes as its string
            // form, "6" here and "1" for Alipay, together with AppConstants.ORDER_CHANNEL.
            showProgress("加载中");
            ApiClient.getInstance().getPayOrderInfo(
                    totalMoney,
                    payType + "",
                    "2",
                    packageNumber,
                    packageCount + "",
                    AppConstants.ORDER_CHANNEL,
                    packageName,
                    new ApiCallback() {
                        @Override
                        public void onApiResult(int code, String msg, ApiResponse resp) {
                            // Progress is hidden before parsing because the next step hands
                            // control to the WeChat app.
                            hideProgress();
                            WXOrderInfoBean bean = (WXOrderInfoBean) resp;
                            if (bean.getCode() == 200) {
                                try {
                                    // The datas JSON must carry every key read below; one missing
                                    // key throws, so nothing is sent and only a log entry results.
                                    JSONObject jo = new JSONObject(bean.getDatas());
                                    String packageValue = jo.getString("package");
                                    String payType = jo.getString("payType");
                                    String paySign = jo.getString("paySign");
                                    String appId = jo.getString("appid");
                                    String partnerId = jo.getString("partnerid");
                                    String prepayId = jo.getString("prepayid");
                                    String nonceStr = jo.getString("noncestr");
                                    String timeStamp = jo.getString("timestamp");

                                    // The order fields are copied into a PayReq and sent through
                                    // wxApi, which initData registered; the WeChat outcome is not
                                    // handled in this class, so no result panel opens here.
                                    PayReq request = new PayReq();
                                    request.appId = appId;
                                    request.partnerId = partnerId;
                                    request.prepayId = prepayId;
                                    request.packageValue = packageValue;
                                    request.nonceStr = nonceStr;
                                    request.timeStamp = timeStamp;
                                    request.sign = paySign;
                                    wxApi.sendReq(request);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-200 order reply shows the server message and leaves the
                                // selection as it was.
                                ToastUtil.show(PayOnlineActivity.this, bean.getMsg());
                            }
                        }

                        @Override
                        public void onApiResultFailure(int code, Header[] arg1, byte[] arg2, Throwable arg3) {
                            Log.i("成功", code + "失败" + arg3);
                            hideProgress();
                            ToastUtil.show(PayOnlineActivity.this, "网络异常，请稍后重试");
                        }
                    }
            );
        } else if (payType == PAY_ALIPAY) { //阿里支付
            showProgress("加载中");
            ApiClient.getInstance().getPayOrderInfo(
                    totalMoney,
                    payType + "",
                    "2",
                    packageNumber,
                    packageCount + "",
                    AppConstants.ORDER_CHANNEL,
                    packageName,
                    new ApiCallback() {
                        @Override
                        public void onApiResult(int code, String msg, ApiResponse resp) {
                            hideProgress();
                            WXOrderInfoBean bean = (WXOrderInfoBean) resp;
                            if (bean.getCode() == 200) {
                                try {
                                    JSONObject jo = new JSONObject(bean.getDatas());
                                    // The aliPayText string goes unchanged to startAlipay; if the
                                    // key is missing the exception is only logged and no payment
                                    // starts.
                                    String orderInfo = jo.getString("aliPayText");
                                    Log.i("成功", "成功" + msg + "=======" + orderInfo);
                                    startAlipay(orderInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.show(PayOnlineActivity.this, bean.getMsg());
                            }
                        }

                        @Override
                        public void onApiResultFailure(int code, Header[] arg1, byte[] arg2, Throwable arg3) {
                            Log.i("成功", code + "失败" + arg3);
                            hideProgress();
                            ToastUtil.show(PayOnlineActivity.this, "网络异常，请稍后重试");
                        }
                    }
            );
        } else if (payType == 0) {
            ToastUtil.show(PayOnlineActivity.this, "请选择支付方式");
        }
    }

    /**
     * Unlike the failure panel, its back button posts the AbroadRefresher refresh events and
     * closes the screen; the system back key closes it through onBackPressed without posting them.
     */
    private void showPaySuccess() {
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText("支付成功");
        resultIcon.setImageResource(R.drawable.ipx_pay_success);
        resultBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbroadRefresher.postAbroadRefreshEvents();
                finish();
            }
        });
    }


    /**
     * Uses the dialog_iknow layout with a single "返回" button; called for status 2 replies from
     * buyPackage.
     */
    protected void showDialog(String msg) {
        tipDialog.setLayoutId(R.layout.dialog_iknow)
                // 设置显示的内容
                .setMessage(msg)
                // 设置确定按钮的文本
                .setConfirmText("返回").show();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_payonline;
    }

    @Override
    public void initData() {
        ActivityStack.getInstance().push(PayOnlineActivity.this);
        // The WeChat API object is created and registered with the app id here, before any sendReq
        // in pay can use it.
        String APP_ID = AppConstants.WX_APP_ID;   //微信appId
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);
        // Order details come from Intent extras; the total is read under the key "totleMoney" as
        // spelled, and a missing "sum" gives a count of 0.
        packageNumber = getIntent().getStringExtra("packageNumber");
        totalMoney = getIntent().getStringExtra("totleMoney");
        packageContent = getIntent().getStringExtra("packageContent");
        price = getIntent().getStringExtra("price");
        packageName = getIntent().getStringExtra("packageName");
        expiryDate = getIntent().getStringExtra("expiryDate");
        packageCount = getIntent().getIntExtra("sum", 0);
        evidenceCode = getIntent().getStringExtra("evidenceCode");
        businessType = getIntent().getStringExtra("businessType");
        // The stored ratio replaces the default "1" only when it is non-empty.
        String ipxRatio1 = (String) SpUtils.get(PayOnlineActivity.this, "IP360_user_key", "IPXRatio", 0);
        if (!StringUtils.isEmpty(ipxRatio1)) {
            ipxRatio = ipxRatio1;
        }
    }

    @Override
    public void initView() {
        packageTitleView = (TextView) findViewById(R.id.payonline_packagetitle);
        packageContentView = (TextView) findViewById(R.id.payonline_packagecontent);
        priceView = (TextView) findViewById(R.id.payonline_price);
        expiryDateView = (TextView) findViewById(R.id.payonline_expirydate);
        sumView = (TextView) findViewById(R.id.payonline_sum);
        iconView = (ImageView) findViewById(R.id.payonline_icon);
        yueCheckBox = (CheckBox) findViewById(R.id.payonline_cb_yue);
        weixinCheckBox = (CheckBox) findViewById(R.id.payonline_cb_weixin);
        alipayCheckBox = (CheckBox) findViewById(R.id.payonline_cb_alipay);
        ipxCheckBox = (CheckBox) findViewById(R.id.payonline_cb_ipx);
        weixinLayout = (RelativeLayout) findViewById(R.id.payonline_weixin);
        // The WeChat row is hidden when AgreementUrls reports an entrusted channel, leaving
        // balance, IPX and Alipay as the choices.
        if (AgreementUrls.isAnyEntrustedChannel()) {
            weixinLayout.setVisibility(View.GONE);
        } else {
            weixinLayout.setVisibility(View.VISIBLE);
        }
        alipayLayout = (RelativeLayout) findViewById(R.id.payonline_alipay);
        yueLayout = (RelativeLayout) findViewById(R.id.payonline_yue);
        ipxLayout = (RelativeLayout) findViewById(R.id.payonline_ipx);
        confirmButton = (Button) findViewById(R.id.btn_payonline_confirm);

        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        yueLayout.setOnClickListener(this);
        ipxLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The button starts with the yuan total though no method is chosen yet; onClick rewrites
        // it for each method.
        confirmButton.setText("确认支付 ¥" + totalMoney);
        packageTitleView.setText(packageName);
        packageContentView.setText(packageContent);
        expiryDateView.setText("有效期：" + expiryDate);
        priceView.setText("¥" + price);
        sumView.setText("×" + packageCount);
        // 按证据类型设置图标
        if (TextUtils.isEmpty(evidenceCode)) {
            evidenceCode = "";
        }
        // A null or empty code was replaced by "" just above, so these equals calls cannot throw;
        // any code not listed, including "", falls back to the same icon as 20001.
        if (evidenceCode.equals("50001")) {
            iconView.setImageResource(R.drawable.icon_tp);
        } else if (evidenceCode.equals("50002")) {
            iconView.setImageResource(R.drawable.icon_yp);
        } else if (evidenceCode.equals("50003")) {
            iconView.setImageResource(R.drawable.icon_sp);
        } else if (evidenceCode.equals("20001")) {
            iconView.setImageResource(R.drawable.icon_quequan);
        } else if (evidenceCode.equals("30001") || evidenceCode.equals("30011")) {
            iconView.setImageResource(R.drawable.icon_wy);
        } else if (evidenceCode.equals("30002") || evidenceCode.equals("30012")) {
            iconView.setImageResource(R.drawable.icon_lp);
        } else {
            iconView.setImageResource(R.drawable.icon_quequan);
        }
        initTipDialog();
        // The result panel views are looked up here and later used by showPaySuccess,
        // showPayFailed and onBackPressed.
        resultBackButton = (ImageView) findViewById(R.id.btn_payresult_back);
        resultIcon = (ImageView) findViewById(R.id.payresult_iv_stutas);
        resultText = (TextView) findViewById(R.id.payresult_tv_stutas);
        resultLayout = (RelativeLayout) findViewById(R.id.payresult_rl);

    }

    @Override
    public void onBackPressed() {
        // Back closes only the failure panel, detected by its text; in every other state,
        // including the success panel, the screen closes normally.
        if (resultLayout.getVisibility() == View.VISIBLE
                && resultText.getText().toString().equals("支付失败")) {
            resultLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each payment row sets payType, checks only its own box so exactly one stays checked, and
        // rewrites the confirm label; only the IPX row shows the amount in IPX units.
        switch (v.getId()) {
            case R.id.payonline_weixin:
                payType = PAY_WEIXIN;
                weixinCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                yueCheckBox.setChecked(false);
                ipxCheckBox.setChecked(false);
                confirmButton.setTextColor(0xFFFFFFFF);
                confirmButton.setText("确认支付 ¥" + totalMoney);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.payonline_alipay:
                payType = PAY_ALIPAY;
                weixinCheckBox.setChecked(false);
                alipayCheckBox.setChecked(true);
                yueCheckBox.setChecked(false);
                ipxCheckBox.setChecked(false);
                confirmButton.setTextColor(0xFFFFFFFF);
                confirmButton.setText("确认支付 ¥" + totalMoney);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.payonline_ipx:
                payType = PAY_IPX;
                weixinCheckBox.setChecked(false);
                alipayCheckBox.setChecked(false);
                yueCheckBox.setChecked(false);
                ipxCheckBox.setChecked(true);
                confirmButton.setTextColor(0xFFFFFFFF);
                confirmButton.setText("确认支付 " + IpxPriceCalculator.toIpx(totalMoney, ipxRatio) + "个IPX");
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.payonline_yue:
                payType = PAY_BALANCE;
                weixinCheckBox.setChecked(false);
                alipayCheckBox.setChecked(false);
                yueCheckBox.setChecked(true);
                ipxCheckBox.setChecked(false);
                confirmButton.setTextColor(0xFFFFFFFF);
                confirmButton.setText("确认支付 ¥" + totalMoney);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.btn_payonline_confirm:
                // The result 1001 with payResult 1 is set as soon as pay starts, before any server
                // reply, whenever a method is selected, so the caller receives it regardless of
                // the payment outcome.
                pay(payType);
                if (payType != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("payResult", 1);
                    setResult(1001, intent);
                }
                break;
        }
    }

    @Override
    public String setTitle() {
        return "在线支付";
    }

    /**
     * 支付宝支付部分
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_CODE_ALIPAY: //支付宝支付
                    // msg.obj is the Map returned by PayTask.payV2 in startAlipay.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayOnlineActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        showPaySuccess();
                    } else {
                        // Any status other than 9000 is treated as a failure and opens the failure
                        // panel.
                        Toast.makeText(PayOnlineActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailed();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued Alipay result so it is not handled after the screen is destroyed.
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
            payHandler = null;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void startAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // posted to payHandler with what set to PAY_CODE_ALIPAY and handled there.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOnlineActivity.this);
                Log.i("msp", "orderInfo2:" + orderInfo);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = PAY_CODE_ALIPAY;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }


}
