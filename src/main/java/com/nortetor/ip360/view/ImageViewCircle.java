/*
 * Draws a bitmap drawable as a circular image. onDraw crops the bitmap to a centred square, masks
 * it with a circle on a new transparent bitmap, and stretches the result over the whole view.
 * Drawables that are not BitmapDrawables are drawn as a normal ImageView would draw them.
 */
package com.nortetor.ip360.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewCircle extends ImageView {

	public ImageViewCircle(Context context) {
		this(context, null);
	}

	private Paint paint;

	public ImageViewCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewCircle(Context context, AttributeSet attrs, int mDefStyle) {
		super(context, attrs, mDefStyle);
		paint = new Paint();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			// Both intermediate bitmaps are rebuilt on every draw, which is why the DrawAllocation
			// lint warning is suppressed.
			Bitmap b = toCircle(cropToSquare(((BitmapDrawable) drawable).getBitmap()), 14);
			Rect src = new Rect(0, 0, b.getWidth(), b.getHeight());
			// The destination fills the full view bounds, ignoring padding and scale type.
			Rect dst = new Rect(0, 0, getWidth(), getHeight());
			// Clears the SRC_IN mode that toCircle leaves on the shared paint; otherwise it would
			// apply to the view's canvas.
			paint.reset();
			canvas.drawBitmap(b, src, dst, paint);
		} else {
			super.onDraw(canvas);
		}
	}

	private Bitmap toCircle(Bitmap bitmap, int pixels) {
		Bitmap output = null;
		int mWidth;
		// The output side is the shorter edge; after cropToSquare the two edges are equal.
		if (bitmap.getHeight() > bitmap.getWidth()) {
			mWidth = bitmap.getWidth();
		} else {
			mWidth = bitmap.getHeight();
		}
		output = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// An opaque disc filling the square; only its coverage matters, because SRC_IN uses it as
		// a mask.
		canvas.drawCircle(mWidth / 2, mWidth / 2, (mWidth / 2), paint);

		// Bitmap pixels are kept only where the disc was drawn, so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;

	}

	// 从较长的一边两端各截去一半的差值
	private Bitmap cropToSquare(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int halfw = 0;
		int halfh = 0;
		int length;
		if (height > width) {
			halfh = (bitmap.getHeight() - bitmap.getWidth()) / 2;
			length = bitmap.getWidth();
		} else {
			halfw = (bitmap.getWidth() - bitmap.getHeight()) / 2;
			length = bitmap.getHeight();
		}
		// Example: 100x160 gives halfh = 30, so the crop is 100x100 starting at row 30.
		return Bitmap.createBitmap(bitmap, halfw, halfh, length, length);
	}

}
