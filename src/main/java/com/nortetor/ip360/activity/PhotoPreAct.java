/*
 * Shows the captured photo, or a video's first frame, and decides what happens to the file through
 * onClick. fileInfo builds one FileInfo from the file on disk and the intent extras. details
 * forwards that record to an entrust detail screen, while save either inserts it into
 * EvidenceRepository or hands it to FileTaskUploadHelper. The saved flag lets save do its work at
 * most once per screen. discard deletes the file, and the back key also calls it.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.nortetor.ip360.activity.binding.PhotoPreBinding;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.entrust.FileTaskUploadHelper;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.video.VideoDetail2Activity;

import java.io.File;
import java.util.Date;

import app.download.FileInfo;
import app.toast.ToastUtil;
import app.upload.EvidenceRepository;

/**
 * 预览: a photo or video just taken (CameraAty, or ScreenRecordService for a screen recording),
 * before it is preserved. Discard deletes the file; save keeps it as a local record (EvidenceDao)
 * and goes back to the list; continue keeps it and goes back to capture; confirm preserves it at
 * once (FileTaskUploadHelper), or for an entrust task's capture opens its detail screen
 * (EntrustPhotoPreserved, EntrustVideoPreserved). Extras: type ("photo"/"video"), evidenceType, filepath, date, loc,
 * longlat, isFromWT, taskId.
 */
public class PhotoPreAct extends BaseWhiteActivity implements View.OnClickListener {
    private PhotoPreBinding binding;
    private String type;
    private String filePath;
    private String location;
    private String longLat;
    private String taskId;
    private long date;
    private int evidenceType;
    private boolean isFromWT;
    /**
     * Set once save has built a record, so later save, continue or confirm taps do nothing. It
     * stays false when the file was missing, so a later tap checks the file again.
     */
    private boolean saved;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = PhotoPreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "预览";
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        filePath = intent.getStringExtra("filepath");
        location = intent.getStringExtra("loc");
        longLat = intent.getStringExtra("longlat");
        // A missing date falls back to the time this screen opens.
        date = intent.getLongExtra("date", System.currentTimeMillis());
        isFromWT = intent.getBooleanExtra("isFromWT", false);
        taskId = intent.getStringExtra("taskId");
        // type is read above first because this default depends on isVideo(): 50003 for a video,
        // 50001 otherwise.
        evidenceType = intent.getIntExtra("evidenceType", isVideo() ? 50003 : 50001);
        ActivityStack.getInstance().push(this);
    }

    private boolean isVideo() {
        return "video".equals(type);
    }

    @Override
    public void initView() {
        if (isVideo()) {
            // A video shows one frame from the retriever. An error leaves the image empty, and
            // release runs in finally so the retriever is freed either way.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(filePath);
                Bitmap frame = retriever.getFrameAtTime();
                if (frame != null) {
                    binding.photoImage.setImageBitmap(frame);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A photo has nothing to play, so the play button is hidden; a file that cannot be
            // decoded leaves the image empty.
            binding.btnPlay.setVisibility(View.GONE);
            Bitmap photo = BitmapFactory.decodeFile(filePath);
            if (photo != null) {
                binding.photoImage.setImageBitmap(photo);
            }
        }
        binding.btnPlay.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when ToastUtil.isFastClick(500) reports a fast click.
        if (ToastUtil.isFastClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_play) {
            Intent intent = new Intent(this, VideoDetail2Activity.class);
            intent.putExtra("url", filePath);
            startActivity(intent);
        } else if (id == R.id.cancel) {
            discard();
        } else if (id == R.id.btn_save) {
            save(false);
            // Save also closes the capture screen through the activity stack, while continue below
            // closes only this preview, so capture resumes.
            ActivityStack.getInstance().finishActivityByClass(CameraAty.class);
            finish();
        } else if (id == R.id.btn_continue) {
            save(false);
            finish();
        } else if (id == R.id.confirm && isFromWT) {
            details();
        } else if (id == R.id.confirm) {
            save(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel and deletes the captured file before closing.
        discard();
    }

    private void discard() {
        try {
            FileUtil.deleteRecursive(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /** The record of the file, as the capture screens write it; null when the file is gone. */
    private FileInfo fileInfo() {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtil.showLong(this, "文件已被删除");
            return null;
        }
        FileInfo info = new FileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        info.setFileSize(file.length() + "");
        // For an entrust task the type is a digit (3 for video, 1 for photo) placed in front of
        // taskId and parsed. For example, a video with taskId 25 gives 325. taskId must be all
        // digits for parseInt. Other captures keep evidenceType.
        info.setType(isFromWT ? Integer.parseInt((isVideo() ? "3" : "1") + taskId) : evidenceType);
        info.setTaskId(isFromWT ? taskId : null);
        info.setFileCreatetime(DateUtils2.formatDate(new Date(date), "yyyy-MM-dd HH:mm:ss"));
        // An empty location and the text nullnull are both recorded as the unknown-location
        // message.
        info.setFileLoc(StringUtils.isEmpty(location) || "nullnull".equals(location) ? "无法获取位置信息" : location);
        info.setLatitudeLongitude(longLat);
        info.setPriKey((String) SpUtils.getValue(this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) SpUtils.getValue(this, "RsaInfo", "rsaId", 2));
        int minutes = 1;
        if (isVideo()) {
            int seconds = videoSeconds();
            // Splits the length into hours, minutes and seconds; for example, 3725 s gives
            // 01:02:05.
            info.setFileTime(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            // Minutes round up with a floor of 1: 61 s gives 2, 60 s gives 1, and an unreadable
            // length (0 s) gives 1. Photos keep the initial 1.
            minutes = Math.max(1, (seconds + 59) / 60);
        }
        info.setMinTime(minutes);
        info.setHashCode(FileHashUtils.getFileHash(filePath));
        return info;
    }

    private int videoSeconds() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds and is truncated here to whole seconds, so
            // 90500 ms gives 90. A missing value or any runtime error gives 0.
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** An entrust task's capture goes on to its detail screen (rename, save, delete, preserve), as the recording's does. */
    private void details() {
        FileInfo info = fileInfo();
        if (info == null) {
            return;
        }
        // The size string set in fileInfo is parsed back to bytes for the formatted size and for
        // both byte-count extras.
        long bytes = Long.parseLong(info.getFileSize());
        Intent intent = new Intent(this, isVideo() ? com.nortetor.ip360.entrust.EntrustVideoPreserved.class
                : com.nortetor.ip360.entrust.EntrustPhotoPreserved.class);
        intent.putExtra("taskId", taskId).putExtra("evidenceType", info.getType()).putExtra("title", info.getFileName())
                .putExtra("path", filePath).putExtra("filePath", filePath).putExtra("date", info.getFileCreatetime())
                .putExtra("loc", location).putExtra("longlat", longLat).putExtra("time", info.getFileTime())
                .putExtra("size", com.nortetor.ip360.utils.FileSizeUtil.formatFileSize(bytes)).putExtra("minTime", info.getMinTime())
                .putExtra("fileSize_B", (double) bytes).putExtra("video_fileSize_B", (double) bytes).putExtra("hashCode", info.getHashCode());
        startActivity(intent);
        // This preview finishes once the detail screen starts, so it is no longer on the back
        // stack.
        finish();
    }

    /** Keeps the file as a local record, or with preserve true sends it for preservation now. */
    private void save(boolean preserve) {
        if (saved) {
            return;
        }
        FileInfo info = fileInfo();
        if (info == null) {
            return;
        }
        saved = true;
        if (preserve) {
            // Preserve sends the record at once. An entrust capture kept through save or continue
            // goes through saveAndUploadFileInfo, and any other capture becomes only a local row.
            new FileTaskUploadHelper(this).uploadFileInfoAndGetPort(info);
        } else if (isFromWT) {
            new FileTaskUploadHelper(this).saveAndUploadFileInfo(info);
        } else {
            new EvidenceRepository(this).insert(info);
            ToastUtil.show(this, "已保存到保存记录");
        }
    }
}
