/*
 * Runs when LocationPermissionRequest's request is granted, handing the stored type to the
 * activity's requestFunctionPermission rather than to takePhoto.
 */
package com.nortetor.ip360.activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

class LocationGrantedAction implements Action<List<String>> {

    final LocationPermissionRequest request;

    LocationGrantedAction(final LocationPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(List<String> permissions) {
        request.activity.requestFunctionPermission(request.type);
    }
}
