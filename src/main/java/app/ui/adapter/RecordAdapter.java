/*
 * Shows FileInfo records in Android's built-in two-line row, with the file name on the first line
 * and its creation time on the second.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.download.FileInfo;

/**
 * The evidence files of the record panel: the file's name, and when it was taken.
 */
public class RecordAdapter extends BaseAdapter {

    private final Context context;
    private List<FileInfo> items;

    public RecordAdapter(Context context, List<FileInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list by reference and asks the list view to redraw, so later edits to the
     * passed list also show on the next redraw.
     */
    public void updateItems(List<FileInfo> items) {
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
        // No holder is kept, so both text views are looked up on every bind; only a missing row is
        // inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FileInfo file = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(file.getFileName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(file.getFileCreatetime());
        return convertView;
    }
}
