/*
 * Handles a refused microphone request from AudioPermissionRequest by showing a go-to-settings
 * dialog and keeping that dialog in the activity's dismissDialog field.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import app.dialog.DialogHelper;

import java.util.List;

class AudioDeniedAction implements Action<List<String>> {

    final AudioPermissionRequest request;

    AudioDeniedAction(final AudioPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        // The returned dialog replaces whatever dismissDialog held before.
        request.activity.dismissDialog = DialogHelper.getInstance().showGoSettingsDialog(request.activity,"您没有开启麦克风权限！");
    }
}
