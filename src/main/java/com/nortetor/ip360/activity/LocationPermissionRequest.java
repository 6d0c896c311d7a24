/*
 * On confirm in a ConfirmDialog, asks at runtime for location access and routes the result to
 * LocationGrantedAction or LocationDeniedAction, which read this object's activity and type.
 */
package com.nortetor.ip360.activity;

import android.Manifest;

import com.nortetor.ip360.view.ConfirmDialog;
import com.yanzhenjie.permission.AndPermission;

class LocationPermissionRequest implements ConfirmDialog.ConfirmListener {

    final PhotoListActivity activity;
    final int type;

    LocationPermissionRequest(final PhotoListActivity activity,final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirmClick() {
        // Fine and coarse location are asked for in one request, so the grant path runs only when
        // both are granted.
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new LocationGrantedAction(this))
                .onDenied(new LocationDeniedAction(this))
                .start();
    }

}
