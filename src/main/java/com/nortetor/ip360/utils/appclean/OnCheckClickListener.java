package com.nortetor.ip360.utils.appclean;

/**
 * The outcome of the environment check before an app screen recording: onStartCheck whether the
 * recording is to start (true when a check failed and the user still goes on), onEndCheck whether
 * every check passed.
 */
public interface OnCheckClickListener {
    void onStartCheck(boolean isNextSelected);

    void onEndCheck(boolean isCheckedPass);
}
