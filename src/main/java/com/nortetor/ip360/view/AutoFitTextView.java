/*
 * Shrinks the font of a TextView until its text fits inside the view's padded box. Each size
 * change and each text change calls fitText, which lays the text out with StaticLayout. It starts
 * at the largest size and steps down one pixel at a time until the laid-out height is below the
 * available height or the floor size is reached. init reads the starting and floor sizes once. The
 * chosen size is applied in pixels, and a multi-line result also caps the line count and
 * ellipsizes the end.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class AutoFitTextView extends TextView {

    private TextPaint textPaint;
    private float maxSize;
    private float minSize;

    // text size 的上下限
    private static float minTextSize = 15;
    /**
     * Fallback starting size, used when the XML text size is at or below minTextSize. Both limits
     * are compared with getTextSize(), so they are pixels.
     */
    private static float maxTextSize = 50;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化 相关参数
        textPaint = new TextPaint();
        // A separate paint copy, so trial sizes set during fitting never change the paint the view
        // draws with.
        textPaint.set(this.getPaint());

        // Read once at construction, so every fit restarts from this size even after fitText has
        // shrunk the view. Example: an XML size of 12px is at most 15, so fitting starts at 50.
        this.maxSize = getTextSize();
        this.minSize = minTextSize;

        if (maxSize <= minTextSize)
            maxSize  = maxTextSize;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void fitText(String text, final int width, final int height) {
        // Before first layout, onTextChanged sees zero width and height, so nothing is fitted
        // until onSizeChanged runs.
        if (width > 0 && height > 0) {
            final int availableWidth = width - getPaddingLeft() - getPaddingRight();
            final int availableHeight = height - getPaddingBottom() - getPaddingTop();

            int lines = 1;
            float mSpacingMult = getLineSpacingMultiplier();
            float mSpacingAdd = getLineSpacingExtra();

            float textSize = maxSize;
            textPaint.setTextSize(textSize);

            while (textSize > minSize) {
                // Wraps the text to the padded width at the trial size, using the view's own line
                // spacing.
                StaticLayout layout = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);

                // The test is strictly less than, so a layout that exactly fills the height still
                // shrinks.
                if (layout.getHeight() < availableHeight) {
                    lines = layout.getLineCount();
                    break;
                }

                textSize -= 1;
                // At the floor, the size is pinned to minSize and lines is set to 1, so the
                // multi-line settings below are skipped.
                if (textSize <= minSize) {
                    lines = 1;
                    textSize = minSize;
                    break;
                }
                textPaint.setTextSize(textSize);
            }

            if (lines > 1) {
                setSingleLine(false);
                setMaxLines(lines);
                setEllipsize(TextUtils.TruncateAt.END);
            }

            // Pixel units match maxSize and minSize, which were read from getTextSize().
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onSizeChanged(int nWidth, int nHeight, int oWidth, int oHeight) {
        Log.e("TagSizeChange", "new(" + nWidth + "," + nHeight + ") old(" + oWidth + oHeight + ")");

        if (nWidth != oWidth || nHeight != oHeight) {
                fitText(getText().toString(), nWidth, nHeight);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        fitText(text.toString(), getWidth(), getHeight());
    }
}
