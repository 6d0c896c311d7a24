/*
 * Builds its three TextViews in code rather than from a layout: the title is centred, and the side
 * buttons are pinned to the left and right edges at full height, with 15dp inner padding and a
 * 48dp minimum bar height. setLeftText and setRightText both go through setSide, which sets text,
 * listener and visibility together. The getters hand out the views themselves, so a caller can
 * restyle them directly.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar at the top of the evidence lists: a title in the middle, and a text button on
 * either side that is hidden until it is given a text.
 */
public class MainActionBar extends RelativeLayout {

    private final TextView titleView;
    private final TextView leftView;
    private final TextView rightView;

    public MainActionBar(Context context) {
        this(context, null);
    }

    public MainActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from dp when the bar is built, so they follow the screen density; dp
        // reads resources, which are available once super has run.
        int padding = dp(15);
        setMinimumHeight(dp(48));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar and not placed relative to the side buttons, so a
        // long title can overlap them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        leftView = sideButton(context, padding);
        // MATCH_PARENT height together with centre-vertical gravity makes the full bar height
        // tappable at each side.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        rightView = sideButton(context, padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);
    }

    private TextView sideButton(Context context, int padding) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(Color.parseColor("#FF666666"));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        // Hidden until setSide is given non-empty text.
        view.setVisibility(View.GONE);
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftText(CharSequence text, OnClickListener listener) {
        setSide(leftView, text, listener);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        setSide(rightView, text, listener);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    private static void setSide(TextView view, CharSequence text, OnClickListener listener) {
        view.setText(text);
        view.setOnClickListener(listener);
        // Null or empty text hides the button even when a listener is passed; passing null text
        // and a null listener clears the button and hides it.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates it, e.g. 15dp at density 2.75 is
        // 41.25 and becomes 41 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
