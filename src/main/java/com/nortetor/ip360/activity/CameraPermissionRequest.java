package com.nortetor.ip360.activity;

import android.Manifest;

import com.nortetor.ip360.view.ConfirmDialog;
import com.yanzhenjie.permission.b_2;

/**
 * Confirm handler that asks for the camera only. Grant leads to takePhoto, and denial to the
 * settings dialog.
 */
class CameraPermissionRequest implements ConfirmDialog.ConfirmListener {

    final PhotoListActivity activity;
    final int type;

    CameraPermissionRequest(final PhotoListActivity activity,final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirmClick() {
        b_2.x(activity)
                .b()
                .d(Manifest.permission.CAMERA)
                .a(new CameraGrantedAction(this))
                .c(new CameraDeniedAction(this))
                .start();
    }

}
