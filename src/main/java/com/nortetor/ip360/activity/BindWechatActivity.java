/*
 * Links a WeChat account to the signed-in user, or sends the user to the unlink screen, depending
 * on the "isBindWx" extra read in initData before initView lays out the screen. In bind mode the
 * button starts WeChat login, and getWxCode later receives an Intent over EventBus carrying the
 * WeChat code. That code is exchanged for an openid and access token, which are posted to
 * bindWechat together with the app's user token. On success the activity opens HomeActivity with a
 * success action and closes the account management screen and itself.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.R;
import com.nortetor.ip360.activity.wxapi.WXEntryActivity;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信
 */
public class BindWechatActivity extends BaseActivity {

    // 1: 解绑
    private int bindType;
    private Button bindButton;
    private LinearLayout wechatInfoLayout;
    private TextView wxNicknameText;
    private TextView noWxAccountText;
    /**
     * Nickname from the launching Intent; it may be null, in which case the nickname view keeps
     * its layout text.
     */
    private String wxNickname;
    /**
     * App session token read in initData and sent with the bind request so the server knows which
     * user to link.
     */
    private String userToken;


    @Override
    public int setLayout() {
        return R.layout.activity_bind_wechat;
    }

    @Override
    public String setTitle() {
        return "绑定微信";
    }

    /**
     * 请求微信 access_token
     *
     * @param code 微信App提供的code
     */
    private void requestWxAccessToken(String code) {
        // The progress dialog opened here is closed in both the failure and success callbacks, so
        // each outcome dismisses it.
        showProgress("加载中");
        ApiClient.getInstance().getWxAccessToken(code, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideProgress();
                super.onFailure(statusCode, headers, throwable, errorResponse);
                LogUtils.d("getWxAccessToken failure");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideProgress();
                super.onSuccess(statusCode, headers, response);
                // An invalid response stops the flow here with no bind call and no message; the
                // dialog is already hidden.
                if (ValidateUtils.isInvalidResponse(response)) {
                    return;
                }
                // Each field is read in its own try so a missing openid does not prevent reading
                // access_token; either may still be null when passed on.
                String openid = null;
                String accessToken = null;
                try {
                    openid = response.getString("openid");
                } catch (JSONException e) {
                    LogUtils.d("getWxAccessToken openid == null" + e);
                }
                try {
                    accessToken = response.getString("access_token");
                } catch (JSONException e) {
                    LogUtils.d("getWxAccessToken accessToken == null" + e);
                }
                bindAccount(openid, accessToken);
            }
        });
    }

    // 绑定按钮点击事件
    private void onBindButtonClick(View view) {
        // bindType 0 means not yet bound and 1 means bound; any other value makes the button do
        // nothing.
        if (bindType == 0) {
            WXEntryActivity.loginWithWeChat(this);
        } else if (bindType == 1) {
            startActivity(new Intent(this, UnbindWechatActivity.class));
        }
    }

    private void bindAccount(final String openid, final String accessToken) {
        showProgress("正在绑定");
        ApiClient.getInstance().bindWechat(openid, accessToken, userToken,
                new ApiCallback() {
                    @Override
                    public void onApiResult(int errorCode, String message,
                                            ApiResponse response) {
                        hideProgress();
                        // Success is judged by the response body code 200, not the errorCode
                        // argument; any other code shows the server's message.
                        if (response.getCode() == 200) {
                            ToastUtil.showLong(BindWechatActivity.this, "绑定成功");
                            // HomeActivity is started with the success action, then
                            // AccountMagActivity and this screen are finished so Back does not
                            // return to the old account state.
                            Intent intent = new Intent(BindWechatActivity.this, HomeActivity.class);
                            intent.setAction(AppConstants.ACTION_WX_OPERATION_SUCCESS);
                            startActivity(intent);
                            ActivityStack.getInstance().finishActivityByClass(AccountMagActivity.class);
                            finish();
                        } else {
                            ToastUtil.showLong(BindWechatActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onApiResultFailure(int statusCode,
                                                   Header[] headers, byte[] responseBody,
                                                   Throwable error) {
                        // A transport failure only closes the dialog; the user sees no message.
                        hideProgress();
                    }
                });
    }

    @Subscribe
    public void getWxCode(Intent intent) {
        // Every Intent posted on the default bus arrives here, so the action is checked and only
        // ACTION_WX_CODE starts the token exchange.
        if ((intent.getAction()).equals(AppConstants.ACTION_WX_CODE)) {
            LogUtils.i(AppConstants.ACTION_WX_CODE);
            String code = intent.getStringExtra("wxCode");
            requestWxAccessToken(code);
        }
    }

    @Override
    public void initData() {
        MyApplication application = MyApplication.getInstance();
        userToken = application.getToken();
        // Defaults to 0, so a launch without the extra shows bind mode.
        bindType = getIntent().getIntExtra("isBindWx", 0);
        wxNickname = getIntent().getStringExtra("wxNickname");
        WXEntryActivity.registerToWx(this);
    }

    @Override
    public void initView() {
        wechatInfoLayout = findViewById(R.id.ll_wechat_info);
        wxNicknameText = findViewById(R.id.tv_wx_nickname);
        noWxAccountText = findViewById(R.id.tv_no_wx_account);
        bindButton = findViewById(R.id.btn_bind_wechat);
        bindButton.setOnClickListener(view -> onBindButtonClick(view));
        // For values other than 0 or 1 the button text and view visibility stay as the layout
        // defines them.
        if (bindType == 0) {
            bindButton.setText("去绑定");
            wechatInfoLayout.setVisibility(View.GONE);
            noWxAccountText.setVisibility(View.VISIBLE);
        } else if (bindType == 1) {
            bindButton.setText("解绑");
            noWxAccountText.setVisibility(View.GONE);
            wechatInfoLayout.setVisibility(View.VISIBLE);
        }
        // The nickname is filled in even in bind mode, where its layout is hidden.
        if (wxNickname != null) {
            wxNicknameText.setText(wxNickname);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps this screen subscribed while WeChat
        // is in front, so the code event is not missed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again on the way back from WeChat or the unbind screen; one registration only
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
