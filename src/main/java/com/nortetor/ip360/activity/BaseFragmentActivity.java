package com.nortetor.ip360.activity;

import android.view.View;

import com.nortetor.ip360.R;

/**
 * Base of the screens that host fragment pages: {@link BaseWhiteActivity} plus changing the title
 * and showing or hiding the title bar's back button as the pages change.
 */
public abstract class BaseFragmentActivity extends BaseWhiteActivity {

    protected void changeTitle(String title) {
        reSetTitle(title);
    }

    protected void showLeftBtn() {
        View left = findViewById(R.id.btn_title_left);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLeftBtn() {
        View left = findViewById(R.id.btn_title_left);
        if (left != null) {
            left.setVisibility(View.GONE);
        }
    }
}
