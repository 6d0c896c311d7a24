/*
 * Shows a finished recording's details for an entrust task and lets the user rename, play, save,
 * delete or preserve it. initData copies the launching Intent's extras into fields, and initView
 * reads those fields to fill the labels and build the FileInfo that every save or upload path
 * hands on, so initView depends on running after initData. Saving and preserving both turn the
 * edited title into a .wav name. If the upload helper has not yet sent the file info, they pass it
 * the FileInfo; otherwise they rename the existing server record first. Preserving goes through
 * getTaskDetails, which calls uploadCurrentSound only when the task status and evidence counts
 * allow it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.config.UrlConstants;
import app.download.FileInfo;
import app.toast.AppLog;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class EntrustSoundPreActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_title_left;
    private Button btn_title_right;
    private TextView tv_date, tv_loc, tv_filesize, tv_time;
    private RelativeLayout rl_record;
    private Button btn_save, btn_title_left_text;

    private String taskId, fileName, date, loc, longlat, fileSize, time, filePath, hashCode;
    /**
     * minTime falls back to 0 when the "mintime" extra is absent; fileDuration is only passed on
     * to the playback screen.
     */
    private int minTime, fileDuration;
    private long fileSizeBytes; //文件大小，bytes
    private double fileSize_B; // 文件大小，B
    /**
     * Built once in initView and changed in place: its file name is overwritten before each save
     * or upload, and after a successful save-rename this same object is stored in EvidenceDao.
     */
    private FileInfo info;
    private EditText tv_filename;
    private FileTaskUploadHelper fileUploadHelper;

    /**
     * Cleared after the first tap on the name field, so the cursor is placed automatically only
     * once.
     */
    private boolean firstClick = true;// 第一次点击title输入框标志

    /**
     * Blocks re-entry into uploadCurrentSound and is set back to false before that method returns
     * on every path.
     */
    private boolean isClickSave = false;// 是否点击了保全按钮
    /**
     * Replaced with a new dialog each time showDialogIsCancel runs.
     */
    private ConfirmDialog alertDialog;

    @Override
    public String setTitle() {
        return "保全详情";
    }

    // 过滤特殊字符和表情输入
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            AppLog.error(src.toString());
            AppLog.error(dst.toString());
            // If any match is found, the whole inserted chunk is rejected, not just the bad
            // characters. Matches are any of / : * ? " < > | or a space, a code point in the two
            // supplementary ranges written as surrogate escapes, or a symbol in U+2600 to U+27FF.
            // For example, pasting "a b" inserts nothing.
            Pattern emoji = Pattern.compile("[\\/:*?\"<>| ]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
            Matcher emojiMatcher = emoji.matcher(src.toString());
            if (emojiMatcher.find()) {
                return "";
            }
            // Returning null tells the framework to keep the inserted text unchanged.
            return null;
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_prerecord;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        fileName = intent.getStringExtra("fileName");
        date = intent.getStringExtra("date");
        fileSize = intent.getStringExtra("fileSize");
        minTime = intent.getIntExtra("mintime", 0);
        time = intent.getStringExtra("fileTime");
        filePath = intent.getStringExtra("filePath");
        loc = intent.getStringExtra("loc");
        longlat = intent.getStringExtra("longlat");
        // A missing extra gives 0, so fileSizeBytes is 0. Otherwise the value is rounded to the
        // nearest whole number: 2048.6 becomes 2049.
        fileSize_B = intent.getDoubleExtra("fileSize_B", 0);
        fileDuration = intent.getIntExtra("fileDuration", 0);
        hashCode = intent.getStringExtra("hashCode");

        // 获取四舍五入后的文件大小
        fileSizeBytes = Math.round(fileSize_B);

        // 定位信息
        if (StringUtils.isEmpty(loc)||loc.equals("nullnull")) {
            // Reached for an empty location or the literal text "nullnull". The placeholder is
            // shown on screen and is also what FileInfo stores.
            loc = "无法获取位置信息";
        }
    }

    /**
     * 判断文件是否存在
     *
     * @return 存在返回true 不存在返回false
     */
    private boolean checkFileExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        btn_title_left = findViewById(R.id.btn_title_left);
        // The image button is hidden and a text button labelled 保存 takes its place; its clicks go
        // to the save branch of onClick.
        btn_title_left.setVisibility(View.GONE);
        btn_title_left_text = findViewById(R.id.btn_title_left_text);
        btn_title_left_text.setVisibility(View.VISIBLE);
        btn_title_left_text.setText("保存");
        btn_title_left_text.setOnClickListener(this);

        // The right title button acts as delete and opens the same confirmation as the back key.
        btn_title_right = findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setOnClickListener(this);
        btn_title_right.setText("删除");
        btn_title_right.setTextColor(getResources().getColor(R.color.white));

        tv_filename = findViewById(R.id.tv_filename);// 文件名称
        // Replaced further down by a listener that forwards to onClick and also controls the
        // cursor.
        tv_filename.setOnClickListener(this);
        tv_loc = findViewById(R.id.tv_loc);// 地址信息
        tv_date = findViewById(R.id.tv_date);// 录音时间
        tv_date.setText(date);
        tv_filesize = findViewById(R.id.tv_filesize);// 文件大小
        tv_time = findViewById(R.id.tv_time);// 文件时长
        rl_record = findViewById(R.id.rl_record);// 播放
        rl_record.setOnClickListener(this);
        btn_save = findViewById(R.id.btn_preserved);// 保全
        btn_save.setOnClickListener(this);

        // 设置界面上的信息
        tv_filename.setText(fileName);
        tv_loc.setText(loc);
        tv_date.setText(date);
        tv_filesize.setText(fileSize);
        tv_time.setText(time);

        // 保存单个文件信息
        info = new FileInfo();
        // The type set below is the digits "2" followed by taskId, parsed as an int, so taskId
        // "15" gives 215. If taskId is not all digits, or is long enough to overflow an int,
        // parseInt throws and initView stops there.
        info.setFileName(fileName);
        info.setFilePath(filePath);
        // Stored as the decimal text of the rounded byte count, for example "2049".
        info.setFileSize(fileSizeBytes + "");
        // 类型为 "2" 拼接任务ID
        info.setType(Integer.parseInt("2" + taskId));
        info.setTaskId(taskId);
        info.setFileCreatetime(date);
        info.setFileTime(time);
        info.setFileLocation(loc);
        // 获取私钥
        info.setPriKey((String) SpUtils.getParam(this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) SpUtils.getParam(this, "RsaInfo", "rsaId", 2));
        // 设置经纬度
        info.setLatitudeLongitude(longlat);
        // 设置最低保全时长
        info.setMinTime(minTime);
        // 设置hashCode
        info.setHashCode(hashCode);

        // One helper per screen. Its isFileInfoUpload and getFilePkvalue state decide whether a
        // later save or preserve creates the record or renames it.
        fileUploadHelper = new FileTaskUploadHelper(this);

        // 第一次点击前，不显示光标
        tv_filename.setCursorVisible(false);
        tv_filename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntrustSoundPreActivity.this.onClick(v);
                // 点击title，显示光标，可以输入
                tv_filename.setCursorVisible(true);
                // 第一次点击title，光标放在扩展名之前
                if (firstClick) {
                    // Runs only on the first tap. It puts the cursor four characters from the end
                    // of the original name, before ".wav", but never past the text the field holds.
                    tv_filename.setSelection(Math.max(0, Math.min(fileName.length() - 4, tv_filename.length())));
                }
                // Set after every tap, so only the first tap moves the cursor.
                firstClick = false;
            }
        });
        // 过滤空格和特殊字符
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
                // The weight counts CJK characters as 2, so 25 Chinese or 50 Latin characters
                // reach the limit. Anything past it is removed from just before the cursor.
                EntrustUtilsKt.trimBeforeCursor(s, tv_filename.getSelectionEnd(), 50, EntrustSoundPreActivity.this::getTitleLength);
            }
        });

    }

    //获取字符串的长度函数,中文算两个字符,英文算一个字符
    private int getTitleLength(String c) {
        // Walks the string one char at a time. A char in U+4E00 to U+9FA5 adds 2; anything else,
        // including each half of a surrogate pair, adds 1. For example, "录音a.wav" weighs 2+2+5 =
        // 9.
        int len = 0;
        String chinese = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(chinese);
        for (int i = 0; i < c.length(); i++) {
            Matcher m = p.matcher("" + c.charAt(i));
            if (m.find()) {
                len = len + 2;
            } else
                len = len + 1;
        }
        return len;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It shows the delete confirmation, and the screen closes only
        // if the user confirms.
        showDialogIsCancel("确认删除本次保全证据？");
    }

    /**
     * 创建弹框，是否删除本次保全
     */
    private void showDialogIsCancel(String tips) {
        alertDialog = new ConfirmDialog(this);
        alertDialog.setMessage(tips)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Cancels on the server using the helper's current pk, then cancels the
                        // helper's own upload, then closes without waiting for the server reply.
                        cancelUploadFile(fileUploadHelper.getFilePkvalue());
                        fileUploadHelper.cancelUploadFile();
                        finish();
                    }
                }).show();
    }

    public void cancelUploadFile(int pk) {
        // The screen does not wait for this reply; it has already been closed by the caller.
        ApiClient.getInstance().cancelEvidenceUpload(pk, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String tag, ApiResponse response) {
                response.getCode();
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] arrayOfHeader, byte[] arrayOfByte, Throwable throwable) {

            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks that ToastUtil.isFastClick(1000) reports as too quick are dropped before any
        // branch runs.
        if (ToastUtil.isFastClick(1000)) {
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_title_left_text:
                MobclickAgent.onEvent(this, "tape_details_saveRecord");
                // The title is trimmed, and ".wav" is appended unless already present. "call"
                // becomes "call.wav", but "call.WAV" becomes "call.WAV.wav" because endsWith is
                // case-sensitive.
                String newTitle = tv_filename.getText().toString().trim();
                if (StringUtils.isEmpty(newTitle)) {
                    ToastUtil.showLong(this, "文件名称不能为空");
                } else {
                    // 判断后缀是否在主动设置修改
                    if (!newTitle.endsWith(".wav")) {
                        newTitle = newTitle + ".wav";
                    }
                    info.setFileName(newTitle);
                    // A first save hands the FileInfo to the helper and closes at once. If the
                    // info was already sent, the server record is renamed, and type 2 makes
                    // changeEvidenceName store locally and close on success.
                    if (!fileUploadHelper.isFileInfoUpload()) {
                        fileUploadHelper.saveAndUploadFileInfo(info);
                        finish();
                    } else {
                        changeEvidenceName(fileUploadHelper.getFilePkvalue(), newTitle, 2);
                    }
                }
                break;
            // Tapping the name only logs an analytics event here; the cursor is handled by the
            // listener set in initView.
            case R.id.tv_filename:
                MobclickAgent.onEvent(this, "tape_details_fileName");
                break;
            case R.id.rl_record:
                // Plays the file at filePath on a separate screen, passing the duration received
                // from the launching Intent.
                intent = new Intent(this, RecordDetailActivity.class);
                intent.putExtra("url", filePath);
                intent.putExtra("fileDuration", fileDuration);
                startActivity(intent);
                break;
            case R.id.btn_preserved: // 点击保全
                // Preserving first checks the task on the server. uploadCurrentSound runs only
                // from that check's success callback.
                getTaskDetails();
                break;

            case R.id.btn_title_right:
                MobclickAgent.onEvent(this, "tape_details_giveUp");
                // Delete is the last case, so the missing break causes no fall-through.
                showDialogIsCancel("确认删除本次保全证据？");
        }
    }

    private void uploadCurrentSound() {
        if (isClickSave) {
            return;
        } else {
            isClickSave = true;
            MobclickAgent.onEvent(this, "tape_details_evidnecneSvae");
            AppConstants.LOG_BUFFER.append("50002 -- 保全 -- " + System.currentTimeMillis() + " --> ");
            // Existence is checked on the path stored in info, not on the edited name. The title
            // is then normalised exactly as in the save branch.
            if (checkFileExists(info.getFilePath())) {// 文件存在
                String newTitle = tv_filename.getText().toString().trim();
                if (StringUtils.isEmpty(newTitle)) {
                    ToastUtil.showLong(EntrustSoundPreActivity.this, "文件名称不能为空");
                } else {
                    // 判断后缀是否在主动设置修改
                    if (!newTitle.endsWith(".wav")) {
                        newTitle = newTitle + ".wav";
                    }
                    info.setFileName(newTitle);
                    if (!fileUploadHelper.isFileInfoUpload()) {
                        // If the info was not yet sent, uploadFileInfoAndGetPort takes it.
                        // Otherwise a rename with type 1 starts the file upload after the rename
                        // succeeds.
                        fileUploadHelper.uploadFileInfoAndGetPort(info);
                    } else {
                        changeEvidenceName(fileUploadHelper.getFilePkvalue(), newTitle, 1);
                    }
                }
                // Reset as soon as the calls have been started, not when they finish. The guard
                // therefore only blocks re-entry while this method itself runs.
                isClickSave = false;
            } else {
                ToastUtil.showLong(EntrustSoundPreActivity.this, "文件已被删除");
                isClickSave = false;
            }
        }
    }



    /**
     * 获取哈希值
     */
    private void getHashCode(final String filePath) {
        showProgress("正在加载...");// 提示进度条
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                // Only the field is assigned; FileInfo keeps the hash it received in initView.
                hashCode = FileHashUtils.getFileHash(filePath);
                hideProgress();
            }
        };
        t.start();
    }


    private void changeEvidenceName(int pkValue, String title, int type) {
        ApiClient.getInstance().renameEvidence(pkValue, title, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String tag, ApiResponse response) {
                // On code 200, type 1 (preserve) starts uploadFile(1) and any other type (save)
                // stores info in EvidenceDao and closes. Other codes show the server's message.
                int code = response.getCode();
                if (code == 200) {
                    if (type == 1) {
                        fileUploadHelper.uploadFile(1);
                    } else {
                        EvidenceDao.getInstance().save(info);
                        finish();
                    }
                } else {
                    // Re-enables the delete button and restores its white text; a transport
                    // failure below does the same.
                    btn_title_right.setClickable(true);
                    btn_title_right.setTextColor(getResources().getColor(R.color.white));
                    ToastUtil.showShortToast(getApplicationContext(), response.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] arrayOfHeader, byte[] arrayOfByte, Throwable throwable) {
                btn_title_right.setClickable(true);
                btn_title_right.setTextColor(getResources().getColor(R.color.white));
            }
        });


    }

    private void getTaskDetails() {

        showProgress("请稍后");

        HashMap<String, String> params = new HashMap<>();
        // Only the task id is sent; the reply's "datas" object is read as an EntrustOrderBean.
        params.put("taskId", info.getTaskId());

        HttpClient.INSTANCE.getWithParams(UrlConstants.HEAD_DIR, params, new ConnectCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@Nullable String success) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    // Any code other than "200" just ends with the progress hidden and no message.
                    if (jsonObject.optString("code").equals("200")) {
                        EntrustOrderBean entrustOrderBean = new Gson().fromJson(jsonObject.optString("datas"), EntrustOrderBean.class);
                        // Status "2" or "3" uploads with no count check. Status "4" compares
                        // evidenceCount with a cap. For product "50001" the cap is amount, plus
                        // beyondDuration when that is neither "" nor "0": amount "3" with
                        // beyondDuration "2" blocks at 5 and uploads at 4. Other products allow
                        // one item, so any count above 0 blocks. Every other status shows the
                        // quota-reached message.
                        if (entrustOrderBean.getStatus().equals("2") || entrustOrderBean.getStatus().equals("3")){
                            uploadCurrentSound();
                        }else if(entrustOrderBean.getStatus().equals("4")){
                            if (entrustOrderBean.getProductCode().equals("50001")) {
                                if (entrustOrderBean.getBeyondDuration().equals("") || entrustOrderBean.getBeyondDuration().equals("0")) {
                                    if (entrustOrderBean.getEvidenceCount() >= Integer.parseInt(entrustOrderBean.getAmount())) {
                                        ToastUtil.showLongToast(EntrustSoundPreActivity.this, "已上传完成取证要求的数量");
                                    } else {
                                        uploadCurrentSound();
                                    }
                                } else {
                                    if (entrustOrderBean.getEvidenceCount() >= Integer.parseInt(entrustOrderBean.getAmount()) + Integer.parseInt(entrustOrderBean.getBeyondDuration())) {
                                        ToastUtil.showLongToast(EntrustSoundPreActivity.this, "已上传完成取证要求的数量");
                                    } else {
                                        uploadCurrentSound();
                                    }
                                }
                            } else {
                                if (entrustOrderBean.getEvidenceCount() > 0) {
                                    ToastUtil.showLongToast(EntrustSoundPreActivity.this, "已上传完成取证要求的数量");
                                } else {
                                    uploadCurrentSound();
                                }
                            }
                        }else {
                            ToastUtil.showLongToast(EntrustSoundPreActivity.this, "已上传完成取证要求的数量");
                        }

                    }
                } catch (Exception e) {
                    // Bad JSON, a null field or a non-numeric amount lands here, and the user sees
                    // no message.
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(@Nullable Exception exception) {
                // A network failure only hides the progress; nothing else changes.
                hideProgress();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the screen is started, so events posted while it is stopped are
        // not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void setDeleteBtnClickable(String entity) {
        // Every posted String reaches this method, but only the pay-confirmation constant
        // re-enables the delete button.
        if (AppConstants.ACTION_PAY_CONFIRMATION.equals(entity)) {
            btn_title_right.setClickable(true);
            btn_title_right.setTextColor(getResources().getColor(R.color.white));
        }
    }

}
