/*
 * The header and footer are plain TextViews added in the constructor as non-selectable rows and
 * kept GONE until needed. onTouchEvent tracks a pull from the top with downY and pulling, switches
 * the header text at a 50dp threshold and starts a refresh on release. onScrollStateChanged starts
 * a load when scrolling stops with the last row in view. The flags refreshing, loading and
 * allLoaded guard each start, so a second refresh or a second load cannot begin while one runs,
 * and every refresh clears allLoaded.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and loads the next page when scrolled to its
 * end (or when its footer is tapped). The owner is told through OnRefreshListener.toRefresh and
 * OnLoadListener.toOnLoad, and ends each with onRefreshComplete / onLoadComplete. Pull and load are
 * enabled with setOnRefresh and setOnLoad; setLoadComplete shows that there is no more to load
 * until setLoadStart.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void toRefresh();
    }

    public interface OnLoadListener {
        void toOnLoad();
    }

    private static final String PULL_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "松开刷新";
    private static final String REFRESHING_TEXT = "正在刷新";
    private static final String LOADING_TEXT = "正在加载...";
    private static final String LOAD_START_TEXT = "查看更多";

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * The distance in pixels that the halved pull must reach for a release to refresh.
     */
    private final int refreshThreshold;

    private boolean refreshEnabled;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean allLoaded;
    private String loadStartText = LOAD_START_TEXT;
    /**
     * Finger Y where the pull began, or -1 while no pull is being tracked because the list is not
     * at its top.
     */
    private float downY = -1;
    private boolean pulling;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 50dp converted once; e.g. at density 3 this is 150 pixels of halved pull, so 300 pixels
        // of finger travel.
        refreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = newBar(context);
        headerView.setText(PULL_TEXT);
        headerView.setVisibility(View.GONE);
        footerView = newBar(context);
        footerView.setText(loadStartText);
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
        // Header and footer take list positions, so getAdapter returns a wrapping adapter whose
        // count includes them, which onScrollStateChanged relies on.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        // super is called directly so the list listens to its own scrolling; a caller's
        // setOnScrollListener would replace this listener and end-of-list loading would stop.
        super.setOnScrollListener(this);
    }

    private static TextView newBar(Context context) {
        TextView bar = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.DKGRAY);
        bar.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /** Whether pulling down refreshes. */
    public void setOnRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
        // A header already shown for a running refresh stays until onRefreshComplete.
        if (!enabled && !refreshing) {
            headerView.setVisibility(View.GONE);
        }
    }

    /** Whether reaching the end loads more. */
    public void setOnLoad(boolean enabled) {
        this.loadEnabled = enabled;
        // Disabling hides the footer, and startLoad then does nothing even if it is reached.
        footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Ends a refresh: the header goes away. */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = false;
        headerView.setText(PULL_TEXT);
        headerView.setVisibility(View.GONE);
    }

    /**
     * completeRefresh, stopRefresh, finishRefresh and onRefreshFinish all end a refresh the same
     * way.
     */
    public void completeRefresh() {
        onRefreshComplete();
    }

    public void stopRefresh() {
        onRefreshComplete();
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void onRefreshFinish() {
        onRefreshComplete();
    }

    /** Ends a page load: the footer shows its idle or no-more text again. */
    public void onLoadComplete() {
        loading = false;
        // After setLoadComplete the no-more text is kept; otherwise the idle text from the last
        // setLoadStart returns.
        footerView.setText(allLoaded ? footerView.getText() : loadStartText);
    }

    public void completeLoad() {
        onLoadComplete();
    }

    public void stopLoad() {
        onLoadComplete();
    }

    public void finishLoad() {
        onLoadComplete();
    }

    public void onLoadFinish() {
        onLoadComplete();
    }

    /** More can be loaded again; the footer shows text. */
    public void setLoadStart(String text) {
        allLoaded = false;
        loadStartText = text;
        // While a load runs the footer keeps its loading text; onLoadComplete puts the new text up
        // afterwards.
        if (!loading) {
            footerView.setText(text);
        }
    }

    /** Everything is loaded; the footer shows text and the end no longer loads. */
    public void setLoadComplete(String text) {
        allLoaded = true;
        // Clears loading as well, so a load ended this way needs no onLoadComplete.
        loading = false;
        footerView.setText(text);
    }

    private void startLoad() {
        // Each guard drops the request silently: loading disabled, a load or refresh already
        // running, nothing more to load, or no listener.
        if (!loadEnabled || loading || refreshing || allLoaded || loadListener == null) {
            return;
        }
        loading = true;
        footerView.setText(LOADING_TEXT);
        loadListener.toOnLoad();
    }

    private void startRefresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        refreshing = true;
        headerView.setText(REFRESHING_TEXT);
        headerView.setVisibility(View.VISIBLE);
        // A refresh starts the list over, so loading at the end is allowed again.
        allLoaded = false;
        refreshListener.toRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull tracking runs only while refresh is enabled and idle; every event still goes on to
        // ListView, so normal scrolling keeps working.
        if (refreshEnabled && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A pull can also begin mid-gesture, once the list reaches its top during the
                    // move.
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    if (downY >= 0) {
                        // Halving damps the pull: with a 150-pixel threshold, a finger 240 pixels
                        // below downY gives 120 and shows the pull text, while 300 gives 150 and
                        // shows the release text.
                        float pulled = (ev.getY() - downY) / 2;
                        pulling = pulled > 0;
                        headerView.setVisibility(pulling ? View.VISIBLE : View.GONE);
                        headerView.setText(pulled >= refreshThreshold ? RELEASE_TEXT : PULL_TEXT);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Recomputed from the release point, so dragging back under the threshold
                    // before lifting cancels the refresh.
                    boolean release = pulling && downY >= 0 && (ev.getY() - downY) / 2 >= refreshThreshold;
                    downY = -1;
                    pulling = false;
                    if (release) {
                        startRefresh();
                    } else {
                        headerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles with the last position, the footer included, in view;
        // requiring the first visible position past 0 keeps a list short enough to show its header
        // from loading by itself.
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1 && getFirstVisiblePosition() > 0) {
            startLoad();
        }
    }

    /**
     * Left empty: only the idle state reported to onScrollStateChanged matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
