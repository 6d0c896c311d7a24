/*
 * A vertical wheel picker that draws ShowInfo items around a fixed centre row. Text size and alpha
 * fall off quadratically with distance from the centre. Dragging changes offset, and each time it
 * passes half an item pitch the list is rotated by one, so selectedIndex stays the middle slot and
 * the wheel wraps without end. On release a Timer posts to the Handler every 10 ms; the Handler
 * eases offset back to 0 in 2px steps and then reports the centre item to the OnSelectListener.
 * Sizes come from onMeasure, and nothing is drawn until it has run.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScrollView extends View {

	private Paint textPaint;
	private int viewHeight;
	private int viewWidth;
	/**
	 * Item pitch in units of halfItemHeight: rows sit 2.8 * halfItemHeight apart.
	 */
	public static final float ITEM_SPACING_FACTOR = 2.8f; // 文字距离分割线
	/**
	 * The list rotates once offset passes the pitch divided by this value, which is half an item.
	 */
	public static final float DIVIDER = 2f;
	private float maxTextSize = 20;
	/**
	 * Defaults that apply until onMeasure replaces them; halfItemHeight is also the smallest text
	 * size.
	 */
	private float halfItemHeight = 10;
	/**
	 * Index of the centre row; rotation keeps it fixed while items move past it.
	 */
	private int selectedIndex;
	private List<ShowInfo> items;
	public static final String TAG = "PickerView";
	private float maxAlpha = 255;
	private float minAlpha = 120;
	private OnSelectListener listener;
	private int textColor = 0x333333;
	private Timer timer;
	private ScrollTask scrollTask;
	private float lastTouchY;
	/**
	 * Drag or settle displacement of every row, in pixels, positive downward.
	 */
	private float offset = 0;
	private boolean measured = false;

	public PickerScrollView(Context context) {
		super(context);
		init();
	}

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		timer = new Timer();
		items = new ArrayList<>();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(textColor);

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled Timer cannot schedule again, so the one cancelled on detach is replaced.
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		scrollTask = null;
		// Drops pending settle messages so none run after detach.
		handler.removeCallbacksAndMessages(null);
	}

	// 滚动动画
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Within 2px the wheel snaps to 0, and if a settle task is running it is stopped and
			// the selection is reported. Otherwise offset moves 2px toward 0. Example: 7 goes to
			// 5, 3, 1 and then snaps.
			if (Math.abs(offset) < 2) {
				offset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					notifySelected();
				}
			} else {
				offset = offset - offset / Math.abs(offset) * 2;
			}
			//取消和启动重绘
			invalidate();
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measured && !items.isEmpty())
			drawItems(canvas);
	}

	/**
	 * 
	 * 绘制显示的数据
	 *
	 * @param canvas
	 */
	private void drawItems(Canvas canvas) {
		// The scale is 1 at the centre and 0 at a quarter of the height away. Example: height 400
		// and offset 50 give 0.75, and a size of 25 * 0.75 + 25 = 43.75.
		float scale = curveWeight((float) (viewHeight / 4.0), offset);
		float size = (maxTextSize - halfItemHeight) * scale + halfItemHeight;
		textPaint.setTextSize(size);
		
		//透明度有范围 
		textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + offset);
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		// Converts the row's centre y into a baseline so the glyphs sit vertically centred.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex).getShowContent(), x, baseline, textPaint);

		// 绘制上半部分
		for (int position = 1; (selectedIndex - position) >= 0; position++) {
			drawItem(canvas, position, -1);
		}
		// 绘制下半部分
		for (int position = 1; (selectedIndex + position) < items.size(); position++) {
			drawItem(canvas, position, 1);
		}
	}

	/**
	 * @param canvas
	 *            画布
	 * @param position
	 *            选中项相对位移
	 * @param type
	 *            1绘制在下方，-1绘制在上方
	 */
	private void drawItem(Canvas canvas, int position, int type) {

		// Distance from the centre line: position pitches, with the offset added below the centre
		// and subtracted above it.
		float d = ITEM_SPACING_FACTOR * halfItemHeight * position + type * offset;
		float scale = curveWeight((float) (viewHeight / 4.0), d);
		float size = (maxTextSize - halfItemHeight) * scale + halfItemHeight;
		textPaint.setTextSize(size);
		textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		// 测量文字的位置
		float y = (float) (viewHeight / 2.0 + type * d);
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		// 文字的中间点，想居中显示，需对称显示
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

		// 绘制 文本
		canvas.drawText(items.get(selectedIndex + type * position).getShowContent(), //
				(float) (viewWidth / 2.0), baseline, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//高度
		viewHeight = getMeasuredHeight();
		//宽度
		viewWidth = getMeasuredWidth();
		//高度等分为8
		maxTextSize = viewHeight / 8.0f;
		// Example: a height of 400 gives a largest text size of 50 and a pitch of 2.8 * 25 = 70.
		halfItemHeight = maxTextSize / 2.0f;
		measured = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		//按下
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		//抬起
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		//移动
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		}
		return true;
	}

	/**
	 *
	 * 单位是像素px,速递偏移
	 */
	private void onTouchMove(MotionEvent event) {
		offset = offset + (event.getY() - lastTouchY);
		//超出范围，把最后一项移到开始
		if (offset > halfItemHeight * ITEM_SPACING_FACTOR / DIVIDER) {
			moveLastToStart();
			offset -= halfItemHeight * ITEM_SPACING_FACTOR;
			//超出范围，把第一项移到最后
		} else if (offset < -halfItemHeight * ITEM_SPACING_FACTOR / DIVIDER) {
			moveFirstToEnd();
			offset += halfItemHeight * ITEM_SPACING_FACTOR;
		}
		lastTouchY = event.getY();
		//取消和启动重绘
		invalidate();
	}

	/**
	 *
	 * 抬起
	 */
	private void onTouchUp(MotionEvent event) {
		// A tap without movement has nothing to settle and does not notify.
		if (Math.abs(offset) < 0.0001) {
			offset = 0;
			return;
		}
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		// Replaces any running settle with one that ticks every 10 ms, starting now.
		scrollTask = new ScrollTask(handler);
		timer.schedule(scrollTask, 0, 10);

	}

	private void onTouchDown(MotionEvent event) {
		// A new touch stops the settle midway, so the drag continues from the current offset.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	private void moveFirstToEnd() {
		ShowInfo first = items.get(0);
		// Rotation changes which item sits at selectedIndex without changing the index.
		items.remove(0);
		items.add(first);
	}

	private void moveLastToStart() {
		ShowInfo last = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, last);
	}

	/**
	 * 二次函数
	 * @param zero  zero and extremely point.
	 * @param x modifier.
	 * @return volume.
	 */
	private float curveWeight(float zero, float x) {
		// Returns 1 - (x/zero)^2, clamped at 0 so that distant rows get the minimum size and
		// alpha.
		float volume = (float) (1 - Math.pow(x / zero, 2));
		return volume < 0 ? 0 : volume;
	}

	/**
	 * 通知指定项 
	 */
	private void notifySelected() {
		if (listener == null)
			return;

		listener.onSelect(items.get(selectedIndex));
	}

	/**
	 * 
	 *设置数据
	 *
	 * @param items
	 */
	public void setData(List<ShowInfo> items) {
		// The caller's list is kept and rotated in place. Example: 5 items select index 2.
		this.items = items;
		selectedIndex = items.size() / 2;
		invalidate();
	}

	/**
	 * 
	 *设置选中值
	 *
	 * @param selected
	 */
	public void setSelected(int selected) {
		selectedIndex = selected;
		// Rotates until the requested item reaches the middle index. Example: 6 items with
		// selected 1 give a distance of 2, so two last-to-first moves bring it to index 3.
		int distance = items.size() / 2 - selectedIndex;
		if (distance < 0) {
			for (int i = 0; i < -distance; i++) {
				moveFirstToEnd();
				selectedIndex--;
			}
		} else if (distance > 0) {
			for (int i = 0; i < distance; i++) {
				moveLastToStart();
				selectedIndex++;
			}
		}
		invalidate();
	}

	/**
	 * 
	 *设置选中项
	 *
	 * @param mSelectItem
	 */
	public void setSelected(String mSelectItem) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(mSelectItem)) {
				setSelected(i);
				break;
			}
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 滚动动画的定时任务
	 */
	class ScrollTask extends TimerTask {
		Handler handler;

		public ScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// Runs on the Timer thread; the message is handled on the thread that created the
			// Handler, where offset is changed and the view is invalidated.
			handler.sendMessage(handler.obtainMessage());
		}
	}

	public interface OnSelectListener {
		void onSelect(ShowInfo text);
	}

}
