/*
 * Backs a list of index letters with one row per array entry, each row showing its letter through
 * a reused binding kept in the row's tag. getItem returns the letter string, and the item id is
 * the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemLinkmanSortBinding;

/**
 * The letter index beside the contact list, one letter a row.
 */
public class SortLetterAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The array is used as given: its length is the row count, and each entry is shown unchanged.
     */
    private final String[] letters;

    public SortLetterAdapter(Context context, String[] letters) {
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public Object getItem(int position) {
        return letters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLinkmanSortBinding binding;
        if (convertView == null) {
            // Only a missing row is inflated; a recycled row is refilled through the binding
            // stored in its tag.
            binding = ItemLinkmanSortBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemLinkmanSortBinding) convertView.getTag();
        }
        binding.itemLinkmanSortTvKey.setText(letters[position]);
        return convertView;
    }
}
