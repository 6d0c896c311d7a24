/*
 * Turns a ScrollView into a pull-to-refresh container: while the content sits at its top and the
 * finger drags down, it grows an external header view, switches the listener's prompt text once
 * the header reaches a threshold, and on release calls onRefresh if that threshold was passed.
 * onScrollChanged records the scroll offset that dispatchTouchEvent checks, and calls onLoadMore
 * when the child's bottom is reached. setHeadView and setListsner must both run before any touch
 * or scroll, since the header and listener are used without null checks. The header's layout
 * params must be LinearLayout.LayoutParams.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nortetor.ip360.listener.RefreshListener;
import com.nortetor.ip360.utils.AppUtil;

public class RefreshScrollView extends ScrollView {

    /**
     * downX and downY hold the ACTION_DOWN position, and every later delta is measured from them.
     */
    private int downY, downX, headWidth;
    private View headView;
    private int refreshThreshold;
    private boolean readyToRefresh;
    /**
     * Latest vertical offset from onScrollChanged; a pull is only tracked when it is 0.
     */
    private int scrollY;
    private RefreshListener listener;

    /**
     * Set when a below-threshold pull drifts more than 10 px, so that ACTION_UP is consumed and
     * children get no click.
     */
    private boolean moved;

    public RefreshScrollView(Context context) {
        this(context, null);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Collapses the header to height 0 and restores the pull prompt; every ACTION_UP reaches it.
     */
    public void resetHeadView() {
        listener.setRefreshText("下拉刷新");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
        layoutParams.width = headWidth;
        layoutParams.height = 0;
        headView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture starts with both flags cleared.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时的坐标
            downY = (int) ev.getY();
            downX = (int) ev.getX();
            moved = false;
            readyToRefresh = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 判断ScrollView滚动的位置
            if (scrollY == 0) {
                if (ev.getY() - downY > 0) {
                    // The header grows at a third of finger travel, e.g. a 180 px drag gives a 60
                    // px header.
                    int height = (int) ((ev.getY() - downY) * 1.0f / 3.0f);
                    readyToRefresh = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
                    layoutParams.width = headWidth;
                    layoutParams.height = height;
                    headView.setLayoutParams(layoutParams);

                    if (height >= refreshThreshold) {
                        listener.setRefreshText("松开刷新");
                        readyToRefresh = true;
                    } else {
                        listener.setRefreshText("下拉刷新");
                        readyToRefresh = false;
                        // The 10 px slop is only checked below the threshold; above it,
                        // readyToRefresh already decides how the release is handled.
                        if (ev.getX() - downX > 10 || ev.getX() - downX < -10
                                || ev.getY() - downY > 10 || ev.getY() - downY < -10) {
                            moved = true;
                        }
                    }
                    listener.onPullMove((int) ev.getX());
                    // Consuming the move stops the ScrollView from scrolling and keeps children
                    // from seeing it while the header is pulled.
                    return true; // 不执行item的事件响应
                } else {
                    // Dragging back up, or starting away from the top, clears readiness so a
                    // release cannot trigger a refresh.
                    readyToRefresh = false;
                    return super.dispatchTouchEvent(ev);
                }
            } else {
                readyToRefresh = false;
                return super.dispatchTouchEvent(ev);
            }

        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (readyToRefresh) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
                layoutParams.width = headWidth;
                layoutParams.height = refreshThreshold;
                headView.setLayoutParams(layoutParams);
                listener.setRefreshText("正在刷新");
                listener.onRefresh();
                // The header is collapsed as soon as onRefresh returns.
                resetHeadView();
                return true;
            } else {
                resetHeadView();
                if (moved) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置宽度
        headWidth = getWidth();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
        if (t != 0) {
            // Exact equality marks the bottom, e.g. child 2000, view 800, offset 1200.
            if (t + getMeasuredHeight() == getChildAt(0).getMeasuredHeight()) {
                listener.onLoadMore();
            }
        }
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        // Release triggers a refresh once the header height is at least this value.
        this.refreshThreshold = AppUtil.dp2px(50);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
        layoutParams.width = headWidth;
        layoutParams.height = 0;
        headView.setLayoutParams(layoutParams);
    }

    public void setListsner(RefreshListener listsner) {
        this.listener = listsner;
    }
}
