/*
 * Resumes queued transfers on a connectivity change, but only when the current network is allowed:
 * Wi-Fi always qualifies, and mobile data qualifies only when the stored "IsWifi" preference is
 * false. On an allowed network it restarts each download whose status is non-zero. It re-queues
 * each upload with status 1, 2 or 3. After every item it starts, it notifies the matching content
 * URI so observers reload their lists.
 */
package com.nortetor.ip360.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.SpUtils;

import app.calllog.DownloadDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.upload.UploadManager;
import app.download.DownloadManager;

import java.util.List;

public class NetBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            int netType=NetworkUtil.getNetworkType(context);
            // A true value limits resuming to Wi-Fi, so the mobile branch of the check below can
            // pass only when it is false.
            boolean isWifi=(boolean) SpUtils.getValue(MyApplication.getInstance(), "IP360_user_key", "IsWifi", 1);
            if(netType== ConnectivityManager.TYPE_WIFI || (!isWifi && netType == ConnectivityManager.TYPE_MOBILE)){

                List<FileInfo> infoList = DownloadDao.getInstance().queryDownloadList();
                for (int i = 0; i < infoList.size(); ++i) {
                    // Status 0 is skipped and every other status is restarted. The download-log
                    // URI is notified once per restarted item, not once per broadcast.
                    if(infoList.get(i).getStatus() != 0){
                        DownloadManager.getInstance(context).startDownload(infoList.get(i));
                        context.getContentResolver().notifyChange(Uri.parse(ContentUris2.downloadLogUri), null);
                    }
                }


                List<FileInfo> uploadList = DownloadDao.getInstance().queryUploadList();
                AppConstants.LOG_BUFFER.append( " NetBroadcastReceiver queryUploadList size = " + uploadList.size() );

                for (int i = 0; i < uploadList.size(); ++i) {
                    FileInfo fileInfo = uploadList.get(i);
                    AppConstants.LOG_BUFFER.append( " NetBroadcastReceiver queryUploadList "+ uploadList.get(i).toString());

                    // Only statuses 1, 2 and 3 are resumed. The size test below reads getFileSize
                    // as a decimal byte count. For example, "20971520" is above 10485760 (10 ×
                    // 1024 × 1024) and goes to restartUpload, while "5242880" or a null size is
                    // enqueued. A non-numeric size makes parseLong throw out of onReceive, and the
                    // remaining uploads are then not resumed.
                    if (fileInfo.getStatus()==3||fileInfo.getStatus()==2||fileInfo.getStatus()==1) {
                        // 文件大于 10MB
                        if (uploadList.get(i).getFileSize()!=null&&Long.parseLong(uploadList.get(i).getFileSize())>10485760L) {
                            UploadManager.getInstance().restartUpload(uploadList.get(i));
                        }else {
                            UploadManager.getInstance().enqueueUploadTask(uploadList.get(i));
                        }

                        // Fires once for each resumed upload.
                        context.getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
                    }
                }
            }
        }
    }
}
