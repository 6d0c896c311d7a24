/*
 * Extends the Rong conversation screen so each pull-to-refresh or load-more gesture, after the
 * parent handles it, also closes the layout's indicator.
 */
package com.nortetor.ip360.rongyun;

import androidx.annotation.NonNull;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.widget.refresh.api.RefreshLayout;

public class RongConversationFragment extends ConversationFragment {
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Both inherited fields may still be null, for example before the view exists, so
        // finishing is skipped then.
        if (mMessageViewModel != null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(2000);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (mMessageViewModel != null) {
            if (mRefreshLayout != null) {
                // The refresh indicator is closed the same way as load-more, with 2000 passed to
                // finishRefresh.
                mRefreshLayout.finishRefresh(2000);
            }
        }
    }
}
