/*
 * Builds a FileInfo from the recorder's extras and the stored RSA values, shows it, and offers
 * three exits. Save checks the name and inserts the FileInfo into EvidenceRepository. Preserve
 * first registers the file info through uploadHelper; once that is done, it renames the evidence
 * on the server and then uploads. Delete and back both go through confirmDelete, which cancels a
 * registered upload and removes the local file. The name typed in tvFilename reaches info only
 * through named(), so every path that uses the name calls it first.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;

import com.nortetor.ip360.activity.binding.PreRecordBinding;
import com.nortetor.ip360.entrust.FileTaskUploadHelper;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import org.apache.http.Header;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.download.FileInfo;
import app.toast.ToastUtil;
import app.upload.EvidenceRepository;

/**
 * 录音详情: a finished audio recording before it is preserved (from RecordPreAct): its name can be
 * changed; save keeps it as a local record, preserve sends it for preservation
 * (FileTaskUploadHelper), delete throws it away. Extras as RecordPreAct's, plus hashCode.
 */
public class LiveRecordPreActivity extends BaseWhiteActivity {
    private PreRecordBinding binding;
    private FileTaskUploadHelper uploadHelper;
    private FileInfo info;
    /**
     * Kept apart from info to pass to RecordDetailActivity for playback.
     */
    private int fileDuration;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = PreRecordBinding.inflate(getLayoutInflater());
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
        Intent intent = getIntent();
        String loc = intent.getStringExtra("loc");
        fileDuration = intent.getIntExtra("fileDuration", 0);
        info = new FileInfo();
        info.setFileName(intent.getStringExtra("fileName"));
        info.setFilePath(intent.getStringExtra("filePath"));
        // The size arrives in bytes as a double and is stored as a whole-number string, for
        // example 20480.0 becomes "20480".
        info.setFileSize(Math.round(intent.getDoubleExtra("fileSize_B", 0)) + "");
        info.setType(50002);
        info.setFileCreatetime(intent.getStringExtra("date"));
        info.setFileTime(intent.getStringExtra("fileTime"));
        // A missing location is replaced by a fixed text, both on screen and in the saved record.
        info.setFileLoc(StringUtils.isEmpty(loc) || "nullnull".equals(loc) ? "无法获取位置信息" : loc);
        info.setLatitudeLongitude(intent.getStringExtra("longlat"));
        info.setMinTime(intent.getIntExtra("mintime", 0));
        info.setHashCode(intent.getStringExtra("hashCode"));
        info.setPriKey((String) SpUtils.getValue(this, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) SpUtils.getValue(this, "RsaInfo", "rsaId", 2));
        uploadHelper = new FileTaskUploadHelper(this);
    }

    @Override
    public void initView() {
        binding.include1.tvTitle.setText(setTitle());
        binding.include1.btnTitleLeftText.setText("保存");
        binding.include1.btnTitleRight.setText("删除");
        binding.include1.btnTitleRight.setVisibility(android.view.View.VISIBLE);
        binding.tvFilename.setText(info.getFileName());
        binding.tvLoc.setText(info.getFileLoc());
        binding.tvDate.setText(info.getFileCreatetime());
        binding.tvFilesize.setText(getIntent().getStringExtra("fileSize"));
        binding.tvTime.setText(info.getFileTime());
        binding.include1.btnTitleLeftText.setOnClickListener(v -> {
            // Saving needs a valid name; it inserts the record pointing at the file's path and
            // leaves the file in place.
            if (named()) {
                new EvidenceRepository(this).insert(info);
                ToastUtil.show(this, "已保存到保存记录");
                finish();
            }
        });
        binding.include1.btnTitleRight.setOnClickListener(v -> confirmDelete());
        binding.rlRecord.setOnClickListener(v -> {
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra("url", info.getFilePath());
            intent.putExtra("fileDuration", fileDuration);
            startActivity(intent);
        });
        binding.btnPreserved.setOnClickListener(v -> {
            // Drops a second press within one second, and stops early if the name is empty.
            if (ToastUtil.isFastClick(1000) || !named()) {
                return;
            }
            // The file may have been removed since it was recorded.
            if (!new java.io.File(info.getFilePath()).exists()) {
                ToastUtil.showLong(this, "文件已被删除");
            } else if (!uploadHelper.isFileInfoUpload()) {
                uploadHelper.uploadFileInfoAndGetPort(info);
            } else {
                renameAndUpload();
            }
        });
    }

    /** Takes the typed name (with its .wav ending); false when it is empty. */
    private boolean named() {
        String name = binding.tvFilename.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showLong(this, "文件名称不能为空");
            return false;
        }
        // For example, "meeting" becomes "meeting.wav", and "a.wav" stays as it is.
        info.setFileName(name.endsWith(".wav") ? name : name + ".wav");
        return true;
    }

    /** The server already knows the evidence: its name is changed there before the upload. */
    private void renameAndUpload() {
        ApiClient.getInstance().renameEvidence(uploadHelper.getFilePkvalue(), info.getFileName(), new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                // The upload starts only after the server accepts the new name; otherwise the
                // server's message is shown and nothing is uploaded.
                if (response.getCode() == 200) {
                    uploadHelper.uploadFile(1);
                } else {
                    ToastUtil.showLong(LiveRecordPreActivity.this, response.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(LiveRecordPreActivity.this, "网络超时，请稍后再试");
            }
        });
    }

    private void confirmDelete() {
        new ConfirmDialog(this).setMessage("确认删除本次保全证据？").setConfirmListener(() -> {
            // Cancels on the server only when the file info was registered there; the null
            // callback means the reply is ignored.
            if (uploadHelper.isFileInfoUpload()) {
                ApiClient.getInstance().cancelUpload(uploadHelper.getFilePkvalue(), null);
            }
            try {
                FileUtil.deleteRecursive(info.getFilePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back asks the same question as delete, so leaving this screen without saving discards
        // the recording.
        confirmDelete();
    }
}
