// Stand-in for RongCloud IMKit's pull-to-refresh layout (io.rong.imkit.widget.refresh, not
// served): a plain frame around the message list. It shows no refresh spinner, so finishing one
// has nothing to close.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.rong.imkit.widget.refresh.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return this;
    }
}
