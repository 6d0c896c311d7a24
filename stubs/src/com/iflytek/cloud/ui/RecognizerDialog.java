// Stand-in for iFlytek MSC's speech input dialog (com.iflytek.cloud.ui, not served): a speech
// recognition service, not rebuilt. Speech input is not available: init reports a non-zero code,
// and show() says so in a toast and answers the listener's onError.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
    public static final int NOT_AVAILABLE = 1;
    private static final String MESSAGE = "Speech input is not available";

    private final Context context;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        this.context = context;
        if (initListener != null) {
            initListener.onInit(NOT_AVAILABLE);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        Toast.makeText(context, MESSAGE, Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onError(new SpeechError(NOT_AVAILABLE, MESSAGE));
        }
    }
}
