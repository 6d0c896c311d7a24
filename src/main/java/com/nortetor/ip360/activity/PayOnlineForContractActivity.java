/*
 * Lets the user pay for a contract order from the account balance, WeChat or Alipay, and shows the
 * outcome in an overlay. initData reads the order fields from the launching Intent and registers
 * the WeChat API. initView hides the package rows and wires the three payment rows and the confirm
 * button to onClick. onClick stores the chosen method in payType, which the confirm button hands
 * to startPay; every branch posts the same order request and then acts on the reply. A balance
 * reply shows the overlay directly, a WeChat reply is passed to the WeChat app, and an Alipay
 * reply goes through startAliPay and payHandler.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.PayResult;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.AgreementUrls;
import app.config.AppConstants;
import app.toast.ToastUtil;

import java.util.Map;

import org.apache.http.Header;

public class PayOnlineForContractActivity extends BaseActivity implements View.OnClickListener{
    private CheckBox yueCheckBox;
    private CheckBox weixinCheckBox;
    private CheckBox alipayCheckBox;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout yueLayout;
    private RelativeLayout ipxLayout;
    private RelativeLayout packageDetailLayout;
    private Button confirmButton;
    private RelativeLayout payResultLayout;
    private TextView payResultText;
    private ImageView resultBackButton;
    /**
     * Replaced with a new dialog on each showDialog call, so only the most recent one is kept.
     */
    private ConfirmDialog messageDialog;
    private ImageView resultIcon;
    private String cid, email,title;
    /**
     * Selected method: 0 until a row is tapped, then 1 for balance, 2 for WeChat or 3 for Alipay,
     * as onClick sets it; startPay also sends it to the server as text.
     */
    private int payType;
    private IWXAPI wxApi;
    private String businessType;
    private String price;
    private String orderDesc;
    private int sum;
    private String orderNo;
    private String orderRemark;

    private static final int PAY_TYPE_WEIXIN_CODE = 1;
    private static final int PAY_TYPE_ALIPAY_CODE = 5;
    private static final int PAY_TYPE_CANCEL = 6;

    /**
     * Called after a failed balance payment, so the server's showText appears in a dialog on top
     * of the failure overlay.
     */
    private void showDialog(String msg) {
        messageDialog = new ConfirmDialog(PayOnlineForContractActivity.this);
        messageDialog.setMessage(msg).show();
    }


    /**
     * The failure overlay's back arrow only hides the overlay, so the user stays here and can
     * choose another method; on the success overlay the arrow finishes the activity instead.
     */
    private void showPayFailure() {
        payResultLayout.setVisibility(View.VISIBLE);
        payResultText.setText("支付失败");
        resultIcon.setImageResource(R.drawable.ipx_pay_fail);
        resultBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payResultLayout.setVisibility(View.GONE);
            }
        });
    }





    /**
     * Each branch shows a progress indicator and posts the order with payType turned into text (2
     * becomes "2"); both callbacks hide the progress. A reply is acted on only when the bean code
     * and the inner JSON code are both 200. Otherwise the inner msg or the bean message is
     * toasted. A payType other than 0 to 3 does nothing.
     */
    private void startPay(int payType) {
        if (payType == 1) {
            showProgress("正在支付");
            ApiClient.getInstance().requestPayOrder(cid, email, title, price, payType + "", new ApiCallback() {
                @Override
                public void onApiResult(int code, String message, ApiResponse apiResponse) {
                    hideProgress();
                    // The callback's response is cast to SnapShotBean; its data field holds a JSON
                    // string, which is parsed again to reach the inner code and datas.
                    SnapShotBean bean = (SnapShotBean) apiResponse;
                    if (bean.getCode() == 200){
                        JSONObject jsonObject1 = JSON.parseObject(bean.getData());
                        if (jsonObject1.getIntValue("code") == 200) {
                            JSONObject obj = jsonObject1.getJSONObject("datas");
                            // For a balance payment the server settles the charge itself. A
                            // datas.status of 0 counts as paid; any other value shows the failure
                            // overlay plus the server's text in a dialog.
                            if (obj.getIntValue("status") == 0) {
                                ToastUtil.showLong(PayOnlineForContractActivity.this, obj.getString("showText"));
                                showPaySuccess();
                            } else {
                                showPayFailure();
                                showDialog(obj.getString("showText"));
                            }
                        } else {
                            ToastUtil.showLong(PayOnlineForContractActivity.this, jsonObject1.getString("msg"));
                        }
                    }else {
                        ToastUtil.showLong(PayOnlineForContractActivity.this, bean.getMessage());
                    }

                }

                @Override
                public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    hideProgress();
                    ToastUtil.showLong(PayOnlineForContractActivity.this, "网络异常，请稍后重试");
                }
            });
        }else if (payType == 2) {
            showProgress("正在加载");
            ApiClient.getInstance().requestPayOrder(cid, email, title,price, payType + "",new ApiCallback() {
                @Override
                public void onApiResult(int i, String s, ApiResponse apiResponse) {
                    hideProgress();
                    SnapShotBean bean = (SnapShotBean) apiResponse;
                    if (bean.getCode() == 200){
                        JSONObject jsonObject1 = JSON.parseObject(bean.getData());
                        if (jsonObject1.getIntValue("code") == 200) {
                            // datas holds the prepay fields for the WeChat client. Each is copied
                            // into the matching PayReq field, so timestamp goes to timeStamp and
                            // paySign goes to sign.
                            JSONObject jsonObject = jsonObject1.getJSONObject("datas");
                            try {
                                String packageValue = jsonObject.getString("package");
                                jsonObject.getString("payType");
                                String paySign = jsonObject.getString("paySign");
                                String appid = jsonObject.getString("appid");
                                String partnerid = jsonObject.getString("partnerid");
                                String prepayid = jsonObject.getString("prepayid");
                                String noncestr = jsonObject.getString("noncestr");
                                String timstamp = jsonObject.getString("timestamp");
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId= prepayid;
                                request.packageValue = packageValue;
                                request.nonceStr= noncestr;
                                request.timeStamp= timstamp;
                                request.sign= paySign;
                                // sendReq hands the request to the WeChat app. This branch shows
                                // neither result overlay, so any outcome display for WeChat
                                // payments has to come from outside this activity.
                                wxApi.sendReq(request);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(PayOnlineForContractActivity.this, jsonObject1.getString("msg"));
                        }
                    }else {
                        ToastUtil.showLong(PayOnlineForContractActivity.this, bean.getMessage());
                    }

                }

                @Override
                public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    hideProgress();
                    ToastUtil.showLong(PayOnlineForContractActivity.this, "网络异常，请稍后重试");
                }
            });
        }else if (payType == 3) {
            showProgress("正在加载");
            ApiClient.getInstance().requestPayOrder(cid, email, title, price, payType + "", new ApiCallback() {
                @Override
                public void onApiResult(int i, String s, ApiResponse apiResponse) {
                    hideProgress();
                    SnapShotBean bean = (SnapShotBean) apiResponse;
                    if (bean.getCode() == 200){
                        JSONObject jsonObject1 = JSON.parseObject(bean.getData());
                        if (jsonObject1.getIntValue("code") == 200) {
                            JSONObject jsonObject = jsonObject1.getJSONObject("datas");
                            // aliPayText is the order string that startAliPay passes unchanged to
                            // the Alipay SDK's PayTask.
                            String aliPayText = jsonObject.getString("aliPayText");
                            Log.i("成功", "成功" + s + "=======" + aliPayText);
                            startAliPay(aliPayText);
                        }else {
                            ToastUtil.showLong(PayOnlineForContractActivity.this, jsonObject1.getString("msg"));
                        }
                    }else {
                        ToastUtil.showLong(PayOnlineForContractActivity.this, bean.getMessage());
                    }

                }

                @Override
                public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    hideProgress();
                    ToastUtil.showLong(PayOnlineForContractActivity.this, "网络异常，请稍后重试");
                }
            });
        }else if (payType==0){
            ToastUtil.showLong(this, "请选择支付方式");
        }
    }

    /**
     * The back arrow here finishes the activity, returning to the caller with the result onClick
     * set when confirm was pressed.
     */
    private void showPaySuccess() {
        payResultLayout.setVisibility(View.VISIBLE);
        payResultText.setText("支付成功");
        resultIcon.setImageResource(R.drawable.ipx_pay_success);
        resultBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public String setTitle() {
        return "在线支付";
    }
    @Override
    public int setLayout() {
        return R.layout.activity_payonline;
    }

    @Override
    public void initData() {
        String appId = AppConstants.DEVICE_OS_VERSION;
        // The same id is used to create and register the WXAPI. startPay's WeChat branch needs
        // this to have run before it calls sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.registerApp(appId);
        // Missing extras leave these strings null and sum 0. A null price is shown as "null" on
        // the confirm button, because string concatenation turns null into that text.
        price = getIntent().getStringExtra("price");
        sum = getIntent().getIntExtra("sum", 0);
        businessType = getIntent().getStringExtra("businessType");
        cid = getIntent().getStringExtra("cid");
        email = getIntent().getStringExtra("email");
        title = getIntent().getStringExtra("title");

    }

    @Override
    public void initView() {
        packageDetailLayout = (RelativeLayout) findViewById(R.id.payonline_packagedetail_rl);
        packageDetailLayout.setVisibility(View.GONE);
        ipxLayout = (RelativeLayout) findViewById(R.id.payonline_ipx);
        ipxLayout.setVisibility(View.GONE);
        yueCheckBox = (CheckBox) findViewById(R.id.payonline_cb_yue);
        weixinCheckBox = (CheckBox) findViewById(R.id.payonline_cb_weixin);
        alipayCheckBox = (CheckBox) findViewById(R.id.payonline_cb_alipay);
        weixinLayout = (RelativeLayout) findViewById(R.id.payonline_weixin);
        // When AgreementUrls reports an entrusted channel, the WeChat row is hidden, so payType 2
        // cannot be chosen.
        if (AgreementUrls.isAnyEntrustedChannel()) {
            weixinLayout.setVisibility(View.GONE);
        } else {
            weixinLayout.setVisibility(View.VISIBLE);
        }
        alipayLayout = (RelativeLayout) findViewById(R.id.payonline_alipay);
        yueLayout = (RelativeLayout) findViewById(R.id.payonline_yue);
        confirmButton = (Button) findViewById(R.id.btn_payonline_confirm);
        // price is shown exactly as received, with no formatting: "9.90" becomes "确认支付 ¥9.90".
        confirmButton.setText("确认支付 ¥" + price);
        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        yueLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resultBackButton = (ImageView) findViewById(R.id.btn_payresult_back);
        resultIcon = (ImageView) findViewById(R.id.payresult_iv_stutas);
        payResultText = (TextView) findViewById(R.id.payresult_tv_stutas);
        payResultLayout = (RelativeLayout) findViewById(R.id.payresult_rl);

    }

    /**
     * Tapping a payment row checks only its own checkbox, unchecks the other two, stores its
     * method in payType and restyles the confirm button as active.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payonline_weixin:
                payType = 2;
                weixinCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                yueCheckBox.setChecked(false);
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.payonline_alipay:
                payType = 3;
                weixinCheckBox.setChecked(false);
                alipayCheckBox.setChecked(true);
                yueCheckBox.setChecked(false);
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.payonline_yue:
                payType = 1;
                weixinCheckBox.setChecked(false);
                alipayCheckBox.setChecked(false);
                yueCheckBox.setChecked(true);
                confirmButton.setTextColor(Color.WHITE);
                confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
                break;
            case R.id.btn_payonline_confirm:
                startPay(payType);
                // The result (code 1001 with payResult 1) is set as soon as a request starts,
                // before its outcome is known. The caller therefore receives it whenever this
                // activity finishes after any non-zero choice.
                if (payType != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("payResult", 1);
                    setResult(1001, intent);
                }
                break;
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * looper. handleMessage therefore runs on the UI thread and can update the result overlay that
     * startAliPay's worker thread cannot touch.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned in startAliPay. Only SDK_PAY_FLAG
                    // messages are handled; any other what value is ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.parseResult();
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PayOnlineForContractActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        showPaySuccess();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayOnlineForContractActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailure();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 returns only after the Alipay flow ends, so each call starts a new thread to run it.
     * The result map travels back to the UI thread as an SDK_PAY_FLAG message on payHandler.
     */
    public void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOnlineForContractActivity.this);
                Log.i("msp", "orderInfo2:" + orderInfo);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
