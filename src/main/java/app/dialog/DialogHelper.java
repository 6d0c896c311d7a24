/*
 * Lazily creates a single instance that builds and shows ConfirmDialog prompts. One prompt's
 * confirm button opens settings through SettingsHelper; the other is a plain acknowledgement with
 * a blue confirm button. Each call creates a new dialog, shows it and lets a touch outside close
 * it.
 */
package app.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.SettingsHelper;
import com.nortetor.ip360.view.ConfirmDialog;

public class DialogHelper {

    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }


    public ConfirmDialog showGoSettingsDialog(final Context context, String title) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(title).setConfirmText("去设置").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                SettingsHelper.getInstance(context).openSettings();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
        // Returned so the caller can dismiss or further configure the dialog that was shown.
        return dialog;
    }

    public void showIKnowDialog(final Context context, String title) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setLayoutId(R.layout.dialog_iknow).setMessage(title).setConfirmText("知道了").setConfirmColor(ContextCompat.getColor(context, R.color.confirm_blue_color));
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

}
