/*
 * Feeds a list view from CaseEntrustmentDetailItemData items, one row per item showing its name,
 * phone, amount and date beside a fixed 报价 (quote) label. Rows are recycled through the binding
 * kept in each view's tag, and each row's call button opens the dialer with that item's number.
 */
package lib.base.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemCaseEntrustmentDetailBinding;
import com.nortetor.ip360.bean.CaseEntrustmentDetailItemData;

import java.util.List;

/**
 * The lawyers' quotes for an entrusted case; "call" dials the lawyer.
 */
public class CaseEntrustmentDetailAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null, since getCount reads its size; setData swaps the reference and redraws.
     */
    private List<CaseEntrustmentDetailItemData> items;

    public CaseEntrustmentDetailAdapter(Context context, List<CaseEntrustmentDetailItemData> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<CaseEntrustmentDetailItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCaseEntrustmentDetailBinding binding;
        // A new row stores its binding in the tag so recycled rows can reuse it without inflating
        // again.
        if (convertView == null) {
            binding = ItemCaseEntrustmentDetailBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCaseEntrustmentDetailBinding) convertView.getTag();
        }
        final CaseEntrustmentDetailItemData item = items.get(position);
        binding.name.setText(item.getName());
        binding.phoneNumber.setText(item.getPhoneNumber());
        binding.baojia.setText("报价");
        binding.money.setText(item.getMoney());
        binding.date.setText(item.getDate());
        // Set on every bind because a recycled row would otherwise dial the previous item's
        // number; ACTION_DIAL fills in the dialer without placing the call.
        binding.call.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhoneNumber()))));
        return convertView;
    }
}
