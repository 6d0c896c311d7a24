package com.nortetor.ip360.listener;

/**
 * Told when a dialog went away.
 */
public interface DismissListener {
    void onDismiss();
}
