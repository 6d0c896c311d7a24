package app.upload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

import app.calllog.DownloadDao;
import app.download.FileInfo;
import app.model.EvidenceFinishedEvent;

/**
 * Moves evidence uploads on, on the main thread:
 * 201 the server's check of an uploaded file (obj the FileInfo): arg2 32 passed, so the upload is
 * logged as 32 and the screens count a finished evidence; otherwise it is logged as 33 (check
 * failed);
 * 111 uploads the record of resource id arg1 again;
 * 112 an upload left unfinished (obj the FileInfo) is logged as failed (3), so it can be retried.
 */
public class UpDownloadHandler extends Handler {

    public static final int MSG_EVIDENCE_CHECKED = 201;
    public static final int MSG_REUPLOAD = 111;
    public static final int MSG_UNFINISHED = 112;
    public static final int CHECK_PASSED = 32;
    public static final int CHECK_FAILED = 33;

    private static UpDownloadHandler instance;

    private UpDownloadHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized UpDownloadHandler getInstance() {
        if (instance == null) {
            instance = new UpDownloadHandler();
        }
        return instance;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        String now = DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance(Locale.CHINA)).toString();
        switch (msg.what) {
            case MSG_EVIDENCE_CHECKED:
                if (msg.obj instanceof FileInfo) {
                    FileInfo info = (FileInfo) msg.obj;
                    if (msg.arg2 == CHECK_PASSED) {
                        DownloadDao.getInstance().updateStatus(info.getFilePath(), CHECK_PASSED, now);
                        EventBus.getDefault().post(new EvidenceFinishedEvent());
                    } else {
                        DownloadDao.getInstance().updateStatus(info.getFilePath(), CHECK_FAILED, now);
                    }
                }
                break;
            case MSG_REUPLOAD:
                FileInfo record = DownloadDao.getInstance().findByResourceId(msg.arg1);
                if (record != null) {
                    UploadManager.getInstance().restartUpload(record);
                }
                break;
            case MSG_UNFINISHED:
                if (msg.obj instanceof FileInfo) {
                    DownloadDao.getInstance().updateStatus(((FileInfo) msg.obj).getFilePath(), UploadManager.STATUS_FAILED, now);
                }
                break;
            default:
                return;
        }
        MyApplication.getAppContext().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }
}
