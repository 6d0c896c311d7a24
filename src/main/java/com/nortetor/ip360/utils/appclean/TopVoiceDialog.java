package com.nortetor.ip360.utils.appclean;

import android.app.Dialog;
import android.content.Context;

import com.nortetor.ip360.activity.binding.DialogTopVoiceBinding;

/**
 * Asks before the capture screen is locked against stray touches while it records; confirming
 * tells the listener, which shows the ScreenLockDialog.
 */
public class TopVoiceDialog extends Dialog {

    private OnTopVoiceClick onTopVoiceClick;

    public interface OnTopVoiceClick {
        void onConfirmClick();
    }

    public TopVoiceDialog(Context context) {
        super(context);
        DialogTopVoiceBinding binding = DialogTopVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentText.setText("锁屏后屏幕不再响应触摸，录制照常进行；按返回键解锁。");
        binding.confirmText.setText("锁屏");
        binding.confirmText.setOnClickListener(v -> {
            if (onTopVoiceClick != null) {
                onTopVoiceClick.onConfirmClick();
            }
        });
    }

    public void setOnTopVoiceClick(OnTopVoiceClick listener) {
        onTopVoiceClick = listener;
    }
}
