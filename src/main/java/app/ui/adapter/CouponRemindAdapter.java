/*
 * Shows coupon packages as single-choice rows with name, usage text, remaining count and an end
 * date cut to the day. The adapter tracks one selected position that decides which row's checkbox
 * is ticked. Tapping a row stores its position, redraws the list and reports that position to
 * ItemSelectListener. clearSelection sets -1, so no row matches.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.CouponPackageList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponRemindAdapter extends BaseAdapter {
	private List<CouponPackageList> coupons;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts at 0 by int default, so the first row shows as checked until a tap or clearSelection
	 * changes it.
	 */
	private int selectedPosition;
	/**
	 * Called directly on every row tap, so it must be non-null.
	 */
	public ItemSelectListener listener;

	public interface ItemSelectListener {
		/**
		 * Receives the tapped row's list position, not a value taken from the coupon.
		 */
		void onSelected(int id);
	}

	public CouponRemindAdapter(Context context,
			List couponPackageList, ItemSelectListener listener) {
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
		this.coupons = couponPackageList;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponHolder hold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gongzhengremind, null);
			hold = new CouponHolder();
			hold.layout = convertView
					.findViewById(R.id.item_gongzhengremind_rela);
			hold.checkBox = convertView
					.findViewById(R.id.item_gongzhengremind_cb);
			hold.iconView = convertView
					.findViewById(R.id.item_gongzhengremind_icon);
			hold.titleView = convertView
					.findViewById(R.id.item_gongzhengremind_title);
			hold.contentView = convertView
					.findViewById(R.id.item_gongzhengremind_content);
			hold.dateView = convertView
					.findViewById(R.id.item_gongzhengremind_date);
			hold.remainderView = convertView
					.findViewById(R.id.item_gongzhengremind_remainder);
			convertView.setTag(hold);
		} else {
			hold = (CouponHolder) convertView.getTag();
		}

		hold.titleView.setText(coupons.get(position).getCouponName());
		hold.contentView.setText(coupons.get(position).getUseDesc());
		hold.remainderView.setText("剩余："
				+ coupons.get(position).getSurplusNumber() +"张");

		// End times not matching this pattern, including a null end time, are caught, leave date
		// null and show only the label with an empty date.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(coupons.get(position).getEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String time = date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";
		hold.dateView.setText("截止日期：" + time);
		hold.checkBox.setTag(position);
		hold.layout.setTag(position);
		// The checkbox is not clickable, so selection changes only through the row layout. The
		// selected row's layout is also made unclickable, which makes a second tap on it do
		// nothing.
		hold.checkBox.setClickable(false);
		if (position == selectedPosition) {
			hold.checkBox.setChecked(true);
			hold.layout.setClickable(false);
		} else {
			hold.checkBox.setChecked(false);
			hold.layout.setClickable(true);
		}
		// Rebound on every bind. It reads the position from the checkbox tag set just above, so a
		// recycled row reports its current position.
		bindCheckListener(hold.checkBox, hold.layout);

		// 刷新
		notifyDataSetChanged();
		return convertView;
	}

	private void bindCheckListener(final CheckBox checkBox,
			RelativeLayout layout) {
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The tag holds the Integer position that getView stored, so the unboxing cast
				// matches.
				selectedPosition = (Integer) checkBox.getTag();
				notifyDataSetChanged();
				listener.onSelected(selectedPosition);

			}
		});

	}

	/**
	 * -1 never equals a valid position, so every row redraws unchecked and no listener call is
	 * made.
	 */
	public void clearSelection() {
		selectedPosition = -1;
		this.notifyDataSetChanged();
	}

	class CouponHolder {
		public ImageView iconView;
		public CheckBox checkBox;
		public RelativeLayout layout;
		public TextView titleView;
		public TextView contentView;
		public TextView dateView;
		public TextView remainderView;
	}
}
