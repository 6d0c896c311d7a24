/*
 * Gives screens a shared lifecycle. onCreate either calls viewBinding or inflates setLayout(),
 * then creates the handler and runs initData. It wires the back button and title only if the
 * layout has them, then runs initView and the status bar setup. Two loading indicators are kept: a
 * blocking Dialog built from loading_dialog and reused across showProgress calls, and a
 * DialogLoading created lazily for showProgressAnim. Timeouts go through WeakActivityHandler:
 * NET_TIMEOUT hides a dialog that is still showing and posts NET_FIAL, which shows a toast and
 * calls the stopRequest hook that subclasses override. onDestroy dismisses the dialog and drops
 * pending messages.
 */
package com.nortetor.ip360.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.nortetor.ip360.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.invoices.DialogLoading;
import com.nortetor.ip360.utils.statusbar.ActivityHelper;
import com.nortetor.ip360.utils.statusbar.StatusBarUtils;
import com.umeng.message.PushAgent;

import app.api.HttpRequests;

import java.lang.ref.WeakReference;

public abstract class BaseWhiteActivity extends AppCompatActivity {
    private TextView tv_title;
    /**
     * Created on the first showProgress call and reused afterwards; base_dialog_msg holds its
     * current text, so the text view is rewritten only when the message changes.
     */
    private Dialog pDialog;
    private ImageView btn_title_left;
    private TextView baseDialog_textView;
    private String base_dialog_msg;
    private DialogLoading dialogLoading;

    /**
     * Null before onCreate and again after onDestroy, which is why showProgress checks it before
     * scheduling the timeout.
     */
    private WeakActivityHandler baseHandler;
    private static final int NET_FIAL = 0;
    private static final int NET_TIMEOUT = 1;

    /**
     * Holds the activity weakly, so a timeout message queued for 61 s does not keep a destroyed
     * activity reachable; a message that arrives after the activity is gone is ignored.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<BaseWhiteActivity> activityRef;

        public WeakActivityHandler(BaseWhiteActivity baseActivity) {
            activityRef = new WeakReference<BaseWhiteActivity>(baseActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseWhiteActivity baseActivity = activityRef.get();
            if (baseActivity != null) {
                switch (msg.what) {
                    case NET_TIMEOUT:
                        if (baseActivity.pDialog != null && baseActivity.pDialog.isShowing()) {
                            baseActivity.hideProgress();
                            // The failure work stays in the NET_FIAL case, which the
                            // counting-thread overload of showProgress also posts to.
                            sendEmptyMessage(NET_FIAL);// 发生消息
                        }
                        break;
                    case NET_FIAL:
                        HttpRequests.setDebug();
                        Toast.makeText(baseActivity, "网络请求超时，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        baseActivity.stopRequest();
                        break;
                }
            }
        }
    };

    protected void viewBinding(){}

    /**
     * A subclass returning true must set its own content view inside viewBinding, because
     * setLayout is then never called.
     */
    protected boolean isNeedViewBinding(){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isNeedViewBinding()){
            viewBinding();
        }else{
            setContentView(setLayout());
        }

        // Created after the content view and before initData, so showProgress calls made from
        // initData or initView can already schedule the timeout.
        baseHandler = new WeakActivityHandler(this);
        initData();

        if (MyApplication.getInstance().isFirstIn) { // 友盟推送统计应用启动
            PushAgent.getInstance(this).onAppStart();
        }

        // Both title views are optional; a layout without btn_title_left or tv_title just gets no
        // click handler or title.
        btn_title_left = findViewById(R.id.btn_title_left);
        if (btn_title_left != null) {
            btn_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hook runs before finish, so a subclass can react to the tap but the
                    // screen still closes.
                    topLeftOnclick(v);
                    finish();
                }
            });
        }

        tv_title = findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(setTitle());
        }

        initView();
        ActivityHelper.setupStatusBar(this);
        ActivityHelper.setupStatusBarMode(this);
    }

    /**
     * 设置view
     */
    public abstract int setLayout();

    /**
     * 初始化data
     */
    public abstract void initData();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 设置title
     */
    public abstract String setTitle();

    /**
     * 重新设置Activity title
     */
    protected void reSetTitle(String title) {
        // Requires the layout to contain R.id.tv_title, since tv_title stays null otherwise.
        tv_title.setText(title);
    }

    /**
     * 默认标题栏左上角的点击处理
     */
    protected void topLeftOnclick(View v) {

    }

    @Override
    protected void onDestroy() {

        // Dismissed directly here because hideProgress returns early once the activity is
        // finishing.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

        }
        super.onDestroy();
        if (baseHandler != null) {
            // A null token removes every callback and message, so a pending NET_TIMEOUT cannot
            // fire after destroy.
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }
    }

    protected void stopRequest() {

    }

    public void onProcess() {
        // Unlike hideProgress, this dismisses without checking isFinishing, then hands
        // HttpRequests the application context rather than the activity.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
        HttpRequests.initContext(MyApplication.getAppContext());
        Log.i("cancelHttp", "cancelHttp");
    }

    public void showProgressAnim(String content){
        if (!isFinishing()) {
            // Built once on first use; hideProgressAnim does nothing before that.
            if(dialogLoading == null){
                dialogLoading = new DialogLoading(this);
            }
            dialogLoading.showLoading(content);
        }
    }

    public void hideProgressAnim(){
        if(dialogLoading != null){
            dialogLoading.hideLoading();
        }
    }

    public void showProgress(String message) {
        if (!isFinishing()) {
            if (pDialog == null) {
                pDialog = createLoadingDialog(BaseWhiteActivity.this,
                        message);
            } else if (!message.equals(base_dialog_msg)) {// 说明显示的内容不同，应该各做改变
                if (baseDialog_textView != null) {
                    baseDialog_textView.setText(message);
                }
            }
            base_dialog_msg = message;
            // Tapping outside does not close the dialog; only the back key, handled below, does.
            pDialog.setCancelable(false);
            if (!pDialog.isShowing())
                pDialog.show();
            // The listener is replaced on each call.
            pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back closes both the dialog and the screen; returning false leaves the key
                    // event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && pDialog.isShowing()) {
                        hideProgress();
                        finish();
                    }
                    return false;
                }
            });
        }

        // Every call restarts the single timer, so an earlier call cannot end a later dialog.
        // After 61 s (61000 ms), if the dialog is still showing, it is hidden and NET_FIAL goes
        // through the handler, so the toast and stopRequest run on the handler's thread.
        if (baseHandler != null) {
            baseHandler.removeMessages(NET_TIMEOUT);
            baseHandler.sendEmptyMessageDelayed(NET_TIMEOUT, 61000L);
        }
    }

    /**
     * 显示Dialog提示
     *
     * @param isNeedCountTime 是否需要倒计时
     */
    public void showProgress(String message, int isNeedCountTime) {
        if (!isFinishing()) {
            if (pDialog == null) {
                pDialog = createLoadingDialog(BaseWhiteActivity.this,
                        message);
            } else if (!message.equals(base_dialog_msg)) {// 说明显示的内容不同，应该各做改变
                if (baseDialog_textView != null) {
                    baseDialog_textView.setText(message);
                }
            }
            base_dialog_msg = message;
            pDialog.setCancelable(false);
            if (!pDialog.isShowing())
                pDialog.show();
            pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && pDialog.isShowing()) {
                        hideProgress();
                        finish();
                    }
                    return false;
                }
            });
        }

        // Any positive value starts a background thread that sleeps 61 s. There is no restart as
        // in the other overload, so each call runs its own countdown.
        if (isNeedCountTime > 0) {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(61000L);
                        if (pDialog != null && pDialog.isShowing()) {
                            hideProgress();
                            // Posting to the handler makes the toast and stopRequest run on the
                            // handler's thread, not on this background thread.
                            baseHandler.sendEmptyMessage(NET_FIAL);// 发生消息
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            };
            t.start();
        }


    }

    public void hideProgress() {
        // While finishing it returns without dismissing; onDestroy dismisses the dialog instead.
        if (isFinishing()) {
            return;
        }
        if ((pDialog != null) && (pDialog.isShowing())) {
            pDialog.dismiss();
        }
    }

    public Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the text view is kept in baseDialog_textView so later
        // showProgress calls can change the message.
        View v = inflater.inflate(R.layout.loading_dialog, null);
        baseDialog_textView = v.findViewById(R.id.tipTextView);
        baseDialog_textView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);

        // showProgress sets this back to false each time it shows the dialog.
        loadingDialog.setCancelable(true);

        loadingDialog.setContentView(v);
        return loadingDialog;
    }

    private void compatStatusbar() {
        // Three bands: below 19 nothing changes, 21 and up colors the bar directly, and 19–20 uses
        // a translucent bar with a white filler view.
        final int sdk = Build.VERSION.SDK_INT;

        if (sdk < 19) {
            return;
        }

        if (sdk >= 21) {
            // 5.0以上修改状态栏
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The bar is painted white, and the first content child fits system windows so its
            // content sits below the bar.
            window.setStatusBarColor(getResources().getColor(R.color.white));

            ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
            View mContentChild = mContentView.getChildAt(0);

            if (mContentChild != null) {
                ViewCompat.setFitsSystemWindows(mContentChild, true);
            }
        }

        if (sdk >= 19 && sdk < 21) {
            // 4.4修改状态栏
            Window window = this.getWindow();
            // 获取到rootview
            ViewGroup contentLayout = findViewById(Window.ID_ANDROID_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取statusbar高度
            int statusBarHeight = getStatusBarHeight(BaseWhiteActivity.this);
            // 获取到contentview
            View contentView = contentLayout.getChildAt(0);
            // 获取LayoutParams对象
            if (contentView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                // Keeps the margin from being added twice. With a 24 px bar and margin 0 the
                // margin becomes 24; a later call sees 24 is not less than 24 and skips.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    // 防止重复设置padding
                    ViewCompat.setFitsSystemWindows(contentView, false);
                    // 设置topMargin为statusbar高度
                    lp.topMargin += statusBarHeight;
                    contentView.setLayoutParams(lp);
                }
            }
            // 设置我们自己状态栏的背景色
            View statusBarView = contentLayout.getChildAt(0);
            if (statusBarView != null && statusBarView.getLayoutParams() != null
                    && statusBarView.getLayoutParams().height == statusBarHeight) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
                return;
            }
            // 获取后添加view用来填充statusbar
            statusBarView = new View(BaseWhiteActivity.this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
            contentLayout.addView(statusBarView, 0, lp);
        }
    }

    /**
     * 对activity状态栏设置
     */
    private void setSystemBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark theme cannot be applied, a fixed status bar color is set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * 白色主题
     */
    private void whiteSystemBar(){
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * 白色深色字体主题
     */
    private void whiteSystemBarDark(){
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if no id is found, the
        // result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
