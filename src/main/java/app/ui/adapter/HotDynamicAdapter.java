/*
 * Shows each hot item's content text in a single-text row. updateItems replaces the list and
 * redraws, ignoring null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.HotBean;

import java.util.List;

public class HotDynamicAdapter extends BaseAdapter {

    private Context context;
    private List<HotBean> items;
    private LayoutInflater inflater;

    public HotDynamicAdapter(Context context, List<HotBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * A null list keeps the previous one. A non-null list is held by reference, not copied.
     */
    public void updateItems(List<HotBean> items) {
        if (items != null) {
            this.items =items;
            this.notifyDataSetChanged();
        }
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
        // convertView is never reused. A fresh row is inflated and searched on every call, so
        // there is no holder.
        convertView = inflater.inflate(R.layout.item_head_dynamic, null);
        TextView item_text_view = convertView.findViewById(R.id.item_title);
        item_text_view.setText(items.get(position).getContent());
        return convertView;
    }
}
