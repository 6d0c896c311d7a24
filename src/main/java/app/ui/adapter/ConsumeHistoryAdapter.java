/*
 * Shows IPX spending records, one row per record, keeping each row's binding in its tag so that a
 * recycled row is refilled without inflating again. A month heading appears only on the first row
 * and wherever a record's month differs from the row above it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemIpxTransferRecordBinding;
import com.nortetor.ip360.modle.IPXRecord;

import java.util.List;

/**
 * The IPX points spent: how many, for what and when, under a month heading where the month
 * changes.
 */
public class ConsumeHistoryAdapter extends BaseAdapter {

    private final List<IPXRecord> records;
    private final Context context;

    public ConsumeHistoryAdapter(List<IPXRecord> records, Context context) {
        this.records = records;
        this.context = context;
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

    /** "2023-05" of "2023-05-06 10:00:00". */
    private static String month(String date) {
        // A null date, or one shorter than seven characters, gives the empty string, so such rows
        // count as one month among themselves.
        return date != null && date.length() >= 7 ? date.substring(0, 7) : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemIpxTransferRecordBinding binding;
        if (convertView == null) {
            binding = ItemIpxTransferRecordBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemIpxTransferRecordBinding) convertView.getTag();
        }
        IPXRecord record = records.get(position);
        String month = month(record.getDate());
        // Example: if the first two rows share a month and the third belongs to the next, headings
        // show on rows 0 and 2 only. Visibility is set both ways because a recycled row may carry
        // the other state.
        boolean newMonth = position == 0 || !month.equals(month(records.get(position - 1).getDate()));
        binding.month.setVisibility(newMonth ? View.VISIBLE : View.GONE);
        binding.month.setText(month);
        binding.count.setText("消耗：" + record.getConsumeCount() + "IPX");
        binding.address.setText(record.getAddress());
        binding.id.setText(record.getTradeId());
        binding.date.setText(record.getDate());
        binding.status.setText(record.getStatus() == 0 ? "成功" : "处理中");
        return convertView;
    }
}
