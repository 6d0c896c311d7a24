/*
 * Shows one row per GiftsProduct from the list passed in, filling name, count, used count and end
 * time. A row's binding is stored in its tag so that recycled rows are refilled without inflating.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemZengsongListitemBinding;
import com.nortetor.ip360.bean.GiftsProduct;

import java.util.List;

/**
 * The products of the user's packages: name, how many are given and used, and until when.
 */
public class ProductAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference; no method here replaces it, so updates show only when this list itself
     * changes and the adapter is notified.
     */
    private final List<GiftsProduct> products;

    /** accountType: the user's account type; every account sees its products the same way. */
    public ProductAdapter(Context context, List<GiftsProduct> products, int accountType) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemZengsongListitemBinding binding;
        // Only a new row is inflated; a recycled row carries the binding set in its tag here.
        if (convertView == null) {
            binding = ItemZengsongListitemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemZengsongListitemBinding) convertView.getTag();
        }
        GiftsProduct product = products.get(position);
        // Every field is set on each bind, so no value from a recycled row's earlier product
        // remains.
        binding.itemName.setText(product.getProductName());
        binding.itemCount.setText(product.getCount());
        binding.itemCountUsed.setText(product.getUsedCount());
        binding.itemTime.setText(product.getEndTime());
        return convertView;
    }
}
