/*
 * Records microphone audio. One tap on the record button starts a MediaRecorder writing to a file
 * named after the start time; the next tap stops it and opens the preview screen with the file's
 * details. A main-looper Handler ticks once a second to show the elapsed time, and the location
 * provider updates the shown address and the coordinates passed on. recorder also serves as the
 * "recording" flag: it is non-null from a successful start until endRecording. onBackPressed
 * (after confirmation) and onDestroy also call endRecording, with keep false, so an abandoned file
 * is deleted.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.nortetor.ip360.activity.binding.LiveRecordBinding;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConstants;
import app.progress.ProgressTracker;
import app.toast.ToastUtil;

/**
 * 录音取证: records audio with the microphone into RECORD_SD_DIR, showing the time and the place;
 * stopping opens RecordPreAct with the recording (EntrustRecordPreAct for an entrust task's, extras
 * isFromWT and taskId). Times are the server time (extra serviceTime) plus the seconds ProgressTracker
 * counted since the capture began. Extras: serviceTime, loc, longlat.
 */
public class LiveRecordImplementationActivity extends BaseWhiteActivity implements View.OnClickListener {
    private LiveRecordBinding binding;
    /**
     * Bound to the main looper so the ticker can update views.
     */
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    private LocationProvider locationHelper;
    private MediaRecorder recorder;
    private String filePath;
    private String location;
    private String longLat;
    private long serverTime;
    private long startTime;
    /**
     * Counts ticks since the start and becomes the recording's duration; startRecording resets it
     * to 0.
     */
    private int seconds;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Incremented before display, so the first tick after one second shows 00:00:01.
            seconds++;
            binding.recordTimeText.setText(timeText(seconds));
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = LiveRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "录音取证";
    }

    @Override
    public void initData() {
        // Falls back to the device clock when the extra is missing.
        serverTime = getIntent().getLongExtra("serviceTime", System.currentTimeMillis());
        location = getIntent().getStringExtra("loc");
        longLat = getIntent().getStringExtra("longlat");
        locationHelper = new LocationProviderFactory().createProvider(0);
        ActivityStack.getInstance().push(this);
    }

    @Override
    public void initView() {
        binding.recordButton.setOnClickListener(this);
        binding.recordIgnoreText.setOnClickListener(this);
        binding.recordTimeText.setText(timeText(0));
        showAddress();
        locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude,
                                 @Nullable String province, @Nullable String cityCode) {
                // An empty or "nullnull" address keeps the values from the extras. Coordinates are
                // written longitude first, for example "116.4,39.9".
                if (!StringUtils.isEmpty(address) && !"nullnull".equals(address)) {
                    location = address;
                    longLat = longitude + "," + latitude;
                }
                showAddress();
            }
        });
    }

    private void showAddress() {
        binding.recordProgressBar.setVisibility(View.GONE);
        boolean noAddress = StringUtils.isEmpty(location) || "nullnull".equals(location);
        binding.recordNoAddressLayout.setVisibility(noAddress ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE, so the address row still takes its space.
        binding.recordAddressLayout.setVisibility(noAddress ? View.INVISIBLE : View.VISIBLE);
        binding.recordAddressText.setText(noAddress ? "" : " 取证地点：" + location);
    }

    private static String timeText(int seconds) {
        // Example: 3725 seconds gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so
        // "01:02:05"; Locale.ROOT keeps ASCII digits.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private long now() {
        // Server time plus the whole seconds ProgressTracker counted, so the file name and the
        // reported date follow the server clock rather than the device's.
        return serverTime + ProgressTracker.getSeconds() * 1000L;
    }

    @Override
    public void onClick(View v) {
        // A second tap within 500 ms is dropped, so a double tap does not start and stop at once.
        if (ToastUtil.isFastClick(500)) {
            return;
        }
        if (v.getId() == R.id.record_ignore) {
            binding.recordNoAddressLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_record) {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    private void startRecording() {
        // Refuses before any file or recorder is created when the free size, divided by 1024
        // twice, is 100 or less.
        if (FileSizeUtil.getAvailableSdSize(this) / 1024 / 1024 <= 100) {
            ToastUtil.showLong(this, "内存不足");
            return;
        }
        startTime = now();
        File file = new File(AppConstants.RECORD_SD_DIR,
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(startTime)) + ".wav");
        // The directory must exist before setOutputFile and prepare can use the path.
        file.getParentFile().mkdirs();
        // Kept local until start succeeds, so a failure leaves recorder null and the screen idle.
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            ToastUtil.showLong(this, "录音启动失败，请检查麦克风权限");
            return;
        }
        recorder = r;
        filePath = file.getAbsolutePath();
        seconds = 0;
        binding.recordTimeText.setText(timeText(0));
        binding.recordButton.setBackgroundResource(R.drawable.btn_shutter_recording);
        // The first tick comes one second after the start.
        timeHandler.postDelayed(ticker, 1000);
        AppConstants.LOG_BUFFER.append("50002 -- start-record -- " + System.currentTimeMillis() + " --> ");
    }

    /** Ends the recording; keep false throws the file away. */
    private boolean endRecording(boolean keep) {
        // The ticker and button are reset even when idle, so onDestroy can call this at any time.
        timeHandler.removeCallbacks(ticker);
        binding.recordButton.setBackgroundResource(R.drawable.btn_shutter_record);
        if (recorder == null) {
            return false;
        }
        try {
            // MediaRecorder.stop throws when nothing valid was recorded, for example when stopped
            // right after starting; the file is then discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            keep = false;
        }
        recorder.release();
        recorder = null;
        File file = new File(filePath);
        // A file with zero length counts as a failure too and is deleted.
        if (!keep || file.length() == 0) {
            try {
                FileUtil.deleteRecursive(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    private void stopRecording() {
        // false means no file was kept, so there is nothing to preview.
        if (!endRecording(true)) {
            ToastUtil.showLong(this, "录音失败，请检查麦克风权限");
            return;
        }
        File file = new File(filePath);
        // At least 1, so a recording shorter than a second still reports 00:00:01 and one minute.
        int duration = Math.max(seconds, 1);
        Intent intent = new Intent(this, getIntent().getBooleanExtra("isFromWT", false)
                ? com.nortetor.ip360.entrust.EntrustRecordPreAct.class : RecordPreAct.class);
        intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
        intent.putExtra("fileName", file.getName());
        intent.putExtra("filePath", filePath);
        // The date is the end time: the start plus the duration in seconds.
        intent.putExtra("date", DateUtils2.formatDate(new Date(startTime + duration * 1000L), "yyyy-MM-dd HH:mm:ss"));
        intent.putExtra("fileSize", FileSizeUtil.formatFileSize(file.length()));
        intent.putExtra("fileSize_B", (double) file.length());
        intent.putExtra("fileTime", timeText(duration));
        intent.putExtra("fileDuration", duration);
        // Whole minutes rounded up: 60 s gives 1 and 61 s gives 2.
        intent.putExtra("mintime", (duration + 59) / 60);
        intent.putExtra("loc", location);
        intent.putExtra("longlat", longLat);
        startActivity(intent);
        AppConstants.LOG_BUFFER.append("50002 -- stop-record -- " + System.currentTimeMillis() + " --> ");
    }

    @Override
    public void onBackPressed() {
        // When idle, back behaves normally without asking.
        if (recorder == null) {
            super.onBackPressed();
            return;
        }
        new ConfirmDialog(this).setMessage("是否放弃本次录音？").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                endRecording(false);
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // After stopRecording, recorder is already null, so this returns without deleting the file
        // handed to the preview.
        endRecording(false);
        locationHelper.stop();
        super.onDestroy();
    }
}
