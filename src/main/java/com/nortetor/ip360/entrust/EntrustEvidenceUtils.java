package com.nortetor.ip360.entrust;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.AndPermission;

import app.toast.ToastUtil;

/**
 * Starts the evidence capture of an entrusted task: asks for what the capture needs (camera for a
 * photo, microphone for a recording, both for a video), then opens the task's capture screen.
 */
public class EntrustEvidenceUtils {

    private static final EntrustEvidenceUtils INSTANCE = new EntrustEvidenceUtils();

    public EntrustEvidenceUtils getInstance() {
        return INSTANCE;
    }

    /** productCode: 50001 photo, 50002 audio, 50003 video. */
    public void getPermission(final Context context, final int productCode, final String taskId) {
        String[] permissions;
        if (productCode == 50001) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else if (productCode == 50002) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        }
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> {
                    Intent intent = new Intent(context, EntrustEvidenceActivity.class);
                    // the screen reads the kind from flag's leading digit (1 photo, 2 audio, 3 video) before the
                    // task id, as the task row's upload action builds it
                    intent.putExtra("flag", Integer.parseInt((productCode == 50001 ? "1" : productCode == 50002 ? "2" : "3") + taskId));
                    intent.putExtra("taskId", taskId);
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .onDenied(denied -> ToastUtil.showShort(context, "请在设置中开启所需权限后再取证"))
                .start();
    }
}
