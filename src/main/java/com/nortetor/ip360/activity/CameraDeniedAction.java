/*
 * Handles a refused camera request from CameraPermissionRequest by showing a go-to-settings dialog
 * and keeping it in the activity's dismissDialog field.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import app.dialog.DialogHelper;

import java.util.List;

class CameraDeniedAction implements Action<List<String>> {

    final CameraPermissionRequest request;

    CameraDeniedAction(final CameraPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.dismissDialog = DialogHelper.getInstance().showGoSettingsDialog(request.activity,"您没有开启拍照权限！");
    }
}
