package com.nortetor.ip360.utils.appclean;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.binding.DialogTopVoiceBinding;

/**
 * The prompt at the top of the camera screen that offers to lock the screen while recording;
 * its confirm text hands over to OnTopVoiceClick.
 */
public class TopVoiceDialog extends Dialog {

    public interface OnTopVoiceClick {
        void onConfirmClick();
    }

    private OnTopVoiceClick onTopVoiceClick;

    public TopVoiceDialog(Context context) {
        super(context, R.style.BottomDialog);
        DialogTopVoiceBinding binding = DialogTopVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
        }
        binding.confirmText.setOnClickListener(v -> {
            if (onTopVoiceClick != null) {
                onTopVoiceClick.onConfirmClick();
            }
        });
    }

    public void setOnTopVoiceClick(OnTopVoiceClick onTopVoiceClick) {
        this.onTopVoiceClick = onTopVoiceClick;
    }
}
