/*
 * Backs a grid of contract templates with one view-binding row per entry. Recycled row views are
 * reused through the binding kept in their tag. setData swaps the whole list and redraws.
 */
package app.lib.core.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortetor.ip360.activity.binding.ItemContractlibraryBinding;
import com.nortetor.ip360.bean.ContractLibraryData;

import java.util.List;

/**
 * The contract templates of the library grid: title, price and the struck-out original price.
 */
public class ContractAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Must not be null: getCount and getView call it directly with no guard.
     */
    private List<ContractLibraryData> contracts;

    public ContractAdapter(Context context, List<ContractLibraryData> contracts) {
        this.context = context;
        this.contracts = contracts;
    }

    public void setData(List<ContractLibraryData> contracts) {
        this.contracts = contracts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contracts.size();
    }

    @Override
    public Object getItem(int position) {
        return contracts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemContractlibraryBinding binding;
        // Only a new row is inflated and has its binding stored in the tag. A recycled row gets
        // its binding back from the tag, so the rows are not looked up again.
        if (convertView == null) {
            binding = ItemContractlibraryBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemContractlibraryBinding) convertView.getTag();
        }
        ContractLibraryData contract = contracts.get(position);
        binding.title.setText(contract.getTitle());
        // The yuan sign is joined to whatever getPrice returns, with no number formatting.
        binding.money.setText("¥" + contract.getPrice());
        binding.oldMoney.setText("¥" + contract.getOriginalPrice());
        // The strike-through flag is ORed into the existing flags, so other paint flags stay.
        // Setting it again on a recycled view changes nothing.
        binding.oldMoney.setPaintFlags(binding.oldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }
}
