/*
 * Runs once AudioPermissionRequest's microphone request is granted, handing the request's stored
 * type back to the activity's takePhoto.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class AudioGrantedAction implements Action<List<String>> {

    final AudioPermissionRequest request;

    AudioGrantedAction(final AudioPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.takePhoto(request.type);
    }
}
