/*
 * Uploads one local file to an OBS bucket on a worker thread, either as a single PUT or as a
 * checkpointed multipart upload, and after a successful upload runs a server-side evidence check.
 * Progress, completion and failure go to an UploadListener, and each outcome is also written to
 * DownloadDao under the file path and to UploadStatus under the object key. After success,
 * fetchObjectMetadata compares the stored size with the expected size and, through RetryHandler,
 * starts checkEvidenceStatus, which can reschedule itself for large files. Pending evidence ids
 * are kept as a comma-separated list in MMKV and removed by clearPendingPdf. Each constructor
 * fills a different set of fields, so each upload method depends on the fields its matching
 * constructor sets.
 */
package app.upload;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.UploadFileRequest;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.config.AppConstants;
import app.download.FileInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.Header;

public class ResumableUpload {

    private static final String OSS_UPLOAD_STATUS_TAG = "OSS上传状态监测";

    private ObsClient obsClient;
    private String uploadFilePath;
    private String filePath;
    private String uploadObjectKey;
    private String objectKey;
    private String bucketName;
    private String userToken;
    /**
     * Bytes transferred so far divided by 1024 with truncation, so 1536 bytes gives 1. The
     * progress callbacks update it and pauseUpload persists it.
     */
    private long uploadedKb;
    /**
     * Worker thread started by uploadObject or uploadResumable. pauseUpload and cancelUpload
     * interrupt it.
     */
    private Thread uploadThread;

    private String deviceImei;
    private String fileHash;
    private FileInfo fileInfo;
    private String pkValue;
    private String fileLocation;
    private int retryLimit;

    /**
     * Volatile because the caller sets it while upload threads and SDK progress callbacks read it.
     * When it is null, each event is logged instead of delivered.
     */
    private volatile UploadListener progressListener;
    /**
     * Created in every constructor. It schedules the evidence check on the Looper of the thread
     * that built this object.
     */
    private final RetryHandler retryHandler;

    private boolean enabled = true;

    /**
     * Starts at runningState (0). An upload that throws sets it to failedState, pauseUpload sets
     * it to pausedState, and the single-PUT progress callback sets it back to runningState.
     */
    private int uploadState = 0;
    private int runningState = 0;
    private int pausedState = 1;
    private int failedState = 2;

    /**
     * These are the what and arg1 values of every Message that checkEvidenceStatus sends to
     * UpDownloadHandler. arg2 is set, to 32, only on the verified branch.
     */
    private int evidenceMessageWhat = 201;
    private int reportMessageWhat = 102;
    private int messageArg = 103;

    /**
     * Marks pkValue as pending in MMKV, then asks the server through createPdf for the evidence
     * state. The asynchronous callback decides whether to notify UpDownloadHandler, report full
     * progress, drop the pending mark, or schedule another attempt through retryHandler.
     */
    private void checkEvidenceStatus(final int pkValue) {
        Log.d(OSS_UPLOAD_STATUS_TAG, "开始检查证据状态");
        MmkvHelper instance = MmkvHelper.INSTANCE;
        // The pending list lives under key "pdfId" in the "expensePay" store. An empty list
        // becomes "pdfId7" for pkValue 7, and "pdfId3" becomes "pdfId3,pdfId7". The token is
        // appended on every call, retries included, so it can appear more than once.
        // clearPendingPdf removes every copy.
        String pdfId = instance.getString("pdfId", "expensePay");
        if(TextUtils.isEmpty(pdfId)){
            instance.putString("pdfId","pdfId"+pkValue,"expensePay");
        }else {
            instance.putString("pdfId",pdfId+",pdfId"+pkValue,"expensePay");
        }
        // Read as an int with a default of 2. It is used only as the divisor of the large-file
        // retry delay, and a value of 0 turns that retry off.
        int retryBase = (int) SpUtils.get(MyApplication.getInstance(), "checkEvidenceStatu", "retryBase", 2);
        ApiClient.getClient().createPdf(pkValue+"", new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {


                // The cast assumes createPdf always delivers a BaseStringBean.
                BaseStringBean bean = (BaseStringBean) apiResponse;

                com.blankj.utilcode.util.LogUtils.i("ResumableUpload createPdf(final int pkValue) onApiResult--BaseStringBean:"+bean.getDatas());
                LogUtils.logJson("OSS--ResumableUpload createPdf(final int pkValue) onApiResult--BaseStringBean:"+bean.getDatas());
                if (bean.getCode() == 200) {
                    JSONObject data = JSON.parseObject(bean.getDatas());
                    // fastjson's getIntValue yields 0 when the key is absent, so a missing state
                    // falls into the final else branch.
                    int verificationState = data.getIntValue("verificationState");//是否验证(1：验证失败；2：验证成功)

                    // State 1 sends the notification without arg2 and drops the pending token. No
                    // retry follows.
                    if (verificationState == 1) {
                        // 验证失败
                        Log.d(OSS_UPLOAD_STATUS_TAG, "检查证据状态：验证失败");
                        Message message = new Message();
                        message.what = evidenceMessageWhat;
                        message.arg1 = messageArg;
                        message.obj = fileInfo;
                        UpDownloadHandler.getInstance().sendMessage(message);
                        clearPendingPdf(pkValue);
                    } else if (verificationState == 2) {
                        // State 2 reports the whole file size as progress, so the listener sees
                        // 100%, then sends the notification with arg2 = 32. This is the only
                        // branch that leaves the pending token in MMKV.
                        Log.d(OSS_UPLOAD_STATUS_TAG, "检查证据状态：验证成功");
                        // 验证成功
                        if (progressListener != null) {
                            // getFileSize must be a decimal string, because Long.parseLong throws
                            // NumberFormatException on anything else.
                            progressListener.onProgress(Long.parseLong(fileInfo.getFileSize()), fileInfo.getResourceId());
                        }
                        Message message = new Message();
                        message.what = evidenceMessageWhat;
                        message.arg1 = messageArg;
                        message.arg2 = 32;
                        message.obj = fileInfo;
                        UpDownloadHandler.getInstance().sendMessage(message);
                    } else {
                        // Any other state only drops the pending token. No message is sent and no
                        // retry is scheduled.
                        Log.d(OSS_UPLOAD_STATUS_TAG, "检查证据状态（其他）");
                        // code == 200 但 verificationState 为其他值
                        clearPendingPdf(pkValue);
                    }
                } else {
                    // A non-200 code clears the token and sends the notification, then only files
                    // above 100 MB get another try.
                    Log.d(OSS_UPLOAD_STATUS_TAG, "检查上链状态：请求错误");
                    // code不是200
                    clearPendingPdf(pkValue);
                    Message message = new Message();
                    message.what = evidenceMessageWhat;
                    message.arg1 = messageArg;
                    message.obj = fileInfo;
                    UpDownloadHandler.getInstance().sendMessage(message);
                    // 100 * 1024 * 1024 is 104857600 bytes. Smaller files stop after the
                    // notification above.
                    if (Long.parseLong(fileInfo.getFileSize()) > 100 * 1024 * 1024) {
                        if (retryBase != 0) {
                            if (retryHandler != null) {
                                // The delay in milliseconds is fileSize / (retryBase MB). For a
                                // 300 MB file with retryBase 2, 314572800 / 2097152 gives 150 ms.
                                // handleMessage ignores what, so this message calls
                                // checkEvidenceStatus again, and that call re-adds the pending
                                // token.
                                retryHandler.sendEmptyMessageDelayed(0, Long.parseLong(fileInfo.getFileSize()) / (retryBase * 1024 * 1024L));
                            }
                        }
                    }
                }
            }


            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // 网络错误或者服务器异常
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3,currentTime);
                Log.d(OSS_UPLOAD_STATUS_TAG, "检查上链状态：请求超时");
                com.blankj.utilcode.util.LogUtils.i("ResumableUpload createPdf(final int pkValue) onApiResultFailure");
                clearPendingPdf(pkValue);
                LogUtils.logJson("【OSS--ResumableUpload createPdf(final int pkValue) onApiResultFailure"+"fileInfo:"+fileInfo.toString()+"error:"+throwable.toString()+"】");

            }
        });
    }

    /**
     * Sends the evidence id, file hash, device IMEI and location to the server. uploadAndReport
     * calls it on the handler's thread after its PUT succeeds.
     */
    private void reportUploadInfo(String pkValue, String hashCode, String imei, String location) {
        ApiClient.getClient().reportUploadInfo(pkValue, hashCode, imei, location, new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                if (!ValidateUtils.isResponseInvalid(apiResponse)) {
                    BaseStringBean bean = (BaseStringBean) apiResponse;
                    bean.getCode();
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // 网络错误或者服务器异常
            }
        });
    }


    /**
     * Runs a HEAD request on a new thread because getObjectMetadata blocks. When the stored object
     * is at least as large as fileInfo's size, it schedules the evidence check.
     */
    private void fetchObjectMetadata(String bucketName, String objectKey) {
        Log.d(OSS_UPLOAD_STATUS_TAG, "获取文件元信息--bucketName:" + bucketName + "objectKey:" + objectKey);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    ObjectMetadata metadata = obsClient.getObjectMetadata(bucketName, objectKey);
                    Log.d(OSS_UPLOAD_STATUS_TAG, "获取文件元信息成功：" + fileInfo.toString());
                    long size = metadata.getContentLength();
                    String contentType = metadata.getContentType();

                    com.blankj.utilcode.util.LogUtils.i("headObject---object Size: " + size);
                    com.blankj.utilcode.util.LogUtils.i("headObject---object Content Type: " + contentType);
                    com.blankj.utilcode.util.LogUtils.d("info---size=" + fileInfo.getFileSize());

                    // 验证文件完整性（大小>=预期大小）
                    if (Long.parseLong(fileInfo.getFileSize()) <= size) {
                        com.blankj.utilcode.util.LogUtils.i("ResumableUpload--OBS--getObjectMetadata--onSuccess--testBucket:" + ResumableUpload.this.bucketName + "--myHandler != null:" + (retryHandler != null));
                        if (retryHandler != null) {
                            // The 5-second delay passes through RetryHandler, which calls
                            // checkEvidenceStatus with fileInfo's resource id.
                            retryHandler.sendEmptyMessageDelayed(0, 5000);
                        }

                    }
                } catch (ObsException obsException) {
                    // 记录错误
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                    com.blankj.utilcode.util.LogUtils.i("ResumableUpload--OBS--getObjectMetadata--onFailure--testBucket:" + ResumableUpload.this.bucketName + "--ObsException:" + obsException.toString());
                    Log.d(OSS_UPLOAD_STATUS_TAG, "获取文件元信息失败：" + fileInfo.toString());
                    com.blankj.utilcode.util.LogUtils.d("ErrorCode:" + obsException.getErrorCode());
                    com.blankj.utilcode.util.LogUtils.d("RequestId:" + obsException.getErrorRequestId());
                    com.blankj.utilcode.util.LogUtils.d("ResponseCode:" + obsException.getResponseCode());
                    com.blankj.utilcode.util.LogUtils.d("ErrorMessage:" + obsException.getErrorMessage());
                    obsException.printStackTrace();

                } catch (Exception e) {
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                    com.blankj.utilcode.util.LogUtils.i("ResumableUpload--OBS--getObjectMetadata--onFailure--testBucket:" + ResumableUpload.this.bucketName + "--Exception:" + e.toString());
                    Log.d(OSS_UPLOAD_STATUS_TAG, "获取文件元信息失败：" + fileInfo.toString());
                    com.blankj.utilcode.util.LogUtils.d("获取文件元信息异常：" + e.getMessage());
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Static nested class with a weak reference, so queued retry messages do not keep the upload
     * object reachable.
     */
    private static class RetryHandler extends Handler {
        private final WeakReference<ResumableUpload> mService;

        public RetryHandler(ResumableUpload resumableUpload) {
            mService = new WeakReference<>(resumableUpload);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AppConstants.LOG_BUFFER.append(" ResumableUpload MyHandler handleMessage ");
            ResumableUpload resumableUpload = mService.get();
            AppConstants.LOG_BUFFER.append(" ResumableUpload MyHandler handleMessage resumableUpload notnull").append(resumableUpload != null);
            // If the upload object was collected before the delay expired, the message is dropped
            // silently.
            if (resumableUpload != null) {
                AppConstants.LOG_BUFFER.append(" ResumableUpload MyHandler createPdf ");
                com.blankj.utilcode.util.LogUtils.i("ResumableUpload MyHandler createPdf ");
                LogUtils.logJson("OSS--ResumableUpload MyHandler createPdf ");
                // Every message, whatever its what value, starts a new evidence check keyed by
                // fileInfo's resource id. An instance built without a FileInfo cannot serve it.
                resumableUpload.checkEvidenceStatus(resumableUpload.fileInfo.getResourceId());
            }
        }
    }


    /**
     * Constructor for uploadObject, uploadResumable, pauseUpload and cancelUpload, all of which
     * read fileInfo. The no-argument Handler constructor inside RetryHandler throws if the calling
     * thread has no Looper.
     */
    public ResumableUpload(ObsClient obsClient, String bucketName, FileInfo fileInfo) {
        this.obsClient = obsClient;
        this.bucketName = bucketName;
        this.fileInfo = fileInfo;
        userToken = (String) SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "token", 0);
        retryHandler = new RetryHandler(this);
    }

    public int getUploadState() {
        return uploadState;
    }

    /**
     * Interrupting only the local thread does not roll back bytes the SDK has already sent. The
     * persisted uploadedKb lets the UI restore progress for this file path.
     */
    public void pauseUpload() {
        if (uploadThread != null) {
            uploadThread.interrupt();
        }
        uploadState = pausedState;
        //更新数据库
        DownloadDao.getDao().updateUploadedKb(fileInfo.getFilePath(), uploadedKb);
    }

    /**
     * Single-request PUT of the whole file, with no checkpoint, so a retry starts from byte zero.
     * On success it writes status 2, marks the key "uploaded", calls onComplete, then runs the
     * metadata and evidence follow-up.
     */
    public void uploadObject() {
        // The status is set before the client null-check, so with a null client the key stays
        // "uploading" and no thread starts.
        UploadStatus.setStatus(fileInfo.getObjectKey(), "uploading");
        Log.d(OSS_UPLOAD_STATUS_TAG, "PutObject--开始上传：ResumableUpload---文件名：" + fileInfo.getFileName());
        PutObjectRequest request = new PutObjectRequest(bucketName, fileInfo.getObjectKey(), new File(fileInfo.getFilePath()));

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        request.setMetadata(metadata);

        request.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressStatus status) {
                // The first progress event after a failure writes status 2 again and resets the
                // state to running.
                if (uploadState == failedState) {
                    Log.e("OSS上传状态检测", "putObjectStatus从Error变成了Running");
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 2, currentTime);
                    uploadState = runningState;
                }
                long transferredBytes = status.getTransferredBytes();
                // transferredBytes is cumulative, so uploadedKb tracks the total and is not a
                // per-event delta.
                uploadedKb = transferredBytes / 1024;
                if (progressListener != null) {
                    progressListener.onProgress(transferredBytes, fileInfo.getResourceId());
                } else {
                    Log.e(OSS_UPLOAD_STATUS_TAG, "putObject--obs---进度条:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                }


            }
        });

        if (obsClient != null) {

            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // putObject blocks until the PUT completes or throws, which is why it runs
                        // on uploadThread.
                        obsClient.putObject(request);
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        // The order matters: status and UploadStatus are written before
                        // onComplete, and fetchObjectMetadata runs last, because it depends on the
                        // object already existing in the bucket.
                        DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 2, currentTime);
                        UploadStatus.setStatus(fileInfo.getObjectKey(), "uploaded");
                        if (progressListener != null) {
                            progressListener.onComplete();
                        } else {
                            Log.e(OSS_UPLOAD_STATUS_TAG, "putObject--obs---上传成功:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                        }
                        Log.d(OSS_UPLOAD_STATUS_TAG, "上传成功（PutObject）:" + fileInfo.toString());
                        fetchObjectMetadata(bucketName, fileInfo.getObjectKey());

                    } catch (ObsException obsException) {
                        // Every failure, interruption included, writes status 3, marks the key
                        // "upload_failed", sets failedState and calls onFailure.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                        Log.d(OSS_UPLOAD_STATUS_TAG, "上传失败（PutObject）：" + fileInfo.toString());
                        UploadStatus.setStatus(fileInfo.getObjectKey(), "upload_failed");
                        uploadState = failedState;
                        if (progressListener != null) {
                            progressListener.onFailure();
                        } else {
                            Log.e(OSS_UPLOAD_STATUS_TAG, "putObject--obs---上传失败:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                        }
                        com.blankj.utilcode.util.LogUtils.d("ErrorCode：" + obsException.getErrorCode());
                        com.blankj.utilcode.util.LogUtils.d("RequestId：" + obsException.getErrorRequestId());
                        com.blankj.utilcode.util.LogUtils.d("ResponseCode：" + obsException.getResponseCode());
                        com.blankj.utilcode.util.LogUtils.d("ErrorMessage：" + obsException.getErrorMessage());
                        obsException.printStackTrace();
                    } catch (Exception e) {
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                        DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                        Log.d(OSS_UPLOAD_STATUS_TAG, "上传失败（PutObject）：" + fileInfo.toString());
                        UploadStatus.setStatus(fileInfo.getObjectKey(), "upload_failed");
                        uploadState = failedState;
                        if (progressListener != null) {
                            progressListener.onFailure();
                        } else {
                            Log.e(OSS_UPLOAD_STATUS_TAG, "putObject--obs---上传失败:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                        }
                        com.blankj.utilcode.util.LogUtils.d("上传异常：" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
            uploadThread.start();

        }

    }


    /**
     * Multipart upload with a checkpoint file. Calling it again for the same object key resumes
     * from the parts already recorded instead of restarting. Success and follow-up match
     * uploadObject, but cancellation is told apart from failure.
     */
    public void uploadResumable() {
        UploadStatus.setStatus(fileInfo.getObjectKey(), "uploading");
        // The checkpoint directory under the app root is created on demand, because the SDK needs
        // it to exist before it can write the checkpoint.
        String filePathTemp = AppConstants.APP_ROOT_DIR + "/oss_record/";
        com.blankj.utilcode.util.LogUtils.d("上传断点记录路径 = " + filePathTemp);
        File fileTemp = new File(filePathTemp);
        if (!fileTemp.exists()) {
            fileTemp.mkdirs();
        }

        Log.d(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--开始上传：ResumableUpload---文件名：" + fileInfo.getFileName());
        LogUtils.logJson("【上传OSS开始（创建断点任务），FileInfo:" + fileInfo.toString() + "】");

        UploadFileRequest request = new UploadFileRequest(bucketName, fileInfo.getObjectKey(), fileInfo.getFilePath());

        // Part size is 10 MB, so a 25 MB file goes up as three parts of 10, 10 and 5 MB.
        request.setPartSize(10 * 1024 * 1024);
        // 开启断点续传
        request.setEnableCheckpoint(true);
        // Up to five parts are sent at the same time, so progress events can arrive from several
        // SDK threads.
        request.setTaskNum(5);
        // Slashes in the object key become underscores, so "a/b.mp4" maps to
        // oss_record/a_b.mp4.checkpoint, a single file name inside the directory.
        request.setCheckpointFile(filePathTemp + fileInfo.getObjectKey().replace("/", "_") + ".checkpoint");

        request.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressStatus status) {
                long transferredBytes = status.getTransferredBytes();//已上传的字节数
                long totalBytes = status.getTotalBytes();//总字节数
                uploadedKb = transferredBytes / 1024;
                Log.d(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--obs---进度条:---文件名：" + fileInfo.getFileName() + uploadedKb + "---currentSize:" + transferredBytes + "---totalSize:" + totalBytes);

                if (progressListener != null) {
                    progressListener.onProgress(transferredBytes, fileInfo.getResourceId());
                } else {
                    Log.e(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--obs---进度条:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                }
            }
        });

        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // uploadFile blocks until all parts are sent and merged, or until it throws.
                    obsClient.uploadFile(request);
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 2, currentTime);
                    Log.d(OSS_UPLOAD_STATUS_TAG, "上传OBS成功（ResumableUpload）：" + fileInfo.toString());
                    UploadStatus.setStatus(fileInfo.getObjectKey(), "uploaded");
                    if (progressListener != null) {
                        progressListener.onComplete();
                    } else {
                        Log.e(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--obs---上传成功:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                    }
                    fetchObjectMetadata(bucketName, fileInfo.getObjectKey());
                } catch (ObsException obsException) {
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    long responseCode = obsException.getResponseCode();
                    // A 499 code or a message containing "cancel" counts as cancellation. It
                    // writes status 2, leaves uploadState, UploadStatus and the listener
                    // untouched, and keeps the checkpoint for a later resume.
                    if (responseCode == 499 || (obsException.getMessage() != null && obsException.getMessage().contains("cancel"))) {
                        DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 2, currentTime);
                        Log.d(OSS_UPLOAD_STATUS_TAG, "上传OBS任务取消（ResumableUpload）：" + fileInfo.toString());
                    } else {
                        DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                        Log.d(OSS_UPLOAD_STATUS_TAG, "上传OBS失败（ResumableUpload）：" + fileInfo.toString());
                        UploadStatus.setStatus(fileInfo.getObjectKey(), "upload_failed");
                        uploadState = failedState;
                        if (progressListener != null) {
                            progressListener.onFailure();
                        } else {
                            Log.e(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--obs--上传失败:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                        }
                        com.blankj.utilcode.util.LogUtils.d("ErrorCode：" + obsException.getErrorCode());
                        com.blankj.utilcode.util.LogUtils.d("RequestId：" + obsException.getErrorRequestId());
                        com.blankj.utilcode.util.LogUtils.d("ResponseCode：" + obsException.getResponseCode());
                        com.blankj.utilcode.util.LogUtils.d("ErrorMessage：" + obsException.getErrorMessage());
                        obsException.printStackTrace();
                    }
                } catch (Exception e) {
                    // Other exception types are always treated as failures, with the same
                    // bookkeeping as the ObsException failure branch.
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    String currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString();
                    DownloadDao.getDao().updateStatus(fileInfo.getFilePath(), 3, currentTime);
                    Log.d(OSS_UPLOAD_STATUS_TAG, "上传OBS失败（ResumableUpload）：" + fileInfo.toString());
                    UploadStatus.setStatus(fileInfo.getObjectKey(), "upload_failed");
                    uploadState = failedState;
                    if (progressListener != null) {
                        progressListener.onFailure();
                    } else {
                        Log.e(OSS_UPLOAD_STATUS_TAG, "ResumableUpload--obs--上传失败:文件名：" + fileInfo.getFileName() + "---progressListener为空");
                    }

                    com.blankj.utilcode.util.LogUtils.d("未知异常：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        uploadThread.start();
    }

    /**
     * Can be called before or during an upload. A null listener makes the callbacks log instead of
     * notify.
     */
    public void setProgressListener(UploadListener listener) {
        this.progressListener = listener;
    }

    /**
     * Constructor for uploadRecordFile. It leaves fileInfo null, so the FileInfo-based methods
     * cannot be used on this instance.
     */
    public ResumableUpload(ObsClient obsClient, String bucketName, String objectKey, String filePath) {
        this.obsClient = obsClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.filePath = filePath;

        retryHandler = new RetryHandler(this);

    }

    /**
     * Fire-and-forget PUT with no listener and no DownloadDao update. The only recorded outcome is
     * the "upload_failed" mark when it throws.
     */
    public void uploadRecordFile() {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, new File(filePath));
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        request.setMetadata(metadata);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obsClient.putObject(request);
                    // 上传后删除本地文件
                    FileUtil.deleteFile(filePath);
                } catch (Exception e) {
                    UploadStatus.setStatus(objectKey, "upload_failed");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Constructor for uploadAndReport, holding the evidence id, hash, IMEI and location that are
     * sent after the upload.
     */
    public ResumableUpload(ObsClient obsClient, String bucketName, String objectKey, String filePath, String pdfId, String fileHash, String deviceImei, String location) {
        this.obsClient = obsClient;
        this.bucketName = bucketName;
        this.uploadObjectKey = objectKey;
        this.uploadFilePath = filePath;
        this.pkValue = pdfId;
        this.fileHash = fileHash;
        this.deviceImei = deviceImei;
        this.fileLocation = location;

        // 初始化 Handler
        retryHandler = new RetryHandler(this);

    }

    /**
     * PUTs the file on a new thread, then reports its metadata. The report is skipped if the PUT
     * throws, and the key is marked "upload_failed" instead.
     */
    public void uploadAndReport() {
        PutObjectRequest request = new PutObjectRequest(bucketName, uploadObjectKey, new File(uploadFilePath));
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        request.setMetadata(metadata);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    obsClient.putObject(request);
                    if (retryHandler != null) {
                        // post runs the Runnable on retryHandler's Looper thread, so the API call
                        // is made from the thread that built this instance.
                        retryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                reportUploadInfo(pkValue, fileHash, deviceImei, fileLocation);
                            }
                        });
                    }
                } catch (Exception e) {
                    UploadStatus.setStatus(uploadObjectKey, "upload_failed");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Acts only on a running worker. The "upload_cancel" status is written before the interrupt,
     * so a later cancellation branch in uploadResumable does not overwrite it.
     */
    public void cancelUpload() {
        if (uploadThread != null && uploadThread.isAlive()) {
            UploadStatus.setStatus(fileInfo.getObjectKey(), "upload_cancel");
            uploadThread.interrupt();
        }
    }

    /**
     * 移除待处理的PDF记录
     *
     * @param pkValue 需要移除的PDF的唯一标识符
     * @note 该方法会从MMKV的"expensePay"集合中移除指定PDF id的标记："pdfId"+pkValue,中间用","号隔开
     * @warning 确保传入的pkValue存在，否则无任何操作
     */
    //移除待处理的PDF记录
    public void clearPendingPdf(int pkValue) {
        // 更新 MMKV 中的数据
        MmkvHelper instance = MmkvHelper.INSTANCE;
        // Reads the same "pdfId"/"expensePay" list that checkEvidenceStatus appends to.
        String pdfId = instance.getString("pdfId", "expensePay");
        // Only entries that equal the token exactly are removed, and the remaining entries are
        // joined with single commas.
        if (!TextUtils.isEmpty(pdfId) && pdfId.contains("pdfId" + pkValue)) {
            // The contains test matches substrings, so "pdfId12" passes for pkValue 1. The loop
            // still keeps that entry and writes the same string back. For "pdfId1,pdfId12,,pdfId1"
            // with pkValue 1, the result is "pdfId12".
            StringBuilder replace = new StringBuilder();
            for (String entry : pdfId.split(",")) {
                if (!entry.isEmpty() && !entry.equals("pdfId" + pkValue)) {
                    if (replace.length() > 0) {
                        replace.append(",");
                    }
                    replace.append(entry);
                }
            }
            // When every entry is removed, the empty string is stored, which checkEvidenceStatus
            // treats as an empty list.
            instance.putString("pdfId", replace.toString(), "expensePay");
        }

    }


}
