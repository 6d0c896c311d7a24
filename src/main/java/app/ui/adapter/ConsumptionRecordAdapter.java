/*
 * Renders consumption records as rows with an icon, a name, an amount and a minute-precision time,
 * and puts a year-month header above the first row of each month. For the header, getView reads
 * the record at the position and the record just before it, so the list order decides where
 * headers appear. The date helpers parse the record's "yyyy-MM-dd HH:mm:ss" text with
 * SimpleDateFormat and fall back to fixed values when parsing fails.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.ConsumptionRecord;
import com.nortetor.ip360.utils.EvidenceTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消费记录适配器
 */
public class ConsumptionRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ConsumptionRecord> records;
    private LayoutInflater inflater;
    private Date date;

    public ConsumptionRecordAdapter(List<ConsumptionRecord> records, Context context) {
        this.records = records;
        this.context = context;
        date = new Date();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumptionRecord record = records.get(position);
        ViewHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_consumptionrecord, null);
            holder = new ViewHolder2();
            holder.iconView = convertView.findViewById(R.id.item_consumption_icon);
            holder.arrowView = convertView.findViewById(R.id.item_consumption_sanjiao);
            holder.monthView = convertView.findViewById(R.id.item_consumption_month);
            holder.moneyView = convertView.findViewById(R.id.item_consumption_money);
            holder.nameView = convertView.findViewById(R.id.item_consumption_name);
            holder.timeView = convertView.findViewById(R.id.item_consumption_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        holder.timeView.setText(formatDateTime(record.getDate()));

        // Replaces the full-width yen sign with the regular one so all amounts show the same
        // symbol.
        holder.moneyView.setText(record.getAmount().replace("￥", "¥"));
        // With no product name only the evidence name is shown; otherwise the two are joined with
        // a full-width colon.
        if (TextUtils.isEmpty(record.getProductName())) {
            holder.nameView.setText(record.getEvidenceName());
        } else {
            holder.nameView.setText(record.getProductName() + "：" + record.getEvidenceName());
        }

        // Consume type "2" always gets icon_tuifei. Other types look up the evidence type in the
        // populateIcons map and fall back to icon_wy when the map has no entry.
        if (record.getConsumeType().equals("2")) {
            holder.iconView.setImageResource(R.drawable.icon_tuifei);
        } else {
            LogUtils.d("=========hahah" + EvidenceTypes.INSTANCE.populateIcons().get(record.getEvidenceType()));
            if (EvidenceTypes.INSTANCE.populateIcons().get(record.getEvidenceType()) == null) {
                holder.iconView.setImageResource(R.drawable.icon_wy);
            } else {
                holder.iconView.setImageResource(EvidenceTypes.INSTANCE.populateIcons().get(record.getEvidenceType()));
            }
        }

        // The header is visible on the first row and on any later row whose year-month text
        // differs from the previous row's. Both branches set visibility because a recycled row may
        // still carry the old state. Example: rows in months 7, 7, 6 show headers on rows 0 and 2
        // only.
        if (position == 0) {
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(formatYearMonth(record.getDate()));
        } else {
            if (!formatYearMonth(records.get(position - 1).getDate()).equals(formatYearMonth(record.getDate()))) {
                holder.monthView.setVisibility(View.VISIBLE);
                holder.monthView.setText(formatYearMonth(record.getDate()));
            } else {
                holder.monthView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * 返回时分格式的时间
     */
    public String formatHourMinute(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);

            // Minutes below 10 get a leading zero but hours are not padded, so 9 hours 5 minutes
            // gives "9:05" and 14 hours 30 minutes gives "14:30". Unparsable text gives "00:00".
            String minutes;
            if (date.getMinutes() < 10) {
                minutes = "0" + date.getMinutes();
            } else {
                minutes = date.getMinutes() + "";
            }
            return date.getHours() + ":" + minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "00:00";
    }

    /**
     * Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1: getYear 124 and
     * getMonth 0 give 2024年1月. Unparsable text yields the fixed fallback, so all such rows share
     * one header.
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

    /**
     * Returns the raw Date.getYear value, in years since 1900, without the +1900 offset. Returns 0
     * if the text does not parse.
     */
    public int getYearValue(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            return date.getYear();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the zero-based month, 0 for January through 11 for December. Returns 0 if the text
     * does not parse.
     */
    public int getMonthIndex(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            return date.getMonth();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the day of the month, 1 to 31. Returns 0 if the text does not parse.
     */
    public int getDayOfMonth(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
            return date.getDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Parses the stored timestamp and formats it again at minute precision, dropping the seconds.
     * Text that does not parse is returned unchanged so the row still shows something.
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
     * Keeps the row's views in the row's tag so they are looked up once per inflated row.
     */
    class ViewHolder2 {
        public TextView monthView;
        public TextView nameView;
        public TextView moneyView;
        public TextView timeView;
        public ImageView iconView;
        public ImageView arrowView;
    }
}
