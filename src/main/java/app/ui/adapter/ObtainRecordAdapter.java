/*
 * Binds IPX acquisition records to rows of item_ipx_obtainrecord, choosing the title, icon and way
 * text from each record's evidence type and obtain way. Rows are grouped by month: a year-month
 * header shows on the first row and wherever a record's year and month differ from the previous
 * record's, so one header per month needs the records sorted by date. Dates are parsed from
 * yyyy-MM-dd HH:mm:ss text on every bind, and a fixed fallback string is used when parsing fails.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.IPXRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ObtainRecordAdapter extends BaseAdapter
{
	private Context context;

	private List<IPXRecord> records;

	private LayoutInflater inflater;

	public ObtainRecordAdapter(List<IPXRecord> records, Context context)
	{
		this.records = records;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Parses the full timestamp and builds the year, 年, the month and 月; Date counts years from
	 * 1900 and months from zero, hence the two offsets. Text that does not parse yields the fixed
	 * fallback instead of throwing.
	 */
	public String formatYearMonth(String time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			Date date = sdf.parse(time);
			@SuppressWarnings("deprecation")
			int month = date.getMonth() + 1;
			@SuppressWarnings("deprecation")
			String yearMonth = (date.getYear() + 1900) + "年" + month + "月";
			return yearMonth;
		} catch (ParseException e)
		{
			e.printStackTrace();
			return "2000年1月";
		}
	}

	/**
	 * Parses the full timestamp and prints it again without the year, as month-day and time; on a
	 * parse failure it returns the same fallback text as formatYearMonth.
	 */
	public String formatMonthDay(String time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm:ss");
		try
		{
			Date date = sdf.parse(time);
			return sdf2.format(date);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return "2000年1月";
		}
	}

	@Override
	public int getCount()
	{
		return records.size();
	}

	@Override
	public Object getItem(int position)
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ObtainViewHolder holder;
		IPXRecord record = records.get(position);

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_ipx_obtainrecord, null);
			holder = new ObtainViewHolder();
			holder.iconView = convertView.findViewById(R.id.item_ipx_obtainrecord_icon);
			holder.titleText = convertView.findViewById(R.id.item_ipx_obtainrecord_title);
			holder.monthText = convertView.findViewById(R.id.item_ipx_obtainrecord_month);
			holder.platformText = convertView.findViewById(R.id.item_ipx_obtainrecord_platform);
			holder.wayText = convertView.findViewById(R.id.item_ipx_obtainrecord_way);
			holder.countText = convertView.findViewById(R.id.item_ipx_obtainrecord_count);
			holder.dateText = convertView.findViewById(R.id.item_ipx_obtainrecord_date);
			convertView.setTag(holder);
		} else
		{
			holder = (ObtainViewHolder) convertView.getTag();
		}

		// Title, icon and way text are cleared first and written only for the codes matched below,
		// so a recycled row with any other code shows them empty.
		holder.titleText.setText("");
		holder.iconView.setBackgroundResource(0);
		holder.wayText.setText("");
		// Type 3 sets one title and icon, and sets the way text only for obtain ways 3, 4, 5, 6, 7
		// and 20002.
		if (record.getEvidenceType() == 3)
		{
			holder.titleText.setText("确权");
			holder.iconView.setBackgroundResource(R.drawable.ipx_icon_qq);
			if (record.getObtainWay() == 3)
				holder.wayText.setText("图片确权");
			else if (record.getObtainWay() == 4)
				holder.wayText.setText("视频确权");
			else if (record.getObtainWay() == 5)
				holder.wayText.setText("音频确权");
			else if (record.getObtainWay() == 6)
				holder.wayText.setText("文字确权");
			else if (record.getObtainWay() == 7)
				holder.wayText.setText("其他确权");
			else if (record.getObtainWay() == 20002)
				holder.wayText.setText("网页确权");
			else if (record.getObtainWay() == 7)
				holder.wayText.setText("其他确权");
			else if (record.getObtainWay() == 20002)
				holder.wayText.setText("网页确权");
		}

		else if (record.getEvidenceType() == 1)
		{
			// Type 1 sets a default icon first, then swaps it and sets the way text for each known
			// obtain way; an unknown way keeps the default icon and an empty way text.
			holder.titleText.setText("取证");
			holder.iconView.setBackgroundResource(R.drawable.ipx_icon_qz);
			if (record.getObtainWay() == 50001) // 拍照取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_tp);
				holder.wayText.setText("拍照取证");

			} else if (record.getObtainWay() == 50002) // 录音取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_yp);
				holder.wayText.setText("录音取证");

			} else if (record.getObtainWay() == 50003) // 录像取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_sp);
				holder.wayText.setText("录像取证");

			} else if (record.getObtainWay() == 50004) // 通话取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_call);
				holder.wayText.setText("通话取证");

			} else if (record.getObtainWay() == 50005) // 录屏取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_applp);
				holder.wayText.setText("录屏取证");
			} else if (record.getObtainWay() == 30001) // 网页取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_wy);
				holder.wayText.setText("网页取证");
			} else if (record.getObtainWay() == 30002) // 网页视频取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_lp);
				holder.wayText.setText("网页视频取证");
			} else if (record.getObtainWay() == 30003) // 移动端取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_yddqz);
				holder.wayText.setText("移动端取证");
			} else if (record.getObtainWay() == 30004) // 过程取证
			{
				holder.iconView.setBackgroundResource(R.drawable.icon_gcqz);
				holder.wayText.setText("过程取证");
			}
		} else if (record.getEvidenceType() == 2)
		{// 充值
			holder.titleText.setText("在线充值");
			// For type 2, obtain way 1 picks the first icon and label, and any other value picks
			// the second.
			if (record.getObtainWay() == 1)
			{
				holder.iconView.setBackgroundResource(R.drawable.ipx_icon_zfb);
				holder.wayText.setText("支付宝充值");
			} else
			{
				holder.iconView.setBackgroundResource(R.drawable.ipx_icon_wx);
				holder.wayText.setText("微信充值");
			}
		}

		// Platform type 1 shows the platform name and every other value clears it, so a recycled
		// row carries none over.
		if (record.getPlatformType() == 1)
			holder.platformText.setText("IP360");
		else
			holder.platformText.setText("");
		holder.countText.setText("获得" + record.getCount() + "个IPX");

		// Three records in one month followed by one in the next give headers at positions 0 and
		// 3, while positions 1 and 2 hide theirs with GONE so they take no space.
		if (position == 0)
		{
			holder.monthText.setVisibility(View.VISIBLE);
			holder.monthText.setText(formatYearMonth(record.getDate()));
		} else if (!formatYearMonth(records.get(position - 1).getDate()).equals(formatYearMonth(record.getDate())))
		{
			holder.monthText.setVisibility(View.VISIBLE);
			holder.monthText.setText(formatYearMonth(record.getDate()));
		} else
		{
			holder.monthText.setVisibility(View.GONE);
		}

		holder.dateText.setText(formatMonthDay(record.getDate()));
		return convertView;
	}

	class ObtainViewHolder
	{
		TextView monthText;
		TextView titleText;
		TextView platformText;
		TextView wayText;
		TextView countText;
		TextView dateText;
		ImageView iconView;
	}
}
