package com.nortetor.ip360.activity;

/**
 * The name most screens extend; the work is done in {@link BaseWhiteActivity} (layout, title bar,
 * progress dialog, status bar).
 */
public abstract class BaseActivity extends BaseWhiteActivity {
}
