/*
 * Base screen whose onCreate sets the layout from getResId, then runs initView before initData, so
 * data setup can rely on views already being bound.
 */
package com.dortetec.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResId());
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getResId();
}
