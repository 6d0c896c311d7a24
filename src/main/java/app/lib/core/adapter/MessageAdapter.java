/*
 * Fills the message-centre list from MessageBean items through view bindings, reusing recycled
 * rows through their tag. setData replaces the list and redraws it.
 */
package app.lib.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.MsgCenterItemBinding;
import com.nortetor.ip360.bean.MessageBean;

import java.util.List;

/**
 * The messages of the message centre: title, text and time, with a dot while unread.
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null, since getCount calls size() on it.
     */
    private List<MessageBean> messages;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setData(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgCenterItemBinding binding;
        // A new row is inflated once and its binding kept in the tag. Recycled rows reuse that
        // binding.
        if (convertView == null) {
            binding = MsgCenterItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (MsgCenterItemBinding) convertView.getTag();
        }
        MessageBean message = messages.get(position);
        binding.title.setText(message.getTitle());
        binding.content.setText(message.getDesc());
        binding.time.setText(message.getPushTime());
        // Only isRead == 1 hides the dot, and any other value such as 0 shows it. INVISIBLE keeps
        // the dot's space, so the text does not shift between read and unread rows.
        binding.dot.setVisibility(message.getIsRead() == 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
