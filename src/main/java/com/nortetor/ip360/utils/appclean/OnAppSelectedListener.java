package com.nortetor.ip360.utils.appclean;

/**
 * Told which app of the check list was picked.
 */
public interface OnAppSelectedListener {
    void onAppClick(int position);
}
