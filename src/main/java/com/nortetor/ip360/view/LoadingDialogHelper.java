/*
 * Shows a non-cancelable loading dialog over the given activity. The dialog is built on the first
 * showDialog call and reused after that. A back-key listener lets the user close it and, if a
 * DismissListener was passed in, tells that listener.
 */
package com.nortetor.ip360.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.listener.DismissListener;

public class LoadingDialogHelper {

    private Activity activity;

    private Dialog dialog;
    private DismissListener dismissListener;

    public LoadingDialogHelper(Activity activity, DismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    /**
     * Inflates the loading layout, puts msg into its tip text and wraps it in a Dialog with the
     * loading style. setCancelable(false) stops the back key from closing it by default, so the
     * key listener set in showDialog is what handles back.
     */
    public Dialog createDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);

        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(v);

        return dialog;
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is created only when the field is null, so msg takes effect only on the first
     * call; later calls reuse the text already shown. show() is skipped while the activity is
     * finishing. The key listener is set again on every call and replaces the previous one.
     */
    public void showDialog(String msg) {

        if (activity instanceof Activity) {
            if (null == dialog) {
                dialog = createDialog(activity, msg);
            }

            if (!dialog.isShowing()) {
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP handles one press once instead of on both down and
                    // up. Returning false leaves the event to the dialog's normal key handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP) {
                        if (LoadingDialogHelper.this.dialog.isShowing()) {
                            dismissDialog();

                            if (null != dismissListener) {
                                dismissListener.onDismiss();
                            }
                        }
                    }
                    return false;
                }
            });
        }

    }
}
