package com.nortetor.ip360.listener;

/**
 * Told by RefreshScrollView how a pull goes: the hint to show, the finger's x while pulling, and
 * when to refresh or load more.
 */
public interface RefreshListener {
    void setRefreshText(String text);

    void onPullMove(int x);

    void onRefresh();

    void onLoadMore();
}
