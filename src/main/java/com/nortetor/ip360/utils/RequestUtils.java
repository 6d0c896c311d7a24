package com.nortetor.ip360.utils;

/**
 * Holds the callback type of the RongCloud group requests, which is the {@link
 * com.nortetor.ip360.utils.h1.HttpHelper} callback under another name.
 */
public class RequestUtils {

    public interface HttpCallback extends com.nortetor.ip360.utils.h1.HttpCallback {
    }
}
