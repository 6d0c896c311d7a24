/*
 * Shows the details of a captured photo kept as evidence (preview, editable file name, location,
 * date and size) and lets the user save the record, preserve it, or discard it. Intent extras read
 * in initData fill both the views and a FileInfo built in initView, which FileTaskUploadHelper
 * then uploads. Each onResume hashes the photo on a background thread and sets bqFlag by comparing
 * that hash with the one passed in. Preserving goes ahead only when the file still exists and
 * bqFlag is true. Once file info has been uploaded, a save or preserve first renames the evidence
 * through the API.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.toast.AppLog;

import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick handles the photo, file name, save, delete and preserve views, choosing the action
 * by view id.
 */
public class EntrustPhotoPreserved extends BaseActivity implements View.OnClickListener {

    private ImageView btn_title_left;
    private Button btn_title_left_text;
    private Button btn_title_right;
    private Button btn_preserved;
    private ImageView iv_photo;
    private EditText tv_filename;
    private TextView tv_loc;
    private TextView tv_date;
    private TextView tv_filesize;
    private String taskId;
    private String path;
    private String title;
    private String size;
    private String date;
    private String loc;
    private String longlat;
    private FileInfo info;
    private FileTaskUploadHelper fileUploadHelper;
    /**
     * Becomes false after the first tap on the file name, so the cursor is placed before the
     * extension only on that first tap.
     */
    private boolean firstClick = true;
    private ConfirmDialog alertDialog;
    private double fileSize_B;
    private long roundedFileSize;
    private String hashCode;
    /**
     * Result of the last background hash check; false until a check finds the hashes equal, and
     * left unchanged if the hash comes back null.
     */
    private boolean bqFlag;

    @Override
    public int setLayout() {
        return R.layout.activity_entrust_photo_preserved;
    }

    @Override
    public String setTitle() {
        return "保全详情";
    }

    private InputFilter inputFilter = new InputFilter() {
        // Returning an empty string drops the whole inserted text if any character in it matches;
        // returning null keeps the insertion as typed.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            AppLog.error(source.toString());
            AppLog.error(dest.toString());
            // Matches path-unsafe characters and the space, plus surrogate pairs and symbol ranges
            // used for emoji.
            Pattern emoji = Pattern.compile("[\\/:*?\"<>| ]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
            Matcher emojiMatcher = emoji.matcher(source.toString());
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };


    @Override
    public void initData() {
        taskId = getIntent().getStringExtra("taskId");
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        size = getIntent().getStringExtra("size");
        date = getIntent().getStringExtra("date");
        loc = getIntent().getStringExtra("loc");
        longlat = getIntent().getStringExtra("longlat");
        // Defaults to 0 when the extra is absent, so the rounded size becomes 0.
        fileSize_B = getIntent().getDoubleExtra("fileSize_B", 0);
        hashCode = getIntent().getStringExtra("hashCode");
        // Rounds to whole bytes for the FileInfo size string, e.g. 1234.6 becomes 1235.
        roundedFileSize = Math.round(fileSize_B);
        // The literal "nullnull" is handled as well as an empty value, and both show the
        // no-location message.
        if (StringUtils.isEmpty(loc) || loc.equals("nullnull"))
            loc = "无法获取位置信息";
    }

    private static final String TAG = "EntrustPhotoPreserved";

    @Override
    public void initView() {

        btn_title_left = findViewById(R.id.btn_title_left);
        btn_title_left.setVisibility(View.GONE);
        btn_title_left_text = findViewById(R.id.btn_title_left_text);
        btn_title_left_text.setVisibility(View.VISIBLE);
        btn_title_left_text.setText("保存");
        btn_title_left_text.setOnClickListener(this);
        btn_title_right = findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("删除");
        btn_title_right.setTextColor(getResources().getColor(R.color.white));
        btn_preserved = findViewById(R.id.btn_preserved);
        tv_filename = findViewById(R.id.tv_filename);
        tv_filename.setOnClickListener(this);
        tv_filename.setText(title);
        tv_loc = findViewById(R.id.tv_loc);
        tv_date = findViewById(R.id.tv_date);
        tv_date.setText(date);
        tv_filesize = findViewById(R.id.tv_filesize);
        tv_filesize.setText(size);
        btn_title_right.setOnClickListener(this);
        btn_preserved.setOnClickListener(this);
        iv_photo = findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(this) / 3;
        iv_photo.setLayoutParams(layoutParams);
        // The preview is a third of the screen tall, and Glide loads the image from the local
        // path.
        Glide.with(this).load(path).into(iv_photo);
        tv_loc.setText(loc);
        info = new FileInfo();
        info.setFileName(title);
        info.setFilePath(path);
        info.setFileTime(null);
        info.setFileSize(roundedFileSize + "");
        // The type is "1" followed by the task id, parsed as an integer: taskId "5" gives 15. A
        // non-numeric or null taskId makes parseInt throw NumberFormatException here.
        info.setType(Integer.parseInt("1" + taskId));
        info.setFileCreatetime(date);
        info.setFileLocation(loc);
        info.setTaskId(taskId);

        // Both values are read from the RsaInfo preferences; the casts fail if a different type is
        // stored under these keys.
        info.setPriKey((String) PrefsHelper.getParam(this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) PrefsHelper.getParam(this, "RsaInfo", "rsaId", 2));
        /**
         * 获取经纬度
         */
        info.setLatitudeLongitude(longlat);
        info.setMinTime(1);
        info.setHashCode(hashCode);

        fileUploadHelper = new FileTaskUploadHelper(this);

        tv_filename.setCursorVisible(false);
        // This replaces the listener set earlier on the same view, but still forwards to the
        // activity's onClick so the analytics event is recorded.
        tv_filename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntrustPhotoPreserved.this.onClick(v);
                tv_filename.setCursorVisible(true);
                if (firstClick) {
                    // Puts the cursor just before a four-character extension, clamped to the text:
                    // a title "IMG_001.jpg" (11 chars) puts it at 7, before ".jpg".
                    tv_filename.setSelection(Math.max(0, Math.min(title.length() - 4, tv_filename.length())));
                }
                firstClick = false;
            }
        });
        //过滤文件名中的非法字符和表情符号
        tv_filename.setFilters(new InputFilter[]{inputFilter});

        tv_filename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Weighted length counts each CJK ideograph as 2, so 25 Chinese or 50 Latin
                // characters reach the limit. Anything past the limit is removed from just before
                // the cursor.
                //限制文件名长度在50以内，其中文为25个，英文为50个
                EntrustUtilsKt.trimBeforeCursor(s, tv_filename.getSelectionEnd(), 50, EntrustPhotoPreserved.this::getTitleLength);
            }

        });
    }


    /**
     * Counts each character in the basic CJK range as 2 and every other char as 1. For example,
     * "ab中" gives 1 + 1 + 2 = 4.
     */
    private int getTitleLength(String str) {
        final String chinese = "[\u4e00-\u9fa5]";
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            String tmp = str.charAt(i) + "";
            // The pattern is compiled anew for every character.
            if (Pattern.compile(chinese).matcher(tmp).find())
                length += 2;
            else
                length++;
        }
        return length;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                intent.putExtra("url", path);
                startActivity(intent);
                break;
            case R.id.tv_filename:
                MobclickAgent.onEvent(this, "photo_details_fileName");
                break;
            case R.id.btn_title_left_text://保存
                MobclickAgent.onEvent(this, "photo_details_saveRecord");
                // The name is trimmed, and ".jpg" is appended unless it already ends that way:
                // "photo" becomes "photo.jpg".
                String fileName = tv_filename.getText().toString().trim();
                if (StringUtils.isEmpty(fileName)) {
                    app.toast.ToastUtil.showLong(getApplicationContext(), "文件名称不能为空");
                    return;
                }
                if (!fileName.endsWith(".jpg")) {
                    fileName += ".jpg";
                }
                info.setFileName(fileName);
                // With no file info uploaded yet, the info is saved and uploaded and the page
                // closes at once. Otherwise the rename runs first, and type 2 saves locally and
                // closes only when the rename succeeds.
                if (!fileUploadHelper.isFileInfoUpload()) {
                    //若没有上传过文件信息则先上传文件信息，然后退出当前页面
                    fileUploadHelper.saveAndUploadFileInfo(info);
                    finish();
                } else {
                    changeEvidenceName(fileUploadHelper.getFilePkvalue(), fileName, 2);
                }
                break;
            case R.id.btn_title_right:    //删除
                MobclickAgent.onEvent(this, "photo_details_giveUp");
                showDialogIsCancel("确认删除本次保全证据？");
                break;
            case R.id.btn_preserved:    //保全
                // The delete button stays disabled while preserving. Each failure path below turns
                // it back on, as do a failed rename and the pay-confirmation event.
                btn_title_right.setClickable(false);
                btn_title_right.setTextColor(getResources().getColor(R.color.darkgray));
                MobclickAgent.onEvent(this, "photo_details_evidnecneSvae");
                AppConstants.LOG_BUFFER.append("50001 -- click-保全 -- " + System.currentTimeMillis() + " --> ");
                // Both checks must pass: the file must still be on disk, and bqFlag must show its
                // hash matched the one given when the page opened.
                if (checkFileExists(info.getFilePath())) {
                    if (bqFlag) {
                        fileName = tv_filename.getText().toString().trim();
                        if (StringUtils.isEmpty(fileName)) {
                            btn_title_right.setClickable(true);
                            btn_title_right.setTextColor(getResources().getColor(R.color.white));
                            app.toast.ToastUtil.showLong(getApplicationContext(), "文件名称不能为空");
                            return;
                        }
                        if (!fileName.endsWith(".jpg")) {
                            fileName += ".jpg";
                        }
                        info.setFileName(fileName);

                        // The first preserve uploads file info and requests an upload channel.
                        // Later ones rename first, and type 1 starts the file upload when the
                        // rename succeeds.
                        if (!fileUploadHelper.isFileInfoUpload()) {
                            //若没有上传过文件信息则先上传文件信息和申请上传通道
                            fileUploadHelper.uploadFileInfoAndGetPort(info);
                        } else {
                            changeEvidenceName(fileUploadHelper.getFilePkvalue(), fileName, 1);
                        }
                    } else {
                        String userAccount = (String) PrefsHelper.getParam(this, "IP360_user_key", "userAccount", 0);
                        // The hash is computed again on the calling thread only for the log line.
                        // It does not change bqFlag.
                        String hashCodeNew = FileHashUtils.getFileHash(info.getFilePath());
                        LogUtils.logJson("文件被非法篡改--"+TAG + "--User Phone:" + userAccount + "--infoHashCode:" + info.getHashCode() + "--" + "--hashCodeNew:" + hashCodeNew);
                        btn_title_right.setClickable(true);
                        btn_title_right.setTextColor(getResources().getColor(R.color.white));
                        app.toast.ToastUtil.showLong(getApplicationContext(), "文件被非法篡改");
                    }
                } else {
                    btn_title_right.setClickable(true);
                    btn_title_right.setTextColor(getResources().getColor(R.color.white));
                    app.toast.ToastUtil.showLong(getApplicationContext(), "文件已被删除");
                }
                break;
        }
    }

    /**
     * The comparison runs on a new thread, so bqFlag keeps its previous value until the hash is
     * finished.
     */
    private void getHashCode(final String filePath) {
        showProgress("正在加载...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                String s = FileHashUtils.getFileHash(filePath);
                hideProgress();
                if (s != null) {
                    // Any hash that is not null and differs from the expected one, including when
                    // hashCode is null, sets bqFlag to false.
                    if (!s.equals(hashCode)) {
                        bqFlag = false;
                    } else {
                        bqFlag = true;
                    }
                }
            }
        }.start();
    }


    /**
     * A 200 response continues the flow chosen by type: 1 uploads the file, anything else stores
     * info in EvidenceDao and closes the page. Any other code, or a request failure, re-enables
     * the delete button; only a non-200 response shows the server message.
     */
    private void changeEvidenceName(int pkValue, String fileName, final int type) {
        ApiClient.getInstance().renameEvidence(pkValue, fileName, new ApiCallback() {
            @Override
            public void onApiResult(int tag, String content, ApiResponse rp) {
                if (rp.getCode() == 200) {
                    if (type == 1) {
                        fileUploadHelper.uploadFile(1);
                    } else {
                        EvidenceDao.getInstance().save(info);
                        finish();
                    }
                } else {
                    btn_title_right.setClickable(true);
                    btn_title_right.setTextColor(getResources().getColor(R.color.white));
                    ToastUtil.showShortToast(getApplicationContext(), rp.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                btn_title_right.setClickable(true);
                btn_title_right.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * 取消上传文件
     */
    public void cancelUploadFile(int pkValue) {
        ApiClient.getInstance().cancelUpload(pkValue, new ApiCallback() {
            @Override
            public void onApiResult(int tag, String content, ApiResponse rp) {
                rp.getCode();
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * 检测文件是否存在
     */
    private boolean checkFileExists(String filepath) {
        // Existence only; a path that points to a directory also counts as present.
        File file = new File(filepath);
        if (file.exists()) {
            return true;
        }
        return false;
    }


    private void showDialogIsCancel(String content) {
        // A new dialog is built on each call. Confirming closes the page, and nothing else is done
        // on confirm.
        alertDialog = new ConfirmDialog(this);
        alertDialog.setMessage(content).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly; it asks for the same confirmation as the delete
        // button.
        showDialogIsCancel("确认删除本次保全证据？");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hashing again on every resume catches changes made to the file while the page was in the
        // background.
        getHashCode(info.getFilePath());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events reach this page only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void setDeleteBtnClickable(String msg) {
        // Only this message re-enables the delete button; other strings posted on the bus are
        // ignored.
        if (AppConstants.ACTION_PAY_CONFIRMATION.equals(msg)) {
            btn_title_right.setClickable(true);
            btn_title_right.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
