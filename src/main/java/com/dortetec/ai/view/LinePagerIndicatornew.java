/*
 * Draws the tab indicator for a MagicIndicator navigator. onPageSelected records the chosen title
 * view, and onDraw paints a filled bar along this view's bottom edge across that title's
 * horizontal bounds. setMode and setColors change the look and ask for a redraw.
 */
package com.dortetec.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line under the selected title. Mode 1: as wide as the title's text; any other mode: as wide
 * as the title.
 */
public class LinePagerIndicatornew extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private View selectedTitle;

    public LinePagerIndicatornew(Context context) {
        super(context);
        // The bar is 3dp thick in pixels, for example 9px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Only the first color is used and any others are ignored; an empty call keeps the current
     * color but still redraws.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        selectedTitle = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedTitle == null) {
            return;
        }
        float left = selectedTitle.getLeft();
        float right = selectedTitle.getRight();
        if (mode == 1 && selectedTitle instanceof TextView) {
            TextView title = (TextView) selectedTitle;
            float half = title.getPaint().measureText(title.getText().toString()) / 2;
            // Centers the measured text width on the title: a title spanning 100 to 300 with 80px
            // of text gives a bar from 160 to 240.
            float center = (left + right) / 2;
            left = center - half;
            right = center + half;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
