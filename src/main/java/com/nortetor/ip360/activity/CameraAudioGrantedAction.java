/*
 * Runs when CameraAudioPermissionRequest gets camera and microphone, passing the request's stored
 * type to the activity's takePhoto.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class CameraAudioGrantedAction implements Action<List<String>> {

    final CameraAudioPermissionRequest request;

    CameraAudioGrantedAction(final CameraAudioPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.takePhoto(request.type);
    }
}
