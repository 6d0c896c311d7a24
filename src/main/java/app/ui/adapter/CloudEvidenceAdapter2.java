/*
 * Binds a list of CloudEviItemBean entries into item_cloudevidence rows showing each entry's
 * title, date and size. The adapter holds the list by reference. setItems swaps it and clearItems
 * empties it, and both call notifyDataSetChanged so the list view re-queries getCount and rebinds
 * the visible rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.CloudEviItemBean;

import java.util.List;

/**
 * 云端存证列表适配器
 */
public class CloudEvidenceAdapter2 extends BaseAdapter {
    private List<CloudEviItemBean> items;
    private LayoutInflater inflater;

    public CloudEvidenceAdapter2(Context context, List<CloudEviItemBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CloudEviItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Clears the list object currently held, which is the same instance the caller passed in, so
     * the caller's list is emptied as well.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder2 holder;
        // A recycled row already carries its ViewHolder2 in its tag, so the three findViewById
        // lookups run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_cloudevidence, null);
            holder.fileNameView = convertView.findViewById(R.id.tv_filename);
            holder.fileDateView = convertView.findViewById(R.id.tv_filedate);
            holder.fileSizeView = convertView.findViewById(R.id.tv_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        CloudEviItemBean bean=items.get(position);
        holder.fileNameView.setText(bean.getFileTitle());
        holder.fileDateView.setText(bean.getFileDate());
        // Concatenation turns the size into a string so setText gets text; setText given a bare
        // int would read it as a resource id.
        holder.fileSizeView.setText(""+bean.getFileSize());
        return convertView;
    }

    class ViewHolder2 {
        TextView fileNameView;
        TextView fileDateView;
        TextView fileSizeView;
    }
}
