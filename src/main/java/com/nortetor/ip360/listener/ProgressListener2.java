/*
 * Callback that reports progress as an int percentage.
 */
package com.nortetor.ip360.listener;

public interface ProgressListener2 {
    void onProgress(int progressInPercent);
}
