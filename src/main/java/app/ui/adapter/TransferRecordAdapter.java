/*
 * Binds IPX transfer records to rows of item_ipx_transferto_record, showing address, status,
 * direction, amount and time under year-month headers. A header shows on the first row and
 * wherever a record's year-month text differs from the previous record's, so each bind after the
 * first row parses two timestamps.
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

public class TransferRecordAdapter extends BaseAdapter
{
	private Context context;

	private List<IPXRecord> records;

	private LayoutInflater inflater;

	public TransferRecordAdapter(List<IPXRecord> records, Context context)
	{
		this.records = records;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Date counts years from 1900 and months from zero, hence the offsets; text that does not
	 * parse gives the fixed fallback.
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
	 * Drops the year from the parsed timestamp and shares its fallback text with formatYearMonth.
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
		TransferViewHolder holder;

		// The record is fetched once, before the holder is resolved, and feeds every field below.
		IPXRecord record = records.get(position);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_ipx_transferto_record, null);
			holder = new TransferViewHolder();
			holder.iconView = convertView.findViewById(R.id.item_ipx_transferto_icon);
			holder.addressText = convertView.findViewById(R.id.item_ipx_transferto_address);
			holder.monthText = convertView.findViewById(R.id.item_ipx_transferto_month);
			holder.statusText = convertView.findViewById(R.id.item_ipx_transferto_status);
			holder.countText = convertView.findViewById(R.id.item_ipx_transferto_count);
			holder.titleText = convertView.findViewById(R.id.item_ipx_transferto_title);
			holder.consumeText = convertView.findViewById(R.id.item_ipx_transferto_consume);
			holder.dateText = convertView.findViewById(R.id.item_ipx_transferto_date);
			convertView.setTag(holder);
		} else
		{
			holder = (TransferViewHolder) convertView.getTag();
		}

		holder.addressText.setText("地址：" + record.getAddress());
		// Status codes 0 to 3 each map to a label; statusText is not written for any other code.
		if (1 == record.getStatus())
			holder.statusText.setText("转至成功");
		else if (2 == record.getStatus())
			holder.statusText.setText("处理中");
		else if (3 == record.getStatus())
			holder.statusText.setText("待处理");
		else if (record.getStatus() == 0)
			holder.statusText.setText("转至失败");

		// Only transfer type 1 fills and shows the consume text; every other type hides it with
		// GONE, so a recycled row drops the previous consume line.
		if (record.getTransferType() == 1)// 转至以太坊
		{
			holder.titleText.setText("转至以太坊");
			holder.iconView.setBackgroundResource(R.drawable.ipx_icon_ipx);
			holder.consumeText.setText("消耗：" + record.getConsumeCount() + "IPX");
			holder.consumeText.setVisibility(View.VISIBLE);
		} else // 以太坊 转至 legalxchain
		{
			holder.titleText.setText("以太坊转至legalXchain");
			holder.iconView.setBackgroundResource(R.drawable.ipx_icon_toytf);
			holder.consumeText.setVisibility(View.GONE);
		}

		holder.countText.setText("数量：" + record.getCount() + "个IPX");
		// Records from two months, three and then two, give headers at positions 0 and 3, and the
		// other rows hide theirs.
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

	class TransferViewHolder
	{
		TextView monthText;
		TextView addressText;
		TextView statusText;
		TextView countText;
		TextView consumeText;
		TextView dateText;
		TextView titleText;
		ImageView iconView;
	}
}
