/*
 * Lets the user pay a notary fee by Alipay, WeChat or account balance, and shows the outcome in an
 * overlay result panel over the page. initData reads the amount, product code and notary id from
 * the launching intent, registers the WeChat API, and registers this activity on EventBus.
 * loadUserInfo fetches the profile and, for a sub-account, locks the page to balance payment.
 * Clicks on the method rows set payType, and the confirm button checks the amount before taking
 * one of three paths. Alipay creates an order and runs PayTask on a worker thread that reports to
 * payHandler. WeChat creates an order and sends a PayReq whose outcome comes back as an EventBus
 * ResultHolder, and balance calls payNotaryFee. The activity result is 202 after a success and 203
 * otherwise.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortetor.ip360.R;
import com.nortetor.ip360.bean.DefraymentBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.WXOrderInfoBean;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PayResult;
import com.nortetor.ip360.utils.SpUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.AgreementUrls;
import app.config.AppConstants;
import app.model.ResultHolder;
import app.userinfo.PersonalMsgHolder;

import java.text.DecimalFormat;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class NotarExPayActivity extends BaseActivity implements View.OnClickListener {

    private static final int TYPE_ALIPAY = 1;
    private static final int TYPE_BALANCE = 2;
    /**
     * Selected payment method as dispatched by the confirm button: 1 Alipay, 6 WeChat, and any
     * other value (2 here) pays from the account balance.
     */
    private int payType;
    /**
     * Amount string from the intent extra "money". It is validated on confirm, sent to createOrder
     * and forwarded to AccountPayActivity from the balance dialog.
     */
    private String money;
    /**
     * Both come from intent extras and are passed to createOrder; notaryId alone identifies the
     * fee in payNotaryFee.
     */
    private String productCode,notaryId;
    /**
     * WeChat API handle, created and registered in initData before payByWechat can use it with
     * sendReq.
     */
    private IWXAPI wxApi;

    private Button btnSure, completeButton;
    private TextView tvMoney,finishText;
    private RelativeLayout relativeZfb, relativeWx;
    private RelativeLayout relativeYuE;
    private CheckBox cbZFB, cbWx;
    private CheckBox cbYuE;
    private ImageView backButton;
    private ImageView statusIcon;
    private TextView statusText;
    /**
     * Overlay panel showing the payment outcome; its visibility, together with completeButton's,
     * is how onBackPressed tells a failure from a success.
     */
    private LinearLayout resultLayout;
    private com.nortetor.ip360.view.ConfirmDialog confirmDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_notar_ex_pay;
    }

    @Override
    public String setTitle() {
        return "支付费用";
    }

    @Override
    public void initView() {
        finishText= (TextView) findViewById(R.id.payresult_tv_stutas_finish);
        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        tvMoney.setText("¥ " + money);
        relativeZfb = (RelativeLayout) findViewById(R.id.relative_zfb);
        relativeZfb.setOnClickListener(this);
        relativeWx = (RelativeLayout) findViewById(R.id.relative_wx);
        // The WeChat row is hidden whenever AgreementUrls reports an entrusted channel; the
        // sub-account check further down can hide it as well.
        if(AgreementUrls.isAnyEntrustedChannel()){
            relativeWx.setVisibility(View.GONE);
        }else {
            relativeWx.setVisibility(View.VISIBLE);
        }
        relativeWx.setOnClickListener(this);
        relativeYuE = (RelativeLayout) findViewById(R.id.relative_yu_e);
        relativeYuE.setOnClickListener(this);
        relativeYuE.setVisibility(View.VISIBLE);
        cbZFB = (CheckBox) findViewById(R.id.cb_checkbox_zfb);
        cbWx = (CheckBox) findViewById(R.id.cb_checkbox_weixin);
        cbYuE = (CheckBox) findViewById(R.id.cb_checkbox_yu_e);
        btnSure.setEnabled(true);
        btnSure.setTextColor(Color.WHITE);
        btnSure.setBackgroundResource(R.drawable.round_corner_bg);

        backButton = findViewById(R.id.btn_payresult_back);
        statusIcon = findViewById(R.id.payresult_iv_stutas);
        statusText = findViewById(R.id.payresult_tv_stutas);
        resultLayout = findViewById(R.id.payresult_rl);

        // "isChild" in the "userInfo" MMKV store is the cached sub-account flag written by
        // loadUserInfo. "1" hides Alipay and WeChat and forces balance payment, and this uses the
        // last cached value until the fresh profile arrives.
        if (MmkvHelper.INSTANCE.getString("isChild", "userInfo").equals("1")){
            payType = 2;
            relativeZfb.setVisibility(View.GONE);
            relativeWx.setVisibility(View.GONE);
            relativeYuE.setVisibility(View.VISIBLE);
            cbYuE.setChecked(true);
            cbZFB.setChecked(false);
            cbWx.setChecked(false);
        }
    }

    @Override
    public void initData() {
        // Balance is the method until the user taps another row or the profile lock applies.
        payType = 2;
        loadUserInfo();
        money = getIntent().getStringExtra("money");
        productCode = getIntent().getStringExtra("productCode");
        notaryId = getIntent().getStringExtra("notaryId");
        //api注册
        String APP_ID = AppConstants.DEVICE_OS_VERSION;
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);

        //将该app注册到微信
        wxApi.registerApp(APP_ID);

        // Preset to 203 so a caller sees it if the user leaves without a successful payment;
        // showPaySuccess and getWxPayResult switch it to 202.
        setResult(203);
        // Needed for getWxPayResult to receive ResultHolder events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Checks run in order: the amount must be non-empty, then pass isValidAmount, then
                // lie within 0.01 to 1E7 as a float. For example "0.005" gets the minimum toast
                // and "20000000" the maximum toast, while "10000000" passes because only values
                // strictly above 1E7 are refused.
                if (!ValidateUtils.isEmpty(money)) {
                    if(ValidateUtils.isValidAmount(money)){
                        Float amount = Float.parseFloat(money);
                        if(amount < 0.01f){
                            ToastUtil.showLong(this, "充值金额最小为0.01");
                        }else if(amount > 1E7f){
                            ToastUtil.showLong(this, "充值金额需小于1000万");
                        }else {
                            // Any payType other than 1 or 6 goes to the balance payment.
                            if (payType == 1) {
                                payByAlipay();
                            } else if (payType == 6) {
                                payByWechat();
                            } else {
                                queryPayStatus();
                            }
                        }
                    }else {
                        ToastUtil.showLong(this, "请输入正确的充值金额！");
                    }

                } else {
                    ToastUtil.showLong(this, "请输入充值金额！");
                }
                break;
            case R.id.relative_zfb:
                // The flag is read again on each tap because loadUserInfo may have updated it
                // after initView. A sub-account only sees a toast, payType returns to 2 and the
                // checkboxes are left as they were.
                if (MmkvHelper.INSTANCE.getString("isChild", "userInfo").equals("1")){
                    payType = 2;
                    ToastUtil.showShortToast(this, "子账户不支持支付宝支付");
                }else{
                    payType = 1;
                    cbZFB.setChecked(true);
                    cbWx.setChecked(false);
                    cbYuE.setChecked(false);
                }

                break;

            case R.id.relative_wx:
                if (MmkvHelper.INSTANCE.getString("isChild", "userInfo").equals("1")){
                    payType = 2;
                    ToastUtil.showShortToast(this, "子账户不支持微信支付");
                }else {
                    payType = 6;
                    cbZFB.setChecked(false);
                    cbWx.setChecked(true);
                    cbYuE.setChecked(false);
                }

                break;

            // Balance is open to every account, so there is no sub-account check here.
            case R.id.relative_yu_e:
                payType = 2;
                cbZFB.setChecked(false);
                cbWx.setChecked(false);
                cbYuE.setChecked(true);
                break;
            case R.id.btn_complete:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pays the fee from the account balance with payNotaryFee. A 200 response with status "0" or
     * "1" counts as success. Status "2" shows the failure panel and, when a balance is returned, a
     * dialog leading to AccountPayActivity. Any other status, a non-200 code or an empty response
     * shows the failure panel with a toast.
     */
    private void queryPayStatus(){
        showProgress("正在支付...");
        ApiClient.getInstance().payNotaryFee(notaryId, new ApiCallback() {
            @Override
            public void onApiResult(int errCode, String stateMessage, ApiResponse responseInfo) {
                hideProgress();
                DefraymentBean defraymentBean = (DefraymentBean) responseInfo;
                if (!ValidateUtils.isNull(defraymentBean)) {
                    if (defraymentBean.getCode() == 200) {
                        String status = defraymentBean.getDatas().getStatus();
                        if (status.equals("0") || status.equals("1")) {
                            showPaySuccess();
                        }else if (status.equals("2")) {
                            // This local shadows the money field. The dialog shows the formatted
                            // balance, while AccountPayActivity still receives the field's fee
                            // amount.
                            String money = defraymentBean.getDatas().getBalance();
                            if(!ValidateUtils.isEmpty(money)){
                                int bal = Integer.parseInt(money);
                                // The balance arrives as an integer in hundredths. For example
                                // "12345" becomes 123.45 and is shown as "¥123.45".
                                double moneyYuan = bal * 0.01;
                                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                                money = "¥"+decimalFormat.format(moneyYuan);//format 返回的是字符串
                                showBalanceDialog(defraymentBean.getDatas().getShowText(),money);
                            }
                            // Runs even when the dialog is shown, so the failure panel sits behind
                            // it.
                            showPayFailed();
                        }else {
                            ToastUtil.showLong(NotarExPayActivity.this, defraymentBean.getMsg());
                            showPayFailed();
                        }
                    }else{
                        ToastUtil.showLong(NotarExPayActivity.this, defraymentBean.getMsg());
                        showPayFailed();
                    }
                } else {
                    ToastUtil.showLong(NotarExPayActivity.this, "支付失败，请稍后重试！");
                    showPayFailed();
                }
            }

            @Override
            public void onApiResultFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                // A transport failure only removes the progress indicator; no result panel or
                // toast is shown.
                hideProgress();
            }
        });
    }

    /**
     * Failure state: the result stays 203, the complete button is hidden, and the panel's back
     * button only hides the panel, leaving the page ready for another attempt.
     */
    private void showPayFailed(){
        setResult(203);
        resultLayout.setVisibility(View.VISIBLE);
        statusText.setText("支付失败");
        finishText.setText("返回");
        finishText.setTextColor(ContextCompat.getColor(this,R.color.text_color_red));
        statusIcon.setImageResource(R.drawable.failure_icon);
        completeButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Success state: the result becomes 202, the complete button shows, and the panel's back
     * button closes the activity.
     */
    private void showPaySuccess(){
        setResult(202);
        resultLayout.setVisibility(View.VISIBLE);
        statusText.setText("支付成功");
        finishText.setText("完成");
        finishText.setTextColor(ContextCompat.getColor(this,R.color.success_color));
        statusIcon.setImageResource(R.drawable.success_icon);
        completeButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A visible panel with a hidden complete button is the failure state, so back just
        // dismisses the panel. After a success, or with no panel showing, back behaves normally.
        if (resultLayout.getVisibility() == View.VISIBLE && completeButton.getVisibility() != View.VISIBLE){
            resultLayout.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Differs from payByWechat's order request only in the second argument, "1" here versus
        // "6". No progress indicator is shown, and a non-200 code only shows a toast.
        ApiClient.getInstance().createOrder(money, "1", "4", "", "1", AppConstants.APP_VERSION_NAME, productCode, notaryId, new ApiCallback() {
            @Override
            public void onApiResult(int errCode, String stateMessage, ApiResponse responseInfo) {
                WXOrderInfoBean wxOrderInfoBean = (WXOrderInfoBean) responseInfo;
                if (wxOrderInfoBean.getCode() == 200) {
                    JSONObject jsonObject;
                    try {
                        // A malformed response or missing "aliPayText" is logged and shown as a
                        // failed payment.
                        jsonObject = new JSONObject(wxOrderInfoBean.getDatas());
                        String orderInfo = jsonObject.getString("aliPayText");// 订单信息
                        // Returns at once; the Alipay outcome arrives later through payHandler.
                        startAlipayTask(orderInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showPayFailed();
                    }

                } else {
                    ToastUtil.showLong(NotarExPayActivity.this, wxOrderInfoBean.getMsg());
                }

            }

            @Override
            public void onApiResultFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                // A failed order request is only logged, so the user sees no change.
                Log.i("成功", statusCode + "失败" + error);
            }
        });
    }

    private void showBalanceDialog(String info,final String accountBalance){
        // A new dialog is built on each call. It cannot be dismissed by touching outside or by
        // back, so the user has to act on its button; confirm opens AccountPayActivity with the
        // formatted balance and the fee amount.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(info)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(NotarExPayActivity.this, AccountPayActivity.class);
                        intent.putExtra("accountBalance",accountBalance);
                        intent.putExtra("money",money);
                        startActivity(intent);
                    }
                })
                .show();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        // Builds a WeChat PayReq from the order's datas JSON; every field is required, and a
        // missing one is caught as a JSONException and shown as a failed payment. The outcome is
        // not returned here: the activity closes only when an EventBus ResultHolder with a true
        // result reaches getWxPayResult.
        showProgress("加载中");
        ApiClient.getInstance().createOrder(money, "6", "4", "", "1", AppConstants.APP_VERSION_NAME, productCode, notaryId, new ApiCallback() {

            @Override
            public void onApiResult(int errCode, String stateMessage, ApiResponse responseInfo) {
                hideProgress();
                WXOrderInfoBean wxOrderInfoBean = (WXOrderInfoBean) responseInfo;
                if (wxOrderInfoBean.getCode() == 200) {
                    Log.i("", "微信支付");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(wxOrderInfoBean.getDatas());
                        String packageName = jsonObject.getString("package");
                        // This local shadows the field, so reading the response leaves the user's
                        // selected method unchanged.
                        String payType = jsonObject.getString("payType");
                        String paySign = jsonObject.getString("paySign");
                        String appid = jsonObject.getString("appid");
                        String partnerid = jsonObject.getString("partnerid");
                        String prepayid = jsonObject.getString("prepayid");
                        String noncestr = jsonObject.getString("noncestr");
                        String timestamp = jsonObject.getString("timestamp");
                        PayReq req = new PayReq();
                        req.appId = appid;

                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.packageValue = packageName;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = paySign;
                        // Tags the request with "notaryType" in its extData.
                        req.extData = "notaryType";
                        wxApi.sendReq(req);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showPayFailed();
                    }
                } else {
                    ToastUtil.showLong(NotarExPayActivity.this, wxOrderInfoBean.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                hideProgress();
            }
        });
    }

    /**
     * Refreshes the profile, stores it in PersonalMsgHolder and caches the sub-account flag, card
     * id and real name in the "userInfo" MMKV store, then applies the same sub-account lock as
     * initView. Responses without code 200 are ignored.
     */
    public void loadUserInfo() {
        ApiClient.getInstance().getPersonalMsg(new ApiCallback() {

            @Override
            public void onApiResult(int errCode, String stateMessage, ApiResponse responseInfo) {
                PersonalMsgBean personalMsgBean = (PersonalMsgBean) responseInfo;

                if (!ValidateUtils.isNull(personalMsgBean)) {
                    if (personalMsgBean.getCode() == 200) {
                        PersonalMsgHolder.personalMsg = personalMsgBean;
                        // Card id and real name keys carry the stored account as a suffix. For
                        // example, account "abc" gives "cardIdabc" and "realNameabc", while
                        // "isChild" has no suffix and is shared.
                        String myAccount = (String) SpUtils.get(NotarExPayActivity.this, "IP360_user_key", "userAccount", 0);
                        MmkvHelper mmkvHelper = MmkvHelper.INSTANCE;
                        mmkvHelper.putString("isChild",personalMsgBean.getDatas().getIsChild(),"userInfo");
                        mmkvHelper.putString("cardId"+myAccount,personalMsgBean.getDatas().getCardId(),"userInfo");
                        mmkvHelper.putString("realName"+myAccount,personalMsgBean.getDatas().getRealName(),"userInfo");

                        if (personalMsgBean.getDatas().getIsChild().equals("1")) {
                            payType = 2;
                            relativeZfb.setVisibility(View.GONE);
                            relativeWx.setVisibility(View.GONE);
                            relativeYuE.setVisibility(View.VISIBLE);
                            cbYuE.setChecked(true);
                            cbZFB.setChecked(false);
                            cbWx.setChecked(false);
                        }
                    }

                }
            }

            @Override
            public void onApiResultFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                hideProgress();
            }


        });
    }

    /**
     * 开启支付宝支付
     *
     * @param orderInfo：订单信息
     */
    public void startAlipayTask(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // is handed to payHandler as a message with what set to 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask对象
                PayTask alipay = new PayTask(NotarExPayActivity.this);
                // 调用支付接口，获取支付结果
                Log.i("msp", "orderInfo2:" + orderInfo);
                // The true argument asks the SDK to show its loading view while it pays.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;

                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's Looper and may update the result panel. Only message 1 from
     * startAlipayTask is handled.
     */
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("==========" + resultInfo + "::" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NotarExPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        showPaySuccess();
                    } else {
                        Toast.makeText(NotarExPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailed();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Called with the WeChat outcome. A true result sets 202 and closes the activity, while a
     * false result is ignored and the page stays as it is.
     */
    @Subscribe
    public void getWxPayResult(ResultHolder holder) {
        if (holder.getResult()) {
            setResult(202);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so EventBus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
