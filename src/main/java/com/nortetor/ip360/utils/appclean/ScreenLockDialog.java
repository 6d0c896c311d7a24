package com.nortetor.ip360.utils.appclean;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.nortetor.ip360.activity.binding.DialogScreenLockBinding;

/**
 * Covers the capture screen while it records, so touches do nothing; the back key unlocks it.
 */
public class ScreenLockDialog extends Dialog {

    public ScreenLockDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(DialogScreenLockBinding.inflate(getLayoutInflater()).getRoot());
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
