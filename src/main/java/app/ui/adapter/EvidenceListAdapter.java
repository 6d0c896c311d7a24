/*
 * Lists the evidence services in one package row, each with an icon, a name built from product
 * name, configured amount and unit, and a validity label. Type "2" gives every row the same icon,
 * while other types pick the icon from each row's product code. Rows are disabled, so they take no
 * clicks or selection of their own.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.EvidenceList;

import java.util.List;

public class EvidenceListAdapter extends BaseAdapter {
    private List<EvidenceList> evidences;
    private Context context;
    private String type;

    public EvidenceListAdapter(Context context, List<EvidenceList> evidences, String type) {
        this.evidences = evidences;
        this.context = context;
        this.type = type;
    }

    /**
     * With areAllItemsEnabled also returning false, a list view treats every row as disabled and
     * neither highlights it nor dispatches item clicks for it.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return evidences.size();
    }

    @Override
    public Object getItem(int position) {
        return evidences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class EvidenceViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private View lineView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvidenceViewHolder holder;
        if (convertView == null) {
            holder = new EvidenceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_package_bottom, null);
            holder.nameView = convertView.findViewById(R.id.item_evidence_name);
            holder.timeView = convertView.findViewById(R.id.item_evidence_timelong);
            holder.iconView = convertView.findViewById(R.id.item_buypackage_icon);
            holder.lineView = convertView.findViewById(R.id.item_evidence_line);
            convertView.setTag(holder);
        } else {
            holder = (EvidenceViewHolder) convertView.getTag();
        }
        EvidenceList evidence = evidences.get(position);

        // Comparing as "2".equals(type) keeps a null type from throwing; such a type falls to the
        // product-code branch.
        if ("2".equals(type)) {
            holder.iconView.setImageResource(R.drawable.icon_pay);
        } else {
            // The product code must be non-null for types other than "2". An unlisted code sets no
            // icon of its own and shows the placeholder a new row starts with.
            if (evidence.getProductCode().equals("50001")) {
                holder.iconView.setImageResource(R.drawable.icon_tp);
            } else if (evidence.getProductCode().equals("50002")) {
                holder.iconView.setImageResource(R.drawable.icon_yp);
            } else if (evidence.getProductCode().equals("50003")) {
                holder.iconView.setImageResource(R.drawable.icon_sp);
            } else if (evidence.getProductCode().equals("20001")) {
                holder.iconView.setImageResource(R.drawable.icon_qq);
            } else if (evidence.getProductCode().equals("30001") || evidence.getProductCode().equals("30011")) {

                holder.iconView.setImageResource(R.drawable.icon_wy);
            } else if (evidence.getProductCode().equals("30002") || evidence.getProductCode().equals("30012")) {
                holder.iconView.setImageResource(R.drawable.icon_lp);
            } else {
                // Every branch sets an image, which matters because a recycled row would otherwise
                // keep the icon of the row it showed before.
                holder.iconView.setImageResource(R.drawable.ev_placeholder_image);
            }
        }
        // The three parts are joined with no separator, and a null part appears as the text
        // "null".
        holder.nameView.setText(evidence.getProductName() + evidence.getConfigValue() + evidence.getUnit());
        holder.timeView.setText("有效期：" + evidence.getValidityPeriod());
        return convertView;
    }

}
