// Stand-in for RongCloud IMKit's base screen (io.rong.imkit.activity, not served): puts the title
// bar (mTitleBar) above the content; its back button goes back.
package io.rong.imkit.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.widget.TitleBar;

public class RongBaseActivity extends FragmentActivity {
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = new TitleBar(this);
        mTitleBar.setOnBackClickListener(this::onBackPressed);
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(root);
        getLayoutInflater().inflate(layoutResID, root, true);
    }
}
