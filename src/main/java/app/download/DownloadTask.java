package app.download;

import android.net.Uri;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;
import com.obs.services.model.GetObjectRequest;
import com.obs.services.model.ObsObject;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

import app.calllog.DbHelper;
import app.calllog.DownloadDao;
import app.upload.UploadManager;

/**
 * Downloads one cloud evidence file from the object store to filePath, resuming at position. Its
 * row shows it downloading from when it is made, also while it waits for a free thread.
 * Status (as DownloadManager reads it): 0 downloading, 1 complete, 2 cancelled, 3 failed. The
 * download log keeps a row per file whose status the lists read as 0 finished, 1 downloading,
 * 2 cancelled, 3 failed; a finished file is also recorded in the media table under its resource
 * id (the evidence's pkValue).
 */
public class DownloadTask implements Callable<String> {

    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_CANCELLED = 2;
    public static final int STATUS_FAILED = 3;

    private final String filePath;
    private final String fileName;
    private final String fileSize;
    private long position;
    private final int resourceId;
    private String url;
    private volatile int status = STATUS_DOWNLOADING;
    private volatile ProgressListener2 listener;

    public DownloadTask(String filePath, String fileName, String fileSize, int position, int resourceId) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.position = position;
        this.resourceId = resourceId;
        setStatus(STATUS_DOWNLOADING);
    }

    /** The object key (or path) of the file in the object store. */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getStatus() {
        return status;
    }

    public void setListener(ProgressListener2 listener) {
        this.listener = listener;
    }

    public void cancel() {
        setStatus(STATUS_CANCELLED);
    }

    private void setStatus(int status) {
        this.status = status;
        int rowStatus = status == STATUS_COMPLETE ? 0 : status == STATUS_DOWNLOADING ? 1 : status;
        DownloadDao.getInstance().updateStatus(filePath, rowStatus);
        MyApplication.getAppContext().getContentResolver().notifyChange(Uri.parse(ContentUris2.downloadLogUri), null);
    }

    @Override
    public String call() {
        DownloadDao dao = DownloadDao.getInstance();
        FileInfo row = dao.findByResourceId(resourceId);
        if (row == null) {
            dao.insertFile(filePath, null, fileName, fileSize, null, resourceId, url, null, null, 0,
                    DownloadDao.DOWNLOAD, 0, null, 0);
        } else if (url == null) {
            // rebuilt from its logged row (resumed): goes on from the bytes it has
            url = row.getObjectKey();
            position = new File(filePath).length();
        }
        setStatus(STATUS_DOWNLOADING);
        if (url == null) {
            setStatus(STATUS_FAILED);
            return filePath;
        }
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (position > file.length()) {
                position = file.length();
            }
            GetObjectRequest request = new GetObjectRequest(UploadManager.bucketName(), url);
            if (position > 0) {
                request.setRangeStart(position);
            }
            ObsObject object = UploadManager.obsClient().getObject(request);
            long total = position + Math.max(0, object.getMetadata().getContentLength());
            try (InputStream in = object.getObjectContent(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.seek(position);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (status == STATUS_CANCELLED || Thread.currentThread().isInterrupted()) {
                        return filePath;
                    }
                    out.write(buffer, 0, n);
                    position += n;
                    ProgressListener2 l = listener;
                    if (l != null && total > 0) {
                        l.onProgress((int) (position * 100 / total));
                    }
                }
                out.setLength(position);
            }
            DbHelper.getInstance().insert(resourceId, filePath, row == null ? null : row.getCertificatePath(), fileName,
                    row == null ? 0 : row.getFileType());
            setStatus(STATUS_COMPLETE);
            ProgressListener2 l = listener;
            if (l != null) {
                l.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (status != STATUS_CANCELLED) {
                setStatus(STATUS_FAILED);
            }
        }
        return filePath;
    }
}
