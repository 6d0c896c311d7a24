/*
 * Shows contacts with a letter header above the first contact of each sort-key group, unless
 * headers are switched off. Each row decides on its header by comparing its sort key with the one
 * before it, so the list must already be ordered by sort key for every group to get a single
 * header.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.ContactsInfo;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private List<ContactsInfo> contacts;
    private LayoutInflater inflater;
    private Context context;
    private String currentSortKey;
    private boolean hideSortHeaders;

    public ContactsAdapter(Context context, List<ContactsInfo> contactInfos) {
        contacts = contactInfos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keys A, A, B give headers at positions 0 and 2. Every sort key must be non-null, since
     * equals is called on it.
     */
    private boolean isSectionStart(int position) {
        if (position == 0) {
            return true;
        }

        return !contacts.get(position).getSortKey().equals(contacts.get(position - 1).getSortKey());
    }

    /**
     * Replaces the backing list and redraws; this is the only change the adapter announces by
     * itself.
     */
    public void setContacts(List<ContactsInfo> contactInfos) {
        contacts = contactInfos;
        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so the change shows only when rows are next bound.
     */
    public void setHideSortHeaders(boolean hide) {
        hideSortHeaders = hide;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = inflater.inflate(R.layout.item_linkman, null);
            holder.sortLayout = convertView.findViewById(R.id.item_linkman_line_sort);
            holder.sortView = convertView.findViewById(R.id.item_linkman_tv_sort);
            holder.nameView = convertView.findViewById(R.id.item_linkman_tv_name);
            holder.numberView = convertView.findViewById(R.id.item_linkman_tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        //根据sortkey判断是否显示首字母
        if (isSectionStart(position)) {
            holder.sortLayout.setVisibility(View.VISIBLE);
        } else
            holder.sortLayout.setVisibility(View.GONE);

        // Applied after the section test so the switch overrides it whatever the key.
        if (hideSortHeaders)
            holder.sortLayout.setVisibility(View.GONE);

        // The header text is set on every row even when hidden, so a recycled row that becomes a
        // section start already shows its own key.
        holder.sortView.setText(contacts.get(position).getSortKey());
        holder.nameView.setText(contacts.get(position).getCalleeName());
        holder.numberView.setText(contacts.get(position).getCalleeNumber());
        return convertView;
    }

    private class ContactViewHolder {
        private LinearLayout sortLayout;
        private TextView sortView;
        private TextView nameView;
        private TextView numberView;
    }
}
