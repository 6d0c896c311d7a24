/*
 * A ScrollView used as a picker wheel. setItems pads the list with offset blank rows at each end
 * and adds one TextView per entry. The container and this view are sized to visibleItems
 * (2·offset+1) rows, using the measured height of the first row. When the finger lifts,
 * scrollChecker polls scrollY until it stops, snaps to the nearest row and reports
 * selectedPosition, an index into the padded list, to the listener. Each scroll recolors the row
 * in the center band. Because padding and sizes use offset, setOffset must come before setItems;
 * the context must be an Activity and the parent layout params LinearLayout ones.
 */
package com.nortetor.ip360.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

	private static final int DIRECTION_UP = 0;
	private static final int DIRECTION_DOWN = 1;
	public static final int MODE_CENTER = 1;
	private Context context;
	private OnWheelViewListener listener;
	List<String> items;
	/**
	 * Number of blank rows padded at each end; it also equals the number of rows above the
	 * selection band.
	 */
	int offset = 1;
	int scrollDelay=50; //滚动延迟时间
	/**
	 * Index into the padded items list; the caller's index is this minus offset.
	 */
	int selectedPosition = 1;
	// 每个子Item的高度
	int itemHeight = 0;
	private int scrollDirection = -1;
	Paint linePaint;
	int viewWidth;
	/**
	 * Computed once from offset and itemHeight on first use, then reused by the background's band
	 * lines.
	 */
	int[] selectionBounds;
	Runnable scrollChecker;
	private LinearLayout itemContainer;
	private static final String TAG="hhp";
	int lastScrollY;
	int visibleItems;

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		this.context = context;
		setVerticalScrollBarEnabled(false); //不显示ScrollBar

		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);

		//add Item to LinearLayout
		addView(itemContainer);

		// While scrollY still differs from the last sample, it re-samples after scrollDelay ms.
		// Once still, it snaps by the remainder. With itemHeight 40 and offset 1, scrollY 130
		// gives remainder 10 and index 3, so it snaps back to 120 and selects 4. scrollY 150 gives
		// remainder 30 > 20, so it snaps forward to 160 and selects 5.
		scrollChecker = new Runnable() {
			public void run() {
				final int scrollY = getScrollY();
				if (lastScrollY - scrollY != 0) {
					lastScrollY = getScrollY();  //获取当前的scrollY
					postDelayed(scrollChecker, scrollDelay);  //滚动延迟时间后再次执行CheckerRunable
				} else {
					final int remainder = lastScrollY % itemHeight;  //剩余的部分
					final int index = lastScrollY / itemHeight;       //index代表被挡住一部分的Item的第一个
					if (remainder == 0) {   //如果正好整除，说明刚好有一个Item滚动到中间
						selectedPosition = offset + index;
						notifyListener();
					} else {
						if (remainder > itemHeight / 2) {   //说明滚一部分用另一部分弹一下（效果和IOS的手机通讯录选择一样）
							post(new Runnable() {
								public void run() {
									smoothScrollTo(0, lastScrollY - remainder + itemHeight);
									selectedPosition = offset + index + 1; //选中的Item取决于index的位置
									notifyListener();
								}
							});
						} else {
							post(new Runnable() {
								public void run() {
									smoothScrollTo(0, lastScrollY - remainder);
									selectedPosition = offset + index;
									notifyListener();
								}
							});
						}
					}

				}
			}
		};
	}
	// 这里有个小知识重提一下：当调用smoothScrollTo(x,y)马上调用getScrollY()的话
	// 此时它还不是y值，因为需要一个滚动的时间，必须要等它滚到指定的x，y位置的时候再调用才行。
	// 当结束滚动时，此时getScrollY()才等于 y
	private TextView createItemView(String item) {
		TextView itemView = new TextView(context);
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		itemView.setLayoutParams(lp);
		itemView.setSingleLine(true);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		itemView.setText(item);
		itemView.setGravity(Gravity.CENTER);
		int padding = dpToPx(10);
		itemView.setPadding(padding, padding, padding, padding);
		// Only the first row is measured, and every row is assumed to have that height. The cast
		// requires this view's current layout params to be LinearLayout.LayoutParams.
		if (0 == itemHeight) {
			itemHeight = measureHeight(itemView);
			itemContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					itemHeight * visibleItems));
			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) this.getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams
					(lp2.width, itemHeight * visibleItems));
		}
		return itemView;
	}

	private int dpToPx(float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 28.
		return (int) (dp * density + 0.5f);
	}

	private int measureHeight(View view) {
		//MeasureSpec.UNSPECIFIED:不对View大小做限制，多用于系统内部
		//MeasureSpec.AT_MOST:最大的值，此种模式比较常用
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
		return view.getMeasuredHeight();
	}

	private void rebuildItems() {
		// visibleItems must be set before createItemView, which uses it for the heights.
		// updateTextColors(0) then highlights row offset, the first real item.
		visibleItems= offset * 2 + 1;
		itemContainer.removeAllViews();
		for (String item : items) {
			itemContainer.addView(createItemView(item));
		}
		updateTextColors(0);
	}


	//当前Item UI更新的时候需要用的包含上下偏移Item的List
	private List<String> getItems() {
		return items;
	}

	//获取选中区域的上下边界（开始点,结束点）
	private int[] getSelectionLines() {
		if (selectionBounds == null) {
			selectionBounds = new int[2];
			selectionBounds[0] = offset * itemHeight;
			selectionBounds[1] = (offset + 1) * itemHeight;
		}
		return selectionBounds;
	}

	private void notifyListener() {
		if (null != listener) {
			listener.onSelected(selectedPosition, items.get(selectedPosition));
		}
	}

	private void updateTextColors(int scrollY) {  //传回的这个是经过处理后的scrollY
		// Finds the row inside the band, moving one row further once more than half of the next
		// row is scrolled in. With itemHeight 40 and offset 1, scrollY 70 gives 1 + 1 + 1 = 3.
		int index = scrollY / itemHeight + offset;
		int delta = scrollY % itemHeight;
		if (delta == 0) {
			index = scrollY / itemHeight + offset;
		} else if (delta > itemHeight / 2) {
			index = scrollY / itemHeight + offset + 1;
		}
		int count = itemContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView itemView = (TextView) itemContainer.getChildAt(i);
			if (itemView == null) {
				return;
			}
			if (index == i) { //选中的，更改颜色
				itemView.setTextColor(getResources().getColor(R.color.text_color_red));
			} else {
				itemView.setTextColor(Color.parseColor("#90bbbbbb"));
			}
		}
	}

	@Override
	public void fling(int velocityY) {
		// Halves the fling velocity, so flings travel a shorter distance.
		super.fling(velocityY / 2);
	}


	/**
	 * 获取选项值的偏移量
	 */
	public int getOffset() {
		return offset;
	}

	public OnWheelViewListener getOnWheelViewListener() {
		return listener;
	}

	/**
	 * 不代表显示item的第几项, 需要-OFFSET,选中的项
	 *
	 * @return selected item's position
	 */
	public int getSeletedIndex() {
		// Subtracts the padding so the result indexes the list originally passed to setItems.
		return selectedPosition - offset;
	}

	/**
	 * 选中的项
	 */
	public String getSeletedItem() {
		return items.get(selectedPosition);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		Log.d(TAG, "onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]");
		updateTextColors(t);
		if (t > oldt) {
			scrollDirection = DIRECTION_DOWN;
		} else {
			scrollDirection = DIRECTION_UP;
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Log.d(TAG, "onSizeChanged() called with: w = [" + w + "], h = [" + h + "], oldw = [" + oldw + "], oldh = [" + oldh + "]");
		viewWidth = w;
		setBackgroundDrawable(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.d(TAG, "onTouchEvent() called with: ev = [" + ev + "]");
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Polling starts only on release; a fling that keeps scrolling keeps scrollChecker
			// rescheduling itself until the scroll stops.
			lastScrollY = getScrollY();   //获取屏幕监听的刷新轮循
			postDelayed(scrollChecker, scrollDelay);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {

		// Before the size is known, falls back to the display width through an Activity cast. The
		// drawable passed in is ignored and replaced by the fill plus two band lines drawn from
		// 1/6 to 5/6 of the width.
		if (viewWidth == 0) {
			viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(Color.parseColor("#80dd3744"));//选择区域线的颜色
			linePaint.setStrokeWidth(dpToPx(1f));
		}
		//此处：内容区域用背景色填充，选中区域的边界线为红色
		Drawable newDrawable = new Drawable() {
			@Override
			public void draw(Canvas canvas) {
				canvas.drawColor(getResources().getColor(R.color.activity_bg));
				canvas.drawLine(viewWidth * 1 / 6, getSelectionLines()[0], viewWidth * 5 / 6, getSelectionLines()[0], linePaint);//画上边的线
				canvas.drawLine(viewWidth * 1 / 6, getSelectionLines()[1], viewWidth * 5 / 6, getSelectionLines()[1], linePaint);//画下边的线
			}

			@Override
			public void setAlpha(int alpha) {

			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}

			@Override
			public int getOpacity() {
				return 0;
			}
		};

		super.setBackgroundDrawable(newDrawable);

	}

	@SuppressWarnings("unused")
	public void setItems(List<String> list) {
		Log.d(TAG, "setItems() called with: list = [" + list + "]");
		// Copies the caller's list and pads it; with offset 1, [A, B] becomes ["", A, B, ""]. A
		// null list leaves only the padding rows.
		if (null == items) {
			items = new ArrayList<String>();
		}

		items.clear();

		if (null != list) {
			items.addAll(list);
		}

		// 前面和后面补全  //为了模拟滚动补一份“”的数据
		for (int i = 0; i < offset; i++) {
			items.add(0, "");
			items.add("");
		}

		rebuildItems();
	}

	/**
	 * 设置选项值的偏移量
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.listener = onWheelViewListener;
	}

	/*** 设置默认选择 */
	public void setSeletion(final int position) {
		// selectedPosition is set at once, but the scroll is posted so it runs after layout has
		// set itemHeight. Scrolling to position·itemHeight puts the item in the band because
		// padding fills the rows above. The listener is not notified.
		selectedPosition = offset + position;
		this.post(new Runnable() {
			@Override
			public void run() {
				WheelView.this.smoothScrollTo(0, position * itemHeight);
			}
		});
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 选择监听
	 */
	public static interface OnWheelViewListener {

		/**
		 * selectedIndex is the padded selectedPosition, not reduced by offset; item is the string
		 * at that index.
		 */
		void onSelected(int selectedIndex, String item);
	}
}
