/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout, then listens to the
 * ViewPager: onPageScrolled stores the page index and drag fraction, scrolls the strip and
 * redraws, while onPageSelected recolours the titles. setViewPager must run first, since
 * notifyDataSetChanged reads the pager's adapter. currentTab and currentPositionOffset are the
 * state shared by scrollToCurrentTab and onDraw, which use them to place the strip and the
 * indicator.
 */
package com.nortetor.ip360.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager: one tab per page, titled with the adapter's page title. Tapping a
 * tab turns the pager to its page; the selected tab is drawn in the accent colour with a line under
 * it that follows the pager while it is dragged. The tabs share the width when they fit, and
 * scroll otherwise.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tab TextViews in page order, so child index i is page i for clicks, colouring,
     * scrolling and drawing.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab towards the next page while dragging; both
     * scrollToCurrentTab and onDraw interpolate with it.
     */
    private float currentPositionOffset;

    private int selectedColor = Color.parseColor("#FF1E7DF0");
    private int unselectedColor = Color.parseColor("#FF666666");
    /**
     * Fixed in the constructor from dp values, so the line is always indicatorWidth wide whatever
     * the tab's width.
     */
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to at least the visible width so the weighted tabs
        // can share it; setWillNotDraw(false) is needed because a ViewGroup skips onDraw by
        // default, which would hide the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorWidth = dp(20);
        tabPadding = (int) dp(15);
        setMinimumHeight((int) dp(44));
        indicatorPaint.setColor(selectedColor);
    }

    /** Makes one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Detaches from the previous pager first, or its page changes would keep moving this
        // strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        // Clearing first keeps repeated calls from adding duplicate tabs. setViewPager must have
        // run: with no pager, the next line throws a NullPointerException.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            // Each listener captures its own copy of the position; tapping the tab already shown
            // does nothing.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the container's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public void setTextSelectColor(int color) {
        selectedColor = color;
        indicatorPaint.setColor(color);
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        unselectedColor = color;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page on the left of the drag, so currentTab can differ from the
        // selected page mid-swipe; dragging from page 2 back towards 1 reports position 1 with an
        // offset near 1.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabStyles() {
        // Colours by the pager's current item rather than currentTab, so titles change only on
        // selection while the indicator follows the drag.
        int selected = viewPager == null ? currentTab : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : unselectedColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab, shifted by the drag fraction, in the view: left 200, width 100, offset
        // 0.5 and view width 400 give 250 - 150 = 100; negative targets clamp to 0.
        int target = (int) (tab.getLeft() + currentPositionOffset * tab.getWidth())
                - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Slides both edges towards the next tab's edges: current 0..100, next 100..200 and offset
        // 0.25 give 25..125, centre 75. The last tab has no next, so it stays put.
        if (next != null && currentPositionOffset > 0f) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float centre = (left + right) / 2f;
        float bottom = getHeight();
        // Sits on the bottom edge, indicatorHeight tall, centred on the interpolated tab centre.
        canvas.drawRect(centre - indicatorWidth / 2f, bottom - indicatorHeight,
                centre + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    /**
     * Converts dp to pixels for this display; at density 2, dp(20) is 40 px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
