/*
 * Shows a web page named by the launching intent in a WebView and lets that page's JavaScript send
 * the user to native screens. initData loads the page, swaps in a bundled page if loading fails,
 * and exposes the activity to page script. Script calls to toActivity either check login and query
 * the server to choose a purchase screen, or send a logged-out user to registration.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.BuyPackageInfoBean;
import com.nortetor.ip360.modle.BuyPacageRealData;
import com.nortetor.ip360.modle.BuyPackageData;
import com.nortetor.ip360.modle.BuyPackageItemInfo;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import org.apache.http.Header;

import java.util.List;

@SuppressLint("JavascriptInterface")
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class ActivityH5Activity extends BaseActivity {
    private String url;
    private String title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate; a missing or empty title falls back to the
        // app name.
        url = getIntent().getStringExtra("openUrl");
        title = getIntent().getStringExtra("openTitle");
        if (StringUtils.isEmpty(title))
            title = getString(R.string.app_name);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activityh5_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        webView = findViewById(R.id.activityh5_webview);
        webView.getSettings().setJavaScriptEnabled(true);//打开JavaScript支持
        webView.loadUrl(url);
        // Registers this activity as the script object named android, so the page calls
        // android.toActivity(target, number).
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error replaces the requested page with the bundled asset page instead
                // of the WebView's own error screen.
                webView.loadUrl("file:///android_asset/default.html");
            }
        });
    }

    @Override
    public String setTitle() {
        return title;
    }

    /**
     * 供Js调用，跳转到对应页面
     */
    @JavascriptInterface
    public void toActivity(String target, final String number) {
        // An empty token means no login: the user is sent to the login screen and this page closes
        // without querying the server.
        if (target.equals("active_package")) {
            if (ValidateUtils.isEmpty(MyApplication.getInstance().getToken())) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }

            // The reply nests JSON strings: the outer bean's data holds a BuyPackageData, whose
            // datas holds the object carrying activityPackageList, and each layer's code must be
            // 200 before the next layer is parsed.
            ApiClient.getInstance().requestBuyPackages("2", false, new ApiCallback() {
                @Override
                public void onApiResult(int errCode, String message, ApiResponse bean) {
                    BuyPackageInfoBean buyPackageInfoBean = (BuyPackageInfoBean) bean;
                    if (buyPackageInfoBean.getCode() == 200) {
                        BuyPackageData buyPackageData = JSON.parseObject(buyPackageInfoBean.getData(), BuyPackageData.class);
                        if (buyPackageData.getCode() == 200) {
                            BuyPacageRealData buyPackageRealData = JSON.parseObject(buyPackageData.getDatas(), BuyPacageRealData.class);
                            List<BuyPackageItemInfo> events = JSON.parseArray(buyPackageRealData.getActivityPackageList(), BuyPackageItemInfo.class);
                            // A non-empty activity package list opens the multi-package screen
                            // with the page's number as packageNumber; an empty list opens the
                            // single purchase screen. Either way this page closes.
                            if (events.size() > 0) {
                                Intent intent = new Intent(ActivityH5Activity.this, BuyPackagesActivity.class);
                                intent.putExtra("packageNumber", number);
                                ActivityH5Activity.this.startActivity(intent);
                                ActivityH5Activity.this.finish();
                            } else {
                                Intent intent = new Intent(ActivityH5Activity.this, BuyPackageActivity.class);
                                ActivityH5Activity.this.startActivity(intent);
                                ActivityH5Activity.this.finish();
                            }
                        } else {
                            // A non-200 code at either layer shows that layer's server message and
                            // leaves the page open.
                            ToastUtil.showLong(ActivityH5Activity.this, buyPackageData.getMsg());
                        }
                    } else {
                        ToastUtil.showLong(ActivityH5Activity.this, buyPackageInfoBean.getMessage());
                    }
                }

                @Override
                public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
                    // Transport failures show a generic retry message and the page stays open.
                    ToastUtil.showLong(ActivityH5Activity.this, "网络请求失败，请稍后重试");
                }
            });
        } else if (target.equals("active_register") && number.equals("1")) {
            if (ValidateUtils.isEmpty(MyApplication.getInstance().getToken())) {
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                return;
            }
            ToastUtil.showLong(this, "您已登录无需注册");
        }
    }
}
