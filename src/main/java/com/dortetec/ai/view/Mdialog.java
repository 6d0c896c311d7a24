package com.dortetec.ai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dortetec.ai.R;

/**
 * Asks before a drawing is made, which first plays a rewarded ad: the OK button runs the exit
 * listener, the cancel button the cancel listener.
 */
public class Mdialog extends Dialog {
    private View.OnClickListener onExitListener;
    private View.OnClickListener onCancelListener;

    public Mdialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ai_dialog_make);
        findViewById(R.id.mdialog_ok).setOnClickListener(v -> {
            if (onExitListener != null) {
                onExitListener.onClick(v);
            }
        });
        findViewById(R.id.mdialog_cancel).setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
    }

    public void setOnExitListener(View.OnClickListener listener) {
        onExitListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        onCancelListener = listener;
    }
}
