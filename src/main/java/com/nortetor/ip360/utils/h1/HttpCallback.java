package com.nortetor.ip360.utils.h1;

/**
 * The answer of an {@link HttpHelper} form post, on the main thread.
 */
public interface HttpCallback {

    void onSuccess(String body);

    void onFailure(Exception e);
}
