package com.nortetor.ip360.invoices;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * A loading indicator with a text over a screen, shown until hidden.
 */
public class DialogLoading {

    private final Activity activity;
    private Dialog dialog;
    private TextView textView;

    public DialogLoading(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
            textView = view.findViewById(R.id.tipTextView);
            dialog = new Dialog(activity, R.style.loading_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
        }
        textView.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
