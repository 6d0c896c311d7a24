/*
 * Lets the user pay a notary order by Alipay, WeChat or account balance, then shows the outcome in
 * a result panel on the same screen. initData reads the amount, product code and notary id from
 * the intent, registers the WeChat API and EventBus, and starts a profile fetch that can force
 * balance-only mode. initView binds the views and applies the same child-account rule from stored
 * data. The confirm button validates the amount and picks a request method by payType. Alipay
 * results return through PayResultHandler, balance results through the API callback, and WeChat
 * results as an EventBus ResultHolder; showSuccess and showFailure set the activity result and
 * fill the shared panel.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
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
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.AgreementUrls;
import app.config.AppConstants;
import app.model.ResultHolder;
import app.toast.ToastUtil;
import app.userinfo.PersonalMsgHolder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 公证支付选择
 */

public class NotarPaySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Finish button on the result panel; showSuccess shows it and showFailure hides it, and
     * onBackPressed uses that visibility to tell the two panels apart.
     */
    private Button doneButton;
    /**
     * 支付宝
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    /**
     * 个人账户
     */
    private static final int PAY_TYPE_BALANCE = 2;
    /**
     * 付款金额
     */
    private String amount;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 公证编号
     */
    private String notaryId;
    private Button confirmButton;
    /**
     * actionText is the label on the result panel that reads "完成" after success or "返回" after
     * failure.
     */
    private TextView moneyText, actionText;
    /**
     * 支付方式
     */
    private RelativeLayout alipayLayout, wechatLayout, balanceLayout;
    /**
     * 标志被选中的支付方式
     */
    private CheckBox alipayCheckBox, wechatCheckBox, balanceCheckBox;
    /**
     * resultBackView gets a new click listener on every showSuccess or showFailure call, so what
     * it does depends on the last outcome shown.
     */
    private ImageView resultBackView, resultIcon;
    private TextView resultText;
    private LinearLayout resultLayout;

    /**
     * 支付类型：默认是支付宝支付
     */
    private int payType;
    /**
     * Kept only for the insufficient-balance prompt built in showBalanceDialog.
     */
    private ConfirmDialog dialog;
    /**
     * Cleared in onDestroy; the Alipay thread reads it into a local and posts only if it is still
     * non-null.
     */
    private PayResultHandler handler;
    /**
     * Created and registered in initData; payWithWeChat sends the signed PayReq through it.
     */
    private IWXAPI wxApi;

    /**
     * Brings Alipay results from the payment thread back to the main thread, where the result
     * views can be changed. It holds the activity weakly so a pending message does not keep a
     * destroyed screen alive.
     */
    private static class PayResultHandler extends Handler {
        private final WeakReference<NotarPaySelectActivity> activityRef;

        public PayResultHandler(NotarPaySelectActivity mActivity) {
            activityRef = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NotarPaySelectActivity activity = activityRef.get();
            // Only payWithAlipay posts here, always with what = 1; a message after the activity is
            // collected is dropped.
            if (activity == null || msg.what != 1) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // ToastUtil.isEnabled is a static flag, so this switch also applies outside this
                // screen.
                ToastUtil.isEnabled = true;
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                activity.showSuccess();

            } else {
                ToastUtil.isEnabled = false;
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                activity.showFailure();

            }
        }
    }

    @Override
    public void initData() {
        // Alipay is the default; initView or the profile callback switches to balance for child
        // accounts.
        payType = PAY_TYPE_ALIPAY;
        handler = new PayResultHandler(this);
        loadUserInfo();
        amount = getIntent().getStringExtra("money");
        productCode = getIntent().getStringExtra("productCode");
        notaryId = getIntent().getStringExtra("notaryId");
        // 微信支付
        String appid = AppConstants.WX_APP_ID;
        wxApi = WXAPIFactory.createWXAPI(this, appid);
        wxApi.registerApp(appid);
        // The result code starts at 204, showFailure changes it to 205, and showSuccess or a
        // WeChat success event sets it back to 204.
        setResult(204);
        // Needed so getWxPayResult receives WeChat outcomes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        actionText = findViewById(R.id.payresult_tv_stutas_finish);
        doneButton = findViewById(R.id.btn_payresult_finish);
        doneButton.setOnClickListener(this);
        moneyText = findViewById(R.id.tv_money);
        confirmButton = findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        // Example: amount "12.50" is shown as "¥ 12.50", exactly as passed in, without
        // reformatting.
        String amountText = "¥ " +amount;
        moneyText.setText(amountText);
        alipayLayout = findViewById(R.id.relative_zfb);
        alipayLayout.setOnClickListener(this);
        wechatLayout = findViewById(R.id.relative_wx);
        // 这里配置是否可以看到微信支付
        if(AgreementUrls.isAnyEntrustedChannel()){
            wechatLayout.setVisibility(View.GONE);
        }else{
            wechatLayout.setVisibility(View.VISIBLE);
        }
        wechatLayout.setOnClickListener(this);
        balanceLayout = findViewById(R.id.relative_yu_e);
        balanceLayout.setOnClickListener(this);
        alipayCheckBox = findViewById(R.id.cb_checkbox_zfb);
        wechatCheckBox = findViewById(R.id.cb_checkbox_weixin);
        balanceCheckBox = findViewById(R.id.cb_checkbox_yu_e);
        confirmButton.setEnabled(true);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundResource(R.drawable.round_corner_bg);
        resultBackView = findViewById(R.id.btn_payresult_back);
        resultIcon = findViewById(R.id.payresult_iv_stutas);
        resultText = findViewById(R.id.payresult_tv_stutas);
        resultLayout = findViewById(R.id.payresult_rl);
        // Alipay is pre-checked to match the default payType set in initData.
        alipayCheckBox.setChecked(true);
        // 判断是否是子账户，是子账户只能选择余额支付
        String ischild = MmkvHelper.INSTANCE.getString("isChild", "userInfo");
        if (ischild.equals("1")) {
            payType = PAY_TYPE_BALANCE;
            balanceLayout.setVisibility(View.VISIBLE);
            alipayLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            balanceCheckBox.setChecked(true);
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        // 支付返回
        if ((resultLayout.getVisibility() == View.VISIBLE) && doneButton.getVisibility() != View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 导入布局
     */
    @Override
    public int setLayout() {
        return R.layout.activity_notar_ex_pay;
    }

    /**
     * 标题名
     */
    @Override
    public String setTitle() {
        return "支付费用";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles the finish button, the confirm button and the three method rows; each row sets
        // payType and keeps exactly one checkbox checked.
        int id = v.getId();
        if (id == R.id.btn_payresult_finish) {
            finish();
        } else if (id == R.id.btn_sure) {    // 立即支付
            // The amount is parsed once the empty and money checks below pass.
            if (!ValidateUtils.isEmpty(amount)) {
                if (ValidateUtils.isMoney(amount)) {
                    // Example: "0.005" gives the minimum-amount toast, "10000000.5" the maximum
                    // toast, and "25" goes on to payment.
                    Float orderAmount = Float.parseFloat(amount);
                    if (orderAmount < 0.01f) {
                        ToastUtil.showLong(this, "充值金额最小为0.01");
                    } else if (orderAmount > 10000000) {
                        ToastUtil.showLong(this, "充值金额需小于1000万");
                    } else {
                        // payType 6 is set only by the WeChat row and is the same value
                        // payWithWeChat sends as the second order argument.
                        if (payType == PAY_TYPE_ALIPAY) {
                            // 支付宝付款
                            requestAlipayOrder();
                        }else if(payType == 6){
                            // 微信付款
                            payWithWeChat();
                        } else {
                            // 余额付款
                            queryPayStatus();
                        }
                    }
                } else {
                    ToastUtil.showLong(this, "请输入正确的充值金额！");
                }
            } else {
                ToastUtil.showLong(this, "请输入充值金额！");
            }
        } else if (id == R.id.relative_zfb) {
            String ischild = MmkvHelper.INSTANCE.getString("isChild", "userInfo");
            if (ischild.equals("1")) {
                // 是子账户
                payType = PAY_TYPE_BALANCE;
                ToastUtil.showShortToast(this, "子账户不支持支付宝支付");
            } else {
                // 不是子账户
                payType = PAY_TYPE_ALIPAY;
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
                balanceCheckBox.setChecked(false);
            }
        } else if (id == R.id.relative_wx) {
            String ischild = MmkvHelper.INSTANCE.getString("isChild", "userInfo");
            if (ischild.equals("1")) {
                // 是子账户
                payType = PAY_TYPE_BALANCE;
                ToastUtil.showShortToast(this, "子账户不支持微信支付");
            } else {
                // 不是子账户
                payType = 6;
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);
                balanceCheckBox.setChecked(false);
            }
        } else if (id == R.id.relative_yu_e) {
            // The balance row is open to every account, so it has no child check.
            payType = PAY_TYPE_BALANCE;
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            balanceCheckBox.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus holds no reference to a finished
        // activity.
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            // Drops queued Alipay results and nulls the handler, so a payment thread finishing
            // later finds nothing to post to.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void queryPayStatus() {
        // Pays the notary order from the account balance, with the progress dialog shown until the
        // callback arrives.
        showProgress("正在支付...");
        ApiClient.getInstance().notaryBalancePay(notaryId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseBody, ApiResponse apiResponse) {
                hideProgress();
                DefraymentBean bean = (DefraymentBean) apiResponse;
                if (!ValidateUtils.isNull(bean)) {
                    if (bean.getCode() == 200) {
                        // Status "0" or "1" counts as paid, "2" means the balance needs handling,
                        // and any other value shows the server message as a failure.
                        String statuscode = bean.getDatas().getStatus();
                        if (statuscode.equals("0") || statuscode.equals("1")) {
                            // 支付成功
                            showSuccess();
                        } else if (statuscode.equals("2")) {
                            String amountcost = bean.getDatas().getBalance();
                            if (!ValidateUtils.isEmpty(amountcost)){
                                // The balance string is scaled by 0.01 and formatted to two
                                // places, e.g. "12345" gives 123.45 and "¥123.45".
                                double amountdou = 0.01 * Integer.parseInt(amountcost);
                                String amountStr = "¥" + new DecimalFormat("0.00").format(amountdou);
                                showBalanceDialog(bean.getDatas().getShowText(),amountStr);
                        }
                            // With status "2" the failure panel is shown whether or not the
                            // balance dialog was opened.
                            showFailure();
                        } else {
                            ToastUtil.showLong(NotarPaySelectActivity.this, bean.getMsg());
                            showFailure();
                        }
                    } else {
                        ToastUtil.showLong(NotarPaySelectActivity.this, bean.getMsg());
                        showFailure();
                    }
                } else {
                    // 支付失败
                    ToastUtil.showLong(NotarPaySelectActivity.this, "支付失败，请稍后重试！");
                    showFailure();
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(NotarPaySelectActivity.this, "支付失败，请稍后重试！");
                showFailure();
            }
        });
    }

    /**
     * Sets the 205 result and shows the panel in failure style with the finish button hidden; this
     * hidden button is how onBackPressed recognises the failure panel.
     */
    private void showFailure() {
        setResult(205);
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText("支付失败");
        actionText.setText("返回");
        actionText.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
        resultIcon.setImageResource(R.drawable.failure_icon);
        doneButton.setVisibility(View.GONE);
        // After a failure, the back icon only hides the panel and leaves the user on the payment
        // screen.
        resultBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultLayout.setVisibility(View.GONE);
            }
        });
    }

    private void showSuccess() {
        // Sets the 204 result and shows the panel in success style; the finish button and the back
        // icon both close the activity.
        setResult(204);
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText("支付成功");
        actionText.setText("完成");
        actionText.setTextColor(ContextCompat.getColor(this, R.color.success_color));
        resultIcon.setImageResource(R.drawable.success_icon);
        doneButton.setVisibility(View.VISIBLE);
        resultBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates an Alipay order on the server and passes the returned order string to payWithAlipay;
     * unlike the other methods, it shows no progress dialog.
     */
    private void requestAlipayOrder() {
        ApiClient.getInstance().createPayOrder(amount, "1", "4", "", "1", AppConstants.APP_VERSION_NAME, productCode, notaryId, new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                // The callback casts apiResponse and calls it without a null check, unlike the
                // balance and profile callbacks.
                WXOrderInfoBean bean = (WXOrderInfoBean) apiResponse;
                if (bean.getCode() == 200) {
                    // 支付宝支付
                    try {
                        // Malformed order data is logged and shown as a failed payment.
                        JSONObject jsonOrder = new JSONObject(bean.getDatas());
                        String alipaytext = jsonOrder.getString("aliPayText");
                        String orderInfo = alipaytext;
                        payWithAlipay(orderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showFailure();
                    }
                } else {
                    // A non-200 order reply only shows the server message and opens no result
                    // panel.
                    ToastUtil.showLong(NotarPaySelectActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport failures are logged and shown as a toast without the failure panel.
                Log.i("成功", statusCode + "失败" + error);
                ToastUtil.showLong(NotarPaySelectActivity.this, "支付失败，请稍后重试！");
            }
        });
    }

    /**
     * Shows the server's message in a dialog that back and outside taps do not dismiss; confirming
     * opens AccountPayActivity with the formatted balance and the raw order amount.
     */
    private void showBalanceDialog(String message, String finalAmountStr) {
        dialog = new ConfirmDialog(this);
        dialog.setMessage(message).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(NotarPaySelectActivity.this, AccountPayActivity.class);
                intent.putExtra("accountBalance",finalAmountStr);//账户余额
                intent.putExtra("money", amount);//付款金额
                startActivity(intent);
            }
        }).show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Creates a WeChat order on the server and hands the signed fields to the WeChat SDK; the
     * outcome arrives later as a ResultHolder event, not in this callback.
     */
    private void payWithWeChat() {
        showProgress("加载中");
        ApiClient.getInstance().createPayOrder(amount, "6", "4", "", "1", AppConstants.APP_VERSION_NAME, productCode, notaryId, new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                hideProgress();
                WXOrderInfoBean bean = (WXOrderInfoBean) apiResponse;
                if (bean.getCode() == 200) {
                    // 微信支付
                    Log.i("", "微信支付");
                    try {
                        // Each PayReq field comes from a JSON key of the same meaning; any missing
                        // key throws JSONException and shows the failure panel.
                        JSONObject json = new JSONObject(bean.getDatas());
                        String packageValues = json.getString("package");
                        // payType is read and discarded, so an order without that key still fails
                        // here.
                        json.getString("payType");
                        String paySign = json.getString("paySign");
                        String appid = json.getString("appid");
                        String partnerid = json.getString("partnerid");
                        String prepayid = json.getString("prepayid");
                        String noncestr = json.getString("noncestr");
                        String timestamp = json.getString("timestamp");
                        PayReq req = new PayReq();
                        req.appId = appid;          //应用APPID
                        req.partnerId = partnerid;            //商户号
                        req.prepayId = prepayid;                  //预支付订单
                        req.packageValue = packageValues;
                        req.nonceStr = noncestr;          //随机字符串
                        req.timeStamp = timestamp;            //时间戳
                        req.sign = paySign;
                        // extData goes with the request to the WeChat SDK.
                        req.extData  = "notaryType";
                        wxApi.sendReq(req);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showFailure();
                    }
                } else {
                    ToastUtil.showLong(NotarPaySelectActivity.this, bean.getMsg());
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(NotarPaySelectActivity.this, "支付失败，请稍后重试！");
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void loadUserInfo() {
        // Fetches the user profile, caches it in PersonalMsgHolder and MMKV, and when the user is
        // a child account switches the screen to balance-only payment.
        ApiClient.getInstance().getPersonalMsg(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseBody, ApiResponse apiResponse) {
                PersonalMsgBean bean = (PersonalMsgBean) apiResponse;
                if (!ValidateUtils.isNull(bean)) {
                    int errCode = bean.getCode();
                    if (errCode == 200) {
                        PersonalMsgHolder.personalMsg = bean;//实名信息
                        // The account id read here is appended to the cardId and realName keys, so
                        // those values are stored per account.
                        String useraccount = (String) SpUtils.get(NotarPaySelectActivity.this, "IP360_user_key", "userAccount", 0);
                        // This is the flag initView and the method-row clicks read to decide
                        // whether Alipay and WeChat are allowed.
                        MmkvHelper.INSTANCE.putString("isChild", bean.getDatas().getIsChild(), "userInfo");//父子账户信息
                        MmkvHelper.INSTANCE.putString("cardId" + useraccount, bean.getDatas().getCardId(), "userInfo");//身份证号
                        MmkvHelper.INSTANCE.putString("realName" + useraccount, bean.getDatas().getRealName(), "userInfo");//用户名称
                        // 是子账户直接转为默认余额支付
                        if (bean.getDatas().getIsChild().equals("1")) {
                            payType = PAY_TYPE_BALANCE;
                            balanceLayout.setVisibility(View.VISIBLE);
                            alipayLayout.setVisibility(View.GONE);
                            wechatLayout.setVisibility(View.GONE);
                            balanceCheckBox.setChecked(true);
                            alipayCheckBox.setChecked(false);
                            wechatCheckBox.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure only hides progress and leaves the current payment choice unchanged.
                hideProgress();
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void payWithAlipay(final String orderInfo) {
        // Runs the Alipay SDK on a new thread, since payV2 waits for the payment to finish, and
        // posts the result map to the handler for the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //获取该app的支付实例
                PayTask alipay = new PayTask(NotarPaySelectActivity.this);
                //传入订单信息，并接受支付结果
                Log.i("msp", "orderInfo2:" + orderInfo);
                // The second argument, true, lets the SDK show its own loading UI while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Copies the field first so a concurrent onDestroy setting it to null cannot cause
                // a null dereference between the check and the send.
                PayResultHandler resultHandler = handler;
                if (resultHandler != null) {
                    resultHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe
    public void getWxPayResult(ResultHolder resultHolder) {
        // Only a true result closes the screen with 204; a false result is ignored and the user
        // stays on the payment screen.
        if (resultHolder.getResult()) {
            setResult(204);
            finish();
        }
    }
}
