/*
 * Runs a full-screen video recording screen: a record click names an output file from the
 * passed-in service time, starts the CameraView recording and a ten-second watchdog timer, and a
 * later click, a size or free-space limit, or a message to the crash handler stops it. Stopping
 * either opens PhotoPreAct with the file path, location and timestamp, or, when
 * AppConstants.debugEnabled has been cleared on the crash path, reads the file's duration, size
 * and hash into a FileInfo and inserts it through EvidenceRepository. Location is fetched on
 * create and fetched again every ten seconds while no address arrives. The nested handlers hold
 * the activity weakly, and onDestroy drops their pending messages.
 */
package com.nortetor.ip360.kotlin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.nortetor.ip360.activity.PhotoPreAct;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.kotlin.widget.CameraView;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;

import app.config.AppConstants;
import app.download.FileInfo;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.upload.EvidenceRepository;
import app.progress.ProgressTracker;
import com.nortetor.ip360.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles every click itself; onCreate registers it on several views, but onClick acts only on the
 * record button, the ignore text and the two limit-hint views.
 */
public class RecordActivityJv extends Activity implements View.OnClickListener {

    /**
     * Created on the first showLoadingDialog call and reused afterwards, so its text is fixed by
     * that first call.
     */
    private Dialog loadingDialog;

    /**
     * True between a successful startRecording and stopRecording; onClick uses it to choose start
     * or stop, and timerRunnable stops updating the clock once it is false.
     */
    private boolean recording =false;

    /**
     * Formats the on-screen elapsed clock in timerRunnable.
     */
    private SimpleDateFormat timeFormat;

    private RelativeLayout addressLayout;
    private LinearLayout cameraNoAddressLayout;
    private ProgressBar progressBar;
    private TextView addressTextView;
    private TextView ignoreView;
    private TextView recordInfoView;

    /**
     * Set once the user taps the ignore text; after that requestLocation keeps the no-address
     * banner and its divider hidden even while retries fail.
     */
    private boolean addressIgnored;
    private CameraView cameraView;
    private View headerBar;
    private ImageButton cameraShutterButton;
    private ImageButton recordButton;
    private ImageView flashButton;
    private ImageView switchCameraButton;
    private View emptyView;
    private View lineView;
    /**
     * Filled as side effects of formatHours, formatMinutes and formatSeconds, which
     * saveVideoRecord calls before reading these to derive totalMinutes.
     */
    private int hoursPart;
    private int minutesPart;
    private int secondsPart;
    private int durationSeconds; //秒
    /**
     * Estimated from the file size at the first ten-second tick; later ticks start checking the
     * file size once elapsed time reaches 80% of it.
     */
    private long maxRecordMinutes;//分钟
    /**
     * Recording length in whole minutes, rounded up when seconds remain, stored on the FileInfo as
     * its min time.
     */
    private int totalMinutes;
    /**
     * Uptime base that timerRunnable subtracts to get the elapsed time.
     */
    private long startTime;
    /**
     * ProgressTracker seconds at creation; onResume compares the seconds since then with the
     * wall-clock seconds since activityCreateTime.
     */
    private int createSeconds;
    private String flag; //拍照或录像
    /**
     * Base epoch millis from the launching intent; ProgressTracker seconds, scaled to millis, are
     * added to it to name the file and date the record.
     */
    private long serviceTime;
    private String location;
    /**
     * Stored as "longitude,latitude", in that order.
     */
    private String longLat;
    private boolean ready=false;
    private long activityCreateTime;
    /**
     * Compared with stopClickSeconds so that a stop click within two seconds of the start is
     * refused.
     */
    private int recordStartSeconds;
    private int stopClickSeconds;
    /**
     * Zero means no stop is pending; stopRecording sets it and resets it after opening the
     * preview, and onResume opens the preview itself while it is still non-zero.
     */
    private int recordStopSeconds;
    private EvidenceRepository recordUploader;
    /**
     * Storage permissions requested in onCreate with request code 1.
     */
    static final String permissions[] = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

    private String defaultTag = AppConstants.APP_ROOT_DIR;

    private PermissionChecker permissionHelper;

    //位置信息处理类
    private LocationProvider locationHelper;

    private LinearLayout limitTimeLayout;
    private TextView limitTimeView;
    private ImageView limitHideView;
    private float screenBrightness = -1;
    private File recordFile;
    private long recordFileSize;
    /**
     * 4*1024*1024 is computed as int, and the final 1024L widens the product to long, giving 4 294
     * 967 296 bytes without int overflow.
     */
    private long maxFileSize = 4*1024*1024*1024L;//单个文件上限4G
    private RecordTimerHandler timerHandler;
    private LimitHideHandler limitHideHandler;
    private CrashStopHandler crashHandler;
    /**
     * Runs timerRunnable on the main thread, with recordInfoView as the post token.
     */
    private Handler handler = new Handler();//用于计时器

    /**
     * Uses the pattern yyyyMMdd_HHmmss plus ".mp4" under AppConstants.VIDEO_DIR, formatted in the
     * default time zone.
     */
    private File createOutputFile(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String tmpTimeStr = sdf.format(new Date(date));
        String fileName = tmpTimeStr + ".mp4";
        return new File(AppConstants.VIDEO_DIR + "/" + fileName);
    }

    /**
     * Counts ten-second watchdog ticks since the current recording started; reset to 0 on each
     * start click.
     */
    private int timerTickCount;
    /**
     * Watchdog that runs every ten seconds while recording: the first tick sizes the file to
     * estimate maxRecordMinutes, later ticks near that estimate check the size cap, and every tick
     * checks free space.
     */
    private static class RecordTimerHandler extends Handler{
        private final WeakReference<RecordActivityJv> activityRef;

        public RecordTimerHandler(RecordActivityJv activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            RecordActivityJv activity = activityRef.get();
            if(activity!=null){
                //10秒后调用一次
                activity.timerHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                AppLog.error("" + FileSizeUtil.getAvailableSdSize(activity) / 1024 / 1024);
                activity.timerTickCount++;
                // Only the first tick estimates the limit, from about ten seconds of footage.
                if (activity.timerTickCount == 1) {
                    if (activity.recordFile.exists()) {
                        try {
                            activity.recordFileSize = FileSizeUtil.getFileLength(activity.recordFile);
                            // Ten seconds produced recordFileSize bytes, e.g. 20 971 520: 4 294
                            // 967 296 / 20 971 520 = 204 (integer division), × 10 = 2040 s, / 60 =
                            // 34 minutes. A zero-length file throws ArithmeticException, which the
                            // catch absorbs, leaving the hint hidden.
                            activity.maxRecordMinutes = (activity.maxFileSize / activity.recordFileSize * 10 / 60); //按10秒录制的文件大小估算，转成分钟
                            // Keeps a 100 MB reserve; e.g. 1 073 741 824 bytes free with the same
                            // 20 971 520-byte chunk gives (1 073 741 824 − 104 857 600) / 20 971
                            // 520 = 46, × 10 / 60 = 7 minutes.
                            if (FileSizeUtil.getAvailableSdSize(activity) - 100 * 1024 * 1024 < activity.maxFileSize) {
                                activity.maxRecordMinutes = (FileSizeUtil.getAvailableSdSize(activity) - 100 * 1024 * 1024) / activity.recordFileSize * 10 / 60;  //如果剩余空间没有4G，则按剩余空间算
                            }
                            AppLog.error("\u5f55\u5236\u65f6\u957f====" + activity.recordFileSize + " == " + activity.maxRecordMinutes);
                            //更改界面事件,并将界面显示在录像界面一侧
                            if (activity.maxRecordMinutes / 60 == 0) {
                                activity.limitTimeView.setText("\u6700\u957f\u5f55\u5236" + activity.maxRecordMinutes % 60 + "\u5206");

                            } else {
                                activity.limitTimeView.setText("\u6700\u957f\u5f55\u5236" + activity.maxRecordMinutes / 60 + "\u5c0f\u65f6" + activity.maxRecordMinutes % 60 + "\u5206");
                            }
                            // The hint is shown expanded; LimitHideHandler collapses it to
                            // limitHideView five seconds later.
                            activity.limitTimeLayout.setVisibility(View.VISIBLE);
                            activity.limitHideView.setVisibility(View.INVISIBLE);
                            //自动隐藏到一侧
                            activity.limitHideHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Elapsed minutes are ticks × 10 / 60; e.g. with maxRecordMinutes 34 the check
                    // starts at tick 164 (27.33 ≥ 27.2), while tick 163 gives 27.17. Before that
                    // the file size is not read again.
                    if (activity.timerTickCount * 10 / 60f >= activity.maxRecordMinutes * 0.8) {
                        try {
                            activity.recordFileSize = FileSizeUtil.getFileLength(activity.recordFile);
                            //文件大小达到上限的95%时停止录制
                            if (activity.recordFileSize >= activity.maxFileSize*0.95&&activity.recording) {
                                //stop record
                                AppConstants.LOG_BUFFER.append(activity.flag + " -- 4G-stop-record -- " + System.currentTimeMillis() + " --> ");
                                activity.stopRecording();
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                //可用空间不足100M时停止录制
                if (FileSizeUtil.getAvailableSdSize(activity) / 1024 / 1024 <= 100&&activity.recording) {
                    AppConstants.LOG_BUFFER.append(activity.flag + " -- limitSize-stop-record -- " + System.currentTimeMillis() + " --> ");
                    activity.stopRecording();
                }
            }
        }
    }

    /**
     * Builds the FileInfo for a finished recording and inserts it through recordUploader;
     * stopRecording calls it only when debugEnabled is false, passing the stop timestamp as date.
     */
    private void saveVideoRecord(long date,String filepath) {
        File picFile = new File(filepath);
        long fileLength = 0;
        try {
            // A failed size read is logged, and the record then stores size 0.
            fileLength = FileSizeUtil.getFileLength(picFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConstants.LOG_BUFFER.append("50003 -- " + filepath + "-size:" + fileLength + " -- " + System.currentTimeMillis() + " --> ");
        //获取录像的时间
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //使用setDataSource读取视频对象,记录视频时长
        retriever.setDataSource(filepath);
        // Long.parseLong throws NumberFormatException if the retriever returns null for the
        // duration, ending this method before the insert.
        String durations = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); //millis
        durationSeconds = (int)(Long.parseLong(durations) / 1000);
        StringBuilder sb = new StringBuilder();
        // The three format calls must run before totalMinutes is computed, since they fill
        // hoursPart, minutesPart and secondsPart; e.g. 3725 s gives 01:02:05.
        sb.append(formatHours()).append(":").append(formatMinutes()).append(":").append(formatSeconds());
        // Any leftover second rounds up: 3725 s gives 1 + 60 + 2 = 63, while exactly 3720 s gives
        // 62.
        if(secondsPart >0){
            totalMinutes = 1 + hoursPart * 60 + minutesPart ;
        }else{
            totalMinutes = hoursPart * 60 + minutesPart;
        }

        String dateStr = DateUtils2.format(new java.sql.Date(date), "yyyy-MM-dd HH:mm:ss");
        FileInfo info = new FileInfo();
        info.setFileName(picFile.getName());
        info.setFilePath(filepath);
        info.setFileSize(fileLength + "");
        info.setFileTime(sb.toString().trim());
        info.setType(50003);
        info.setFileCreatetime(dateStr);
        // An empty or "nullnull" address is replaced by a fixed text rather than stored.
        if (StringUtils.isEmpty(location)|| location.equals("nullnull")){
            info.setLocation("\u65e0\u6cd5\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f");
        }else{
            info.setLocation(location);
        }
        // Key and id come from the RsaInfo shared preferences; the casts require the stored values
        // to be a String and an Integer.
        info.setPriKey((String) SpUtils.getValue(this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) SpUtils.getValue(this, "RsaInfo", "rsaId", 2));
        info.setLatitudeLongitude(longLat);
        info.setMinTime(totalMinutes);
        info.setHashCode(FileHashUtils.getFileHash(filepath));
        recordUploader.insert(info);
    }

    /**
     * Starts a location fix; the listener fills location and longLat and switches between the
     * address row and the no-address banner. An empty result posts message 1 to locationHandler,
     * which calls back here after ten seconds, so retries repeat until an address comes or
     * onDestroy clears the handler.
     */
    private void requestLocation(){
        locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province,@Nullable String cityCode) {
                location = address;
                // Null coordinates concatenate as the text "null", e.g. "null,null".
                longLat = longitude + "," + latitude;
                //获取到位置后隐藏加载动画
                progressBar.setVisibility(View.GONE);

                AppLog.info(location);
                //未获取到位置时10秒后重试
                if (StringUtils.isEmpty(location)|| "nullnull".equals(location)){
                    locationHandler.sendEmptyMessageDelayed(1,10000);
                    if (addressIgnored){
                        cameraNoAddressLayout.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }else {
                        cameraNoAddressLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                    }
                    addressLayout.setVisibility(View.INVISIBLE);
                } else{
                    cameraNoAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    addressTextView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    addressTextView.setText(" \u53d6\u8bc1\u5730\u70b9\uff1a"+location);
                }

            }
        });
    }

    /**
     * Any message re-runs requestLocation; the listener's ten-second retry is the only sender.
     */
    private Handler locationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestLocation();
        }
    };

    /**
     * 创建等待dialog
     * @param context
     * @param content 提示文字
     * @return
     */
    public Dialog createLoadingDialog(Context context,String content) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
                null);
        // 页面中的TextView
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        // 显示文字
        tipTextView.setText(content);
        // 创建自定义样式dialog,自定义样式在values的style中设置
        Dialog loadingDialog = new Dialog(context,R.style.loading_dialog);
        loadingDialog.setCancelable(true); // 是否可以按“返回键”消失

        loadingDialog.setContentView(view); // 设置布局
        return loadingDialog;
    }

    /**
     * Zero-pads to two digits and records the whole-hour count in hoursPart; hours above 99 print
     * in full.
     */
    public CharSequence formatHours() {
        int hours = durationSeconds / 3600;
        hoursPart = hours;
        return (hours < 10 ? "0" + hours : String.valueOf(hours));
    }

    /**
     * Minutes within the hour, e.g. 3725 s gives 62 % 60 = 2, stored in minutesPart.
     */
    public CharSequence formatMinutes() {
        int minutes = (durationSeconds / 60) % 60;
        minutesPart = minutes;
        return (minutes < 10 ? "0" + minutes : String.valueOf(minutes));
    }

    /**
     * Seconds within the minute, stored in secondsPart; saveVideoRecord uses a non-zero value to
     * round totalMinutes up.
     */
    public CharSequence formatSeconds() {
        int seconds = durationSeconds % 60;
        secondsPart = seconds;
        return (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }

    /**
     * 显示loading dialog
     * @param str
     */
    public void showLoadingDialog(String str) {
        if (isFinishing())
            return;
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this,str);
        }
        // Forced non-cancelable even though createLoadingDialog set it cancelable, so back does
        // not dismiss it.
        loadingDialog.setCancelable(false);
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        // The listener returns false for every key, leaving the dialog's default key handling in
        // place.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.isShowing();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_shutter_record) {
            if (recording) {
                stopClickSeconds = ProgressTracker.currentSeconds();
                // A stop within two seconds of the start only shows a toast; recording continues.
                // E.g. with a start at 100, a click at 102 is refused and one at 103 stops.
                if ((stopClickSeconds - recordStartSeconds) <= 2) {
                    ToastUtil.showLong(this, "\u5f55\u50cf\u65f6\u95f4\u8fc7\u77ed");
                } else {
                    AppConstants.LOG_BUFFER.append(flag + " -- click-stop-record -- " + System.currentTimeMillis() + " --> ");
                    stopRecording();
                    recording = false;
                    recordButton.setClickable(false);
                }
            } else {
                // Starting needs more than 100 MB free, the same reserve at which the watchdog
                // stops.
                if (FileSizeUtil.getAvailableSdSize(this)/1024/1024>100){
                    AppConstants.LOG_BUFFER.append(flag + " -- click-start-record -- " + System.currentTimeMillis() + " --> ");
                    // The timer is queued before startRecording; if the file cannot be created,
                    // startRecording removes it again.
                    if(timerHandler!=null) timerHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                    timerTickCount = 0;
                    recordStartSeconds = ProgressTracker.currentSeconds();
                    // The file-name time is derived from serviceTime plus ProgressTracker seconds
                    // scaled to millis.
                    recordFile=createOutputFile(serviceTime+ProgressTracker.currentSeconds()*1000);
                    if (recordFile != null) {
                        cameraView.setOutputFile(recordFile);
                    }
                    recordButton.setBackgroundResource(R.drawable.btn_shutter_recording);
                    // debugEnabled true selects the preview path in stopRecording, and
                    // CrashStopHandler clears it to select saveVideoRecord instead. Installing
                    // crashHandler as AppConstants.UI_HANDLER lets a message sent there stop this
                    // recording.
                    AppConstants.debugEnabled = true;
                    AppConstants.UI_HANDLER = crashHandler;
                    // recording stays false if the output file could not be created.
                    recording = startRecording();
                }else{
                    AppConstants.LOG_BUFFER.append(flag+" -- \u5185\u5b58\u4e0d\u8db3 -- " + System.currentTimeMillis() + " --> ");
                    ToastUtil.showLong(this,"\u5185\u5b58\u4e0d\u8db3");
                }

            }
        } else if (v.getId() == R.id.camera_ignore) {
            cameraNoAddressLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            // Holds for this activity instance; see requestLocation.
            addressIgnored = true;
        } else if (v.getId() == R.id.ll_limit_time) {
            // Tapping the expanded hint collapses it at once; tapping the side icon re-expands it
            // and schedules another collapse after five seconds.
            limitTimeLayout.setVisibility(View.INVISIBLE);
            limitHideView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_limit_hide) {
            limitTimeLayout.setVisibility(View.VISIBLE);
            limitHideView.setVisibility(View.INVISIBLE);
            //自动隐藏到一侧
            limitHideHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    }

    /**
     * Handles a message sent through AppConstants.UI_HANDLER: shows the saving dialog and stops
     * with debugEnabled cleared, so stopRecording stores the record through saveVideoRecord
     * instead of opening the preview.
     */
    private static class CrashStopHandler extends Handler{
        private final WeakReference<RecordActivityJv> activityRef;
        public CrashStopHandler(RecordActivityJv activity){
            this.activityRef=new WeakReference<>(activity);
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final RecordActivityJv activity=activityRef.get();
            if(activity!=null){
                activity.showLoadingDialog("\u6587\u4ef6\u4fdd\u5b58\u4e2d");
                AppConstants.debugEnabled = false;
                AppConstants.LOG_BUFFER.append(activity.flag+" -- crash-stop-record -- " + System.currentTimeMillis() + " --> ");
                activity.stopRecording();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Handlers are built first so onClick and the limit hint can post to them; each keeps only
        // a weak reference to this activity.
        timerHandler=new RecordTimerHandler(this);
        limitHideHandler = new LimitHideHandler(this);
        crashHandler=new CrashStopHandler(this);
        super.onCreate(savedInstanceState);
        // 隐藏窗口标题栏  全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_record2);
        cameraView = findViewById(R.id.cameraView);
        //按720x1280的比例设置相机预览高度
        RelativeLayout.LayoutParams cameraViewLP = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
        int screenWidth = MyApplication.getInstance().getScreenWidth();
        // Keeps a 720:1280 shape at full screen width, e.g. width 1080 gives 1080 / 720 × 1280 =
        // 1920.
        cameraViewLP.height = (int) (((float) screenWidth / 720) * 1280);
        cameraView.setLayoutParams(cameraViewLP);

        //set watermark
        Drawable wm = getResources().getDrawable(R.drawable.watermark);
        // The cast requires the watermark drawable to be a bitmap, which is handed to CameraView
        // as its overlay.
        Bitmap bm = ((BitmapDrawable) wm).getBitmap();
        cameraView.setOverlay(bm, 0.5f, 1f);
        recordUploader = new EvidenceRepository(this);
        permissionHelper = new PermissionChecker(MyApplication.getInstance());
        if (permissionHelper.hasAnyPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        // flag must be present: onResume calls flag.equals and throws NullPointerException if the
        // intent lacked it.
        flag = getIntent().getStringExtra("flag");
        // Without the extra, serviceTime is 0, so file names and dates count from the epoch plus
        // ProgressTracker seconds.
        serviceTime = getIntent().getLongExtra("serviceTime", 0);
        // Initial values from the intent; requestLocation overwrites both when its listener fires.
        location = getIntent().getStringExtra("loc");
        longLat = getIntent().getStringExtra("longlat");
        locationHelper = new LocationProviderFactory().createProvider(0);
        requestLocation();
        recordInfoView = findViewById(R.id.recordInfo);
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        headerBar = findViewById(R.id.camera_header_bar);
        cameraShutterButton = findViewById(R.id.btn_shutter_camera);
        recordButton = findViewById(R.id.btn_shutter_record);
        switchCameraButton = findViewById(R.id.btn_switch_camera);
        flashButton = findViewById(R.id.btn_flash_mode);
        emptyView = findViewById(R.id.empty_view);
        cameraNoAddressLayout = findViewById(R.id.camera_no_address);
        addressLayout = findViewById(R.id.camera_address);
        ignoreView = findViewById(R.id.camera_ignore);
        addressTextView = findViewById(R.id.camera_address_tv);
        progressBar = findViewById(R.id.camera_progressbar);
        lineView = findViewById(R.id.camera_line);
        ignoreView.setOnClickListener(this);
        cameraShutterButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        screenBrightness = ScreenUtils.getBrightness(this);
        flashButton.setImageResource(R.drawable.btn_flash_off);
        switchCameraButton.setOnClickListener(this);

        limitTimeLayout = findViewById(R.id.ll_limit_time);
        limitTimeView = findViewById(R.id.tv_limit_time);
        limitHideView = findViewById(R.id.iv_limit_hide);
        limitHideView.setOnClickListener(this);
        limitTimeLayout.setOnClickListener(this);

        //switch mode view
        cameraShutterButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        headerBar.setVisibility(View.GONE);
        ready = true;
        // Both clocks are sampled together so onResume can compare their elapsed seconds.
        createSeconds = ProgressTracker.currentSeconds();
        activityCreateTime = System.currentTimeMillis();
        ActivityStack.getInstance().push(this);

    }
    //自动隐藏最长录制时长提示
    private static class LimitHideHandler extends Handler{
        private final WeakReference<RecordActivityJv> activityRef;
        public LimitHideHandler(RecordActivityJv activity){
            this.activityRef=new WeakReference<>(activity);
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            RecordActivityJv activity=activityRef.get();
            if(activity!=null){
                // Collapses the hint to the side icon, whichever path scheduled the message.
                activity.limitTimeLayout.setVisibility(View.INVISIBLE);
                activity.limitHideView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerHandler!=null){
            // Pending ticks and collapses are dropped, and the fields are nulled so the
            // null-guarded calls in onClick, startRecording and stopRecording skip them.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler=null;
        }
        if(limitHideHandler!=null){
            limitHideHandler.removeCallbacksAndMessages(null);
            limitHideHandler=null;
        }
        if(crashHandler!=null){
            crashHandler.removeCallbacksAndMessages(null);
            crashHandler=null;
        }
        // Ends the ten-second retry loop and stops the provider.
        locationHandler.removeCallbacksAndMessages(null);
        locationHelper.stop();
    }


    @Override
    protected void onResume() {
        emptyView.setVisibility(View.GONE);
        String filepath;
        //处理录屏情况，停止录屏回到本app直接跳转至预览界面
        int secondsInRecordScreen = (ProgressTracker.currentSeconds() - createSeconds);
        int secondsUsed = (int) ((System.currentTimeMillis() - activityCreateTime) / 1000);
        if (secondsInRecordScreen > secondsUsed - 5) {
            if (secondsInRecordScreen >= secondsUsed + 5)
                finish();
        } else {
            finish();
        }
        // Non-zero only after a stop that went through saveVideoRecord, so the preview is opened
        // here on return and the value reset.
        if (flag.equals("video") && recordStopSeconds != 0) {
            filepath = recordFile.getAbsolutePath();
            Log.i("filepath--", "onResume==filepath" + filepath);
            recording = false;
            long date = serviceTime + recordStopSeconds * 1000;
            Intent intent = new Intent(RecordActivityJv.this, PhotoPreAct.class);
            intent.putExtra("loc", location);
            intent.putExtra("longlat", longLat);
            intent.putExtra("type", "video");
            intent.putExtra("filepath", filepath);
            intent.putExtra("date", date);
            startActivity(intent);
            recordStopSeconds = 0;
        }
        cameraShutterButton.setClickable(true);
        // Re-enables the buttons that stopRecording disabled.
        recordButton.setClickable(true);
        super.onResume();
    }

    /**
     * Creates the output file and starts the CameraView recording and the on-screen clock; the
     * clock's base and its first update are both set 500 ms ahead, so it starts at 00:00:00.
     */
    private boolean startRecording() {
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
                cameraView.toggleRecording();
                recordInfoView.setVisibility(View.VISIBLE);
                startTime = SystemClock.uptimeMillis() + 500;
                recordInfoView.setText("00:00:00");
                handler.postAtTime(timerRunnable, recordInfoView,
                        SystemClock.uptimeMillis() + 500);
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing records: the button and the timer the caller started go back.
                recordButton.setBackgroundResource(R.drawable.btn_shutter_record);
                if(timerHandler!=null) timerHandler.removeMessages(0);
                return false;
            }
        }
        return true;
    }

    /**
     * Ends the current recording on every stop path: toggles CameraView, cancels the watchdog,
     * resets and disables the button, marks recording false and hides the clock.
     */
    private void stopRecording() {
        Log.e("\u5f55\u5236\u7ed3\u675f==", "==1");
        cameraView.toggleRecordingMode();
        Log.e("\u5f55\u5236\u7ed3\u675f==", "==2");
        if(timerHandler!=null) timerHandler.removeMessages(0);
        String filepath = recordFile.getAbsolutePath();
        AppLog.error("path", " ===== " + filepath);
        recording = false;
        recordButton.setClickable(false);
        recordButton.setBackgroundResource(R.drawable.btn_shutter_record);
        // Keeps the first stop time until the preview launch here or in onResume consumes it.
        if (recordStopSeconds == 0)
            recordStopSeconds = ProgressTracker.currentSeconds();
        recordInfoView.setVisibility(View.GONE);
        // The stop timestamp is serviceTime plus the stop seconds in millis; e.g. serviceTime 0
        // and 90 s gives 90 000.
        long date = serviceTime + recordStopSeconds * 1000;
        // true, as set by the start click, opens the preview now; false, as set by
        // CrashStopHandler, saves the record and leaves the preview to onResume.
        if (AppConstants.debugEnabled ){
            Intent intent = new Intent(RecordActivityJv.this, PhotoPreAct.class);
            intent.putExtra("loc", location);
            intent.putExtra("longlat", longLat);
            intent.putExtra("type", "video");
            intent.putExtra("filepath", filepath);
            intent.putExtra("date", date);
            startActivity(intent);
            recordStopSeconds = 0;
            Log.e("\u5f55\u5236\u7ed3\u675f==", "==3");
            AppConstants.LOG_BUFFER.append("50003 -- " + filepath + " -- " + System.currentTimeMillis() + " --> ");
        }else {
            saveVideoRecord(date,filepath);
        }
    }

    /**
     * Updates the elapsed clock once per second while recording; startRecording posts the first
     * run.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            if (recording) {
            long timeInMillis = (SystemClock.uptimeMillis() - startTime);
            // The elapsed millis are rendered through a clock-time formatter in the default zone;
            // subtracting eight hours cancels a zone eight hours ahead of UTC, where 65 000 ms
            // shows 00:01:05.
            recordInfoView.setText(timeFormat.format(new Date(timeInMillis-8*60*60*1000)));
            handler.postAtTime(this, recordInfoView,
                    SystemClock.uptimeMillis() + 1000);
            }else {
                recordInfoView.setVisibility(View.GONE);
            }
        }
    };
}
