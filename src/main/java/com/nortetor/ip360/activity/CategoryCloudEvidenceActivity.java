/*
 * Activity without a title bar that only inflates its cloud-evidence category layout; its view and
 * data setup are empty.
 */
package com.nortetor.ip360.activity;

import android.widget.Button;

/**
 * 分类云存证界面
 */

public class CategoryCloudEvidenceActivity extends NotTitleBaseActivity {

    private Button actionButton;

    @Override
    public int setLayout() {

        return R.layout.activity_category_cloudcvidence;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
