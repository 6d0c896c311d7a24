/*
 * Starts a WeChat login and receives its answer. loginWithWeChat registers the shared IWXAPI and
 * sends an auth request. WeChat then opens this screen, and onCreate or onNewIntent hands the
 * Intent to handleIntent, which calls onReq or onResp. A successful auth response is posted on
 * EventBus as an Intent, and the screen finishes in every case.
 */
package com.nortetor.ip360.activity.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConstants;
import app.toast.ToastUtil;

/**
 * WeChat's callback screen: asks WeChat for an auth code and hands it on (action ACTION_WX_CODE, extra wxCode).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created once per process by registerToWx from the application context, so it outlives any
     * screen.
     */
    private static IWXAPI api;

    public static void registerToWx(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConstants.WX_APP_ID, true);
            api.registerApp(AppConstants.WX_APP_ID);
        }
    }

    public static void loginWithWeChat(Context context) {
        registerToWx(context);
        // Without the app installed, only a toast is shown and no request goes out.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLong(context, "检查到您手机没有安装微信，请安装后使用该功能");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ip360_wx_login";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerToWx(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response is posted; cancelled or failed answers just close the
        // screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(AppConstants.ACTION_WX_CODE);
            intent.putExtra("wxCode", ((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(intent);
        }
        finish();
    }
}
