/*
 * Shows contract purchase records as item_contract_buyrecord rows with title, price, purchase date
 * and email. setItems swaps the backing list and calls notifyDataSetChanged so the list rebinds.
 * On each bind, getView reads the record at the given position.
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
import com.nortetor.ip360.bean.ContractBuyRecordData;

import java.util.List;

/**
 * 合约购买记录适配器
 */
public class ContractBuyRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ContractBuyRecordData> items;
    private LayoutInflater inflater;

    public ContractBuyRecordAdapter(Context context, List<ContractBuyRecordData> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ContractBuyRecordData> items) {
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
        ViewHolder2 holder2;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder2 = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_contract_buyrecord, null);
            holder2.titleView = convertView.findViewById(R.id.item_contract_buyrecord_title);
            holder2.moneyView = convertView.findViewById(R.id.item_contract_buyrecord_money);
            holder2.dateView = convertView.findViewById(R.id.item_contract_buyrecord_date);
            holder2.emailView = convertView.findViewById(R.id.item_contract_buyrecord_email);
            holder2.iconView = convertView.findViewById(R.id.item_contract_buyrecord_icon);
            convertView.setTag(holder2);
        }else{
            holder2= (ViewHolder2) convertView.getTag();
        }

        holder2.titleView.setText(items.get(position).getTitle());
        // The price is shown after a yen sign exactly as returned, with no number formatting.
        holder2.moneyView.setText("¥"+items.get(position).getPrice());
        // Only the text before the first space of the creation time is shown, which is the date
        // part of a "yyyy-MM-dd HH:mm:ss" value. A value without a space is shown whole.
        String[] timeParts=items.get(position).getCreateTime().split(" ");
        holder2.dateView.setText(timeParts[0]);
        holder2.emailView.setText(items.get(position).getEmail());

        return convertView;
    }

    private class ViewHolder2{
        private TextView titleView,moneyView,dateView,emailView;
        private ImageView iconView;
    }
}
