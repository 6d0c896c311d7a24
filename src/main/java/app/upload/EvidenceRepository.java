package app.upload;

import android.app.Activity;

import com.nortetor.ip360.entrust.FileTaskUploadHelper;

import app.calllog.EvidenceDao;
import app.download.FileInfo;

/**
 * Where a capture screen keeps its evidence: saved on the device until it is preserved, and sent
 * for preservation through FileTaskUploadHelper.
 */
public class EvidenceRepository {

    private final Activity activity;

    public EvidenceRepository(Activity activity) {
        this.activity = activity;
    }

    public void insert(FileInfo info) {
        EvidenceDao.getInstance().save(info);
    }

    public void saveFileInfo(FileInfo info) {
        insert(info);
    }

    public void saveVideoFileInfo(FileInfo info) {
        insert(info);
    }

    /** Stores the record's new name. */
    public void updateFile(FileInfo info) {
        EvidenceDao.getInstance().updateFileName(info.getFileName(), info.getFilePath());
    }

    /** Registers a saved evidence with the server, then uploads it. */
    public void uploadFile(FileInfo info) {
        new FileTaskUploadHelper(activity).uploadFileInfoAgain(info);
    }

    /** Uploads an evidence the server already knows (flag 1 or 2 picks the data-use prompt). */
    public void resumeUpload(FileInfo info, int flag) {
        new FileTaskUploadHelper(activity).uploadFileAgain(info, flag);
    }
}
