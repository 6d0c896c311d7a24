/*
 * Shows evidence as a single-choice list, with a radio button per row. The choice is one list
 * index held in the adapter. Tapping a row moves that index, redraws every row so only one radio
 * is checked, and then tells the listener. getSelectedItem turns the index back into an item and
 * checks its bounds.
 */
package app.lib.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.binding.ItemChooseEvidenceBinding;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.utils.ValidateUtils;

import java.util.List;

/**
 * The evidence to pick one from (to publish it to the feed): tapping a row selects it alone.
 */
public class EvidenceAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<CloudEviItemBean> items;
    /**
     * This is a list index, not an evidence id. setData keeps it, so after a new list it may point
     * at another item or past the end.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    /** selectedPosition: the row selected at first (-1 none). */
    public EvidenceAdapter(Context context, int selectedPosition, List<CloudEviItemBean> items) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows other rows; the tab and product describe the list and the rows look the same. */
    public void setData(List<CloudEviItemBean> items, int tabType, int sourceType) {
        // Neither the selection index nor the listener is reset here. Only the rows change.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The selected evidence, or null. */
    public CloudEviItemBean getSelectedItem() {
        // With 3 items, an index of -1 or 3 gives null, and 0 to 2 give that row's item.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemChooseEvidenceBinding binding;
        if (convertView == null) {
            binding = ItemChooseEvidenceBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemChooseEvidenceBinding) convertView.getTag();
        }
        CloudEviItemBean item = items.get(position);
        binding.itemChooseEvidenceTitle.setText(item.getFileTitle());
        binding.itemChooseEvidenceTime.setText(item.getFileDate());
        String format = item.getFileFormat();
        // The dataType check comes first and overrides the format. After it, image, video and
        // audio are tried in that order, with a general icon as the fallback.
        binding.itemChooseEvidenceIcon.setImageResource(item.getDataType() == 4 ? R.drawable.icon_wy
                : ValidateUtils.isImage(format) ? R.drawable.icon_tp
                : ValidateUtils.isVideo(format) ? R.drawable.icon_sp
                : ValidateUtils.isAudio(format) ? R.drawable.icon_yp : R.drawable.icon_bq);
        // Set on every bind, because a recycled row would otherwise keep the checked state of the
        // row it last showed.
        binding.itemChooseEvidenceRb.setChecked(position == selectedPosition);
        // A radio that is not clickable does not consume the tap, so it reaches the row's
        // listener. Selection then always goes through selectedPosition.
        binding.itemChooseEvidenceRb.setClickable(false);
        // A new listener is made on each bind and captures this row's position.
        // notifyDataSetChanged unchecks the radio that was checked before.
        binding.getRoot().setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
