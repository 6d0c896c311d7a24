/*
 * Shows one image, remote or local, in a zoomable PhotoView with optional location and time rows,
 * and offers one button action chosen from the intent. With flag 50006 the button downloads the
 * image, and an infoPath certificate chained after it, into app folders and records the download
 * in DownloadDao. Otherwise, when the save extra is true, it copies the file at imageUrl into
 * DCIM/Camera once storage permission is held. initView depends on the fields initData fills,
 * above all a non-null imageUrl. Worker results reach the main thread through runOnUiThread for
 * downloads and through SaveResultHandler for saves.
 */
package com.nortetor.ip360.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import app.calllog.DbHelper;
import app.calllog.DownloadDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.DownloadUtils;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * 图片详情页面
 */
public class PhotoDetailActivity extends BaseActivity {

    private FrameLayout parentLayout;
    private PhotoView photoView;
    /**
     * Either a URL or a local path; never null once initData has run.
     */
    private String imageUrl;
    /**
     * One button serves both modes; initView sets its text, visibility and listener.
     */
    private Button actionButton;
    private LinearLayout fileLocationLayout;
    private LinearLayout timeLayout;
    private TextView fileLocationView;
    private TextView timeView;
    private String fileLocation;
    private String time;
    /**
     * Default page title; initData replaces it in flag 50006 mode, and setTitle returns it.
     */
    private String title = "证据预览";
    private String imagePath;
    private String infoPath;
    /**
     * Stays null when there is no infoPath, and is stored as null in the download record.
     */
    private String certificatePath;
    /**
     * Resource id from the intent; it keys the download record, the isDownloaded check and the
     * operation log.
     */
    private int pkValue;
    private String authName;
    /**
     * Created lazily by the first save thread; onDestroy clears its queue and drops it.
     */
    private SaveResultHandler saveHandler;
    /**
     * Set only by a granted result for request 101, and false on each new page, so the first save
     * click asks for permission and a later click saves.
     */
    private boolean hasStoragePermission;
    private String savedTitle;
    /**
     * Last settings dialog from showDialog(String), kept so a second one is not stacked on one
     * still showing.
     */
    private ConfirmDialog dialog;

    @Override
    public void initData() {
        int flag = getIntent().getIntExtra("flag", 0);
        // Only in this mode are pkValue, infoPath and authName read; otherwise they keep their
        // defaults.
        if (flag == 50006) {
            title = "存证详情";
            pkValue = getIntent().getIntExtra("pkValue", 0);
            infoPath = getIntent().getStringExtra("infoPath");
            authName = getIntent().getStringExtra("authName");
        }
        imageUrl = getIntent().getStringExtra("url");
        fileLocation = getIntent().getStringExtra("fileLocation");
        time = getIntent().getStringExtra("time");
        LogUtils.d("图片地址====" + imageUrl);
        if (imageUrl == null) {
            // An empty value gives initView's startsWith call and File constructor something
            // non-null, and it takes the local-file branch.
            imageUrl = "";
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public void initView() {
        fileLocationLayout = findViewById(R.id.mLocationLayout);
        timeLayout = findViewById(R.id.mTimeLayout);
        fileLocationView = findViewById(R.id.mFileLocation);
        timeView = findViewById(R.id.mTime);
        actionButton = findViewById(R.id.mSaveBtn);
        parentLayout = findViewById(R.id.mPhotoDetailParent);
        photoView = findViewById(R.id.mPhotoDetailView);
        // The location and time rows keep their layout visibility unless a non-empty value is
        // given.
        if (!TextUtils.isEmpty(fileLocation)) {
            fileLocationLayout.setVisibility(View.VISIBLE);
            fileLocationView.setText(fileLocation);
        }
        if (!TextUtils.isEmpty(time)) {
            timeLayout.setVisibility(View.VISIBLE);
            timeView.setText(time);
        }
        // Download mode wins; the save button appears only outside it and only when the save extra
        // is true.
        if (getIntent().getIntExtra("flag", 0) == 50006) {
            actionButton.setText("下载");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored record whose file still exists stops a second download.
                    if (isDownloaded(pkValue)) {
                        ToastUtil.showLong(PhotoDetailActivity.this, "文件已下载");
                    } else {
                        downloadFile();
                    }
                }
            });
        } else {
            if (getIntent().getBooleanExtra("save", false)) {
                actionButton.setText("保存");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View view) {
                        if (!hasStoragePermission) {
                            // Request code 101 is matched in onRequestPermissionsResult; the click
                            // that asks does not save.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                        } else {
                            saveToGallery(imageUrl);
                        }
                    }
                });
            }
        }

        showProgress("正在加载...");
        // Any value starting with http, https included, loads as a URL; everything else is read as
        // a file path.
        if (imageUrl.startsWith("http")) {
            Glide.with(this).load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgress();
                            // Returning false lets Glide go on to show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Tall images fill the view: with width 1000 the limit is 1000*3/2 =
                            // 1500, so a height of 1500 or more switches to CENTER_CROP; integer
                            // division rounds down, so width 1001 gives 1501.
                            if (resource.getIntrinsicHeight() >= resource.getIntrinsicWidth() * 3 / 2) {
                                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            hideProgress();
                            return false;
                        }
                    }).error(R.drawable.ic_error).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The CustomTarget puts the drawable into the PhotoView itself; onLoadCleared
                    // leaves the view as it is.
                    photoView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

            });
        } else {
            // 加载本地图片
            Glide.with(this).load(new File(imageUrl))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource.getIntrinsicHeight() >= resource.getIntrinsicWidth() * 3 / 2) {
                                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            return false;
                        }
                    }).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

            });
            // For a local file the progress is hidden as soon as the load is queued, not when it
            // finishes.
            hideProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveHandler != null) {
            // Queued save results are discarded once the page is destroyed.
            saveHandler.removeCallbacksAndMessages(null);
            saveHandler = null;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_photo_datail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first result of request 101 counts; an empty result array changes nothing.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasStoragePermission = true;
        } else if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // A denial offers the link to this app's settings page.
            showDialog("保存需要开启读写手机存储权限");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String setTitle() {
        return title;
    }

    private void saveToGallery(String imageUrl) {
        // The copy lands in DCIM/Camera on external storage under the source's own name, so
        // /x/y/a.jpg becomes .../DCIM/Camera/a.jpg.
        String path = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        final File source = new File(imageUrl);
        final File target = new File(path, source.getName());
        // An existing file of that name is not overwritten; the user is only told.
        if (target.exists()) {
            ToastUtil.showLong(this, "文件已存在");
        } else {
            showProgress("正在保存");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Boolean isSuccess = FileUtil.copyFile(source, target);
                    // The SaveResultHandler is bound to the main Looper, so the result is shown on
                    // the main thread and this worker goes on to the media scan and ends.
                    if (saveHandler == null) {
                        saveHandler = new SaveResultHandler(PhotoDetailActivity.this);
                    }
                    // what 1 carries the copy result as a Boolean. The handler tells success or
                    // failure and closes the progress either way.
                    saveHandler.sendMessage(saveHandler.obtainMessage(1, isSuccess));
                    // The media scan broadcast is sent after the result message, whatever the copy
                    // result was.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(target));
                    PhotoDetailActivity.this.sendBroadcast(intent);
                }
            }).start();

        }
    }

    private void downloadFile() {
        showProgress("下载中...");
        // A link is downloaded with or without a query part; the file is named by the link's last
        // path part, up to the query. An empty link has nothing to download and writes no record.
        if (!StringUtils.isEmpty(imageUrl)) {
            imagePath = AppConstants.IDENTITY_DIR + "/" + imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.contains("?") ? imageUrl.lastIndexOf("?") : imageUrl.length());
            // The image download's thread is kept so the certificate download can be chained
            // behind it.
            Thread thread = DownloadUtils.downloadFileAsync(imageUrl, imagePath, new DownloadCallback() {
                @Override
                public void onDownloadResult(final int state) {
                    // Told on the main thread, so the download thread ends and a certificate
                    // waiting on it starts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // State 2 is failure. A success is told here only when no certificate
                            // follows; else the certificate callback tells the end.
                            if (state == 2){
                                hideProgress();
                                ToastUtil.showLong(PhotoDetailActivity.this, "文件下载失败");
                            } else if (StringUtils.isEmpty(infoPath)) {
                                hideProgress();
                                showDialog();
                            }
                        }
                    });
                }
            });
            if (!StringUtils.isEmpty(infoPath)) {
                // The certificate file is named the same way as the image, inside CERTIFICATE_DIR.
                certificatePath = AppConstants.CERTIFICATE_DIR + "/" + infoPath.substring(infoPath.lastIndexOf("/") + 1, infoPath.contains("?") ? infoPath.lastIndexOf("?") : infoPath.length());
                DownloadUtils.downloadAfterThread(infoPath, certificatePath, thread, new DownloadCallback() {
                    @Override
                    public void onDownloadResult(final int state) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                // States other than 1 and 2 only hide the progress.
                                if (state == 1){
                                    showDialog();
                                } else if (state == 2){
                                    ToastUtil.showLong(PhotoDetailActivity.this, "证书下载失败");
                                }
                            }
                        });
                    }
                });
            }
        } else {
            hideProgress();
            ToastUtil.showLong(this, "文件下载失败");
            return;
        }
        //更新数据库
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFilePath(imagePath);
        fileInfo.setCertificatePath(certificatePath);
        fileInfo.setFileName(authName);
        fileInfo.setType(50006);
        fileInfo.setFileType(50006);
        fileInfo.setPosition(0);
        fileInfo.setResourceId(pkValue);
        fileInfo.setFileFormat("png");
        // Stores the two paths, authName as file name, pkValue as resource id and the fixed type
        // values; isDownloaded later finds this record by pkValue. An operation log stamped with
        // the current time follows.
        DownloadDao.getInstance().insertFile(fileInfo.getFilePath(), fileInfo.getCertificatePath(), fileInfo.getFileName(), fileInfo.getFileSize(),
            fileInfo.getHashCode(), fileInfo.getResourceId(), fileInfo.getObjectKey(), fileInfo.getLlsize(),
            fileInfo.getFileUrlFormatName(), fileInfo.getDataType(), 0, fileInfo.getMinTime(), fileInfo.getFileFormat(), fileInfo.getFileType());
        //记录本地日志
        DownloadDao.getInstance().saveOperationLog(0, pkValue + "",
            new DateFormat().format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance(Locale.CHINA)).toString());
    }

    private void showDialog(String str) {
        // Returns early while a dialog from here is still showing, so repeated denials do not
        // stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ConfirmDialog(this);
        dialog.setMessage(str).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // Confirm opens this app's own details page in system settings, where the
                // permission can be turned on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }).show();
    }

    private boolean isDownloaded(int pkValue) {
        // Read before the delete below, so the answer comes from the record as it was.
        FileInfo fileInfo = DownloadDao.getInstance().query(pkValue);
        //删除数据库数据
        DbHelper.getInstance().delete(pkValue);
        // Without a valid record or a file path the file counts as not downloaded.
        if (!ValidateUtils.isInvalid(fileInfo) && fileInfo.getFilePath() != null) {
            //判断文件是否存在
            return FileUtil.fileExists(fileInfo.getFilePath());
        } else {
            return false;
        }

    }

    /**
     * Shown when the certificate callback reports state 1, or the image callback does with no
     * certificate to follow. Confirm opens the download list.
     */
    public void showDialog() {
        // A page closed meanwhile (back on the progress during the download) has no window left
        // for the dialog.
        if (isFinishing()) {
            return;
        }
        // A new dialog each time, unlike showDialog(String), so it is not checked against one
        // already showing.
        new ConfirmDialog(this).setMessage("下载完成，前往下载列表查看？")
                .setConfirmText("是").setCancelText("否").setConfirmColor(0xff3d79fb).setCancelColor(0xff3d79fb)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(PhotoDetailActivity.this, DownLoadListActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Holds the page only weakly, so a pending save result does not keep a closed page alive; once
     * the page is collected the message is skipped.
     */
    private static class SaveResultHandler extends Handler {
        private final WeakReference<PhotoDetailActivity> activityRef;

        public SaveResultHandler(PhotoDetailActivity photoDetailActivity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(photoDetailActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PhotoDetailActivity photoDetailActivity = activityRef.get();
            // A failed copy is told too. msg.obj must be a Boolean for the cast.
            if (photoDetailActivity != null && msg.what == 1) {
                ToastUtil.showLong(photoDetailActivity, (boolean) msg.obj ? "保存成功" : "保存失败");
                photoDetailActivity.hideProgress();
            }
        }
    }

    /**
     * Implemented inline in downloadFile, one per file; each implementation moves to the main
     * thread before touching views.
     */
    public interface DownloadCallback {
        void onDownloadResult(int state);
    }
}
