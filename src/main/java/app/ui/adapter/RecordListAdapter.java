/*
 * Shows call records, one row each, from a list that setRecords can swap. Each row shows the
 * callee name or number, a place line and the creation time, with the row binding kept in its tag
 * for reuse.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemCallrecordBinding;
import com.nortetor.ip360.modle.ContactsInfo;

import java.util.List;

/**
 * The recent evidence calls: the name (or number) called, where the number belongs, and when.
 */
public class RecordListAdapter extends BaseAdapter {

    private final Context context;
    private List<ContactsInfo> records;

    public RecordListAdapter(Context context, List<ContactsInfo> records) {
        this.context = context;
        this.records = records;
    }

    /** Replaces the list and redraws the rows. */
    public void setRecords(List<ContactsInfo> records) {
        // The list is taken by reference; notifyDataSetChanged makes the list view call getCount
        // and getView again.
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
        ItemCallrecordBinding binding;
        if (convertView == null) {
            binding = ItemCallrecordBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCallrecordBinding) convertView.getTag();
        }
        ContactsInfo record = records.get(position);
        // A null or empty name falls back to the callee number.
        binding.numberText.setText(TextUtils.isEmpty(record.getCalleeName()) ? record.getCalleeNumber() : record.getCalleeName());
        String place = record.getBelongPlace();
        if (!TextUtils.isEmpty(record.getNetName())) {
            // The net name is appended after the place with one space. Place X and net name Y give
            // "X Y", a null place gives just "Y", and an empty net name leaves the place
            // unchanged.
            place = (place == null ? "" : place + " ") + record.getNetName();
        }
        binding.belongText.setText(place);
        binding.dateText.setText(record.getCreateTime());
        return convertView;
    }
}
