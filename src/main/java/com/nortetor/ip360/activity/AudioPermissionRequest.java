/*
 * Starts a runtime microphone request when the user confirms a ConfirmDialog, and wires the
 * outcome to AudioGrantedAction or AudioDeniedAction, which both read this object's activity and
 * type.
 */
package com.nortetor.ip360.activity;

import android.Manifest;

import com.nortetor.ip360.view.ConfirmDialog;
import com.yanzhenjie.permission.AndPermission;

class AudioPermissionRequest implements ConfirmDialog.ConfirmListener {

    final PhotoListActivity activity;
    /**
     * Passed unchanged to takePhoto when the permission is granted.
     */
    final int type;

    AudioPermissionRequest(final PhotoListActivity activity,final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirmClick() {
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(new AudioGrantedAction(this))
                .onDenied(new AudioDeniedAction(this))
                .start();
    }

}
