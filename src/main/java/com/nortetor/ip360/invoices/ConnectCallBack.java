package com.nortetor.ip360.invoices;

/**
 * The outcome of one HttpClient request: onStart before it is sent, then the response text or the
 * failure. Only onSuccess must be implemented.
 */
public interface ConnectCallBack {

    default void onStart() {
    }

    void onSuccess(String response);

    default void onFailure(Exception exception) {
    }
}
