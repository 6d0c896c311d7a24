/*
 * An Android screen that shows one recorded video for an entrusted evidence task and lets the user
 * rename, save, preserve or discard it. initData reads the video's path, metadata and recorded
 * hash from the launching intent, and initView fills the views and builds the FileInfo record that
 * FileTaskUploadHelper sends. Each onResume re-hashes the file on a background thread and sets
 * bqFlag, which upLoadCurrentVideo checks before any upload. Preserving first fetches the task
 * details from the server, and only some task statuses and evidence counts go on to the upload.
 * The delete button stays disabled until that flow fails or an event re-enables it.
 */
package com.nortetor.ip360.entrust;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.video.VideoDetail2Activity;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConstants;
import app.config.UrlConstants;
import app.calllog.EvidenceDao;
import app.download.FileInfo;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.AppLog;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class EntrustVideoPreserved extends BaseActivity implements View.OnClickListener {
    private ImageView btn_title_left;
    private Button btn_title_left_text;
    private Button btn_title_right;

    private RelativeLayout rl_video;
    private ImageView iv_video;
    private EditText tv_filename;
    private TextView tv_loc;
    private TextView tv_date;
    private TextView tv_filesize;
    private TextView tv_time;
    private FileInfo info;
    /**
     * Read from the intent and only copied into info; this screen does not use it otherwise.
     */
    private int minTime;
    private String loc;
    private String longlat;
    /**
     * Lets the first tap on the name field move the cursor before the extension, while later taps
     * leave the cursor where the user puts it.
     */
    private boolean firstClick = true;
    private Button btn_preserved;
    private String mDate; // 录制日期
    private String mVideoSize;
    private String mVideoPath;
    private String mVideoName;
    private String time;
    private String title;
    private double video_fileSize_B;
    /**
     * Whole-byte size stored in info, rounded from the double extra; for example 1048575.6 becomes
     * 1048576.
     */
    private long fileSizeBytes;
    private String hashCode;
    /**
     * Starts false and is set only by the hashing thread started in onResume, so preserving before
     * that thread finishes is treated as a changed file. A null hash result leaves the previous
     * value in place.
     */
    private boolean bqFlag;
    private ConfirmDialog alertDialog;
    private FileTaskUploadHelper fileUploadHelper;
    private String size;
    /**
     * Started in initView and stopped in onDestroy; its callback overwrites loc and longlat.
     */
    private LocationProvider location;
    private String taskId;
    private int evidenceType;


    @Override
    public int setLayout() {
        return R.layout.activity_entrust_video_preserved;
    }

    @Override
    public void initData() {
        evidenceType = getIntent().getIntExtra("evidenceType", 0);
        taskId = getIntent().getStringExtra("taskId");
        mVideoPath = getIntent().getStringExtra("filePath");
        mDate = getIntent().getStringExtra("date");
        loc = getIntent().getStringExtra("loc");
        longlat = getIntent().getStringExtra("longlat");
        time = getIntent().getStringExtra("time");
        size = getIntent().getStringExtra("size");
        title = getIntent().getStringExtra("title");
        minTime = getIntent().getIntExtra("minTime", 0);
        video_fileSize_B = getIntent().getDoubleExtra("video_fileSize_B", 0);
        hashCode = getIntent().getStringExtra("hashCode");
        // Math.round on a double yields a long, so sizes above the int range still fit.
        fileSizeBytes = Math.round(video_fileSize_B);
        // A literal "nullnull" is treated the same as an empty value, and both are replaced by the
        // fixed placeholder text.
        if (StringUtils.isEmpty(loc) || loc.equals("nullnull"))
            loc = "无法获取位置信息";
    }

    @Override
    public void initView() {
        // Created and started before the views so location updates can arrive while the screen is
        // shown.
        location = new LocationProviderFactory().createProvider(0);
        getLocation();

        btn_title_left = findViewById(R.id.btn_title_left);
        // The image back button is hidden and a text button labelled save takes its place.
        btn_title_left.setVisibility(LinearLayout.GONE);
        btn_title_left_text = findViewById(R.id.btn_title_left_text);
        btn_title_left_text.setVisibility(LinearLayout.VISIBLE);
        btn_title_left_text.setText("保存");
        btn_title_left_text.setOnClickListener(this);

        btn_preserved = findViewById(R.id.btn_preserved);
        btn_preserved.setOnClickListener(this);

        btn_title_right = findViewById(R.id.btn_title_right);
        btn_title_right.setVisibility(LinearLayout.VISIBLE);
        btn_title_right.setOnClickListener(this);
        btn_title_right.setText("删除");
        btn_title_right.setTextColor(getResources().getColor(R.color.white));


        rl_video = findViewById(R.id.rl_video);
        rl_video.setOnClickListener(this);
        iv_video = findViewById(R.id.iv_video);
        tv_filename = findViewById(R.id.tv_filename);
        tv_loc = findViewById(R.id.tv_loc);
        tv_date = findViewById(R.id.tv_date);
        tv_date.setText(mDate);
        tv_filesize = findViewById(R.id.tv_filesize);
        tv_time = findViewById(R.id.tv_time);
        // Keeps the text after the last '/', so "/a/b/clip.mp4" gives "clip.mp4"; with no slash,
        // lastIndexOf returns -1 and the whole path is kept. The intent must carry filePath, or
        // this line throws.
        mVideoName = mVideoPath.substring(mVideoPath.lastIndexOf("/")
                + 1);
        // Builds an 80x80 preview from the video's micro thumbnail.
        iv_video.setImageBitmap(getVideoThumbnail(mVideoPath, 80, 80,
                MediaStore.Images.Thumbnails.MICRO_KIND));
        mVideoSize = FileSizeUtil.getFormattedPathSize(mVideoPath);

        tv_filename.setText(title);
        tv_loc.setText(loc);
        tv_filesize.setText(mVideoSize);
        // The intent must carry time, or this call throws.
        tv_time.setText(time.toString().trim());
        info = new FileInfo();
        info.setFileName(title);
        info.setFilePath(mVideoPath);
        info.setFileSize(fileSizeBytes + "");
        info.setFileTime(time.toString().trim());
        // The type is "3" followed by the task id, parsed as an int. Task id "12" gives 312. A
        // non-numeric id throws NumberFormatException, and so does an id of nine or more digits,
        // because the result leaves the int range ("3123456789" is above 2147483647).
        info.setType(Integer.parseInt("3" + taskId));
        info.setFileCreatetime(mDate);
        info.setFileLoc(loc);
        // The stored values are cast to String and Integer, so the preferences must hold those
        // types under these keys.
        info.setPriKey((String) SpUtils.getValue(
                EntrustVideoPreserved.this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) SpUtils.getValue(
                EntrustVideoPreserved.this, "RsaInfo", "rsaId", 2));
        info.setLatitudeLongitude(longlat);
        info.setMinTime(minTime);
        info.setHashCode(hashCode);
        info.setTaskId(taskId);

        // Created after info is built; it records whether info has already been sent to the server
        // and the primary key it got back.
        fileUploadHelper = new FileTaskUploadHelper(this);

        tv_filename.setCursorVisible(false);
        // The tap is passed to the activity's onClick for its analytics case before the cursor is
        // shown.
        tv_filename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntrustVideoPreserved.this.onClick(v);
                tv_filename.setCursorVisible(true);

                if (firstClick) {
                    // 获取输入框焦点的时候需要把光标定位到.前面
                    tv_filename.setSelection(Math.max(0, Math.min(title.length() - 4, tv_filename.length())));
                }
                firstClick = false;
            }
        });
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
                //EditText的最大长度
                EntrustUtilsKt.trimBeforeCursor(s, tv_filename.getSelectionEnd(), 50, EntrustVideoPreserved.this::getTitleLength);
            }
        });
    }

    //如果是中文的话,算是两个长度
    private int getTitleLength(String s) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++) {
            //获取一个字符
            String temp = s.substring(i, i + 1);
            //判断是否为中文字符
            if (temp.matches(chinese)) {
                //中文字符长度为2
                valueLength += 2;
            } else {
                //其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * Returning "" drops the whole inserted chunk when any character in it matches, so pasting "a
     * b" inserts nothing. Returning null accepts the input unchanged. The emoji ranges are written
     * as surrogate pairs because the text is matched as UTF-16.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            AppLog.error(source.toString());
            AppLog.error(dest.toString());
            String speChat = "[\\/:*?\"<>| ]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]"
                    + "|[\\u2600-\\u27ff]";//文件名中不允许的字符、空格和表情符号
            // The pattern is compiled again on every keystroke or paste.
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find())
                return "";

            return null;
        }
    };

    /**
     * Back does not leave at once; leaving needs the same confirmation as the delete button.
     */
    @Override
    public void onBackPressed() {
        showDialogIsCancel("确认删除本次保全证据？");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        String s;
        switch (v.getId()) {
            // Delete stays disabled while preservation runs. It is re-enabled when the task refuses
            // it, the task fetch, a file check or a rename fails, or by an ACTION_PAY_CONFIRMATION
            // event.
            case R.id.btn_preserved:
                btn_title_right.setClickable(false);
                btn_title_right.setTextColor(getResources().getColor(R.color.darkgray));
                // 获取任务详情后判断是否上传
                getTaskDetails();
                break;
            case R.id.btn_title_left_text:// 保存
                MobclickAgent.onEvent(this, "video_details_saveRecord");

                // The name is trimmed, an empty name is refused, and ".mp4" is added when missing,
                // so "clip" becomes "clip.mp4". The check is case-sensitive, so "clip.MP4" becomes
                // "clip.MP4.mp4".
                s = tv_filename.getText().toString().trim();
                if (StringUtils.isEmpty(s)) {
                    ToastUtil.showLong(this, "文件名称不能为空");
                    return;
                }
                if (!s.endsWith(".mp4")) {
                    s += ".mp4";
                }
                info.setFileName(s);
                // If info has not been sent yet, the helper saves and sends it and the screen
                // closes at once. Otherwise the server record is renamed with type 2, and on
                // success the local record is removed and the screen closes.
                if (!fileUploadHelper.isFileInfoUpload()) {
                    fileUploadHelper.saveAndUploadFileInfo(info);
                    finish();
                } else {
                    changeEvidenceName(fileUploadHelper.getFilePkvalue(), s, 2);
                }
                break;
            case R.id.btn_title_right:
                MobclickAgent.onEvent(this, "video_details_giveUp");

                showDialogIsCancel("确认删除本次保全证据？");
                break;
            case R.id.rl_video:
                // Opens the player on the local file path; returning resumes this screen and so
                // starts a new hash check.
                Intent intent = new Intent(this, VideoDetail2Activity.class);
                com.blankj.utilcode.util.LogUtils.d("=========视频url" + mVideoPath);
                intent.putExtra("url", mVideoPath);
                startActivity(intent);
                break;
            case R.id.tv_filename:
                MobclickAgent.onEvent(this, "video_details_fileName");
                break;
            default:
                break;
        }
    }

    /**
     * On confirm the listener only calls finish(); no file or record is touched here.
     */
    private void showDialogIsCancel(String one) {
        alertDialog = new ConfirmDialog(this);
        alertDialog.setMessage(one)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }
                }).show();
    }

    /**
     * Hashing runs off the UI thread because a whole video may be large; the progress dialog shown
     * here is hidden by the worker when it ends.
     */
    private void getHashCode(final String path) {
        showProgress("正在加载...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                String hashCode2 = FileHashUtils.calculateHash(path);
                Log.e("录制结束 哈希值2", "==" + hashCode);
                Log.e("录制结束 哈希值3", "==" + hashCode2);
                hideProgress();
                if (hashCode2 != null) {
                    // A hash different from the one recorded at capture marks the file as changed,
                    // and upLoadCurrentVideo then refuses it.
                    if (!hashCode2.equals(hashCode)) {
                        bqFlag = false;
                    } else {
                        bqFlag = true;
                    }
                }
            }
        }.start();
    }

    /**
     * Type 1 continues the preserve flow by starting the file upload after the rename. Any other
     * value, such as 2 from save, deletes the local EvidenceDao record and closes the screen. A
     * transport failure or a non-200 code re-enables delete, and a non-200 code also shows the
     * server's message.
     */
    private void changeEvidenceName(int pkvalue, String
            newFilename, int type) {
        ApiClient.getInstance().renameEvidence(pkvalue,
                newFilename, new ApiCallback() {

                    @Override
                    public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        btn_title_right.setClickable(true);
                        btn_title_right.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onApiResult(int httpsStatusCode,
                                            String headers, ApiResponse response) {
                        if (response.getCode() == 200) {
                            if (type == 1) {
                                //上传接口
                                fileUploadHelper.uploadFile(1);
                            } else {
                                EvidenceDao.getInstance().delete(info);
                                finish();
                            }
                        } else {
                            btn_title_right.setClickable(true);
                            btn_title_right.setTextColor(getResources().getColor(R.color.white));
                            ToastUtil.showShortToast(getApplicationContext(),
                                    response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startWithListener in getLocation so updates stop with the screen.
        location.stop();
    }

    private void getLocation() {
        location.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String result, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province, @Nullable String city) {
                loc = result;
                // Longitude comes first, so 116.4 and 39.9 give "116.4,39.9"; null values give
                // "null,null". Only the fields change: info keeps the values set in initView.
                longlat = longitude + "," + latitude;
            }
        });
    }

    private void upLoadCurrentVideo() {
        MobclickAgent.onEvent(this, "video_details_evidnecneSvae");
        // Appends a step code and the current time in milliseconds to the shared log buffer.
        AppConstants.LOG_BUFFER.append("50003 -- click-保全 -- " + System.currentTimeMillis() + " --> ");

        //上传到服务器
        // 先判断该地文件是否存在
        String s;
        // Checks run in order: file exists, hash matches, name not empty. Each failure re-enables
        // delete and shows a message without uploading.
        if (checkFileExists(info.getFilePath())) {
            if (bqFlag) {
                s = tv_filename.getText().toString().trim();
                if (StringUtils.isEmpty(s)) {
                    enableDeleteButton();
                    ToastUtil.showLong(this, "文件名称不能为空");
                    return;
                }
                if (!s.endsWith(".mp4")) {
                    s += ".mp4";
                }
                info.setFileName(s);
                // The first preserve sends info and gets an upload port. If info was already sent,
                // the record is renamed first with type 1, which then starts the upload.
                if (!fileUploadHelper.isFileInfoUpload()) {
                    fileUploadHelper.uploadFileInfoAndGetPort(info);
                } else {
                    changeEvidenceName(fileUploadHelper.getFilePkvalue(), s, 1);
                }
            } else {
                String userPhone = (String) SpUtils.getValue(EntrustVideoPreserved.this, "IP360_user_key", "userAccount", 0);
                // Hashed again on the UI thread only so the log can show both values.
                String nowHashCode = FileHashUtils.calculateHash(info.getFilePath());
                LogUtils.logJson("文件被非法篡改--"
                        + "EntrustVideoPreserved"
                        + "--" + "User Phone:" + userPhone
                        + "--" + "infoHashCode:" + info.getHashCode() + "----hashCodeNew:" + nowHashCode);
                enableDeleteButton();
                ToastUtil.showLong(this, "文件被非法篡改");
            }
        } else {
            enableDeleteButton();
            ToastUtil.showLong(this, "文件已被删除");
        }
    }

    private void enableDeleteButton() {
        btn_title_right.setClickable(true);
        btn_title_right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The server is asked again on every preserve tap, so the quota is checked against its current
     * evidence count.
     */
    private void getTaskDetails() {
        showProgress("请稍后");
        HashMap<String, String> pair = new HashMap<>();
        pair.put("taskId", info.getTaskId());
        HttpClient.INSTANCE.getWithParams(UrlConstants.TASK_DETAIL_URL, pair, new ConnectCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@Nullable String message) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String code = jsonObject.optString("code");
                    if (code.equals("200")) {
                        //任务详情
                        EntrustOrderBean entrustOrderBean = new Gson().fromJson(jsonObject.optString("datas"), EntrustOrderBean.class);
                        String status = entrustOrderBean.getStatus();
                        // Status 2 or 3 uploads directly. Status 4 checks the evidence quota. Any
                        // other status is refused with the quota message. A non-200 code or a
                        // parse error re-enables delete and shows a message.
                        if (status.equals("2") || status.equals("3")) {
                            upLoadCurrentVideo();
                        } else if (status.equals("4")) {
                            // For product 50001 the limit is amount plus beyondDuration, with
                            // empty or "0" meaning amount alone. Amount "5" with beyondDuration ""
                            // allows counts 0 to 4. With beyondDuration "2" the limit becomes 7,
                            // so a count of 6 uploads and 7 is refused. Other products allow one
                            // piece only: any count above 0 is refused.
                            if (entrustOrderBean.getProductCode().equals("50001")) {
                                if (entrustOrderBean.getBeyondDuration().equals("") || entrustOrderBean.getBeyondDuration().equals("0")) {
                                    // A non-numeric amount or a missing status or product code
                                    // throws here, and the catch below reports it as a failed
                                    // fetch.
                                    if (entrustOrderBean.getEvidenceCount() >= Integer.parseInt(entrustOrderBean.getAmount())) {
                                        enableDeleteButton();
                                        ToastUtil.showLongToast(EntrustVideoPreserved.this, "已上传完成取证要求的数量");
                                    } else {
                                        upLoadCurrentVideo();
                                    }
                                } else {
                                    if (entrustOrderBean.getEvidenceCount() >= Integer.parseInt(entrustOrderBean.getAmount()) + Integer.parseInt(entrustOrderBean.getBeyondDuration())) {
                                        enableDeleteButton();
                                        ToastUtil.showLongToast(EntrustVideoPreserved.this, "已上传完成取证要求的数量");
                                    } else {
                                        upLoadCurrentVideo();
                                    }
                                }
                            } else {
                                if (entrustOrderBean.getEvidenceCount() > 0) {
                                    enableDeleteButton();
                                    ToastUtil.showLongToast(EntrustVideoPreserved.this, "已上传完成取证要求的数量");
                                } else {
                                    upLoadCurrentVideo();
                                }
                            }
                        } else {
                            enableDeleteButton();
                            ToastUtil.showLongToast(EntrustVideoPreserved.this, "已上传完成取证要求的数量");
                        }
                    } else {
                        enableDeleteButton();
                        ToastUtil.showLongToast(EntrustVideoPreserved.this, "获取任务详情失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    enableDeleteButton();
                    ToastUtil.showLongToast(EntrustVideoPreserved.this, "获取任务详情失败");
                }
            }

            // Network failure ends the same way as a bad reply: progress hidden, delete
            // re-enabled, message shown.
            @Override
            public void onFailure(@Nullable Exception content) {
                hideProgress();
                enableDeleteButton();
                ToastUtil.showLongToast(EntrustVideoPreserved.this, "获取任务详情失败");
            }
        });

    }

    //返回视频缩略图
    private Bitmap getVideoThumbnail(String videoPath, int width,
                                     int height, int kind) {
        // ThumbnailUtils.createVideoThumbnail returns null when no frame can be decoded.
        // extractThumbnail then scales and center-crops to the given size, and
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame so only the small bitmap is kept.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //判断文件是否存在。存在为true
    private boolean checkFileExists(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    //取消上传文件
    public void cancelUploadFile(final int pkvalue) {
        ApiClient.getInstance().cancelUpload(pkvalue, new ApiCallback() {

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }

            @Override
            public void onApiResult(int httpsStatusCode,
                                    String headers, ApiResponse response) {
                response.getCode();
            }

        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while the screen is visible, so an event posted while it is
        // stopped is missed and delete stays disabled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到对应事件后恢复删除按钮可点击
     */
    @Subscribe
    public void setDeleteBtnClickable(String str) {
        // Only the payment-confirmation action re-enables delete; other strings posted on the bus
        // are ignored.
        if (AppConstants.ACTION_PAY_CONFIRMATION.equals(str)) {
            btn_title_right.setClickable(true);
            btn_title_right.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public String setTitle() {
        return "保全详情";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is passed on unchanged; back is still routed to onBackPressed by the base
        // class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initView and each return from the
        // player, so bqFlag reflects the file as it is now; info must already be built.
        getHashCode(info.getFilePath());
    }
}
