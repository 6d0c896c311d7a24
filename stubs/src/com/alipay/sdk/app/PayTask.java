// Stand-in for the Alipay SDK's payment (com.alipay.sdk.app.PayTask, not served): a billing
// service, not rebuilt. No payment can be made here: every payment answers at once as cancelled
// (unpaid), under the result keys the callers read.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "cancelled";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "Payment cancelled: no payment service is available");
        return result;
    }
}
