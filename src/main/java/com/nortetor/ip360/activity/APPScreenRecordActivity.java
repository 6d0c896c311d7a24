/*
 * Runs the screen-recording evidence screen. It loads the saved sound choice and location, blocks
 * starting while Wi-Fi is on, walks through overlay permission and MediaProjection consent, then
 * fetches server time and starts ScreenRecordService with an intent holding the consent result,
 * audio flag, density and an output path named from that time. The recording flag and start button
 * track the service, and onResume re-derives them by scanning running services. Stopping goes
 * through AppCheckDialog, whose callbacks stop the service and then delete the file, keep it, or
 * offer a discard-or-save dialog that opens PhotoPreAct with the shared videoPath.
 */
package com.nortetor.ip360.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.service.ScreenRecordService;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.appclean.AppCheckDialog;
import com.nortetor.ip360.utils.appclean.ECheckUtils;
import com.nortetor.ip360.utils.appclean.OnCheckClickListener;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.cache.AgreementUrls;
import app.config.AppConstants;
import app.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

/**
 * One onClick handles the sound toggle, the background container and the start/stop button,
 * dispatching by view id.
 */
public class APPScreenRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView guideImage,helpImage;

    private TextView startButton;
    private LinearLayout screenRecordParent;

    private TextView soundToggle;

    private PopupWindow soundPopup;

    /**
     * Consent result for this code is the only one onActivityResult acts on; other request codes
     * fall through untouched.
     */
    private static final int screenCaptureRequestCode = 1000;




    /**
     * Built only on API 21 and above in initData, so on older systems it stays null and both
     * onActivityResult and stopRecordingService skip their service work.
     */
    private Intent serviceIntent;

    private int densityDpi;
    /**
     * Set after startService, cleared by the check callbacks and the discard dialog, and
     * recomputed from the running-service list on every onResume.
     */
    private boolean recording = false;

    /**
     * Output file of the current recording, set when the service starts and reused later to delete
     * the file or hand it to the preview screen.
     */
    private static String videoPath;

    // 本地取证
    private double longitude, latitude;
    // 定位详细城市
    private String location;
    // 经纬度
    private String longLat;

    private ConfirmDialog confirmDialog;

    private int accountType;

    private LocationProvider locationHelper;
    private AppCheckDialog checkDialog;


    /**
     * 0 means record microphone audio and 1 means mute; any other value sends audio false and
     * preselects the mute option in the popup.
     */
    private int soundConfig;
    private final int micSoundValue = 0;
    private final int muteSoundValue = 1;
    private final String discardWarningText = "取证环境二次验证未通过，如果保存该条证据，将对该条证据的有效性产生影响，您是否保存？";

    /**
     * Formats the millisecond time in the default time zone as yyyyMMdd_HHmmss, 15 characters,
     * then appends the extension; fileExt must not be null because startsWith is called on it.
     */
    public static String buildFileName(String fileExt, long serviceTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

        // 3.将毫秒值包装成 java.util.Date 对象
        Date date = new Date(serviceTime);

        // 4.使用 sdf 对象的 format(Date date) 方法进行格式化
        String formattedTime = sdf.format(date);

        // Both "mp4" and ".mp4" end up as ".mp4", so callers may pass either form without
        // producing a doubled dot.
        if (!fileExt.startsWith("."))
            fileExt = "." + fileExt;
        return formattedTime + fileExt;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_appscreenrecord;
    }

    @Override
    public String setTitle() {
        return "录屏取证功能引导";
    }

    @Override
    public void initData() {
        // Falls back to 2 when nothing is saved, which matches neither sound value, so a first
        // recording has audio off until the user picks an option.
        soundConfig = (int) PrefsHelper.getValue(this, "userConfig", "app_screen_record_sound_config", 2);
        accountType = MyApplication.getInstance().getScreenWidth();
        // Caller-supplied location strings seed the fields; the listener in getLocation overwrites
        // them once a fix arrives.
        location = getIntent().getStringExtra("loc");
        longLat = getIntent().getStringExtra("longlat");

        // Read once here and later forwarded to the service as the "density" extra.
        readScreenDensity();

        locationHelper = new LocationProviderFactory().createProvider(0);
        // Location updates keep running until onDestroy stops this provider.
        getLocation();

        // MediaProjection needs API 21, the same level the start button checks before requesting
        // capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            serviceIntent = new Intent(this, ScreenRecordService.class);
        }

        ActivityStack.getInstance().push(this);
    }

    @Override
    public void initView() {
        // Keeps the display awake while this page is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenRecordParent = findViewById(R.id.mScreenRecordParent);
        soundToggle = findViewById(R.id.mSRVoiceToggleSet);
        guideImage = findViewById(R.id.iv_screenrecord_guide);
        helpImage = findViewById(R.id.iv_screenrecord_help);
        // Only the guide and help images differ between the two branches; behaviour is the same.
        if (AgreementUrls.isMutuallyEntrusted()) {
            guideImage.setImageResource(R.drawable.screenrecord_guide_fx);
            helpImage.setImageResource(R.drawable.screenrecord_help_fx);
        } else {
            guideImage.setImageResource(R.drawable.screenrecord_guide);
            helpImage.setImageResource(R.drawable.screenrecord_help);
        }

        (startButton = findViewById(R.id.start_screenrecord)).setOnClickListener(this);
        soundToggle.setOnClickListener(this);
        // Tapping the background only dismisses the sound popup, as handled in onClick.
        screenRecordParent.setOnClickListener(this);

    }

    /**
     * Drives a two-tap flow: the first tap without overlay permission opens system settings and
     * sets this; the next tap goes on to screen capture whether or not permission was granted and
     * clears it.
     */
    private boolean overlayPermissionRequested;


    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.blankj.utilcode.util.LogUtils.d("放回过来===" + requestCode + "=" + resultCode);
        // On consent, server time is fetched first and the service is started only inside that
        // callback. An invalid body, a non-200 code or a network failure shows a toast and starts
        // nothing.
        if (requestCode == screenCaptureRequestCode) {
            if (resultCode == RESULT_OK) {
                com.blankj.utilcode.util.LogUtils.d("开始录制服务===" + serviceIntent);
                if (serviceIntent != null) {
                    // 50005 is the same value later sent to PhotoPreAct as evidenceType.
                    ApiClient.getInstance().fetchAccountStatus(50005, 1, new ApiCallback() {

                        @Override
                        public void onApiResult(int i, String url, ApiResponse response) {
                            AccountStatusBean bean = (AccountStatusBean) response;
                            if (!ValidateUtils.isResponseInvalid(bean)) {//判空
                                if (bean.getCode() == 200) {
                                    long serviceTime = bean.getDatas().getServesTime();

                                    // The consent result code and data intent go to the service;
                                    // audio is true only when soundConfig is 0.
                                    serviceIntent.putExtra("code", resultCode);
                                    serviceIntent.putExtra("data", data);
                                    serviceIntent.putExtra("audio", soundConfig == micSoundValue);
                                    serviceIntent.putExtra("density", densityDpi);
                                    serviceIntent.putExtra("quality", 6);
                                    serviceIntent.putExtra("limitTime", 0);
                                    serviceIntent.putExtra("limit", false);
                                    serviceIntent.putExtra("delay", false);
                                    // The path is SCREEN_VIDEO_DIR, a slash, then the
                                    // buildFileName stamp plus ".mp4". Two starts in the same
                                    // server second get the same name.
                                    videoPath = AppConstants.SCREEN_VIDEO_DIR + "/" + APPScreenRecordActivity.buildFileName("mp4", serviceTime);
                                    serviceIntent.putExtra("filePath", videoPath);
                                    serviceIntent.putExtra("loc", location);
                                    serviceIntent.putExtra("longlat", longLat);
                                    serviceIntent.putExtra("serviceTime", serviceTime);

                                    startService(serviceIntent);
                                    // Reached only from a start request made while recording was
                                    // false, so this toggle leaves it true before the button
                                    // switches to the stop style.
                                    recording = !recording;
                                    showRecordingState();

                                    ToastUtil.showLong(APPScreenRecordActivity.this, "开始录制");
                                } else {
                                    ToastUtils.showShort("取证时间异常");
                                }
                            } else {
                                ToastUtils.showShort("取证时间异常");
                            }
                        }

                        @Override
                        public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            ToastUtils.showShort("取证时间异常");
                        }
                    });
                    // Built once and reused; it is shown right after the request is sent, not
                    // inside its callback, so it appears while the server time is still loading.
                    if (checkDialog == null) {
                        checkDialog = new AppCheckDialog(this);
                    }
                    checkDialog.setOnCheckClickListener(new OnCheckClickListener() {
                        @Override
                        public void onStartCheck(boolean isNextSelected) {
                            if (isNextSelected) {
                                ECheckUtils.isSkip = false;
                                // 开始自检对应的逻辑
                                stopRecordingService();
                                recording = false;
                                try {
                                    FileUtil.deleteRecursive(videoPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                hideProgress();
                            }
                        }

                        @Override
                        public void onEndCheck(boolean isCheckedPass) {
                            if (isCheckedPass) {
                                stopRecordingService();
                            } else {
                                ECheckUtils.isSkip = false;
                                // 结束录制并保存
                                stopRecordingService();
                                showDiscardDialog();
                            }
                        }
                    });
                    checkDialog.show();
                }
            } else {
                // Declined consent only shows a toast; no state changes.
                Toast.makeText(this, "拒绝权限", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Uses the default display's metrics, so densityDpi is a value such as 480 on an xxhdpi
     * screen.
     */
    private void readScreenDensity() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        densityDpi = displayMetrics.densityDpi;
    }

    /**
     * The dialog is created once and reused, while both listeners are set again on every call.
     * recording is cleared first because the service has already been stopped by the caller.
     */
    private void showDiscardDialog() {
        recording = false;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(APPScreenRecordActivity.this);
            confirmDialog.setLayoutId(R.layout.dialog_confirm_cancle);
            confirmDialog.setMessage(discardWarningText);
            confirmDialog.setGravity(Gravity.START);
            confirmDialog.setCancelText("作废");
            confirmDialog.setConfirmText("继续保存");
        }
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Server time is fetched again, so the preview's "date" is when the user chose to
                // save, not when recording began.
                ApiClient.getInstance().fetchAccountStatus(50005, 1, new ApiCallback() {

                    @Override
                    public void onApiResult(int i, String url, ApiResponse response) {
                        AccountStatusBean bean = (AccountStatusBean) response;
                        if (!ValidateUtils.isResponseInvalid(bean)) {//判空
                            if (bean.getCode() == 200) {
                                long serviceTime = bean.getDatas().getServesTime();
                                // The preview gets the same videoPath the service wrote, with type
                                // "video" and the same evidence type used for the time request.
                                Intent intent = new Intent(APPScreenRecordActivity.this, PhotoPreAct.class);
                                intent.putExtra("loc", location);
                                intent.putExtra("longlat", longLat);
                                intent.putExtra("type", "video");
                                intent.putExtra("evidenceType", 50005);
                                intent.putExtra("filepath", videoPath);
                                intent.putExtra("date", serviceTime);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort("取证时间异常");
                            }
                        } else {
                            ToastUtils.showShort("取证时间异常");
                        }
                    }

                    @Override
                    public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        ToastUtils.showShort("取证时间异常");
                    }
                });
            }
        });
        confirmDialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancelClick() {
                //作废
                try {
                    // Voiding deletes the recorded file; a failed delete is only printed, and the
                    // toast still reports the evidence as voided.
                    FileUtil.deleteRecursive(videoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears the progress left showing by stopRecordingService.
                hideProgress();
                ToastUtil.showShortToast(APPScreenRecordActivity.this, "该取证证据已作废");
            }
        });
        confirmDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // View ids are compared with switch, so these ids must be compile-time constants in this
        // module.
        switch (v.getId()) {
            case R.id.mSRVoiceToggleSet:
                // Creates or reshows the popup when it is absent or hidden, and dismisses it when
                // it is showing.
                if (soundPopup == null) {
                    showSoundPopup();
                } else if (soundPopup.isShowing()) {
                    soundPopup.dismiss();
                } else {
                    showSoundPopup();
                }
                break;
            case R.id.mScreenRecordParent:
                if (soundPopup != null) {
                    soundPopup.dismiss();
                }
                break;
            case R.id.start_screenrecord:
                // Unless AppConstants.DEVICE_IMEI equals "4", an enabled Wi-Fi radio blocks this
                // button with a dialog. The check runs before the recording test, so it blocks
                // stopping as well as starting.
                if (!TextUtils.equals(AppConstants.DEVICE_IMEI, "4")
                        && NetworkUtil.isWifiEnabled(this)) {
                    new ConfirmDialog(this)
                            .setLayoutId(R.layout.dialog_confirm)
                            .setMessage("为了确保证据的清洁性，请您先关闭手机wifi再使用此功能！")
                            .show();
                    return;
                }
                if (soundPopup != null) {
                    soundPopup.dismiss();
                }
                com.blankj.utilcode.util.LogUtils.d("开始录制服务===" + recording + "==" + overlayPermissionRequested);
                // Frame 0 of a fresh exception's stack is this method, so the log records where
                // the tap was handled.
                LogUtils.logWithFileInfo("点击开始录制按钮",
                        LogUtils.describeStackTrace(new Exception().getStackTrace()[0]));
                // Below Android 5.0 only a toast is shown, since screen capture is unavailable
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21系统及以上

                    if (!recording) {//开始录屏
                        LogUtils.logWithFileInfo("点击开始录制按钮",
                                LogUtils.describeStackTrace(new Exception().getStackTrace()[0]));

                        // The overlay check applies from Android 6.0; earlier versions go straight
                        // to capture consent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(this)) {
                                if (!overlayPermissionRequested) {
                                    // 创建跳转系统开启弹窗权限界面的意图
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + getPackageName()));

                                    startActivity(intent);

                                    // 标记已请求过权限，用于处理权限结果
                                    overlayPermissionRequested = true;
                                } else {
                                    // 已请求过权限但被拒绝时的处理
                                    requestScreenCapture();
                                    overlayPermissionRequested = false;
                                }
                            } else {
                                // 已获得悬浮窗权限，可以继续后续操作
                                requestScreenCapture();
                                overlayPermissionRequested = false;
                            }
                        } else {
                            requestScreenCapture();
                        }

                    } else { //结束录屏
                        // Stopping is not immediate: the check dialog's end-result view decides,
                        // through the same callbacks as in onActivityResult, whether the file is
                        // kept, deleted or sent to the discard dialog.
                        LogUtils.logWithFileInfo("点击结束录制按钮",
                                LogUtils.describeStackTrace(new Exception().getStackTrace()[0]));

                        if (checkDialog == null) {
                            checkDialog = new AppCheckDialog(this);
                        }
                        if (checkDialog != null) {
                            checkDialog.setOnCheckClickListener(new OnCheckClickListener() {
                                @Override
                                public void onStartCheck(boolean isNextSelected) {
                                    if (isNextSelected) {
                                        ECheckUtils.isSkip = false;
                                        // 开始自检对应的逻辑
                                        stopRecordingService();
                                        recording = false;
                                        try {
                                            FileUtil.deleteRecursive(videoPath);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onEndCheck(boolean isCheckedPass) {
                                    if (isCheckedPass) {
                                        stopRecordingService();
                                    } else {
                                        ECheckUtils.isSkip = false;
                                        // 结束录制并保存
                                        stopRecordingService();
                                        showDiscardDialog();
                                    }
                                }
                            });
                            checkDialog.showEndResultDialog();
                        }
                    }
                } else {
                    ToastUtil.showLong(this, "仅支持安卓5.0及以上系统");
                }
                break;
        }
    }

    /**
     * Built lazily once at 174 by 98 dp converted to pixels. Its radio group is preselected from
     * soundConfig only on creation, and any change is saved to prefs and closes the popup.
     */
    private void showSoundPopup() {
        if (soundPopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_screen_voice_set, null);
            soundPopup = new PopupWindow(popupView, ScreenUtils.dpToPx(this, 174.0F), ScreenUtils.dpToPx(this, 98.0F));
            RadioGroup soundConfigParent = popupView.findViewById(R.id.mItemSRVSelectParent);

            soundConfigParent.check(soundConfig == micSoundValue ? R.id.mItemSRVSelectMIC : R.id.mItemSRVSelectClose);
            soundConfigParent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    com.blankj.utilcode.util.LogUtils.d("===========" + checkedId + "===" + (checkedId == R.id.mItemSRVSelectMIC));
                    if (checkedId == R.id.mItemSRVSelectMIC) {
                        soundConfig = micSoundValue;
                    } else {
                        soundConfig = muteSoundValue;
                    }
                    PrefsHelper.putValue(APPScreenRecordActivity.this, "userConfig",
                            "app_screen_record_sound_config", soundConfig);
                    soundPopup.dismiss();
                }
            });
        }
        // Anchored below the sound toggle each time it is shown.
        soundPopup.showAsDropDown(soundToggle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initData.
        locationHelper.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any progress dialog when the page leaves the foreground, for example while the
        // system consent screen covers it.
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-derived from the running services rather than kept across pauses, so the button is
        // right after returning from the background or from the consent screen.
        recording = isServiceRunning();
        com.blankj.utilcode.util.LogUtils.d("测试AB = ", " = " + recording);
        if (recording) {
            showRecordingState();
        } else {
            showIdleState();
        }
    }


    /**
     * Sends the user to the launcher with a MAIN/HOME intent in a new task.
     */
    private void goToHome() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void requestScreenCapture() {
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, screenCaptureRequestCode);
    }
    /**
     * Switches the shared button to its stop text and background; showIdleState reverses both.
     */
    private void showRecordingState() {
        LogUtils.logWithFileInfo("录制过程-点击屏幕录制",
                LogUtils.describeStackTrace(new Exception().getStackTrace()[0]));
        startButton.setText("停止录屏");
        startButton.setBackgroundResource(R.drawable.stop_screenrecord_bg);
    }

    private void showIdleState() {
        LogUtils.logWithFileInfo("录制过程-结束屏幕录制",
                LogUtils.describeStackTrace(new Exception().getStackTrace()[0]));
        startButton.setText("开始录屏");
        startButton.setBackgroundResource(R.drawable.start_screenrecord_bg);
    }

    /**
     * Shows a progress dialog that callers later hide, stops the service, and then releases the
     * application-wide wake lock only if it is held, since releasing an unheld wake lock throws.
     */
    private void stopRecordingService() {
        showProgress("加载中");
        // 释放唤醒锁，允许系统进入休眠状态
        if (serviceIntent != null) {
            stopService(serviceIntent);
            if (serviceIntent != null) {
                if (MyApplication.getInstance().wakeLock != null && MyApplication.getInstance().wakeLock.isHeld()) {
                    MyApplication.getInstance().wakeLock.release();
                }
            }
        }
        showIdleState();
    }


    /**
     * 获取经纬度，地址，省，市等信息
     */
    private void getLocation() {
        // Each callback overwrites location, even with null, while longLat changes only when both
        // coordinates are present, formatted longitude first, e.g. "116.4,39.9".
        locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String locationString,
                                 @Nullable Double latitude, @Nullable Double longitude,
                                 @Nullable String addressString, @Nullable String districtName) {
                location = locationString;
                if (latitude != null && longitude != null) {
                    APPScreenRecordActivity.this.latitude = latitude;
                    APPScreenRecordActivity.this.longitude = longitude;
                    longLat = APPScreenRecordActivity.this.longitude + "," + APPScreenRecordActivity.this.latitude;
                }
            }
        });
    }

    /**
     * Matches by the service's full class name. From API 26 getRunningServices returns only the
     * caller's own services, which still includes ScreenRecordService.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {//迭代已运行的服务列表
            if ("com.nortetor.ip360.service.ScreenRecordService".equals(service.service.getClassName())) {//判断服务的ClassName
                return true;
            }
        }
        return false;
    }
}
