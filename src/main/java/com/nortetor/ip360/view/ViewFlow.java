/*
 * Pages through adapter views laid side by side, each measured to the flow's full width, by
 * scrolling the flow itself. resetViews builds every adapter item up front and runs again on each
 * data change. Touches drag the scroll position; on release a fling or the nearest page picks a
 * target, the Scroller animates there, and computeScroll commits it to currentScreen when the
 * animation ends. The switch listener and the indicator hear each committed page, and the
 * indicator also gets every scroll change.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * A horizontal row of pages, one per adapter item, each as wide as the view: a swipe (or a fling)
 * turns to the next or previous page and lets go on a page boundary. A ViewSwitchListener hears
 * which page is shown; a flow indicator (ViewFlowListener, such as CircleFlowIndicator) also
 * follows the scrolling.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Hears which page the flow has settled on. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * Fling speed in pixels per second, the unit computeCurrentVelocity(1000, ...) produces, above
     * which a release turns one page however far the finger moved.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    /**
     * Non-null only from the first touch onTouchEvent handles until up or cancel; onLayout reads
     * that as a gesture in progress.
     */
    private VelocityTracker velocityTracker;
    private float lastMotionX;
    private boolean dragging;

    private Adapter adapter;
    private int currentScreen;
    /**
     * Page a running snap heads for, or -1 when none is pending; computeScroll copies it into
     * currentScreen once the Scroller finishes.
     */
    private int nextScreen = -1;
    private ViewSwitchListener viewSwitchListener;
    private ViewFlowListener indicator;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetViews();
        }

        @Override
        public void onInvalidated() {
            resetViews();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches from the previous adapter so its later changes stop rebuilding this flow.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentScreen = 0;
        resetViews();
    }

    /** How many pages the flow has. */
    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        // Children are indexed by page, so the shown page is the child at currentScreen; null when
        // there are no pages yet.
        return currentScreen < getChildCount() ? getChildAt(currentScreen) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return currentScreen;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || getViewsCount() == 0) {
            return;
        }
        // Out-of-range positions clamp, e.g. 7 with 5 pages selects 4. The jump has no animation;
        // before the first layout getWidth() is 0, and a later layout pass scrolls to the page.
        position = Math.max(0, Math.min(position, getViewsCount() - 1));
        scroller.forceFinished(true);
        currentScreen = position;
        scrollTo(position * getWidth(), 0);
        notifySwitched();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        viewSwitchListener = listener;
    }

    /** Gives the flow an indicator that follows it. */
    public void setFlowIndicator(ViewFlowListener flowIndicator) {
        indicator = flowIndicator;
        // Binds the indicator back to this flow at once, so flowIndicator must not be null.
        indicator.setViewFlow(this);
    }

    /**
     * Drops all children and asks the adapter for a fresh view per item with no convert view, then
     * pulls currentScreen back if the data shrank, e.g. 3 items with currentScreen 5 gives 2.
     */
    private void resetViews() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            if (currentScreen >= adapter.getCount()) {
                currentScreen = Math.max(0, adapter.getCount() - 1);
            }
        }
        if (indicator != null) {
            indicator.setViewFlow(this);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every page is forced to exactly the flow's width and measured height, so page i starts
        // at i times the width.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        // Re-aligns to the current page when the bounds changed, or when idle (no animation, no
        // pending snap, no tracked gesture), so a layout pass mid-drag or mid-snap does not make
        // the pages jump.
        if (changed || (scroller.isFinished() && nextScreen == -1 && velocityTracker == null)) {
            scrollTo(currentScreen * (r - l), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A touch that lands while a snap is still animating is taken at once, so the user
                // can catch the moving pages.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    // Resetting the anchor here makes onTouchEvent's first drag step start where
                    // the slop was crossed, not at the down point.
                    lastMotionX = ev.getX();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages the touch is refused, so it can go to other views.
        if (getViewsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE: {
                // A finger moving left gives a positive delta and scrolls toward later pages; the
                // target is clamped to the strip, e.g. 3 pages of 1080 px allow 0 to 2160.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                int maxScroll = (getViewsCount() - 1) * getWidth();
                int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
                scrollTo(target, 0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A rightward fling (positive velocity) goes back a page and a leftward one
                // forward, e.g. 800 px/s on page 2 snaps to page 1; slower releases, or flings
                // past either end, settle on the nearest page.
                if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                    snapToScreen(currentScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentScreen < getViewsCount() - 1) {
                    snapToScreen(currentScreen + 1);
                } else {
                    snapToDestination();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void snapToDestination() {
        int width = getWidth();
        if (width > 0) {
            // Rounds to the nearest page: with width 1080, scrollX 1700 gives (1700 + 540) / 1080
            // = 2, while 1500 gives 1.
            snapToScreen((getScrollX() + width / 2) / width);
        }
    }

    private void snapToScreen(int whichScreen) {
        // Clamps the target, records it for computeScroll, and animates for twice the distance in
        // milliseconds, capped at 600: a 200 px move takes 400 ms, a full 1080 px page 600 ms.
        whichScreen = Math.max(0, Math.min(whichScreen, getViewsCount() - 1));
        nextScreen = whichScreen;
        int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the scroll and requests the next; once it
        // ends, a pending snap is committed and announced once.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextScreen != -1) {
            currentScreen = nextScreen;
            nextScreen = -1;
            notifySwitched();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // Forwards every scroll change, during drags and animations too, so the indicator can
            // follow between pages.
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }

    private void notifySwitched() {
        if (viewSwitchListener != null && currentScreen < getChildCount()) {
            viewSwitchListener.onSwitched(getChildAt(currentScreen), currentScreen);
        }
        if (indicator != null && currentScreen < getChildCount()) {
            indicator.onSwitched(getChildAt(currentScreen), currentScreen);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
