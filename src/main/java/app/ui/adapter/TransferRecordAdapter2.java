/*
 * Lists IPX transfer records. Each row shows address, direction with outcome, trade id, amount and
 * a short timestamp, with a month heading above the first record of each month. A row shows the
 * heading when its month label differs from the previous record's, so records must arrive grouped
 * by month for each month to get one heading. Both date helpers parse the same "yyyy-MM-dd
 * HH:mm:ss" text and fall back to a fixed label when parsing fails.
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

/**
 * IPX转让记录adapter
 */
public class TransferRecordAdapter2 extends BaseAdapter {
    private List<IPXRecord> records;
    private Context context;
    private LayoutInflater inflater;

    public TransferRecordAdapter2(List<IPXRecord> records, Context context) {
        this.records = records;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferViewHolder holder;
        IPXRecord record = records.get(position);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_ipx_transfer_record, null);

            holder = new TransferViewHolder();
            holder.iconView = convertView.findViewById(R.id.item_ipx_transfer_icon);
            holder.addressView = convertView.findViewById(R.id.item_ipx_transfer_address);
            holder.monthView = convertView.findViewById(R.id.item_ipx_transfer_month);
            holder.statusView = convertView.findViewById(R.id.item_ipx_transfer_status);
            holder.countView = convertView.findViewById(R.id.item_ipx_transfer_count);
            holder.idView = convertView.findViewById(R.id.item_ipx_transfer_id);
            holder.dateView = convertView.findViewById(R.id.item_ipx_transfer_date);

            convertView.setTag(holder);
        } else {
            holder = (TransferViewHolder) convertView.getTag();
        }
        holder.addressView.setText("地址：" + record.getAddress());
        String kind;
        // Direction 1 means outgoing, and any other value, including 0, is shown as incoming;
        // status 1 is success and anything else failure, so the two flags give four labels.
        if (1 == record.getTransferDirection())
            kind = "出";
        else
            kind = "入";
        if (1 == record.getStatus()) {
            holder.statusView.setText("转" + kind + "成功");
        } else {
            holder.statusView.setText("转" + kind + "失败");
        }
        holder.idView.setText("交易ID:" + record.getTradeId());
        holder.countView.setText(record.getCount() + "个IPX");

        // Visibility is set in every branch because a recycled row may still carry a heading from
        // its previous record.
        if (position == 0) {
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(formatChineseMonth(record.getDate()));
        }

        else if (!formatChineseMonth(records.get(position - 1).getDate()).equals(formatChineseMonth(record.getDate()))) {
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(formatChineseMonth(record.getDate()));
        } else
            holder.monthView.setVisibility(View.GONE);

        holder.dateView.setText(formatShortDate(record.getDate()));

        return convertView;
    }

    class TransferViewHolder {
        TextView monthView;
        TextView statusView;
        ImageView iconView;
        TextView addressView;
        TextView countView;
        TextView idView;
        TextView dateView;
    }

    /**
     * Date.getYear counts from 1900 and getMonth from zero, hence the two offsets: a parsed month
     * index of 2 becomes month 3 in the label. A new formatter is built on each call, and this
     * runs up to twice per row.
     */
    public String formatChineseMonth(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = format.parse(date);
            return (date1.getYear() + 1900) + "年" + (date1.getMonth() + 1) + "月";

        } catch (ParseException e) {
            e.printStackTrace();
            return "2000年1月";
        }
    }

    /**
     * Drops the year and keeps month, day and time; on a parse failure it returns the same
     * month-style fallback as formatChineseMonth.
     */
    public String formatShortDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputmonth = new SimpleDateFormat("MM-dd HH:mm:ss");
        try {
            Date date1 = format.parse(date);
            return outputmonth.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
            return "2000年1月";
        }
    }
}
