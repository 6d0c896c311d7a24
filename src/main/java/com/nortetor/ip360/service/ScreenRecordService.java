/*
 * Records the screen to an MP4 file as a started service, driven by extras in the start intent.
 * onStartCommand reads the size, audio, limit and delay options, builds a MediaProjection,
 * prepares a MediaRecorder and mirrors the screen into the recorder's surface through a
 * VirtualDisplay. Recording then starts either at once or two seconds later through
 * DelayStartHandler. When overlay permission exists, a one-second Timer posts ticks to
 * TimerHandler, which updates a floating elapsed-time strip and can stop the service when the time
 * limit passes or the file stops growing. onDestroy tears everything down and may open PhotoPreAct
 * with the file, the location and a time. On a crash, saveRecord stores an evidence entry through
 * EvidenceDao and exits the app.
 */
package com.nortetor.ip360.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.APPScreenRecordActivity;
import com.nortetor.ip360.activity.PhotoPreAct;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.utils.appclean.ECheckUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.CrashHandler;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.SpUtils;

import app.config.AppConstants;
import app.api.ApiClient;
import app.api.ApiCallback;
import app.api.ApiResponse;
import app.calllog.EvidenceDao;
import app.download.FileInfo;
import app.cache.AgreementUrls;
import app.progress.ProgressTracker;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class ScreenRecordService extends Service {
    private static final String TAG = "-- kai-SR-Service --";
    private static final String CHANNEL_ID = "com.nortetor.service";
    private static final String CHANNEL_NAME = "com.nortetor.service.screenRecorder";
    private static final int NOTIFICATION_ID = 100;
    /**
     * Lets TimerHandler set the shared wake lock in MyApplication to non-reference-counted and
     * acquire it only on the first tick it handles for this service instance.
     */
    private Boolean wakeLockHeld = false;

    /**
     * Assigned in initToucherView and then used by initTimeView, both touch handlers and
     * onDestroy. It stays null when overlay permission is missing, and in that case no overlay
     * view is ever added.
     */
    WindowManager windowManager;
    /**
     * 计算最长录制时间时可用空间的上限
     */
    private final long maxStorageBytes = 4294967296L;
    /**
     * Null until prepareRecorder succeeds and again after onDestroy. onStartCommand checks it for
     * null to detect a failed prepare.
     */
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    /**
     * Input surface of the prepared recorder. createVirtualDisplay renders the mirrored screen
     * into it, so the display can only be created after prepareRecorder.
     */
    private Surface recorderSurface;
    /**
     * resultCode and projectionIntent hold the projection grant from the start intent's code and
     * data extras; createProjection consumes them.
     */
    private int resultCode;
    private Intent projectionIntent;
    private int width;
    private int height;
    private int density;
    private int quality;
    private boolean recordAudio;
    /**
     * When limitEnabled is set, TimerHandler stops the service once elapsedSeconds exceeds
     * limitMinutes * 60. limitMinutes defaults to 30 when the extra is missing.
     */
    private boolean limitEnabled;
    private int limitMinutes;
    private boolean delayStart;
    private String filePath;
    private String fileName;
    /**
     * Captured in prepareRecorder and read again by createVirtualDisplay, so the recorder's video
     * size and the virtual display use the same width/height order.
     */
    private Configuration resConfig;
    private Timer timer;
    /**
     * Seconds counter that TimerHandler advances once per message 0. It also decides on which
     * ticks the file size is sampled.
     */
    private int elapsedSeconds;
    private MaxTimeHandler maxTimeHandler;
    /**
     * Counts MaxTimeHandler messages; only the first one shows the maximum-duration hint.
     */
    private int showCount;
    private DelayStartHandler delayHandler;
    private TimerHandler timerHandler;
    /**
     * Window parameters of the non-touchable recording strip. initTimeView uses its own local
     * parameters for the time bubble, so the two windows move independently.
     */
    WindowManager.LayoutParams layoutParams;
    FrameLayout timeContainer;
    LinearLayout toucherLayout;
    TextView timeTextView;

    /**
     * 当前文件的大小
     */
    private long fileSize;
    private File outputFile;
    /**
     * Size seen at the previous sample. It starts at -1, so the first check in refreshFileSize
     * only matches if the reported length is -1.
     */
    private long lastFileSize = -1;
    /**
     * True only when onCreate added the overlay windows. It gates the display Timer in both start
     * paths and the final message sent in onDestroy.
     */
    private boolean overlayShown;

    private String location;//录屏的位置信息
    private String longlat;

    /**
     * touchDownTime and dragged are shared by both touch handlers. A gesture shorter than the tap
     * timeout counts as a click, and a longer one counts as a drag.
     */
    private long touchDownTime;//触碰的时间
    private boolean dragged;
    private LinearLayout limitLayout;//录制剩余时间显示隐藏类
    private TextView limitTextView;
    private ImageView hideImageView;

    /**
     * 录制开始时的时间戳
     */
    private long startTime;
    /**
     * Last string built by formatElapsed; the three part strings below are also written by it.
     */
    String formattedTime;
    /**
     * Estimated maximum minutes, computed by MaxTimeHandler from free storage.
     */
    private long maxMinutes;//录制最大时间

    /**
     * 录制时长格式化后的各部分
     */
    String secondsText;
    String minutesText;
    String hoursText;


    /**
     * 存储空间不足的提示是否已显示
     */
    private boolean lowStorageWarned=false;

    /**
     * 格式化文件名
     *
     * @param extension 扩展名
     * @return 文件名
     */
    public static String formatFileName(String extension, long currentTime) {
        // Uses the device default locale and time zone, so the name is the local time as
        // yyyyMMdd_HHmmss followed by the extension.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String fileName = dateFormat.format(new Date(currentTime));
        // The dot is added only when missing, so both mp4 and .mp4 yield a single dot before the
        // extension.
        return fileName + (extension.startsWith(".") ? extension : "." + extension);
    }

    /**
     * Must run after onStartCommand has stored resultCode and projectionIntent, because the
     * manager turns that grant into the projection.
     */
    private MediaProjection createProjection() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) this.getSystemService(MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.getMediaProjection(resultCode, projectionIntent);
    }

    /**
     * 准备录屏
     */
    @SuppressLint({"WrongConstant", "InvalidWakeLockTag", "WakelockTimeout"})
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void prepareRecorder() {
        // MediaRecorder expects its calls in this sequence: sources, then output format, then
        // output file, size, encoders and rates, then prepare. Calling them out of this order
        // makes it throw IllegalStateException.
        mediaRecorder = new MediaRecorder();
        // The microphone source is set only when audio was requested, and the AAC encoder below
        // uses the same condition.
        if (recordAudio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        outputFile = new File(filePath);
        mediaRecorder.setOutputFile(filePath);
        resConfig = this.getResources().getConfiguration();
        // In landscape the width and height extras are swapped: the 1080 and 1920 defaults give a
        // 1920x1080 video. createVirtualDisplay applies the same swap, so the frames match the
        // recorder size.
        if (resConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mediaRecorder.setVideoSize(height, width);
        } else {
            mediaRecorder.setVideoSize(width, height);
        }
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (recordAudio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        // The bit rate is width * 3 * height; the 1080x1920 defaults give 6,220,800 bits per
        // second.
        mediaRecorder.setVideoEncodingBitRate(width * 3 * height);

        mediaRecorder.setVideoFrameRate(30);
        // On a failed prepare the recorder is released and nulled and the service stops itself.
        // onStartCommand then sees the null and returns before creating a display.
        try {
            mediaRecorder.prepare();
            recorderSurface = mediaRecorder.getSurface();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            stopSelf();
            return;
        }

        // The full wake lock lives on the application object, so a single instance is created and
        // reused. It is acquired here without a timeout, and onDestroy releases it if it is held.
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            if (MyApplication.getInstance().wakeLock==null){
                MyApplication.getInstance().wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            }
            //参数为wakeLock在获取的整个过程中都会处于亮屏状态
            MyApplication.getInstance().wakeLock.acquire();
        }
    }

    /**
     * 初始化录制时长显示的自定义view
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTimeView() {
        // This local parameter object shadows the field, so the time bubble's position lives here.
        // The touch lambdas below capture this same object and move the bubble through it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window type is chosen by SDK level: 26 and above use the application overlay type,
        // 25 uses TYPE_PHONE, and 24 or below use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > 24) {//7.1~8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Unlike the recording strip, this window leaves out FLAG_NOT_TOUCHABLE so it can be
        // dragged and tapped. NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches outside it reach
        // whatever is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With END gravity, x is measured from the right edge, so x = 0 pins the bubble to the
        // right side. y starts at four fifths of the screen height, for example 1536 on a
        // 1920-pixel screen.
        layoutParams.gravity = Gravity.END | Gravity.TOP;//悬浮球 所需要的依赖的 Gravity参数
        layoutParams.x = 0;
        layoutParams.y = ScreenUtils.getScreenHeight() * 4 / 5;//悬浮球最初的位置
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;//悬浮球大小
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        timeContainer = (FrameLayout) inflater.inflate(R.layout.toucherlayout_time, null);

        // windowManager must already be set here, which is why initToucherView calls this method
        // last.
        windowManager.addView(timeContainer, layoutParams);

        timeContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        limitLayout = timeContainer.findViewById(R.id.ll_limit_time);
        limitTextView = timeContainer.findViewById(R.id.tv_limit_time);
        hideImageView = timeContainer.findViewById(R.id.iv_limit_hide);

        // The time label and the hide icon both drag the same container window, while the click
        // listeners toggle between the expanded label and the small icon.
        limitLayout.setOnTouchListener((v, event) -> onTimeTouch(layoutParams, v, event));
        hideImageView.setOnTouchListener((v, event) -> onHideTouch(layoutParams, v, event));

        hideImageView.setOnClickListener(v -> onHideClick(v));
        limitLayout.setOnClickListener(v -> onLimitTimeClick(v));
    }

    /**
     * 初始化录制的区域view
     */
    private void initToucherView() {
        // Creates the field parameters and the WindowManager that every later overlay call uses,
        // so this must run before initTimeView and before any updateViewLayout.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > 24) {//7.1~8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCHABLE makes this strip ignore touches, so it never blocks the screen being
        // recorded.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.END | Gravity.TOP;//悬浮球 所需要的依赖的 Gravity参数
        layoutParams.x = 0;
        // The strip sits at the top right at one twentieth of the screen height, for example 96 px
        // on a 1920-pixel screen, and has a fixed 300x50 px size.
        layoutParams.y = (ScreenUtils.getScreenHeight()) / 20;//悬浮球最初的位置
        layoutParams.width = 300;//悬浮球大小
        layoutParams.height = 50;

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        toucherLayout = (LinearLayout) inflater.inflate(R.layout.toucherlayout, null);
        toucherLayout.setGravity(Gravity.END);

        //添加toucherlayout
        windowManager.addView(toucherLayout, layoutParams);

        toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取显示录制时长的控件
        timeTextView = toucherLayout.findViewById(R.id.imageButton1);
        //显示时间view
        initTimeView();
    }

    /**
     * Reads resConfig and recorderSurface, so it only works after a successful prepareRecorder.
     * The display mirrors the screen into the recorder at the same orientation-dependent size and
     * at the density extra.
     */
    private VirtualDisplay createVirtualDisplay() {
        if (resConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return mediaProjection.createVirtualDisplay(TAG,
                    height, width, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    recorderSurface, null, null);
        } else {
            return mediaProjection.createVirtualDisplay(TAG,
                    width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    recorderSurface, null, null);
        }


    }

    /**
     * Splits the seconds into zero-padded hours, minutes and seconds: 3725 gives 01:02:05. Hours
     * are not wrapped, so 360000 seconds gives 100:00:00.
     */
    private String formatElapsed(int totalSec) {
        int second = totalSec % 60;
        int totalMinite = totalSec / 60;
        int minute = totalMinite % 60;
        int hour = totalMinite / 60;

        secondsText = "" + second;
        minutesText = "" + minute;
        hoursText = "" + hour;

        if (second < 10) {
            secondsText = "0" + second;
        }
        if (minute < 10) {
            minutesText = "0" + minute;
        }
        if (hour < 10) {
            hoursText = "0" + hour;
        }

        return formattedTime = hoursText + ":" + minutesText + ":" + secondsText;
    }

    /**
     * Stops the service when the file length equals the previous sample or cannot be read.
     * TimerHandler samples on every second tick, so a file that has not grown for two seconds ends
     * the recording. The returned size becomes the next lastFileSize.
     */
    private long refreshFileSize() {
        try {
            fileSize = FileSizeUtil.getFileLength(outputFile);
            if (fileSize == lastFileSize) {
                stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }

        return fileSize;
    }

    /**
     * Partitions data[p..r] inclusive around the pivot data[p]. Slots are filled alternately from
     * the right and the left, each index moving at most one step per pass, until the indices meet,
     * and the pivot is written there. Example: [3,1,2] with p=0 and r=2 becomes [2,1,3] and
     * returns 2.
     */
    private int partition(int data[], int p, int r) {
        int x = data[p];
        while (p < r) {
            if (p < r && data[r] >= x) {
                r = r - 1;
            }
            data[p] = data[r];//交换到左边
            if (p < r && data[p] <= x) {
                p = p + 1;
            }
            data[r] = data[p];//交换到右边
        }
        data[p] = x;//基准点到位
        return p;
    }

    //拖动时间
    private boolean onTimeTouch(WindowManager.LayoutParams layoutParams, View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }

        float moveX, moveY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();

                layoutParams.x = (int) (ScreenUtils.getScreenWidth() - moveX);
                layoutParams.y = (int) (moveY);
                windowManager.updateViewLayout(timeContainer, layoutParams);
                break;
            // A release within the tap timeout of the down event counts as a tap and fires the
            // view's click. A longer press returns true, which consumes the release as the end of
            // a drag.
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - touchDownTime < ViewConfiguration.getTapTimeout()) {
                    view.performClick();
                    dragged = false;
                } else {
                    dragged = true;
                }

                // x is reset to 0 whenever the screen width is known, so horizontal moves never
                // persist; only the vertical position survives a drag.
                if (ScreenUtils.getScreenWidth() != 0) {
                    layoutParams.x = 0;
                    windowManager.updateViewLayout(timeContainer, layoutParams);
                }
                break;
        }
        return dragged;

    }

    /**
     * Uses the same drag, tap and snap logic as onTimeTouch, attached to the collapsed icon. It
     * also moves timeContainer, so the bubble can be repositioned in either state.
     */
    private boolean onHideTouch(WindowManager.LayoutParams layoutParams, View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }

        float moveX, moveY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();

                layoutParams.x = (int) (ScreenUtils.getScreenWidth() - moveX);
                layoutParams.y = (int) (moveY);
                windowManager.updateViewLayout(timeContainer, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - touchDownTime < ViewConfiguration.getTapTimeout()) {
                    view.performClick();
                    dragged = false;
                } else {
                    dragged = true;
                }
                if (ScreenUtils.getScreenWidth() != 0) {
                    layoutParams.x = 0;
                    windowManager.updateViewLayout(timeContainer, layoutParams);
                }
                break;
        }
        return dragged;

    }

    /**
     * The null check makes this a no-op when the time bubble was never created.
     */
    private void hideTimeView() {
        if (limitLayout != null) {
            limitLayout.setVisibility(View.GONE);
            hideImageView.setVisibility(View.VISIBLE);
        }
    }

    private void onHideClick(View view) {
        showTimeView();
    }

    private void onLimitTimeClick(View v) {
        hideTimeView();
    }

    /**
     * Expands the label and schedules an automatic collapse after 5000 ms. Each tap on the icon
     * queues another collapse without removing earlier ones.
     */
    private void showTimeView() {
        limitLayout.setVisibility(View.VISIBLE);
        hideImageView.setVisibility(View.GONE);
        limitLayout.postDelayed(() -> hideTimeView(), 5000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 快速排序
    private void quickSort(int[] data, int start, int end) {
        if (data == null && data.length <= 1) return;

        int part;
        if (start < end) {
            part = partition(data, start, end);
            quickSort(data, start, part - 1);
            quickSort(data, part + 1, end);
        }

    }


    /**
     * Builds an evidence record for the recorded file, stores it, waits two seconds and then exits
     * the whole app. It is called from the crash listener in onCreate. The file size is read first
     * and appended to the shared log buffer under 50005, which is also the record type.
     */
    private void saveRecord() {
        File videoFile = new File(filePath);
        long videoFileSize = 0;
        try {
            videoFileSize = FileSizeUtil.getFileLength(videoFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConstants.LOG_BUFFER.append("50005 -- " + filePath + "-size:" + videoFileSize + " -- " + System.currentTimeMillis() + " --> ");

        // 视频时长
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The duration comes from the file's metadata in milliseconds. When the metadata has none,
        // ProgressTracker's elapsed seconds are used instead, converted to milliseconds.
        long duration = durationStr != null ? Long.parseLong(durationStr) : ProgressTracker.getElapsedSeconds() * 1000L;
        LogUtils.i("-----", "durationStr--" + duration);
        durationSeconds = (int) (duration / 1000);

        // The three text methods must run before the branch below, because they set hoursPart,
        // minutesPart and secondsPart as a side effect.
        String durationText = durationHoursText() + ":" + durationMinutesText() + ":" + durationSecondsText();
        // Stored minutes round any partial minute up: 125 seconds gives 00:02:05 and 3 minutes,
        // while 120 seconds gives exactly 2.
        if (secondsPart > 0) {
            totalMinutes = hoursPart * 60 + minutesPart + 1;
        } else {
            totalMinutes = hoursPart * 60 + minutesPart;
        }
        // The creation time is the start time plus the duration, that is, when the recording
        // ended.
        long createTimeMillis = startTime + duration;
        Date date = new Date(createTimeMillis);
        String createTime = DateUtils2.formatDate(date, "yyyy-MM-dd HH:mm:ss");

        FileInfo videoInfo = new FileInfo();
        videoInfo.setFileName(videoFile.getName());
        videoInfo.setFilePath(filePath);
        videoInfo.setFileSize(videoFileSize + "");
        videoInfo.setFileTime(durationText.trim());
        videoInfo.setType(50005);
        videoInfo.setFileCreatetime(createTime);
        // A location that is empty or equals the literal nullnull is replaced by a fixed "location
        // unavailable" text.
        if (!(StringUtils.isEmpty(location)) && !location.equals("nullnull"))
            videoInfo.setFileLoc(location);
        else
            videoInfo.setFileLoc("无法获取位置信息");
        // The private key and key id are read from the RsaInfo preferences; the key also encrypts
        // the hash below.
        videoInfo.setPriKey((String) SpUtils.getParam(this, "RsaInfo", "priKey", 0));
        Integer rsaId = (Integer) SpUtils.getParam(this, "RsaInfo", "rsaId", 2);
        videoInfo.setRsaId(rsaId);

        videoInfo.setLonglat(longlat);
        //保存分钟数
        videoInfo.setMinutes(totalMinutes);
        String videoHash = FileHashUtils.getFileHash(filePath);
        videoInfo.setHashCode(videoHash);
        String priKey = videoInfo.getPriKey();
        try {
            // The encrypted value covers the file name, creation time, location and content hash,
            // concatenated in that order. The insert shares this try block, so if encryption
            // throws, no record is stored.
            String encryptedHashcode = FileHashUtils.encrypt(
                    videoInfo.getFileName() +
                            videoInfo.getFileCreatetime() +
                            videoInfo.getFileLoc() +
                            videoInfo.getHashCode()
                    , priKey);
            videoInfo.setEncryptedHashcode(encryptedHashcode);
            EvidenceDao.getInstance().insert(videoInfo);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("lee---Exception:" + e.getMessage());
        }

        // Blocks the calling thread for two seconds, after which exitApp ends the app.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        com.blankj.utilcode.util.AppUtils.exitApp();
    }

    /**
     * Hours from durationSeconds, not wrapped and zero-padded to two digits; the value is stored
     * in hoursPart.
     */
    public CharSequence durationHoursText() {
        hoursPart = this.durationSeconds / 3600;
        return hoursPart < 10 ? "0" + hoursPart : String.valueOf(hoursPart);
    }

    /**
     * Minutes within the hour, so 3725 seconds gives 02; the value is stored in minutesPart.
     */
    public CharSequence durationMinutesText() {
        minutesPart = this.durationSeconds / 60 % 60;
        return minutesPart < 10 ? "0" + minutesPart : String.valueOf(minutesPart);
    }

    /**
     * Seconds within the minute, so 3725 gives 05; the value is stored in secondsPart, which
     * saveRecord uses to round the minutes up.
     */
    public CharSequence durationSecondsText() {
        secondsPart = this.durationSeconds % 60;
        return secondsPart < 10 ? "0" + secondsPart : String.valueOf(secondsPart);
    }

    /**
     * These are written only by saveRecord and the three text methods above.
     */
    private int durationSeconds;
    private int hoursPart;
    private int minutesPart;
    private int secondsPart;
    private int totalMinutes;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        getResources().getConfiguration();
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            getResources().getConfiguration();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On a crash, the listener detaches the recorder's error listener, stops the projection,
        // resets the recorder and then calls saveRecord, so a crash still tries to store a record
        // of what was written.
        CrashHandler.getInstance().init(this, new CrashHandler.CrashListener() {
            @Override
            public void onCrash() {
                if (mediaRecorder != null) {
                    mediaRecorder.setOnErrorListener(null);
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                    mediaRecorder.reset();
                }
                if (mediaProjection != null) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
                saveRecord();
            }
        });

        // The handlers are created here on the main thread, so their messages, including ticks
        // sent from the Timer thread, run on the main looper and can touch views.
        maxTimeHandler = new MaxTimeHandler(this);
        delayHandler = new DelayStartHandler(this);
        timerHandler = new TimerHandler(this);

        // On Android 6 and above, the overlay windows are added only with permission to draw over
        // other apps. Without it, overlayShown stays false and recording runs without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                initToucherView();
                overlayShown = true;
            }
        } else {
            initToucherView();
            overlayShown = true;
        }
        // On Android 8 and above the service becomes a foreground service on a high-importance
        // channel. Tapping its notification opens APPScreenRecordActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID);
            notification.setSmallIcon(AgreementUrls.getAppIconRes());
            notification.setContentTitle(getResources().getString(io.rong.imkit.R.string.app_name));
            notification.setContentText("录屏取证中...");
            notification.setWhen(System.currentTimeMillis());
            Intent intent = new Intent(this, APPScreenRecordActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(ScreenRecordService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.setContentIntent(pendingIntent);
            startForeground(NOTIFICATION_ID, notification.build());
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this sequence: wake lock, virtual display, recorder, projection, timer,
        // handlers, overlay windows, then the optional follow-up screen. The display is released
        // before the recorder stops, so it no longer feeds the recorder's surface.
        super.onDestroy();

        if (MyApplication.getInstance().wakeLock!=null){
            if (MyApplication.getInstance().wakeLock.isHeld()) {
                MyApplication.getInstance().wakeLock.release();
            }
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            // stop throws a RuntimeException when no valid data was recorded, for example when the
            // service ends before a delayed start. It is caught so the rest of the teardown still
            // runs.
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaProjection.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (overlayShown) {
            if (timerHandler != null) {
                timerHandler.sendEmptyMessage(1);
            }
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        // Each overlay is removed only if it was created, which also covers the case where overlay
        // permission was missing.
        if (timeTextView != null) {
            windowManager.removeView(toucherLayout);
        }
        if (timeContainer != null) {
            windowManager.removeView(timeContainer);
        }


        // When ECheckUtils.isSkip is set, the account status for type 50005 is queried and
        // PhotoPreAct may be opened with the location, file path and a time. The flag is set to
        // true afterwards in every case.
        if (ECheckUtils.isSkip) {

            ApiClient.getInstance().queryAccountStatus(50005, 1, new ApiCallback() {
                @Override
                public void onApiResult(int code, String method, ApiResponse object) {
                    AccountStatusBean accountStatus = (AccountStatusBean) object;
                    if (!ValidateUtils.isEmpty(accountStatus)) {
                        if (accountStatus.getCode() == 200) {
                            // Only status 1 inside a 200 response opens the screen, using the
                            // server time from the response; any other answer opens nothing.
                            if (accountStatus.getDatas().getStatus() == 1) {
                                Long time = accountStatus.getDatas().getServesTime();
                                Intent orderIntent = new Intent(ScreenRecordService.this, PhotoPreAct.class);
                                orderIntent.putExtra("loc", location);
                                orderIntent.putExtra("longlat", longlat);
                                orderIntent.putExtra("type", "video");
                                orderIntent.putExtra("evidenceType", 50005);
                                orderIntent.putExtra("filepath", filePath);
                                orderIntent.putExtra("date", time);
                                orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(orderIntent);
                            }
                        }
                    }
                }

                @Override
                public void onApiResultFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {
                    // On a failed request the time is computed locally as the start time plus
                    // ProgressTracker's elapsed seconds, so 90 seconds adds 90000 ms.
                    long serverTimeLong = startTime + ProgressTracker.getElapsedSeconds() * 1000L;

                    Intent orderIntent = new Intent(ScreenRecordService.this, PhotoPreAct.class);
                    orderIntent.putExtra("loc", location);
                    orderIntent.putExtra("longlat", longlat);
                    orderIntent.putExtra("type", "video");
                    orderIntent.putExtra("evidenceType", 50005);
                    orderIntent.putExtra("filepath", filePath);
                    orderIntent.putExtra("date", serverTimeLong);
                    orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(orderIntent);
                }
            });
        }
        ECheckUtils.isSkip = true;

        // Passing true also removes the notification.
        stopForeground(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reads every recording option from the start intent, with defaults for missing extras
        // such as 1080x1920 and density 1. The time base comes from serviceTime and falls back to
        // the current clock.
        startTime = intent.getLongExtra("serviceTime", System.currentTimeMillis());
        resultCode = intent.getIntExtra("code", -1);
        projectionIntent = intent.getParcelableExtra("data");
        width = intent.getIntExtra("width", 1080);
        height = intent.getIntExtra("height", 1920);
        density = intent.getIntExtra("density", 1);
        quality = intent.getIntExtra("quality", 1);
        recordAudio = intent.getBooleanExtra("audio", false);
        Log.i("尺寸", "====" + width + "*" + height);
        limitEnabled = intent.getBooleanExtra("limit", false);
        limitMinutes = intent.getIntExtra("limitTime", 30);
        delayStart = intent.getBooleanExtra("delay", false);
        filePath = intent.getStringExtra("filePath");
        // fileName is the part after the last slash; a path without a slash gives -1 here and
        // therefore the whole string.
        int lastIndex = filePath.lastIndexOf("/");
        fileName = filePath.substring(lastIndex + 1);

        location = intent.getStringExtra("loc");
        longlat = intent.getStringExtra("longlat");


        // The projection and the prepared recorder must both exist before createVirtualDisplay,
        // which needs the recorder's surface and the orientation read during preparation.
        mediaProjection = createProjection();

        //准备视频文件
        prepareRecorder();//内含开启保持唤醒锁
        if (mediaRecorder == null) {
            return START_NOT_STICKY;
        }
        virtualDisplay = createVirtualDisplay();

        // With delay, recording starts in DelayStartHandler two seconds later. In both paths the
        // max-time hint is posted 10 seconds after recording starts, and the display timer starts
        // only when the overlays exist.
        if (delayStart) {
            if (delayHandler != null) {
                delayHandler.sendEmptyMessageDelayed(1, 2000);
            }
        } else {
            mediaRecorder.start();//开始录屏
            if (maxTimeHandler != null) {
                maxTimeHandler.sendEmptyMessageDelayed(0, 10 * 1000);
            }
            if (overlayShown) {
                startTimer();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Schedules a tick every 1000 ms with no initial delay on the Timer's own thread, and each
     * tick posts message 0 to TimerHandler. If timerHandler is null, the tick prepares a looper on
     * the timer thread, creates a handler bound to it and enters Looper.loop.
     */
    private void startTimer() {
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessage(0);
                } else {

                    Looper.prepare();

                    timerHandler = new TimerHandler(ScreenRecordService.this);

                    Looper.loop();
                }
            }
        }, 0, 1000);
    }

    /**
     * Holds the service weakly, so pending ticks do not keep a destroyed service reachable.
     * Message 0 is a display tick; any other value resets the counter and cancels the timer.
     */
    private static class TimerHandler extends Handler {
        private final WeakReference<ScreenRecordService> serviceRef;

        public TimerHandler(ScreenRecordService service) {
            serviceRef = new WeakReference<>(service);
        }

        @SuppressLint("InvalidWakeLockTag")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ScreenRecordService service = serviceRef.get();
            if (service != null) {
                // The lock is set to non-reference-counted before this acquire, so the acquire in
                // prepareRecorder and this one are both undone by the single release in onDestroy.
                if (!service.wakeLockHeld){
                    PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null) {
                        if (MyApplication.getInstance().wakeLock==null){
                            MyApplication.getInstance().wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
                        }
                        //参数为wakeLock在获取的整个过程中都会处于亮屏状态
                        MyApplication.getInstance().wakeLock.setReferenceCounted(false);
                        MyApplication.getInstance().wakeLock.acquire();

                        service.wakeLockHeld=true;
                    }
                }

                // The file size is sampled on even counter values whatever the message, so
                // consecutive samples are two seconds apart while ticks keep coming.
                if (service.elapsedSeconds % 2 == 0) {
                    service.lastFileSize = service.refreshFileSize();
                }
                if (msg.what == 0) {
                    service.timeTextView.setText(service.formatElapsed(service.elapsedSeconds));
                    // With a 30-minute limit, the service stops on the tick where the counter
                    // reaches 1801, the first value above 1800.
                    if (service.limitEnabled && service.elapsedSeconds > service.limitMinutes * 60) {
                        service.stopSelf();
                    }
                    // The low-storage toast shows once per run, when the free space minus
                    // 123289600 bytes is at most 524288000, that is, when at most 647577600 bytes
                    // are free.
                    if (!service.lowStorageWarned
                            && FileSizeUtil.getAvailableSdSize(service) - 123289600L <= 524288000L) {
                        ToastUtil.showLongToast(service, "内存不足，请注意使用");
                        service.lowStorageWarned = true;
                    }

                    service.elapsedSeconds++;
                } else {
                    service.elapsedSeconds = 0;
                    if (service.timer != null) {
                        service.timer.cancel();
                    }
                }
            }
        }
    }

    /**
     * Shows the maximum-recording hint once, 10 seconds after recording starts, and hides it again
     * 5 seconds later.
     */
    private static class MaxTimeHandler extends Handler {
        private final WeakReference<ScreenRecordService> serviceRef;

        public MaxTimeHandler(ScreenRecordService service) {
            serviceRef = new WeakReference<>(service);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            ScreenRecordService service = serviceRef.get();
            if (service != null) {
                service.showCount++;
                if (service.showCount == 1 && service.outputFile.exists()) {
                    try {
                        // The estimate starts at 204 minutes and is lowered when the free space
                        // minus 104857600 bytes is below the 4294967296-byte cap; each minute is
                        // then budgeted at 20 * 1024 * 1024 bytes. Example: with 524288000 bytes
                        // free, (524288000 - 104857600) / 20971520 = 20 minutes. At the cap the
                        // same formula gives 204.8, truncated to 204.
                        service.maxMinutes = 204L;//录制的分钟数
                        if (FileSizeUtil.getAvailableSdSize(service) - 104857600L < service.maxStorageBytes) {
                            service.maxMinutes = (FileSizeUtil.getAvailableSdSize(service)
                                    - 104857600L) / (20 * 1024 * 1024);
                        }

                        // Under an hour only minutes are shown; 204 minutes reads as 3 hours and
                        // 24 minutes.
                        if (service.maxMinutes / 60 == 0) {
                            service.limitTextView.setText("最长录制" + service.maxMinutes % 60 + "分");
                        } else {
                            service.limitTextView.setText("最长录制" + service.maxMinutes / 60 + "小时" + service.maxMinutes % 60 + "分");
                        }
                        service.limitLayout.setVisibility(View.VISIBLE);
                        service.hideImageView.setVisibility(View.INVISIBLE);
                        // Here the hint is hidden with INVISIBLE, which keeps its laid-out space,
                        // whereas hideTimeView uses GONE.
                        service.limitLayout.postDelayed(() -> {
                            if (service != null) {
                                service.limitLayout.setVisibility(View.INVISIBLE);
                                service.hideImageView.setVisibility(View.VISIBLE);
                            }
                        }, 5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //延迟结束后开始录屏
    private static class DelayStartHandler extends Handler {
        private final WeakReference<ScreenRecordService> serviceRef;

        public DelayStartHandler(ScreenRecordService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ScreenRecordService service = serviceRef.get();
            if (service != null) {
                // Starts the recorder that onStartCommand prepared, then does the same follow-up
                // as an immediate start: the max-time hint after 10 seconds and the display timer
                // when the overlays exist.
                service.mediaRecorder.start();
                if (service.maxTimeHandler != null) {
                    service.maxTimeHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                }
                if (service.overlayShown) {
                    service.startTimer();
                }
            }
        }
    }

}
