/*
 * Runs the submission of one evidence file: it hashes the file if needed, posts its metadata to
 * the server, and then either stores the record locally or asks for confirmation and hands the
 * file to UploadManager. Each public entry point first sets the shared `info` and `upload_type`.
 * Hashing runs on a pooled thread and returns through `MyHandler` to `uploadInfo`. The network
 * callbacks and dialogs read `upload_type` when they run, so they follow whichever entry point was
 * called last. `alertDialog`, `pDialog` and `requestHandle` are shared by all the dialogs and
 * requests.
 */
package com.nortetor.ip360.entrust;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.CameraAty;
import com.nortetor.ip360.activity.LiveRecordImplementationActivity;
import com.nortetor.ip360.activity.PhotoPreAct;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordPreAct;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.UpLoadBean;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import com.loopj.android.http.RequestHandle;
import app.calllog.EvidenceDao;
import app.api.ApiResponse;
import app.upload.UploadManager;
import app.toast.ToastUtil;
import app.download.FileInfo;
import app.api.ApiCallback;
import app.api.ApiClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;

/**
 * 上传文件帮助类
 */

public class FileTaskUploadHelper {
    /**
     * `showDialog` and `showUpDialog` create this once and reuse it. The other dialog methods
     * replace it with a fresh ConfirmDialog each time.
     */
    private ConfirmDialog alertDialog;
    /**
     * Built once, on the first `showProgress` call. Later calls pass a different message but do
     * not rebuild it, so the first text stays. For example, "正在加载..." is still shown when
     * "努力加载中..." is requested later.
     */
    private Dialog pDialog;
    private Activity activity;
    /**
     * Holds the most recent ApiClient request; `hideProgress` cancels whatever is stored here.
     */
    private RequestHandle requestHandle;
    /**
     * These are instance fields rather than constants. They are only compared by value against
     * `upload_type`.
     */
    private int UPLOAD_FILEINFO = 0, UPLOAD_FILE = 1, UPLOAD_FILEINFO_AGAIN = 2, UPLOAD_FILE_AGAIN = 3, UPLOAD_FILEINFO_SAVE = 4, UPLOAD_FILEINFO_AND_GETPORT = 5;
    /**
     * Each public entry point writes this field. `uploadInfo`'s callbacks, the retry dialog and
     * `saveToDb` branch on it at the moment they run, not at the moment the request was sent.
     */
    private int upload_type;
    private FileInfo info = new FileInfo(); // nothing sent yet: no record to cancel
    /**
     * Set to true after a metadata post that returns code 200. No shown code sets it back to
     * false, so it stays true for the rest of this helper's life.
     */
    private boolean filePreIsok;

    /**
     * Keeps file hashing off the caller's thread. A cached pool creates threads as tasks arrive.
     */
    private ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Batch mode. It skips the confirmation dialog, the retry dialog and the mobile-data prompt.
     * It also deletes a file the server reports with code 502 instead of asking the user.
     */
    private boolean isMulti = false;
    /**
     * Bound to the Looper of the thread that constructs the helper. The hashing task posts to it
     * so that `uploadInfo` runs back on that thread.
     */
    private MyHandler myHandler;

    public FileTaskUploadHelper(Activity activity) {
        this.activity = activity;
        myHandler = new MyHandler(this);
    }

    /**
     * Holds the helper through a weak reference so a queued message does not keep the helper and
     * its activity reachable. The message content is ignored: any message triggers `uploadInfo`.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FileTaskUploadHelper> mWeakReference;

        public MyHandler(FileTaskUploadHelper FileTaskUploadHelper) {
            mWeakReference = new WeakReference<>(FileTaskUploadHelper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the helper has already been collected, the message is dropped and nothing is
            // posted.
            FileTaskUploadHelper helper = mWeakReference.get();

            if (helper != null) {

                helper.uploadInfo();
            }
        }
    }

    /**
     * Cache used by `getInstance`. It is per object and volatile, so every thread sees the value
     * once it is written.
     */
    private volatile FileTaskUploadHelper instance;


    //获取单例
    public FileTaskUploadHelper getInstance(Activity activity) {

        // Checked once without the lock and again under it, so concurrent first calls create only
        // one helper. Later calls return that first helper and ignore the activity argument.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = new FileTaskUploadHelper(activity);
                }
            }
        }
        return instance;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    //上传上存发送给后台
    public void uploadFileInfo(FileInfo info) {
        // The record is stored before the null checks. This mode offers "稍后保全" (save later) when
        // the network fails.
        this.info = info;
        upload_type = UPLOAD_FILEINFO;

        // Returns without any message when there is no activity or no record.
        if (ValidateUtils.isNull(activity) || ValidateUtils.isNull(info)) {
            return;
        }
        //获取hashcode
        if (ValidateUtils.isEmpty(info.getHashCode())) {
            // 获取哈希值
            getHashCode(info.getFilePath());
        } else {
            // A record that already has a hash skips background hashing and posts the metadata
            // straight away on the caller's thread.
            uploadInfo();
        }

    }

    //上传上存发送给后台
    public void uploadFileInfoAgain(FileInfo info) {
        // After a 200 response, `uploadInfo` continues into `uploadFileAgain(info, 1)`. This
        // method has no null check, so `info` must be non-null.
        upload_type = UPLOAD_FILEINFO_AGAIN;
        this.info = info;
        // 获取哈希值
        if (ValidateUtils.isEmpty(info.getHashCode())) {
            getHashCode(info.getFilePath());
        } else {
            uploadInfo();
        }

    }

    //上传上存发送给后台,并且获取数据上传端口
    public void uploadFileInfoAndGetPort(FileInfo info) {
        // After a 200 response, `uploadInfo` continues into `uploadFile(1)`, which asks to send
        // the file itself.
        upload_type = UPLOAD_FILEINFO_AND_GETPORT;
        this.info = info;
        // 获取哈希值
        if (ValidateUtils.isEmpty(info.getHashCode())) {
            getHashCode(info.getFilePath());
        } else {
            uploadInfo();
        }

    }

    public void saveAndUploadFileInfo(FileInfo info) {
        // Save mode. The metadata is posted without a progress dialog, and the record is saved
        // locally in every outcome: success, an error code, network failure or no network at all.
        upload_type = UPLOAD_FILEINFO_SAVE;
        this.info = info;

        // 获取哈希值
        if (ValidateUtils.isEmpty(info.getHashCode())) {
            getHashCode(info.getFilePath());
        } else {
            uploadInfo();
        }
    }

    // 发送文件
    public void uploadFile(int flag) {
        // Does not set `info`. It sends whichever record an earlier entry point stored. A `flag`
        // of 1 picks the mobile-data prompt that shows the file size; 2 picks the generic one.
        upload_type = UPLOAD_FILE;
        showDialog("确认提交该证据？", flag);
    }

    /**
     * Unlike `uploadFile`, this mode deletes the local pending record once the file is handed to
     * UploadManager, instead of closing the capture screens.
     */
    public void uploadFileAgain(FileInfo info, int flag) {
        upload_type = UPLOAD_FILE_AGAIN;
        this.info = info;
        showDialog("确认提交该证据？", flag);
    }

    //取消文件上传
    public void cancelUploadFile() {
        // The local row is removed before the server cancel is sent, and it stays removed whatever
        // the server answers. The cancel uses the `resourceId` returned by a successful metadata
        // post.
        EvidenceDao.getInstance().deleteById(info.getId());
        requestHandle = ApiClient.getInstance().cancelUpload(info.getResourceId(), new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String content, ApiResponse response) {
                if (response.getCode() == 200) {
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    // 获取哈希code
    private void getHashCode(final String filePath) {
        // Shown on the calling thread before the hashing task starts. The task dismisses it on
        // both the success and the failure path.
        showProgress("正在加载...");

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // `getFileHash` returning null is treated as an unreadable file. A toast is then
                // posted to the UI thread and nothing is uploaded.
                String hashFile = FileHashUtils.getFileHash(filePath);

                if (hashFile != null) {
                    hideProgress();
                    // The hash is written into the shared record before the message is posted, so
                    // `uploadInfo` reads it when the handler runs.
                    info.setHashCode(hashFile);
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(0);
                    } else {
                        Looper.prepare();
                        myHandler = new MyHandler(FileTaskUploadHelper.this);
                        Looper.loop();
                        myHandler.sendEmptyMessage(0);
                    }

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            ToastUtil.show(activity, "文件读取失败");
                        }
                    });
                }
            }
        };
        // Each call submits a new task, so two quick calls hash in parallel and both write to the
        // same `info`.
        threadPool.execute(runnable);

    }


    // 上传记录信息
    private void uploadInfo() {
        // Key material is re-read from the "RsaInfo" preferences on every attempt. `rsaId` is sent
        // with the metadata, and `priKey` is later used by `saveToDb` to encrypt.
        info.setPriKey((String) PrefsHelper.getValue(activity, "RsaInfo", "priKey", 0));
        info.setRsaId((Integer) PrefsHelper.getValue(activity, "RsaInfo", "rsaId", 2));

        // With no network, save mode stores the record without prompting. Every other mode opens
        // the retry dialog, which shows nothing in batch mode.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            if (upload_type == UPLOAD_FILEINFO_SAVE) {
                saveToDb();
            } else {
                showDialogNoNet("网络超时，是否重试？");
            }
            return;
        }

        // Save mode shows no progress dialog and returns right after sending, so the progress call
        // below runs only for the other modes.
        if (upload_type == UPLOAD_FILEINFO_SAVE) {
            String channel = MyApplication.getInstance().getChannel();
            // The type code is chosen from the first digit of `info.getType()`. For example, 12
            // becomes "12" and starts with "1", giving 50001; 2 gives 50002; 3 or 50003 gives
            // 50003. It is then parsed back to an int for the request.
            String type = 50002 + "";

            if ((info.getType() + "").startsWith("1")) {
                type = 50001 + "";
            } else if (!(info.getType() + "").startsWith("2")) {
                type = 50003 + "";
            }
            type = info.getTaskId() == null ? info.getType() + "" : type; // a capture of one's own keeps its type
            requestHandle = ApiClient.getInstance().uploadFileInfo(info, info.getFileName(), Integer.parseInt(type), info.getFileSize(),
                    info.getHashCode(), info.getFileCreatetime(), info.getFileLoc(), info.getFileTime(), channel,
                    info.getLatitudeLongitude(), info.getRsaId(), new ApiCallback() {

                        @Override
                        public void onApiResult(int statusCode, String content, ApiResponse response) {
                            hideProgress();
                            // The cast assumes ApiClient builds an UpLoadBean for this request. A
                            // null response falls through to a local save.
                            UpLoadBean preResponse = (UpLoadBean) response;
                            if (!ValidateUtils.isNull(preResponse)) {
                                if (preResponse.getCode() == 200) {
                                    // The server key and file URL are copied into the record
                                    // before `saveToDb`, so the stored row carries them for a
                                    // later upload.
                                    filePreIsok = true;
                                    UpLoadBean.Upload up = preResponse.getDatas();
                                    info.setResourceId(up.getPkValue());
                                    info.setObjectKey(up.getFileUrl());
                                    saveToDb();
                                    ToastUtil.show(activity, "保存成功");
                                } else {// 失败时也保存入库
                                    saveToDb();
                                }
                            } else {// 未知故障,也入库处理等待再上传
                                saveToDb();
                            }
                        }

                        @Override
                        public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // A transport failure is saved the same way, so the record can be
                            // uploaded later.
                            saveToDb();
                        }

                    });
            return;
        } else {
            // Every mode except save shows this progress dialog. The callbacks below dismiss it.
            showProgress("努力加载中...");
        }
        // Duplicates the type mapping of the save branch above; a change to one must be made in
        // the other.
        String channel = MyApplication.getInstance().getChannel();
        String type = 50002 + "";
        if ((info.getType() + "").startsWith("1")) {
            type = 50001 + "";
        } else if (!(info.getType() + "").startsWith("2")) {
            type = 50003 + "";
        }
        type = info.getTaskId() == null ? info.getType() + "" : type;
        requestHandle = ApiClient.getInstance().uploadFileInfo(info, info.getFileName(), Integer.parseInt(type), info.getFileSize(),
                info.getHashCode(), info.getFileCreatetime(), info.getFileLoc(), info.getFileTime(), channel,
                info.getLatitudeLongitude(), info.getRsaId(), new ApiCallback() {

                    @Override
                    public void onApiResult(int statusCode, String content, ApiResponse response) {
                        // `hideProgress` also calls `cancel(true)` on `requestHandle`, which at
                        // this point is the request whose callback is running.
                        hideProgress();
                        UpLoadBean preResponse = (UpLoadBean) response;
                        if (!ValidateUtils.isNull(preResponse)) {
                            if (preResponse.getCode() == 200) {
                                filePreIsok = true;
                                UpLoadBean.Upload up = preResponse.getDatas();
                                info.setResourceId(up.getPkValue());
                                info.setObjectKey(up.getFileUrl());
                                // Only these two modes chain into sending the file. Plain
                                // UPLOAD_FILEINFO stops here after storing the ids, which callers
                                // read through `isFileInfoUpload` and `getFilePkvalue`.
                                if (upload_type == UPLOAD_FILEINFO_AGAIN) {
                                    uploadFileAgain(info, 1);
                                } else if (upload_type == UPLOAD_FILEINFO_AND_GETPORT) {
                                    uploadFile(1);
                                }

                            } else if (preResponse.getCode() == 502) {
                                // Code 502 is answered with the tamper message "当前文件被篡改，不可保全". In
                                // batch mode the file and its row are deleted at once; otherwise
                                // the user must confirm the deletion first.
                                if (isMulti) {//如果是多选，手机存中文件被篡改，则直接删除
                                    deleteFile();
                                } else {
                                    showDialogFileTamper("当前文件被篡改，不可保全");
                                }

                            } else {
                                // Any other code shows the server's own message, and nothing is
                                // saved or retried.
                                ToastUtil.show(activity, preResponse.getMsg());
                            }
                        } else {
                            ToastUtil.show(activity, "请求失败");
                        }

                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Both branches show the same retry prompt. Its retry button then
                        // re-enters the method that matches `upload_type`.
                        hideProgress();
                        if (upload_type == UPLOAD_FILEINFO) {
                            showDialogNoNet("网络超时，是否重试？");
                        } else {
                            showDialogNoNet("网络超时，是否重试？");
                        }
                    }
                });


    }

    /**
     * Removes the file or directory at the record's path, then the database row. If the file
     * removal throws, the exception is only printed and the row stays.
     */
    private void deleteFile() {
        try {
            FileUtil.deleteRecursive(info.getFilePath());
            //从数据库中删除
            EvidenceDao.getInstance().deleteById(info.getId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // dialog
    public void showDialog(String message, final int flag) {
        // Does nothing when the activity is gone or finishing, so no dialog is attached to a dead
        // window.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // Batch mode goes straight to the upload step with no confirmation.
        if (isMulti) {
            showDialogAndConfirmClick(flag);
            return;
        }

        if (alertDialog == null) {
            alertDialog = new ConfirmDialog(activity);
        }
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(message)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {
                        showDialogAndConfirmClick(flag);
                    }
                }).show();
    }

    // dialog
    public void showUpDialog(String message, final int flag) {
        // Same confirmation as `showDialog`, but without the batch bypass. Its mobile-data check
        // also ignores `isMulti`, unlike `showDialogAndConfirmClick`.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (alertDialog == null) {
            alertDialog = new ConfirmDialog(activity);
        }
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(message)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {

                        // Picks an analytics event key from the record type. Any type other than
                        // these three logs no event.
                        if (info.getType() == 50001) {
                            MobclickAgent.onEvent(activity, "photo_details_payConfirmation");
                        } else if (info.getType() == 50003) {
                            MobclickAgent.onEvent(activity, "video_details_payConfirmation");
                        } else if (info.getType() == 50002) {
                            MobclickAgent.onEvent(activity, "tape_details_payConfirmation");
                        }

                        // Checked again at click time, because the network can drop while the
                        // dialog is open.
                        if (!NetworkUtil.isNetworkConnected(activity)) {
                            showDialogNoNet("网络超时，是否重试？");
                            return;
                        }
                        // The user is asked first only when the "IsWifi" preference is false and
                        // the device is on a network that is not Wi-Fi.
                        boolean IsWifi = (boolean) PrefsHelper.getValue(MyApplication.getInstance(), "IP360_user_key", "IsWifi", 1);

                        if (!IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) && NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                            // Only flags 1 and 2 show a prompt. Any other flag shows nothing and
                            // does not start the upload.
                            if (flag == 1) {
                                showPromptDialog("保全当前文件需要消耗数据流量" + FileSizeUtil.getFormattedPathSize(info.getFilePath()) + "，是否上传？");
                            } else if (flag == 2) {
                                showPromptDialog2("此次上传将消耗数据流量，是否上传？");
                            }

                        } else {
                            if (upload_type == UPLOAD_FILE) {
                                ToastUtil.show(activity, "正在保全");
                            }
                            // The threshold is 10 × 1024 × 1024 = 10485760 bytes. For example,
                            // "15728640" (15 MiB) takes the large-file path, and a null size takes
                            // the normal path. The size string must be a decimal byte count for
                            // `parseLong`.
                            if (info.getFileSize() != null && Long.parseLong(info.getFileSize()) > 10 * 1024 * 1024) {
                                UploadManager.getInstance().uploadLargeFile(info);
                            } else {
                                UploadManager.getInstance().uploadFile(info);
                            }
                            // A fresh submission closes the camera, preview and recording screens
                            // and this activity. Every other mode deletes the local pending row
                            // instead, since the file is now with UploadManager.
                            if (upload_type == UPLOAD_FILE) {
                                ActivityStack.getInstance().finishActivityByClass(CameraAty.class);
                                ActivityStack.getInstance().finishActivityByClass(PhotoPreAct.class);
                                ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
                                ActivityStack.getInstance().finishActivityByClass(RecordPreAct.class);
                                activity.finish();
                            } else {
                                EvidenceDao.getInstance().deleteById(info.getId());
                            }

                        }
                    }
                }).show();
    }

    // dialog
    private void showDialogAndConfirmClick(int flag) {
        // Shared upload step used by `showDialog`, both on confirm and on the batch bypass. It
        // repeats the analytics and network checks of `showUpDialog`.
        if (info.getType() == 50001) {
            MobclickAgent.onEvent(activity, "photo_details_payConfirmation");
        } else if (info.getType() == 50003) {
            MobclickAgent.onEvent(activity, "video_details_payConfirmation");
        } else if (info.getType() == 50002) {
            MobclickAgent.onEvent(activity, "tape_details_payConfirmation");
        }

        if (!NetworkUtil.isNetworkConnected(activity)) {
            showDialogNoNet("网络超时，是否重试？");
            return;
        }
        boolean IsWifi = (boolean) PrefsHelper.getValue(MyApplication.getInstance(), "IP360_user_key", "IsWifi", 1);

        // Batch mode never shows the mobile-data prompt, so batches upload on any connection.
        if (!isMulti && !IsWifi && !NetworkUtil.isWifiConnected(MyApplication.getInstance()) && NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
            if (flag == 1) {
                showPromptDialog("保全当前文件需要消耗数据流量" + FileSizeUtil.getFormattedPathSize(info.getFilePath()) + "，是否上传？");
            } else if (flag == 2) {
                showPromptDialog2("此次上传将消耗数据流量，是否上传？");
            }

        } else {
            if (upload_type == UPLOAD_FILE) {
                ToastUtil.show(activity, "正在保全");
            }
            if (info.getFileSize() != null && Long.parseLong(info.getFileSize()) > 10 * 1024 * 1024) {
                UploadManager.getInstance().uploadLargeFile(info);
            } else {
                UploadManager.getInstance().uploadFile(info);
            }
            if (upload_type == UPLOAD_FILE) {
                ActivityStack.getInstance().finishActivityByClass(CameraAty.class);
                ActivityStack.getInstance().finishActivityByClass(PhotoPreAct.class);
                ActivityStack.getInstance().finishActivityByClass(LiveRecordImplementationActivity.class);
                ActivityStack.getInstance().finishActivityByClass(RecordPreAct.class);
                activity.finish();
            } else {
                EvidenceDao.getInstance().deleteById(info.getId());
            }

        }

    }

    /**
     * Passed to the recharge screen. No shown code updates it, so that screen always receives "0".
     */
    String accountBalance = "0";

    /**
     * Recharge prompt. It differs from the public `showDialog(String, int)` only by arity. Its
     * confirm button opens AccountPayActivity.
     */
    private void showDialog(String message) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        alertDialog = new ConfirmDialog(activity);
        alertDialog.setMessage(message).setConfirmText("去充值").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(activity, AccountPayActivity.class);
                intent.putExtra("accountBalance", accountBalance);
                activity.startActivity(intent);
            }
        }).show();
    }

    // dialog
    private void showDialogNoNet(String message) {
        // In batch mode a network failure is dropped silently: no retry and no local save.
        if (isMulti) return;
        String cancelText = "取消";
        // Only the two first-time modes label cancel "稍后保全". For them, cancel saves the record and
        // closes the activity; for the other modes cancel just closes the dialog.
        if (upload_type == UPLOAD_FILEINFO || upload_type == UPLOAD_FILE) {
            cancelText = "稍后保全";
        }

        alertDialog = new ConfirmDialog(activity);
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(message).setConfirmText("重试").setCancelText(cancelText)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {
                        // Retry re-enters through the method that matches the current mode. The
                        // final else covers UPLOAD_FILE_AGAIN and reuses flag 1.
                        if (upload_type == UPLOAD_FILEINFO) {
                            uploadFileInfo(info);
                        } else if (upload_type == UPLOAD_FILE) {
                            uploadFile(1);
                        } else if (upload_type == UPLOAD_FILEINFO_AGAIN) {
                            uploadFileInfoAgain(info);
                        } else if (upload_type == UPLOAD_FILEINFO_AND_GETPORT) {
                            uploadFileInfoAndGetPort(info);
                        } else {
                            uploadFileAgain(info, 1);
                        }
                    }
                }).setCancelListener(new ConfirmDialog.CancelListener() {

            @Override
            public void onCancelClick() {
                if (upload_type == UPLOAD_FILEINFO || upload_type == UPLOAD_FILE) {
                    // `saveToDb` branches on `upload_type`: UPLOAD_FILE stores the row as is,
                    // while UPLOAD_FILEINFO stores it with the encrypted digest.
                    saveToDb();
                    if (activity != null) {
                        ToastUtil.show(activity, "已进入保存记录等待上传");
                        activity.finish();
                    }
                }
            }
        }).show();
    }

    // dialog
    private void showDialogFileTamper(String message) {
        // Confirming deletes both the file and its row. Cancelling leaves both in place and
        // uploads nothing.
        alertDialog = new ConfirmDialog(activity);
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle)
                .setMessage(message)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {
                        deleteFile();
                    }
                }).show();
    }

    // dialog
    private void showPromptDialog(String message) {

        // Here the confirm button means "稍后上传" (upload later) and cancel means "立即上传" (upload
        // now). Confirm queues the file, and the activity closes only when `addToUploadList`
        // returns false.
        if (activity.isFinishing()) return;

        alertDialog = new ConfirmDialog(activity);
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setMessage(message).setConfirmText("稍后上传").setCancelText("立即上传")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirmClick() {
                        ToastUtil.showLong(activity, "已添加到上传列表，请在保存记录查看");
                        if (!UploadManager.getInstance().addToUploadList(info)) {
                            activity.finish();
                        }
                    }
                }).setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancelClick() {
                if (upload_type == UPLOAD_FILE) {
                    ToastUtil.show(activity, "文件正在上传，请在保存记录查看");
                }
                // Uses the same 10485760-byte split as the other upload paths. A false start
                // closes the activity. A true start closes it in UPLOAD_FILE mode and otherwise
                // deletes the local row.
                if (info.getFileSize() != null && Long.parseLong(info.getFileSize()) > 10 * 1024 * 1024) {
                    if (!UploadManager.getInstance().startLargeUpload(info)) {
                        activity.finish();
                    } else {
                        if (upload_type == UPLOAD_FILE) {
                            activity.finish();
                        } else {
                            EvidenceDao.getInstance().deleteById(info.getId());
                        }
                    }
                } else {
                    if (!UploadManager.getInstance().startUpload(info)) {
                        activity.finish();
                    } else {
                        if (upload_type == UPLOAD_FILE) {
                            activity.finish();
                        } else {
                            EvidenceDao.getInstance().deleteById(info.getId());
                        }
                    }
                }


            }
        }).show();
    }

    // dialog
    private void showPromptDialog2(String message) {

        // Generic mobile-data prompt. Confirming uploads at once using the same size split.
        // Cancelling does nothing, and the record remains wherever it already was.
        if (activity.isFinishing()) return;

        alertDialog = new ConfirmDialog(activity);
        alertDialog.setLayoutId(R.layout.dialog_confirm_cancle).setConfirmText("上传").setMessage(message).setConfirmListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirmClick() {

                if (info.getFileSize() != null && Long.parseLong(info.getFileSize()) > 10 * 1024 * 1024) {
                    UploadManager.getInstance().uploadLargeFile(info);
                } else {
                    UploadManager.getInstance().uploadFile(info);
                }

                if (upload_type == UPLOAD_FILE) {
                    activity.finish();
                } else {
                    EvidenceDao.getInstance().deleteById(info.getId());
                }

            }
        }).show();
    }

    /**
     * Plain message dialog with no listeners attached.
     */
    private void showMsgDialog(String msg) {
        alertDialog = new ConfirmDialog(activity);
        alertDialog.setMessage(msg).show();
    }

    /**
     * True after any successful metadata post during this helper's life.
     */
    public boolean isFileInfoUpload() {
        return filePreIsok;
    }

    /**
     * Holds the server key only after a successful metadata post. Before that it returns whatever
     * the record already had.
     */
    public int getFilePkvalue() {
        return info.getResourceId();
    }

    public void showProgress(String msg) {

        // Skipped while the activity is finishing, so no window is attached to a closing activity.
        if (activity.isFinishing()) return;

        if (pDialog == null) {
            pDialog = createLoadingDialog(activity, msg);
        }
        // Made non-cancelable, so Back does not dismiss it by default. The key listener below
        // handles Back instead: it dismisses the dialog and cancels the pending request. Returning
        // false lets the key event continue.
        pDialog.setCancelable(false);
        if (pDialog.isShowing() == false) {
            pDialog.show();
        }
        pDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (pDialog.isShowing()) {
                        hideProgress();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Besides dismissing, this cancels the stored request. The success callbacks call it too, so
     * the cancel targets a request that has already finished.
     */
    public void hideProgress() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (requestHandle != null)
            requestHandle.cancel(true);
    }

    /**
     * 得到自定义的progressDialog
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // Inflates the shared loading layout and sets its tip text once. `showProgress` overrides
        // the cancelable flag set here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(v);// 设置布局
        return loadingDialog;

    }


    /**
     * UPLOAD_FILE rows are saved unchanged. Every other mode first stores an encrypted digest of
     * the record, and if encryption throws, the exception is only logged and nothing is saved.
     */
    private void saveToDb() {
        if (upload_type == UPLOAD_FILE) {//有待上传文件则保存待上传记录
            Log.i("tqw", "UPLOAD_FILE");
            EvidenceDao.getInstance().save(info);
        } else {//否则先加密后保存
            String publicKey = info.getPriKey();
            try {
                // The digest input is fileName + createtime + location + hash, concatenated in
                // that order with no separator. Changing the order changes the stored value. The
                // key comes from the `priKey` field read in `uploadInfo`.
                String twoAnti = FileHashUtils.encrypt(info.getFileName() + info.getFileCreatetime() + info.getFileLoc() + info.getHashCode(), publicKey);
                info.setEncrypte(twoAnti);

                EvidenceDao.getInstance().save(info);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("tqw", String.valueOf(e.getMessage()));
            }

        }

    }
}
