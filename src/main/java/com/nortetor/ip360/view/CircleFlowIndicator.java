/*
 * Draws a row of dots for a ViewFlow: one inactive dot per view, plus a slightly larger active dot
 * that follows the flow's horizontal scroll. The flow calls setViewFlow once and then onScrolled
 * on every scroll. onScrolled stores the scroll offset and the flow width, and onDraw maps them to
 * a dot position. When hideDelay is positive, each scroll also starts or rewinds a background
 * HideTask, which counts milliseconds and then fades the indicator out. onAnimationEnd then sets
 * the view to GONE.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nortetor.ip360.activity.R;

public class CircleFlowIndicator extends View implements ViewFlowListener, Animation.AnimationListener {

	private static final int TYPE_STROKE = 0;
	private static final int TYPE_FILL = 1;
	private float radius = 4;
	/**
	 * Centre-to-centre distance between dots. The default is three radii, which leaves a gap of
	 * one radius.
	 */
	private float spacing = radius * 2 + radius;
	/**
	 * Added to the radius of the active dot only.
	 */
	private float activeExtra = 0.5f;

	/**
	 * Number of 1 ms ticks HideTask waits before fading; 0 or less turns hiding off.
	 */
	private int hideDelay = 0;
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	/**
	 * Scroll position within one full cycle of views, in pixels; onDraw scales it to dot spacing.
	 */
	private int activeOffset = 0;
	private int viewWidth = 0;
	
	private Animation fadeAnimation;
	private HideTask hideTask;
	/**
	 * Attached to every fade animation; by default it is this view, whose onAnimationEnd sets it
	 * GONE.
	 */
	public Animation.AnimationListener animationListener = this;

	private boolean centered = false;

	private int fillColor = Color.LTGRAY ; // default active color

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read by position in the CircleFlowIndicator styleable array, so each
		// index must match the declared attribute order.
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);
		attributes.getInt(2, 1);

		int defaultFillColor = Color.WHITE;
		this.fillColor = attributes.getColor(0, defaultFillColor);
		attributes.getInt(7, TYPE_STROKE);
		int defaultStrokeColor = 0xffE6828E;
		int strokeColor = attributes.getColor(6, defaultStrokeColor);
		float strokeWidth = attributes.getDimension(8, 4);
		// The dimension at index 8 becomes the radius, and the default spacing is derived from it.
		// Example: a radius of 4 gives a spacing of 12.
		this.radius = strokeWidth;
		float spacing = attributes.getDimension(4, this.radius * 2
				+ this.radius);
		float activeExtra = attributes.getDimension(1, 0.5f);
		int hideDelay = attributes.getInt(5, 0);
		boolean isSnap = attributes.getBoolean(3, false);
		attributes.recycle();

		this.spacing = spacing;
		this.activeExtra = activeExtra;
		this.hideDelay = hideDelay;
		this.centered = isSnap;

		// Both kinds of dot are filled: the active dot in fillColor, the inactive dots in
		// strokeColor.
		this.setupPaints(fillColor, strokeColor, TYPE_FILL, TYPE_FILL);
	}

	public CircleFlowIndicator(Context context) {
		super(context);
		setupPaints(Color.WHITE, Color.WHITE, TYPE_FILL,
				TYPE_FILL);
	}

	private void setupPaints(int fillColor, int strokeColor, int activeType,
			int pageType) {
		if (pageType != TYPE_FILL) {
			this.inactivePaint.setStyle(Paint.Style.STROKE);
		} else {
			this.inactivePaint.setStyle(Paint.Style.FILL);
		}
		this.inactivePaint.setColor(strokeColor);

		if (activeType != TYPE_STROKE) {
			this.activePaint.setStyle(Paint.Style.FILL);
		} else {
			this.activePaint.setStyle(Paint.Style.STROKE);
		}
		this.activePaint.setColor(fillColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Wraps to one dot diameter plus vertical padding and 1px, unless the parent fixes the
			// height.
			result = (int) (2 * this.radius + getPaddingTop()
					+ getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// With no ViewFlow attached yet, the width is sized for three dots.
			int count = 3;
			if (this.viewFlow != null)
				count = this.viewFlow.getViewsCount();

			float extraSpace = this.spacing - 2 * this.radius;
			// Width is count diameters plus count-1 gaps, plus padding and 1px. Example: 5 dots,
			// radius 4, spacing 12 give 40 + 16 + 1 = 57 before padding.
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * this.radius) + ((count - 1) * extraSpace) + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private void startHide() {
		if (this.hideDelay > 0) {
			// A running task only has its ticks rewound, so a single fade follows the last scroll.
			// A finished or absent task is replaced by a new one.
			if (this.hideTask != null && this.hideTask.resetIfRunning()) {
				// resetIfRunning has set the count back to 0
			} else {
				this.hideTask = new HideTask();
				this.hideTask.execute();
			}
		}
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		startHide();
		this.viewFlow = view;
		// The flow's width can still be 0 here; onScrolled refreshes it on every scroll.
		this.viewWidth = view.getWidth();
		requestLayout();
		invalidate();
	}

	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {
		invalidate();
		// Undoes the GONE state left by an earlier fade.
		setVisibility(View.VISIBLE);
		startHide();
		this.viewWidth = this.viewFlow.getWidth();
		// Wraps the scroll into one cycle of all views; the guard avoids a modulo by zero.
		// Example: 3 views 300px wide and l = 950 give 50.
		if (this.viewFlow.getViewsCount() * this.viewWidth != 0)
			this.activeOffset = l
					% (this.viewFlow.getViewsCount() * this.viewWidth);
		else
			this.activeOffset = l;
	}

	@Override
	public void onSwitched(View view, int position) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	private class HideTask extends AsyncTask<Void, Void, Void> {

		private int ticks = 0;
		private volatile boolean running = true;

		@Override
		protected Void doInBackground(Void... params) {
			while (this.running) {
				try {
					Thread.sleep(1L);
					synchronized (this) {
						// Each pass sleeps about 1 ms, so the fade starts roughly hideDelay ms
						// after the last reset. The lock keeps a reset from racing the increment.
						this.ticks += 1;
						if (this.ticks == hideDelay)
							this.running = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A newer task, started by a later scroll, fades the indicator instead.
			if (hideTask != this)
				return;
			// Runs on the UI thread once the count ends.
			fadeAnimation = AnimationUtils.loadAnimation(getContext(),
					android.R.anim.fade_out);
			fadeAnimation.setAnimationListener(animationListener);
			startAnimation(fadeAnimation);
		}

		public synchronized void reset() {
			this.ticks = 0;
		}

		private synchronized boolean resetIfRunning() {
			if (this.running) {
				reset();
			}
			// Returns false after the count has finished, which tells startHide to launch a new
			// task.
			return this.running;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float extraSpace;
		float extraOffset;
		int count = 3;
		if (null != this.viewFlow) {
			count = this.viewFlow.getViewsCount();
		}
		float longOffset = getPaddingLeft();
		
		for (int i = 0; i < count; i++) {
			// Dot i is centred at left padding + radius + i * spacing, one radius below the top
			// padding.
			extraSpace = longOffset + this.radius + (i * this.spacing) + 0.0F;
			extraOffset = getPaddingTop() + this.radius;
			canvas.drawCircle(extraSpace, extraOffset, this.radius,
					this.inactivePaint);
		}

		if (this.viewWidth != 0) {
			// One view width of scroll moves the active dot by one spacing. Example: spacing 12,
			// width 300 and offset 150 place it 6px right of the first dot.
			extraSpace = (this.activeOffset * this.spacing) / viewWidth;
		} else {
			extraSpace = 0.0F;
		}
		float cY = this.spacing / 2.0F;

		// Past the last dot by more than half a spacing, that is, while wrapping from the last
		// view to the first, the first dot is also filled.
		if (extraSpace > cY + this.spacing * (count - 1)) {
			Paint fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(this.fillColor);

			canvas.drawCircle(longOffset + this.radius + 0.0F, getPaddingTop() + this.radius, this.radius, fillPaint);

		}

		extraOffset = longOffset + this.radius + extraSpace + 0.0F;
		extraSpace = getPaddingTop() + this.radius;
		// Drawn last, so the active dot covers the inactive dot beneath it.
		canvas.drawCircle(extraOffset, extraSpace, this.radius + this.activeExtra, this.activePaint);
	}

	public void setFillColor(int color) {
		activePaint.setColor(color);
		// Also stored in the field, because the wrap-around dot in onDraw reads fillColor rather
		// than activePaint.
		this.fillColor = color;
		invalidate();
	}

	public void setStrokeColor(int color) {
		inactivePaint.setColor(color);
		invalidate();
	}
}
