/*
 * Renders recharge records as rows under year-month headers, each row showing the pay name,
 * amount, minute-precision time, a payment icon and a status label. getView compares each record's
 * year-month text with the previous record's to decide whether to show a header, so the list's
 * order sets the grouping. Both date helpers parse "yyyy-MM-dd HH:mm:ss" text with
 * SimpleDateFormat and fall back when parsing fails.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.RechargeRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 充值记录适配器
 */
public class RechargeRecordAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeRecord> records;
    private LayoutInflater inflater;

    public RechargeRecordAdapter(List<RechargeRecord> records, Context context) {
        this.records = records;
        this.context = context;
        inflater = LayoutInflater.from(context);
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeRecord record = records.get(position);
        ViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rechargerecord, null);
            holder = new ViewHolder2();
            holder.monthTitleView = convertView.findViewById(R.id.item_rechargerecord_monthtitle);
            holder.nameView = convertView.findViewById(R.id.item_rechargerecord_name);
            holder.timeView = convertView.findViewById(R.id.item_rechargerecord_time);
            holder.moneyView = convertView.findViewById(R.id.item_rechargerecord_money);
            holder.iconView = convertView.findViewById(R.id.item_rechargerecord_img);
            holder.statusView= convertView.findViewById(R.id.item_rechargerecord_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // The header shows on the first row and whenever the year-month differs from the row
        // above. Each branch sets visibility because recycled rows keep their last state. Example:
        // three rows in months 7, 7, 6 show headers on rows 0 and 2.
        if (position == 0) {
            holder.monthTitleView.setVisibility(View.VISIBLE);
            holder.monthTitleView.setText(formatYearMonth(record.getPayDate()));
        } else {
            if (!formatYearMonth(records.get(position - 1).getPayDate()).equals(formatYearMonth(record.getPayDate()))) {
                holder.monthTitleView.setVisibility(View.VISIBLE);
                holder.monthTitleView.setText(formatYearMonth(record.getPayDate()));
            } else {
                holder.monthTitleView.setVisibility(View.GONE);
            }
        }

        holder.nameView.setText(record.getPayName());
        // The price is shown after a yen sign as returned, without number formatting.
        holder.moneyView.setText("¥" + record.getPrice());
        holder.timeView.setText(formatDateTime(record.getPayDate()));

        // Pay type "1" maps to consumption_zfb, types "6", "7", "3" and "8" map to consumption_wx,
        // and any other value, including null, maps to ic_order_recharge. Comparing from the
        // literal side keeps a null type from throwing.
        if ("1".equals(record.getPayType())) {
            holder.iconView.setImageResource(R.drawable.consumption_zfb);
        } else if ("6".equals(record.getPayType())
                || "7".equals(record.getPayType())
                || "3".equals(record.getPayType())
                || "8".equals(record.getPayType())) {
            holder.iconView.setImageResource(R.drawable.consumption_wx);
        }else{
            holder.iconView.setImageResource(R.drawable.ic_order_recharge);
        }

        // Record type "3" gets one label in item_text_color; every other value gets the second
        // label in pay_status, so the status view is never hidden.
        if ("3".equals(record.getRecordType())) {
            holder.statusView.setText("已退款");
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.item_text_color));
        }else{
            holder.statusView.setText("充值成功");
            holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.pay_status));
        }
        return convertView;
    }

    /**
     * Drops the seconds by parsing and formatting again. Text that does not parse is returned
     * unchanged.
     */
    private String formatDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time = format.format(date);
        return time;
    }

    /**
     * Adds 1900 to getYear and 1 to getMonth because Date counts years from 1900 and months from
     * 0, so getYear 124 and getMonth 11 give 2024年12月. Unparsable text gives the fixed fallback.
     */
    public String formatYearMonth(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            return (date.getYear() + 1900) + "年" + (date.getMonth() + 1) + "月";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "2000年1月";
    }

    static class ViewHolder2 {
        private TextView monthTitleView;
        private TextView nameView;
        private TextView timeView;
        private TextView moneyView;
        private TextView statusView;
        private ImageView iconView;
    }
}
