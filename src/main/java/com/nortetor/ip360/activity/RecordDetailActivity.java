/*
 * Plays one audio file with MediaPlayer and keeps a seek bar and two time labels in step with it.
 * initView prepares the player asynchronously. The prepared listener fixes the total length and
 * enables the play button, which then toggles playback and starts the progress runnable. That
 * runnable reposts itself every 200 ms only while the player is playing, and a seek happens when
 * the user lets go of the bar. onPause pauses playback; onDestroy stops the runnable and releases
 * the player.
 */
package com.nortetor.ip360.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.nortetor.ip360.activity.binding.RecordDetailBinding;
import com.nortetor.ip360.utils.StringUtils;

import java.io.IOException;
import java.util.Locale;

import app.toast.ToastUtil;

/**
 * 录音详情: plays an audio evidence file, local or on the server, with a seek bar. Extras: url,
 * fileDuration (seconds; the player's own duration when absent), fileLocation, time.
 */
public class RecordDetailActivity extends BaseWhiteActivity implements SeekBar.OnSeekBarChangeListener {
    private RecordDetailBinding binding;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * False until prepareAsync completes; seeking, pausing in onPause and the progress loop act
     * only once it is set.
     */
    private boolean prepared;
    /**
     * Total length in milliseconds: the fileDuration extra times 1000, or the player's own
     * duration when that extra is 0 or absent.
     */
    private int totalTime;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (prepared && player.isPlaying()) {
                binding.sbRecorddetail.setProgress(player.getCurrentPosition());
                binding.tvCurrent.setText(timeText(player.getCurrentPosition()));
                // The loop ends by itself once playback pauses or completes; the play button posts
                // it again.
                progressHandler.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = RecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "录音详情";
    }

    @Override
    public void initData() {
        totalTime = getIntent().getIntExtra("fileDuration", 0) * 1000;
    }

    private static String timeText(int millis) {
        int seconds = millis / 1000;
        // Minutes are not capped at 60: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
        // Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void initView() {
        String location = getIntent().getStringExtra("fileLocation");
        String time = getIntent().getStringExtra("time");
        binding.recordDetailLocation.setText(location);
        binding.recordDetailLocationParent.setVisibility(StringUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
        binding.recordDetailTime.setText(time);
        binding.recordDetailTimeParent.setVisibility(StringUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        binding.tvCurrent.setText(timeText(0));
        binding.tvTotal.setText(timeText(totalTime));
        // Disabled until the prepared listener runs, so start is never called on an unprepared
        // player.
        binding.btnStart.setEnabled(false);
        binding.sbRecorddetail.setOnSeekBarChangeListener(this);
        binding.btnStart.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
                progressHandler.post(progress);
            }
            binding.btnStart.setChecked(player.isPlaying());
        });
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (totalTime <= 0) {
                totalTime = mp.getDuration();
            }
            // The bar's max is in milliseconds, the same unit as getCurrentPosition, so progress
            // maps directly onto the playback position.
            binding.sbRecorddetail.setMax(totalTime);
            binding.tvTotal.setText(timeText(totalTime));
            binding.btnStart.setEnabled(true);
        });
        player.setOnCompletionListener(mp -> {
            binding.btnStart.setChecked(false);
            // On completion the bar and the current-time label return to 0.
            binding.sbRecorddetail.setProgress(0);
            binding.tvCurrent.setText(timeText(0));
        });
        String url = getIntent().getStringExtra("url");
        try {
            player.setDataSource(this, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A bad or unreachable url leaves the play button disabled and shows this message.
            ToastUtil.showLong(this, "录音文件无法播放");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label follows a drag; the player seeks once, in onStopTrackingTouch.
        if (fromUser) {
            binding.tvCurrent.setText(timeText(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (prepared) {
            player.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared && player.isPlaying()) {
            player.pause();
            binding.btnStart.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before release so a pending progress run cannot query a released
        // player.
        progressHandler.removeCallbacks(progress);
        player.release();
        super.onDestroy();
    }
}
