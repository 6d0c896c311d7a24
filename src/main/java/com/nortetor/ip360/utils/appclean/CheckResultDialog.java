/*
 * Runs a staged device-environment check inside a dialog and reports the outcome to a listener.
 * showCheckResult shows the dialog and seeds a list of placeholder rows: five environment rows,
 * plus one row per selected app code. The first row is filled at once. UiHandler then fills the
 * rest one delayed message at a time (developer options, a second root test, VPN, proxy, then each
 * app row), and each step posts the next. A failed environment check clears isPassed and an app
 * that cannot be verified clears isAppPassed. showLastResult then sets the header, hints and
 * button, and only after that does the button report to onStartCheck or onEndCheck and dismiss.
 */
package com.nortetor.ip360.utils.appclean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import app.toast.ToastUtil;

import app.config.AppConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * mType selects the mode: "1" ends a capture, "2" starts one but skips the app rows, and "0" or
 * any other value starts one with app rows.
 */
public class CheckResultDialog extends AlertDialog {
    private TextView mDCheckResultTitle;
    private TextView mDCheckResultHintStr;
    private ImageView mDCheckResultRight;
    private TextView mDCheckResultHintNo;
    private TextView mDCheckResultHint;
    private TextView mDCheckResultNow;
    private RecyclerView mDCheckResultList;

    private Context mContext;
    /**
     * Set by the type constructor or setType; the other constructors leave it at "0".
     */
    private String mType = "0";
    private OnCheckClickListener onCheckClickListener;

    /**
     * Cleared by any failed environment row; it decides the callback argument and which result
     * layout is shown. initTypeView sets it back to true.
     */
    private Boolean isPassed = true;
    /**
     * Cleared when a selected app cannot be verified; it only controls the missing-app hint and
     * never reaches the callback.
     */
    private Boolean isAppPassed = true;
    private Boolean isStarted = true;
    /**
     * Rows shown by the adapter. Indices 0–4 hold environment results and index 5 onward holds one
     * row per selected app. Each row is filled by replacing its placeholder in place, so the row
     * count stays the same.
     */
    private ArrayList<CheckResultBean> mList = new ArrayList<>();
    private CheckResultAdapter mAdapter;
    private UiHandler uiHandler;
    /**
     * Index of the next app row to verify; 5 is the first row after the five environment rows. The
     * app steps advance it and setType resets it.
     */
    public int currentCheckPosition = 5;
    /**
     * Only showLastResult sets this; until then the button answers clicks with a toast and does
     * nothing else.
     */
    private boolean isEndCheck = false;

    /**
     * The type is stored before initView so initTypeView lays out the matching mode. Back-press
     * and outside touches never dismiss the dialog, so the button is the only way out.
     */
    protected CheckResultDialog(@NonNull Context context, String type) {
        super(context);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mType = type;
        initView();
    }

    protected CheckResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * setCancelable(false) runs after super, so the cancelable argument is overridden; the mode
     * stays "0".
     */
    protected CheckResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Formats each byte as two uppercase hex digits, padding single digits with a leading zero:
     * {0x0A, 0xFF} gives "0AFF". Masking with 0xFF stops negative bytes from sign-extending into
     * eight digits.
     */
    public static final String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Returns whether the app with the given package name can be used. Known packages are checked
     * through their vendor SDK; any other package falls back to a PackageManager lookup, where
     * NameNotFoundException ends in false.
     */
    private boolean checkAppInstall(String type) {
        if (type.equals("com.tencent.mm")) {//微信
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConstants.WX_APP_ID, true);
            LogUtils.d("微信支持id==========" + api.getWXAppSupportAPI());
            // WeChat must be installed and report a supported API level above the fixed threshold;
            // the level is logged before the test.
            return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0x22000001;//true表示安装了微信
        } else if (type.equals("com.tencent.mobileqq")) {//QQ
            Tencent mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID, mContext);
            return mTencent.isQQInstalled(mContext);//true表示安装了qq
        } else if (type.equals("com.sina.weibo")) {//微博
            return WBAPIFactory.createWBAPI(mContext).isWBAppInstalled();//true表示安装了微博
        } else if (type.equals("com.smile.gifmaker")) {//快手
            // Kuaishou and Taobao are delegated to ThirdPackageUtils with a per-app key.
            return ThirdPackageUtils.validateApp(mContext, "kwai_app");
        } else if (type.equals("com.taobao.taobao")) {//淘宝
            return ThirdPackageUtils.validateApp(mContext, "taobao_app");
        } else if (type.equals("com.ss.android.ugc.aweme")) {//抖音
            //首先需要注册 DouYinOpenApi
            DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY");
            // The Douyin factory is initialized again on every call, before the API is created.
            DouYinOpenApiFactory.init(douYinOpenConfig);
            //在需要调用的地方获取 DouYinOpenApi
            BaseActivity activity = (BaseActivity) mContext;
            return DouYinOpenApiFactory.create(activity).isAppSupportShare();//true*表示安装*
        } else {
            PackageManager packageManager = mContext.getPackageManager();
            try {
                if (packageManager.getPackageInfo(type, 0) == null) {
                    return false;
                }
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Stores the selection in the shared AppConstants.SELECTED_VIDEO_LIST, which showResult and
     * the handler read instead of a field of this dialog.
     */
    private void checkData(ArrayList<String> list) {
        AppConstants.SELECTED_VIDEO_LIST = list;
    }

    /**
     * Builds the finished row for an app check. The title comes from the package name, an
     * unrecognized package gets the generic title, and status and the pass flag go through
     * unchanged.
     */
    private CheckResultBean getCheckResult(String type, String status, boolean isSucess) {
        if (type.equals("com.tencent.mm")) {
            return new CheckResultBean("微信验真", status, isSucess);
        } else if (type.equals("com.tencent.mobileqq")) {//QQ
            return new CheckResultBean("Q Q验真", status, isSucess);
        } else if (type.equals("com.sina.weibo")) {//微博
            return new CheckResultBean("微博验真", status, isSucess);
        } else if (type.equals("com.taobao.taobao")) {//淘宝
            return new CheckResultBean("淘宝验真", status, isSucess);
        } else if (type.equals("com.ss.android.ugc.aweme")) {//抖音
            return new CheckResultBean("抖音验真", status, isSucess);
        } else if (type.equals("com.smile.gifmaker")) {//快手
            return new CheckResultBean("快手验真", status, isSucess);
        }
        return new CheckResultBean("验真", status, isSucess);
    }

    /**
     * Runs the check sequence one step per message. Each what value from 0 to 5 fills rows and
     * posts the next value: 200 ms apart for environment steps and 400 ms for app steps. The
     * dialog is held weakly, so a message that arrives after it has been collected does nothing.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<CheckResultDialog> mWeakReference;

        public UiHandler(CheckResultDialog reference) {

            mWeakReference = new WeakReference<>(reference);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CheckResultDialog mCheckResultDialog = mWeakReference.get();
            if (mCheckResultDialog != null) {
                if (msg.what == 0) {//开发者选项
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();

                    // Each environment step removes the placeholder at its own index and inserts
                    // the result at that same index, so later indices keep their meaning.
                    mCheckResultDialog.mList.remove(1);

                    // When DEVICE_IMEI equals "4" the developer-options test is skipped and the
                    // row is recorded as passed.
                    if (!TextUtils.equals(AppConstants.DEVICE_IMEI, "4")) {
                        if (ECheckUtils.isOpenDevelopmentSetting(mCheckResultDialog.mContext)) {
                            mCheckResultDialog.isPassed = false;
                            mCheckResultDialog.mList.add(1, new CheckResultBean("开发者选项", "开发者选项已开启", false));
                        } else {
                            mCheckResultDialog.mList.add(1, new CheckResultBean("开发者选项", "开发者选项未开启", true));
                        }
                    } else {
                        mCheckResultDialog.mList.add(1, new CheckResultBean("开发者选项", "开发者选项未开启", true));
                    }
                    if (mCheckResultDialog.uiHandler != null)
                        mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(1, 200);

                } else if (msg.what == 1) {//越狱
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();

                    mCheckResultDialog.mList.remove(2);
                    // This row uses CheckRootUtils, a separate test from the ECheckUtils root
                    // check that filled row 0.
                    if (CheckRootUtils.checkRoot()) {
                        mCheckResultDialog.isPassed = false;
                        mCheckResultDialog.mList.add(2, new CheckResultBean("越狱", "已越狱", false));
                    } else {
                        mCheckResultDialog.mList.add(2, new CheckResultBean("越狱", "未越狱", true));
                    }
                    if (mCheckResultDialog.uiHandler != null)
                        mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(2, 200);

                } else if (msg.what == 2) {//VPN
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();
                    mCheckResultDialog.mList.remove(3);

                    // The row fails if either VPN test reports a connection.
                    if (ECheckUtils.isDeviceInVPN()
                            || ECheckUtils.checkVPN((ConnectivityManager) mCheckResultDialog.mContext.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                        mCheckResultDialog.isPassed = false;
                        mCheckResultDialog.mList.add(3, new CheckResultBean("VPN", "开启了VPN", false));
                    } else {
                        mCheckResultDialog.mList.add(3, new CheckResultBean("VPN", "未开启VPN", true));
                    }
                    if (mCheckResultDialog.uiHandler != null)
                        mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(3, 200);

                } else if (msg.what == 3) {//代理
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();
                    mCheckResultDialog.mList.remove(4);

                    if (ECheckUtils.isWifiProxy(mCheckResultDialog.mContext)) {
                        mCheckResultDialog.isPassed = false;
                        mCheckResultDialog.mList.add(4, new CheckResultBean("代理", "使用了代理", false));
                    } else {
                        mCheckResultDialog.mList.add(4, new CheckResultBean("代理", "未使用代理", true));
                    }

                    if (mCheckResultDialog.uiHandler != null)
                        mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(4, 200);
                } else if (msg.what == 4) {
                    // All five environment rows are now filled, and this step decides whether app
                    // rows follow. Mode "2", or an empty selection, goes straight to the final
                    // result.
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();
                    //选择完毕后需要第三方检测 type为2 表示不需要第三方
                    if (mCheckResultDialog.mType.equals("2")) {
                        mCheckResultDialog.showLastResult();
                    } else {
                        if (AppConstants.SELECTED_VIDEO_LIST.size() > 0) {
                            if (mCheckResultDialog.mList.size() > 5) {
                                CheckResultBean bean = mCheckResultDialog.mList.get(5);
                                // Verifies the first app row. The result is inserted at 5, which
                                // pushes the placeholder to 6, and that placeholder is then
                                // removed. The cursor moves to 6 and message 5 takes over.
                                if (mCheckResultDialog.checkAppInstall(bean.getType())) {
                                    mCheckResultDialog.mList.add(5, mCheckResultDialog.getCheckResult(bean.getType(), "已通过", true));
                                } else {
                                    mCheckResultDialog.isAppPassed = false;
                                    mCheckResultDialog.mList.add(5, mCheckResultDialog.getCheckResult(bean.getType(), "无法验真", false));
                                }
                                mCheckResultDialog.mList.remove(6);

                                mCheckResultDialog.currentCheckPosition++;
                                if (mCheckResultDialog.uiHandler != null)
                                    mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(5, 400);
                            }
                        } else {
                            mCheckResultDialog.showLastResult();
                        }
                    }
                } else if (msg.what == 5) {
                    mCheckResultDialog.mAdapter.notifyDataSetChanged();

                    // Example with two apps selected: rows 0–6, cursor 6 after step 4. Size 7 > 6,
                    // so row 6 is verified and inserted at 6, the cursor becomes 7, and the pushed
                    // placeholder at 7 is removed. Since 7 >= 7, showLastResult runs. The reposted
                    // message then falls to the else branch, where 7 >= 2 shows the result again
                    // and posts nothing more, ending the chain.
                    if (mCheckResultDialog.mList.size() > mCheckResultDialog.currentCheckPosition) {
                        CheckResultBean bean = mCheckResultDialog.mList.get(mCheckResultDialog.currentCheckPosition);
                        if (mCheckResultDialog.checkAppInstall(bean.getType())) {
                            mCheckResultDialog.mList.add(mCheckResultDialog.currentCheckPosition, mCheckResultDialog.getCheckResult(bean.getType(), "已通过", true));
                        } else {
                            mCheckResultDialog.isAppPassed = false;
                            mCheckResultDialog.mList.add(mCheckResultDialog.currentCheckPosition, mCheckResultDialog.getCheckResult(bean.getType(), "无法验真", false));
                        }
                        // The cursor is incremented before the removal so the removal hits the
                        // placeholder that the insert pushed down one place.
                        mCheckResultDialog.currentCheckPosition++;
                        mCheckResultDialog.mList.remove(mCheckResultDialog.currentCheckPosition);
                        if (mCheckResultDialog.uiHandler != null)
                            mCheckResultDialog.uiHandler.sendEmptyMessageDelayed(5, 400);
                        if (mCheckResultDialog.currentCheckPosition >= mCheckResultDialog.mList.size()) {
                            mCheckResultDialog.showLastResult();
                        }
                    } else {
                        // Reached once the cursor has passed the last row; this branch shows the
                        // result and does not repost, which stops the chain.
                        if (mCheckResultDialog.currentCheckPosition >= AppConstants.SELECTED_VIDEO_LIST.size()) {
                            mCheckResultDialog.showLastResult();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets both pass flags and the header layout for the current mode. Every mode hides the
     * tick, the result hint and the missing-app hint. Mode "1" also hides the bottom note and
     * labels the button as ending capture; the other modes show the note and label it as starting
     * capture.
     */
    private void initTypeView() {
        // A new type starts with the environment and app checks treated as passed.
        isPassed = true;
        isAppPassed = true;
        if (mType.equals("0")) {
            mDCheckResultHintStr.setVisibility(View.GONE);
            mDCheckResultRight.setVisibility(View.GONE);
            mDCheckResultHintNo.setVisibility(View.GONE);
            mDCheckResultHint.setVisibility(View.VISIBLE);

            mDCheckResultNow.setText("开始取证");
        } else if (mType.equals("1")) {
            mDCheckResultHintStr.setVisibility(View.GONE);
            mDCheckResultRight.setVisibility(View.GONE);
            mDCheckResultHintNo.setVisibility(View.GONE);
            mDCheckResultHint.setVisibility(View.GONE);
            mDCheckResultNow.setText("结束取证");
        } else {
            mDCheckResultHintStr.setVisibility(View.GONE);
            mDCheckResultRight.setVisibility(View.GONE);
            mDCheckResultHintNo.setVisibility(View.GONE);
            mDCheckResultHint.setVisibility(View.VISIBLE);
            mDCheckResultNow.setText("开始取证");
        }
    }

    private void initData() {
    }

    /**
     * Inflates the layout, creates the handler and binds the views. Every constructor runs it, so
     * the views exist before setType or showCheckResult use them.
     */
    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_result, null);
        setView(contentView);

        uiHandler = new UiHandler(this);
        mDCheckResultTitle = contentView.findViewById(R.id.mDCheckResultTitle);
        mDCheckResultHintStr = contentView.findViewById(R.id.mDCheckResultHintStr);
        mDCheckResultRight = contentView.findViewById(R.id.mDCheckResultRight);
        mDCheckResultHintNo = contentView.findViewById(R.id.mDCheckResultHintNo);
        mDCheckResultHint = contentView.findViewById(R.id.mDCheckResultHint);
        mDCheckResultNow = contentView.findViewById(R.id.mDCheckResultNow);
        mDCheckResultList = contentView.findViewById(R.id.mDCheckResultList);

        mDCheckResultTitle.setText("取证环境检测结果");
        mDCheckResultHintNo.setText("* 未安装的手机应用程序请在官方应用市场下载安装后取证");
        mDCheckResultHint.setText("注：取证过程中请不要改变上述条件，否则取证将立即终止，无法使用录屏取证。");

        initTypeView();
        initData();

        mDCheckResultNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEndCheck) {
                    ToastUtil.showShortToast(mContext, "请等待检测结束！");
                    return;
                }
                // Clearing the flag on an accepted click means one result is reported only once.
                isEndCheck = false;

                if (ToastUtil.isFastClick(1000)) {
                    return;
                }

                // Modes other than "1" call onStartCheck with true when any environment row failed
                // and false when all passed. Mode "1" passes isPassed itself to onEndCheck. App
                // rows affect neither call, and the dialog is dismissed afterwards.
                if (mType.equals("0")) {
                    if (isPassed) {
                        if (onCheckClickListener != null) {
                            onCheckClickListener.onStartCheck(false);
                        }
                    } else {
                        onCheckClickListener.onStartCheck(true);
                    }
                    dismiss();
                } else if (mType.equals("1")) {
                    if (onCheckClickListener != null) {
                        onCheckClickListener.onEndCheck(isPassed);
                    }
                    dismiss();
                } else {
                    if (isPassed) {
                        if (onCheckClickListener != null) {
                            onCheckClickListener.onStartCheck(false);
                        }
                    } else {
                        onCheckClickListener.onStartCheck(true);
                    }
                    dismiss();
                }
            }
        });

    }


    @SuppressLint("SetTextI18n")
    private void showLastResult() {
        isEndCheck = true;

        if (isPassed) {
            if (mType.equals("1")) {
                mDCheckResultRight.setVisibility(View.VISIBLE);
                mDCheckResultHint.setVisibility(View.GONE);
                mDCheckResultHintStr.setVisibility(View.GONE);
            } else if (mType.equals("2")) {
                mDCheckResultRight.setVisibility(View.VISIBLE);
                mDCheckResultHint.setVisibility(View.VISIBLE);
                mDCheckResultHintStr.setVisibility(View.GONE);
            } else {
                mDCheckResultRight.setVisibility(View.VISIBLE);
                mDCheckResultHint.setVisibility(View.VISIBLE);
                mDCheckResultHintStr.setVisibility(View.GONE);
                if (!isAppPassed) {
                    mDCheckResultHintNo.setVisibility(View.VISIBLE);
                    mDCheckResultHintNo.setText("* 未安装的手机应用程序请在官方应用市场下载安装后取证");
                }
            }
        } else {
            if (mType.equals("1")) {
                mDCheckResultRight.setVisibility(View.GONE);
                mDCheckResultHint.setVisibility(View.GONE);
                mDCheckResultHintNo.setVisibility(View.GONE);
                mDCheckResultHintStr.setVisibility(View.VISIBLE);
                mDCheckResultHintStr.setText("未通过校验的证据，点击作废证据将被清除");
            } else if (mType.equals("2")) {
                mDCheckResultHintNo.setVisibility(View.GONE);
                mDCheckResultRight.setVisibility(View.GONE);
                mDCheckResultHint.setVisibility(View.GONE);
                mDCheckResultHintStr.setVisibility(View.VISIBLE);
                mDCheckResultHintStr.setText("请按照下面的提示信息更改设置后再返回APP进行取证：");
            } else {
                mDCheckResultRight.setVisibility(View.GONE);
                mDCheckResultHintStr.setVisibility(View.VISIBLE);
                mDCheckResultHint.setVisibility(View.GONE);
                mDCheckResultHintNo.setVisibility(View.GONE);
                mDCheckResultHintStr.setText("请按照下面的提示信息更改设置后再返回APP进行取证：");
            }
            mDCheckResultTitle.setText("取证环境检测未通过");
            mDCheckResultNow.setText("结束取证");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showResult() {
        mList.add(new CheckResultBean("", "", false));
        mList.add(new CheckResultBean("", "", false));
        mList.add(new CheckResultBean("", "", false));
        mList.add(new CheckResultBean("", "", false));
        mList.add(new CheckResultBean("", "", false));

        LogUtils.d("展示结果===" + AppConstants.SELECTED_VIDEO_LIST.size() + "===" + mType);

        if (!mType.equals("2")) {
            for (String type : AppConstants.SELECTED_VIDEO_LIST) {
                if (type.equals("0")) {
                    mList.add(new CheckResultBean("", "", false, "com.tencent.mm"));
                } else if (type.equals("1")) {//QQ
                    mList.add(new CheckResultBean("", "", false, "com.tencent.mobileqq"));
                } else if (type.equals("2")) {//微博
                    mList.add(new CheckResultBean("", "", false, "com.sina.weibo"));
                } else if (type.equals("3")) {//淘宝
                    mList.add(new CheckResultBean("", "", false, "com.taobao.taobao"));
                } else if (type.equals("4")) {//抖音
                    mList.add(new CheckResultBean("", "", false, "com.ss.android.ugc.aweme"));
                } else {//快手
                    mList.add(new CheckResultBean("", "", false, "com.smile.gifmaker"));
                }
            }
        }
        if (mAdapter == null) {
            mAdapter = new CheckResultAdapter(mContext, mList);
            mDCheckResultList.setLayoutManager(new LinearLayoutManager(mContext));
            mDCheckResultList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mList.remove(0);
        if (ECheckUtils.isDeviceRooted()) {
            isPassed = false;
            mList.add(0, new CheckResultBean("ROOT情况", "手机被ROOT", false));
        } else {
            mList.add(0, new CheckResultBean("ROOT情况", "未ROOT", true));
        }
        // Starts the handler chain at step 0; each later step is posted by the handler itself.
        if (uiHandler != null)
            uiHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Looks up this app's package signatures and logs the first one as hex through
     * bytesToHexString.
     */
    private void showll() {
        PackageInfo pi = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            pi = pm.getPackageInfo("com.nortetor.ip360.activity", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("签名===");
            e.printStackTrace();
        }
        LogUtils.d("签名===" + bytesToHexString(pi.signatures[0].toByteArray()));
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    /**
     * Prepares the dialog for another run. It sets the mode, empties the rows so showResult can
     * seed fresh placeholders, moves the cursor back to the first app row, and resets the flags
     * and layout. isEndCheck is left as it is.
     */
    public void setType(String type) {
        mType = type;
        mList.clear();
        currentCheckPosition = 5;
        initTypeView();
    }

    /**
     * Publishes the selection to the shared list, then shows the dialog and starts the checks.
     */
    public void showCheckResult(ArrayList<String> mList) {
        checkData(mList);
        show();
        showResult();
    }

    /**
     * Reuses whatever selection is already stored in AppConstants.SELECTED_VIDEO_LIST.
     */
    public void showCheckResult() {
        show();
        showResult();
    }
}
