// Stand-in for the Tinet online customer-service SDK's connect callback (com.tinet.oslib.listener,
// not served).
package com.tinet.oslib.listener;

public interface OnlineConnectResultCallback {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
