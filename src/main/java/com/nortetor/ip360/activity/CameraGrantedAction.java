/*
 * Runs once CameraPermissionRequest's camera request is granted, handing the request's stored type
 * back to the activity's takePhoto.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class CameraGrantedAction implements Action<List<String>> {

    final CameraPermissionRequest request;

    CameraGrantedAction(final CameraPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.takePhoto(request.type);
    }
}
