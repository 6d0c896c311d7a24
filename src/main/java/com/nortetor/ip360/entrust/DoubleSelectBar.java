package com.nortetor.ip360.entrust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range slider with two thumbs over the steps 0 to 41 (the last one meaning "and above"). The
 * thumbs are set with setMinValue / setMaxValue and dragged by touch; after a drag the listener
 * turns the range into the text shown over the bar. The ends are labelled with setUnit.
 */
public class DoubleSelectBar extends View {

    /** Turns the chosen steps into text. */
    public abstract static class DoubleBarSelectListener {
        /** The text of the upper step; the step number by default. */
        public String getMaxString(int value) {
            return String.valueOf(value);
        }

        /** The text of the lower step; the step number by default. */
        public String getMinString(int value) {
            return String.valueOf(value);
        }

        /** The text of a chosen range (told after each drag); "lower-upper" by default. */
        public String getMinMaxString(int minValue, int maxValue) {
            return getMinString(minValue) + "-" + getMaxString(maxValue);
        }
    }

    public static final int STEPS = 41;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int minValue;
    private int maxValue = STEPS;
    private String minUnit = "";
    private String maxUnit = "";
    private String rangeText = "";
    private boolean draggingMin;
    private DoubleBarSelectListener listener;

    public DoubleSelectBar(Context context) {
        this(context, null);
    }

    public DoubleSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#C62E3F"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.parseColor("#C62E3F"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(STEPS, value));
    }

    public void setMinValue(int value) {
        minValue = clamp(value);
        invalidate();
    }

    public void setMaxValue(int value) {
        maxValue = clamp(value);
        invalidate();
    }

    /** The labels of the two ends of the bar. */
    public void setUnit(String minUnit, String maxUnit) {
        this.minUnit = minUnit;
        this.maxUnit = maxUnit;
        invalidate();
    }

    public void setSelectListener(DoubleBarSelectListener listener) {
        this.listener = listener;
    }

    private float xOf(int step) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return left + (right - left) * step / STEPS;
    }

    private int stepAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return right <= left ? 0 : clamp(Math.round((x - left) / (right - left) * STEPS));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(STEPS), y, linePaint);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, rangePaint);
        canvas.drawCircle(xOf(minValue), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(maxValue), y, thumbRadius, thumbPaint);
        canvas.drawText(minUnit, xOf(0), getHeight() - 2, textPaint);
        canvas.drawText(maxUnit, xOf(STEPS) - textPaint.measureText(maxUnit), getHeight() - 2, textPaint);
        canvas.drawText(rangeText, (getWidth() - textPaint.measureText(rangeText)) / 2, textPaint.getTextSize(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int step = stepAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(step - minValue) <= Math.abs(step - maxValue) && !(step > maxValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the nearer thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    minValue = Math.min(step, maxValue);
                } else {
                    maxValue = Math.max(step, minValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    rangeText = listener.getMinMaxString(minValue, maxValue);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
