/*
 * Runs one paid identity check: it takes a name and ID card number, gets the runtime permissions
 * it needs, asks the user to confirm the fee unless already paid, and launches the silent liveness
 * camera. When the camera activity returns OK, the captured frame is saved as a JPEG and sent with
 * the name and ID to verifyIdentity. The result screen shows a masked name and ID, is captured to
 * a PNG, hashed, and uploaded with the last known address. The fields paid, resultReceived,
 * photoFile and address carry state across these steps. initData must create the location provider
 * before getLocation or onDestroy use it.
 */
package com.nortetor.ip360.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.liveness.silent.SilentLivenessImageHolder;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.toast.ToastUtil;
import app.upload.UploadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The base class supplies the layout, view setup, data setup and title hooks overridden below;
 * clicks on the four buttons all route to onClick.
 */
public class AuthenticationInfoInputActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which onActivityResult puts the liveness result code into the returned intent and
     * then reads it back.
     */
    public static final String EXTRA_RESULT_CODE = "extra_result_code";
    Button nextButton;
    private EditText cardIdInput;
    Button homeButton, recordListButton, retryButton;
    private LinearLayout inputFormLayout, resultSuccessLayout;
    /**
     * Filled from the "cardId" extra in initData, then replaced by the trimmed, uppercased input
     * on each Next click; the result screen masks it.
     */
    private String cardId;
    private String realName;
    private EditText realNameInput;
    private LinearLayout checkShotLayout;
    private TextView resultIdCardView, resultNameView, resultTimeView, resultMsgView, resultMsg2View;
    private ImageView resultIconView;
    private String sdkVersion;

    /**
     * Set in onActivityResult just before verifyIdentity sends it, so it always points at the
     * latest saved liveness frame.
     */
    private File photoFile;
    /**
     * Written by the location listener whenever a fix arrives, so it may still be null when the
     * result screenshot is uploaded.
     */
    private String address;
    private String imageMd5;
    private LocationProvider locationManager;
    /**
     * When true, startLiveness skips the fee dialog. initData sets it for a non-empty name extra,
     * confirming the dialog sets it, and a failed check (authCode other than 3) clears it.
     */
    private boolean paid;
    /**
     * Set once any verifyIdentity response arrives, so back and the top-left button return result
     * 1 to the caller.
     */
    private boolean resultReceived;
    /**
     * Request code passed with the runtime permission request in onClick.
     */
    private final int PERMISSION_REQUEST_CODE = 10001;
    /**
     * Replaced in initData by the intent extra, which may be null, and sent unchanged to
     * verifyIdentity.
     */
    private String mobileAuthenticationId = "";

    /**
     * 验证身份
     */
    private void verifyIdentity() {

        // Sends photoFile, name, ID, the fixed value "1", the SDK version and
        // mobileAuthenticationId; the progress stays up until one of the two callbacks hides it.
        showProgress("正在认证");

        ApiClient.getInstance().verifyIdentity(photoFile, realName, cardId, "1", sdkVersion, mobileAuthenticationId, new ApiCallback() {

            @Override
            @SuppressLint("SimpleDateFormat")
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                // Set before any checks, so even a non-200 or null response counts as a received
                // result.
                resultReceived = true;
                hideProgress();
                if (!ValidateUtils.isNull(response)) {
                    BaseStringBean bean = (BaseStringBean) response;
                    if (response.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(bean.getDatas());
                        // Only authCode 3 counts as a pass. Any other value also resets paid, so
                        // the next attempt shows the fee dialog again.
                        if (jsonObject.getIntValue("authCode") != 3) { // 核验失败
                            paid = false;
                            resultIconView.setImageResource(R.drawable.realname_fail_icon);
                            resultMsgView.setText("核验失败");
                            resultMsg2View.setText("核验失败");
                            resultMsg2View.setTextColor(0xffff4d4f);
                            resultSuccessLayout.setVisibility(View.GONE);
                            ToastUtil.showLong(AuthenticationInfoInputActivity.this, response.getMsg());
                        } else {
                            resultIconView.setImageResource(R.drawable.realname_icom);
                            resultMsgView.setText("核验通过");
                            resultMsg2View.setText("核验通过");
                            resultMsg2View.setTextColor(0xff52c41a);
                        }
                        // The save time is shown for both pass and fail.
                        resultTimeView.setText(jsonObject.getString("saveTime"));

                        StringBuffer sb = new StringBuffer();
                        // Names of three or more characters keep their first and last characters,
                        // e.g. "ABCD" becomes "A**D". Shorter names keep only the last character,
                        // e.g. "AB" becomes "*B", and a one-character name is unchanged.
                        if (realName.trim().length() >= 3) {
                            for (int i = 0; i < realName.length(); i++) {
                                if (i == 0 || i == realName.length() - 1) {
                                    sb.append(realName.charAt(i));
                                } else {
                                    sb.append("*");
                                }
                            }
                        } else {
                            for (int i = 0; i < realName.length() - 1; i++) {
                                sb.append("*");
                            }
                            sb.append(realName.charAt(realName.length() - 1));
                        }
                        String maskedName = sb.toString();

                        // Takes the ten characters that end four before the end. For an
                        // 18-character number, the first four and last four characters stay and
                        // the middle ten become asterisks.
                        String substring = cardId.substring(cardId.length() - 14, cardId.length() - 4);
                        String maskedCardId = cardId.replace(substring, "**********");
                        resultIdCardView.setText(maskedCardId);
                        resultNameView.setText(maskedName);

                        // The form is hidden first so only the result screen remains. The drawing
                        // cache of checkShotLayout is turned into a bitmap before the cache is
                        // disabled again.
                        inputFormLayout.setVisibility(View.GONE);
                        checkShotLayout.setDrawingCacheEnabled(true);
                        checkShotLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
                        Bitmap bitmap = Bitmap.createBitmap(checkShotLayout.getDrawingCache());
                        checkShotLayout.setDrawingCacheEnabled(false);
                        // Fixed file name, so each check overwrites the previous screenshot.
                        File file = new File(AppConstants.HEAD_DIR + File.separator + "head_check_result.png");
                        FileOutputStream fos;
                        // Write errors are only printed; hashing and upload still run on whatever
                        // file is there.
                        try {
                            fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // MD5 of the saved PNG goes with the upload. The server path and
                        // mobileAuthenticationId come from this response, not from the field of
                        // the same name.
                        imageMd5 = FileHashUtils.getFileMd5(file.getAbsolutePath());
                        // 上传核验结果截图
                        UploadManager.getInstance().uploadFile(jsonObject.getString("filePath"), file.getAbsolutePath(), jsonObject.getString("mobileAuthenticationId"), imageMd5, MyApplication.getInstance().getChannel(),
                                address);
                    } else {
                        // A non-200 code hides both layouts and shows the server message.
                        inputFormLayout.setVisibility(View.GONE);
                        resultSuccessLayout.setVisibility(View.GONE);
                        ToastUtil.showLong(AuthenticationInfoInputActivity.this, response.getMsg());
                    }
                } else {
                    // Reached when response is null; the callback's message is shown instead.
                    ToastUtil.showLong(AuthenticationInfoInputActivity.this, message);
                }
            }

            // Transport failures do not set resultReceived, so leaving afterwards sets no result.
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(AuthenticationInfoInputActivity.this,
                        "网络链接超时，请重试！" + statusCode + error);
            }

        });
    }

    /**
     * Writes a JPEG at quality 80.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            // The write happens if the file exists, or if mkdirs returns false (as when
            // onActivityResult has already created the parent), or if createNewFile succeeds.
            if (file.exists() || !file.getParentFile().mkdirs() || file.createNewFile()) {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a liveness result code to a message. Codes 2 and 3 keep the permission message, 0 means
     * canceled, and codes with no case (such as 1, 13 and 16) show nothing.
     */
    private void showLivenessError(int err) {
        int strId = R.string.txt_error_permission;
        switch (err) {
            case 0:
                strId = R.string.txt_error_canceled;
                break;
            case 2:
            case 3:
                break;
            case 4:
                strId = R.string.txt_error_license_not_found;
                break;
            case 5:
                strId = R.string.txt_error_state;
                break;
            case 6:
                strId = R.string.txt_error_license_expire;
                break;
            case 7:
                strId = R.string.txt_error_license_package_name;
                break;
            case 8:
            case 17:
            case 18:
                strId = R.string.txt_error_license;
                break;
            case 9:
                strId = R.string.txt_error_timeout;
                break;
            case 10:
                strId = R.string.txt_error_model;
                break;
            case 11:
                strId = R.string.txt_error_model_not_found;
                break;
            case 12:
                strId = R.string.error_api_key_secret;
                break;
            case 14:
                strId = R.string.error_server;
                break;
            case 15:
                strId = R.string.txt_detect_fail;
                break;
            default:
                strId = -1;
                break;
        }
        // 未知的错误码没有对应的提示文字
        if (strId != -1) {
            ToastUtil.showLong(this, getString(strId));
        }
    }

    /**
     * Both branches start the camera with request code 0 and the back camera. Cancelling the
     * dialog does nothing, and paid becomes true only after confirm.
     */
    private void startLiveness() {
        if (paid) {
            startActivityForResult(new Intent(this, SilentLivenessActivity.class).putExtra("isFrontCamera", false), 0);
        } else {
            new ConfirmDialog(this)
                    .setMessage(Html.fromHtml("身份核验支付费用：<font color='#ff4d4f'>￥2.00</font>"))
                    .setConfirmColor(0xff3d79fb)
                    .setCancelColor(0xff3d79fb)
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // Silent Living Detect need to set the intent param
                            startActivityForResult(new Intent(AuthenticationInfoInputActivity.this,
                                    SilentLivenessActivity.class).putExtra("isFrontCamera", false), 0);
                            paid = true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK code is shown as a liveness error. RESULT_CANCELED is 0, so a plain back
        // press from the camera maps to the canceled message.
        if (resultCode != RESULT_OK) {
            // The camera activity may return no intent, so one is created to carry the code; err
            // always equals resultCode.
            if (data == null) {
                data = new Intent();
            }
            data.putExtra(EXTRA_RESULT_CODE, resultCode);
            int err = data.getExtras().getInt(EXTRA_RESULT_CODE, -1);
            showLivenessError(err);
        } else {
            // The directory must exist before saveBitmap, whose mkdirs check then returns false
            // and lets the write go ahead.
            String HEAD_DIR = AppConstants.HEAD_DIR;
            File baseDir = new File(HEAD_DIR);
            if (!baseDir.exists())
                baseDir.mkdirs();
            photoFile = new File(baseDir, "verPhoto.jpg");
            // The frame comes from the SDK's holder, not from the returned intent.
            Bitmap bmp = SilentLivenessImageHolder.getImageData();
            saveBitmap(bmp, photoFile.getAbsolutePath());
            // saveBitmap runs synchronously, so the file is written before the request reads it.
            verifyIdentity();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 1 tells the caller that a verification result arrived.
        if (resultReceived) {
            setResult(1);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Also finishes AuthenticationActivity through the activity stack, returning past the
            // whole authentication flow.
            case R.id.btn_home: {
                finish();
                ActivityStack.getInstance().finishActivityByClass(AuthenticationActivity.class);
            }
            break;
            // Result 1 is set before finishing so the caller can open its record list.
            case R.id.btn_recorderList: {
                setResult(1);
                finish();
            }
            break;
            // Shows both layouts again without resetting paid or the entered values.
            case R.id.btn_retry: {
                inputFormLayout.setVisibility(View.VISIBLE);
                resultSuccessLayout.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.button_next: {
                // Hides the keyboard before any toast or dialog appears.
                InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
                // Uppercasing means a lowercase letter in the ID is uppercased before validation
                // and masking.
                cardId = cardIdInput.getText().toString().trim().toUpperCase();
                realName = realNameInput.getText().toString().trim();
                if (ValidateUtils.isEmpty(cardId) || ValidateUtils.isEmpty(realName)) {
                    ToastUtil.showLong(this, "身份证号或姓名不能为空");
                    return;
                }
                if (!ValidateUtils.isIdCard(cardId)) {
                    ToastUtil.showLong(this, "请输入正确的身份证号");
                    return;
                }
                // From API 23 on, the four permissions are checked at runtime and only the missing
                // ones are collected.
                if (Build.VERSION.SDK_INT >= 23) {
                    List<String> strings = null;
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        strings = new ArrayList<>();
                        strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (strings == null) {
                            strings = new ArrayList<>();
                        }
                        strings.add(Manifest.permission.CAMERA);
                    }
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (strings == null) {
                            strings = new ArrayList<>();
                        }
                        strings.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (strings == null) {
                            strings = new ArrayList<>();
                        }
                        strings.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    // With nothing missing, location is restarted and liveness begins at once.
                    if (strings == null) {
                        getLocation();
                        startLiveness();
                        return;
                    }
                    String[] permissions = new String[strings.size()];
                    strings.toArray(permissions);
                    // When any permission is missing, this branch only asks for them; liveness
                    // does not start here.
                    requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                } else {
                    // Below API 23 permissions are granted at install, and location is already
                    // running from initData.
                    startLiveness();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationManager is created in initData; stopping it here ends location updates.
        locationManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void topLeftOnclick(View v) {
        // Same result rule as onBackPressed, for the title-bar back button.
        if (resultReceived) {
            setResult(1);
        }
        super.topLeftOnclick(v);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_authencation_info_input;
    }

    @Override
    public void initView() {
        retryButton = findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        resultIconView = findViewById(R.id.check_shot_result_icon);
        resultMsgView = findViewById(R.id.check_shot_result_msg);

        resultMsg2View = findViewById(R.id.check_shot_result_msg2);

        nextButton = findViewById(R.id.button_next);
        cardIdInput = findViewById(R.id.et_cardid);
        realNameInput = findViewById(R.id.et_realname);
        // Prefills the inputs from the values initData read from the intent, when those are
        // already set.
        if (!StringUtils.isEmpty(realName)) {
            realNameInput.setText(realName);
        }
        if (!StringUtils.isEmpty(cardId)) {
            cardIdInput.setText(cardId);
        }

        nextButton.setOnClickListener(this);

        resultIdCardView = findViewById(R.id.tv_result_idcard);
        resultNameView = findViewById(R.id.tv_result_name);
        resultTimeView = findViewById(R.id.tv_result_time);

        checkShotLayout = findViewById(R.id.check_shot);
        inputFormLayout = findViewById(R.id.input_form);
        resultSuccessLayout = findViewById(R.id.result_success);

        homeButton = findViewById(R.id.btn_home);
        recordListButton = findViewById(R.id.btn_recorderList);
        homeButton.setOnClickListener(this);
        recordListButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The liveness SDK version is sent with each verification request.
        sdkVersion = SilentLivenessApi.getVersion();
        // Provider type 0 is used as given. Location starts at once so an address may be ready
        // before the upload.
        locationManager = new LocationProviderFactory().createProvider(0);
        getLocation();
        realName = getIntent().getStringExtra("name");
        cardId = getIntent().getStringExtra("cardId");
        mobileAuthenticationId = getIntent().getStringExtra("mobileAuthenticationId");
        // A non-empty name extra marks the check as paid, so startLiveness skips the fee dialog.
        if (!StringUtils.isEmpty(realName)) {
            paid = true;
        }
    }

    @Override
    public String setTitle() {
        return "身份核验";
    }

    /**
     * Each callback overwrites address, possibly with null. The listener runs until onDestroy
     * stops the provider.
     */
    private void getLocation() {
        locationManager.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province, @Nullable String cityCode) {
                AuthenticationInfoInputActivity.this.address = address;
            }
        });
    }

    /**
     * When the checker reports either location permission, an explanation dialog is shown.
     * Confirming it requests both permissions: a grant starts location, and a denial offers the
     * settings dialog. Otherwise location starts directly.
     */
    private void requestLocationPermission() {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (permissionChecker.hasAnyPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new ConfirmDialog(this)
                    .setTitleText("温馨提示")
                    .setMessage(getResources().getString(R.string.app_name) + "将会开启设备的定位权限，" + AppConstants.PERMISSION_REASON_LOCATION)
                    .setConfirmText("确定")
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            AndPermission.with(AuthenticationInfoInputActivity.this).runtime()
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            getLocation();
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            DialogHelper.getInstance().showGoSettingsDialog(AuthenticationInfoInputActivity.this, "您没有开启定位权限！");
                                        }
                                    })
                                    .start();
                        }
                    }).show();
        } else {
            getLocation();
        }
    }
}
