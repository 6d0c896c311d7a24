package com.nortetor.ip360.invoices;

/**
 * The answer of a {@link com.nortetor.ip360.utils.HttpClient} request, on the main thread.
 */
public interface ConnectCallBack {

    default void onStart() {
    }

    void onSuccess(String response);

    default void onFailure(Exception e) {
    }
}
