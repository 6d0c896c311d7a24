/*
 * Shrinks a TextView's font until the text's measured width fits the screen width minus 80dp. The
 * check runs on every draw: it measures with a copy of the view's paint and lowers the size by one
 * pixel per pass.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.ScreenUtils;

public class CustomTextView extends TextView {
	private float textSize;
	private Paint paint;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String mText = getText().toString();
		// Runs after the default drawing, so a new size set here shows up on a later draw.
		fitText(mText, getWidth());

	}

	/**
	 * Shrinks the text size while the text is wider than the screen width less 80dp.
	 *
	 */
	private void fitText(String text, final int width) {
		if (width <= 0) {
			return;
		}
		paint = new Paint();
		paint.set(this.getPaint());
		// The limit comes from the screen width, not the view's own width; the view width only
		// decides whether fitting runs.
		int maxWidth = ScreenUtils.getScreenWidth(getContext()) - AppUtil.dp2px(80);
		float[] widths = new float[text.length()];

		Rect rect = new Rect();
		// The first width comes from the text bounds; later passes sum the per-character advances
		// instead.
		paint.getTextBounds(text, 0, text.length(), rect);
		int mWidth = rect.width();

		textSize = getTextSize();
		// Example: text 400px wide against a 360px limit drops 1px per pass until the rounded-up
		// sum is at most 360.
		while (mWidth > maxWidth) {
			textSize -= 1;
			paint.setTextSize(textSize);
			paint.getTextWidths(text, widths);
			float sum = 0;
			for (float w : widths) {
				sum += w;
			}
			mWidth = (int) Math.ceil(sum);

		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

}
