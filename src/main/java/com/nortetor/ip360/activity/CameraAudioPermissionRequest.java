/*
 * On confirm in a ConfirmDialog, asks at runtime for camera and microphone together and routes the
 * result to CameraAudioGrantedAction or CameraAudioDeniedAction, which read this object's activity
 * and type.
 */
package com.nortetor.ip360.activity;

import android.Manifest;

import com.nortetor.ip360.view.ConfirmDialog;
import com.yanzhenjie.permission.AndPermission;

class CameraAudioPermissionRequest implements ConfirmDialog.ConfirmListener {

    final PhotoListActivity activity;
    final int type;

    CameraAudioPermissionRequest(final PhotoListActivity activity,final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirmClick() {
        // Both permissions go in one request, so takePhoto runs only when both are granted.
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .onGranted(new CameraAudioGrantedAction(this))
                .onDenied(new CameraAudioDeniedAction(this))
                .start();
    }

}
