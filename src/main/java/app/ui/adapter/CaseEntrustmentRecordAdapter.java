/*
 * Backs the list of the user's case-entrustment records, binding one CaseEntrustmentRecord to each
 * row through a view binding. Recycled rows reuse the binding kept in their tag. setData replaces
 * the list and redraws it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemCaseEntrustmentRecordBinding;
import com.nortetor.ip360.bean.CaseEntrustmentRecord;

import java.util.List;

/**
 * The cases the user entrusted to lawyers: the case, its field, amount, date and how many lawyers
 * answered.
 */
public class CaseEntrustmentRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null: getCount and getView use it without checks.
     */
    private List<CaseEntrustmentRecord> records;

    public CaseEntrustmentRecordAdapter(Context context, List<CaseEntrustmentRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setData(List<CaseEntrustmentRecord> records) {
        this.records = records;
        notifyDataSetChanged();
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
        ItemCaseEntrustmentRecordBinding binding;
        // Inflation happens only for a new row. A recycled row takes its binding from the tag.
        if (convertView == null) {
            binding = ItemCaseEntrustmentRecordBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCaseEntrustmentRecordBinding) convertView.getTag();
        }
        CaseEntrustmentRecord record = records.get(position);
        binding.description.setText(record.getContent());
        binding.field.setText(record.getField());
        binding.date.setText(record.getDate());
        // The label is fixed, but it is set on every bind, like the other fields, so each row
        // shows the same text whether it is new or recycled.
        binding.moneyName.setText("案件金额");
        binding.moneyValue.setText(record.getCaseSum());
        // The count is joined to a fixed suffix by string concatenation, so a count of 3 shows as
        // "3位律师报价".
        binding.lawyerCount.setText(record.getLawyerCount() + "位律师报价");
        return convertView;
    }
}
