/*
 * Shows a blank screen whose title comes from the launching Intent's "title" extra; it sets up no
 * data or views.
 */
package com.nortetor.ip360.activity;

/**
 * @desc：空界面，标题由Intent传入
 */
public class EmptyActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_empty;
    }

    @Override
    public String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
