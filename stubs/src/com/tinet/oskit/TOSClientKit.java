// Stand-in for the Tinet online customer-service SDK (com.tinet.oskit.TOSClientKit, not served): a
// customer-service (IM) service, not rebuilt. Connecting succeeds for any visitor id; no robot or
// human agent exists here, so the online status stays 0 (none) and never changes. The visitor's
// messages of this run are kept in memory for the session screen.
package com.tinet.oskit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tinet.oslib.config.TOSConnectOption;
import com.tinet.oslib.listener.OnlineConnectResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TOSClientKit {
    public static final int STATUS_NONE = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<String> sentMessages = new ArrayList<>();
    private static TOSConnectOption connectOption;
    private static OnlineStatusListener statusListener;

    public static void connect(TOSConnectOption option, OnlineConnectResultCallback callback) {
        MAIN.post(() -> {
            if (option == null || TextUtils.isEmpty(option.getVisitorId())) {
                callback.onError(1, "visitor id is empty");
                return;
            }
            connectOption = option;
            callback.onSuccess();
        });
    }

    public static TOSConnectOption getConnectOption() {
        return connectOption;
    }

    public static int getCurrentOnlineStatus() {
        return STATUS_NONE;
    }

    public static void setOnlineStatusListener(OnlineStatusListener listener) {
        statusListener = listener;
    }

    /** The visitor's messages of this run, oldest first. */
    public static synchronized List<String> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public static synchronized void addSentMessage(String text) {
        sentMessages.add(text);
    }

    public interface OnlineStatusListener {
        void onStatusChanged(int status);
    }
}
