package app.upload;

import android.net.Uri;

import com.nortetor.ip360.activity.AppConfig;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;
import com.obs.services.ObsClient;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.calllog.DownloadDao;
import app.download.FileInfo;

/**
 * Uploads evidence files to the object store (a plain put for small files, a resumable multipart
 * upload for large ones), logging each in the upload log with its status: 1 waiting for Wi-Fi,
 * 2 uploading, 3 failed; ResumableUpload and UpDownloadHandler move it on from there. The object
 * store's address is the setting ip360.obsEndpoint (AppConfig's endpoint by default).
 */
public class UploadManager {

    public static final int STATUS_WAIT_WIFI = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_FAILED = 3;

    private static final UploadManager instance = new UploadManager();
    private static ObsClient obsClient;

    private final Map<Integer, ResumableUpload> uploads = new ConcurrentHashMap<>();
    private final Map<Integer, UploadListener> listeners = new ConcurrentHashMap<>();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return instance;
    }

    /** The object store client, shared by uploads and downloads. */
    public static synchronized ObsClient obsClient() {
        if (obsClient == null) {
            obsClient = new ObsClient(AppConfig.accessKey, AppConfig.secretKey, System.getProperty("ip360.obsEndpoint", AppConfig.endpoint));
        }
        return obsClient;
    }

    public static String bucketName() {
        return AppConfig.bucketName;
    }

    /** Whoever shows an upload's progress; replaces the earlier one of that resource. */
    public void setProgressListener(int resourceId, UploadListener listener) {
        if (listener == null) {
            listeners.remove(resourceId);
        } else {
            listeners.put(resourceId, listener);
        }
    }

    /** Uploads a small file in one request. */
    public void uploadFile(FileInfo info) {
        start(info, false);
    }

    public void enqueueUploadTask(FileInfo info) {
        start(info, false);
    }

    public void enqueueUpload(FileInfo info) {
        start(info, false);
    }

    public boolean startUpload(FileInfo info) {
        return start(info, false);
    }

    /** Uploads a large file in parts, resuming from an earlier attempt. */
    public void uploadLargeFile(FileInfo info) {
        start(info, true);
    }

    public void restartUpload(FileInfo info) {
        start(info, true);
    }

    public void startUploadForced(FileInfo info) {
        start(info, true);
    }

    public boolean startLargeUpload(FileInfo info) {
        return start(info, true);
    }

    /** Logs the file to be uploaded once Wi-Fi is there; true when it was logged. */
    public boolean addToUploadList(FileInfo info) {
        if (info == null || info.getFilePath() == null) {
            return false;
        }
        DownloadDao.getInstance().insertUpload(info, STATUS_WAIT_WIFI);
        notifyLog();
        return true;
    }

    /** Puts a file under a given key, then reports its hash and place for the evidence pdfId. */
    public void uploadFile(String objectKey, String filePath, String pdfId, String fileHash, String deviceImei, String location) {
        new ResumableUpload(obsClient(), bucketName(), objectKey, filePath, pdfId, fileHash, deviceImei, location).uploadAndReport();
    }

    /**
     * Starts the upload unless it is running; false when the file or its object key is missing
     * (the record is then logged as failed).
     */
    private boolean start(FileInfo info, boolean resumable) {
        if (info == null) {
            return false;
        }
        final int resourceId = info.getResourceId();
        if (uploads.containsKey(resourceId) && "uploading".equals(UploadStatus.getStatus(info.getObjectKey()))) {
            return true;
        }
        boolean ready = info.getObjectKey() != null && info.getFilePath() != null && new File(info.getFilePath()).exists();
        DownloadDao.getInstance().insertUpload(info, ready ? STATUS_UPLOADING : STATUS_FAILED);
        notifyLog();
        if (!ready) {
            return false;
        }
        ResumableUpload upload = new ResumableUpload(obsClient(), bucketName(), info);
        upload.setProgressListener(new UploadListener() {
            @Override
            public void onProgress(long progress, int id) {
                UploadListener l = listeners.get(resourceId);
                if (l != null) {
                    onMain(() -> l.onProgress(progress, id));
                }
            }

            @Override
            public void onComplete() {
                // kept until a new start replaces it: its handler holds it only weakly while the check waits
                notifyLog();
                UploadListener l = listeners.get(resourceId);
                if (l != null) {
                    onMain(l::onComplete);
                }
            }

            @Override
            public void onFailure() {
                uploads.remove(resourceId);
                notifyLog();
                UploadListener l = listeners.get(resourceId);
                if (l != null) {
                    onMain(l::onFailure);
                }
            }
        });
        uploads.put(resourceId, upload);
        if (resumable) {
            upload.uploadResumable();
        } else {
            upload.uploadObject();
        }
        return true;
    }

    /** The listeners show progress on screen: they are called on the main thread. */
    private static void onMain(Runnable call) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(call);
    }

    private static void notifyLog() {
        MyApplication.getAppContext().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }
}
