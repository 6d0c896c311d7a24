// Stand-in for RongCloud IMKit's refresh layout type (io.rong.imkit.widget.refresh.api, not served).
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
