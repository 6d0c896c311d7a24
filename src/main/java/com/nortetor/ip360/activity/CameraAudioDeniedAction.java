/*
 * Handles a refusal of CameraAudioPermissionRequest's camera-and-microphone request by showing a
 * go-to-settings dialog, kept in the activity's dismissDialog field.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import app.dialog.DialogHelper;

import java.util.List;

class CameraAudioDeniedAction implements Action<List<String>> {

    final CameraAudioPermissionRequest request;

    CameraAudioDeniedAction(final CameraAudioPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.dismissDialog = DialogHelper.getInstance().showGoSettingsDialog(request.activity,"您没有开启录像或麦克风权限！");
    }
}
