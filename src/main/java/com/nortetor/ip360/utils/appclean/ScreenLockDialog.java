package com.nortetor.ip360.utils.appclean;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.nortetor.ip360.activity.binding.DialogScreenLockBinding;

/**
 * Locks the camera screen while recording: a full-screen layer that takes every touch; the back
 * key lifts it.
 */
public class ScreenLockDialog extends Dialog {

    public ScreenLockDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(DialogScreenLockBinding.inflate(getLayoutInflater()).getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setCanceledOnTouchOutside(false);
    }
}
