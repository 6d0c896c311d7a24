/*
 * Shows the used cities as TextView labels that flow left to right and wrap onto new lines.
 * setLabels replaces every child. onMeasure walks the labels to find the height the lines need,
 * and onLayout repeats the same walk to place them. The two walks share one wrapping rule, so
 * labels land inside the measured height. A click reports the label and the index its city had in
 * the list given to setLabels.
 */
package com.nortetor.ip360.entrust;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetor.ip360.citylist.UsedCityBean;

import java.util.List;

/**
 * The cities used before, as labels that wrap onto further lines; tapping one tells its position.
 */
public class CustomTagView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, int position);
    }

    /**
     * 8 dp. It is the space between labels and between lines, and it also sets the label padding:
     * twice the gap at the sides and one gap at the top and bottom.
     */
    private final int gap;
    private OnLabelClickListener listener;

    public CustomTagView(Context context) {
        this(context, null);
    }

    public CustomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** One label per city, showing its name. */
    public void setLabels(List<UsedCityBean> cities) {
        removeAllViews();
        for (int i = 0; i < cities.size(); i++) {
            final TextView label = new TextView(getContext());
            label.setText(cities.get(i).getLocation());
            label.setPadding(gap * 2, gap, gap * 2, gap);
            label.setTextColor(Color.parseColor("#333333"));
            label.setBackgroundColor(Color.parseColor("#F2F2F2"));
            // The index is copied into a final local so the click lambda keeps this label's own
            // position.
            final int position = i;
            label.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set before or after setLabels.
                if (listener != null) {
                    listener.onLabelClick(label, position);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable line width is the width the parent offers minus the side padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A label moves to a new line when it would pass the usable width, except at the start
            // of a line. A label wider than the whole line therefore sits alone on its own line.
            // Example with a 300 px width, a 16 px gap and three 120 px labels: the second fits at
            // 136, the third at 272 would end at 392, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last line plus that line's tallest label plus the padding.
        // With no labels it is just the padding.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the offered size, while the height is fitted to the spec's mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The line width comes from the bounds actually given. Lines break as they did in
        // onMeasure only when that width equals the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
