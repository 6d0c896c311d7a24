// Stand-in for the Alipay SDK's account authorisation (com.alipay.sdk.app.OpenAuthTask, not
// served): a sign-in service, not rebuilt. It always refuses: the callback gets REFUSED, a memo and
// an empty bundle (no auth code), on the main thread.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int REFUSED = -1;

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(REFUSED, "Authorisation refused: no sign-in service is available", new Bundle()));
    }

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }
}
