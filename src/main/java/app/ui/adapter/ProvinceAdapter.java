/*
 * Displays province names in a list, reusing each row's holder from the view tag. Rows have no
 * click handling here. getItem returns null and getItemId returns 0, so callers work with
 * positions into the province list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.Province;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<Province> provinces;

    /**
     * The list is kept by reference, so changes the caller makes to it show up on the next redraw.
     */
    public ProvinceAdapter(List<Province> datas, Context context) {
        this.provinces = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null) {
            holder = new ProvinceAdapter.ProvinceViewHolder();
            // The row is inflated against the parent without being attached, so the list view adds
            // it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceAdapter.ProvinceViewHolder) convertView.getTag();
        }
        holder.nameView.setText(provinces.get(position).getProvinceName());
        return convertView;
    }

    public class ProvinceViewHolder {
        private TextView nameView;
    }
}
