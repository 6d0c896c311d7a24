/*
 * Binds the item_ipx_transfer_record layout, a LinearLayout root with six TextViews and one
 * ImageView, to short-named public fields. The inflate methods inflate the layout and pass its
 * root to bind. bind checks the seven ids in turn and either returns a filled holder or throws
 * NullPointerException naming the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * item_ipx_transfer_record布局绑定类
 */
public final class ItemIpxTransferRecordBinding implements ViewBinding {
    /**
     * Layout root, held privately and returned by getRoot. It is rootView from bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView id;
    @NonNull
    public final TextView month;
    @NonNull
    public final TextView status;

    /**
     * Field names drop the item_ipx_transfer_ prefix of their ids: address holds
     * item_ipx_transfer_address, id holds item_ipx_transfer_id, and so on. Six parameters are
     * TextViews, so their order must match the call in bind exactly.
     */
    private ItemIpxTransferRecordBinding(@NonNull LinearLayout itemIpxTransferRecordBinding, @NonNull TextView itemIpxTransferAddress, @NonNull TextView itemIpxTransferCount, @NonNull TextView itemIpxTransferDate, @NonNull ImageView itemIpxTransferIcon, @NonNull TextView itemIpxTransferId, @NonNull TextView itemIpxTransferMonth, @NonNull TextView itemIpxTransferStatus) {
        root = itemIpxTransferRecordBinding;
        address = itemIpxTransferAddress;
        count = itemIpxTransferCount;
        date = itemIpxTransferDate;
        icon = itemIpxTransferIcon;
        id = itemIpxTransferId;
        month = itemIpxTransferMonth;
        status = itemIpxTransferStatus;
    }

    /**
     * Looks up address, count, date, icon, id, month and status in that order, each inside the
     * previous non-null check. viewId tracks the current id for the error message.
     */
    @NonNull
    public static ItemIpxTransferRecordBinding bind(@NonNull View rootView) {
        int viewId = R.id.item_ipx_transfer_address;
        TextView itemIpxTransferAddress = rootView.findViewById(R.id.item_ipx_transfer_address);
        if (itemIpxTransferAddress != null) {
            viewId = R.id.item_ipx_transfer_count;
            TextView itemIpxTransferCount = rootView.findViewById(R.id.item_ipx_transfer_count);
            if (itemIpxTransferCount != null) {
                viewId = R.id.item_ipx_transfer_date;
                TextView itemIpxTransferDate = rootView.findViewById(R.id.item_ipx_transfer_date);
                if (itemIpxTransferDate != null) {
                    viewId = R.id.item_ipx_transfer_icon;
                    // The only ImageView here; a view of another class at item_ipx_transfer_icon
                    // fails this assignment with ClassCastException.
                    ImageView itemIpxTransferIcon = rootView.findViewById(R.id.item_ipx_transfer_icon);
                    if (itemIpxTransferIcon != null) {
                        viewId = R.id.item_ipx_transfer_id;
                        TextView itemIpxTransferId = rootView.findViewById(R.id.item_ipx_transfer_id);
                        if (itemIpxTransferId != null) {
                            viewId = R.id.item_ipx_transfer_month;
                            TextView itemIpxTransferMonth = rootView.findViewById(R.id.item_ipx_transfer_month);
                            if (itemIpxTransferMonth != null) {
                                viewId = R.id.item_ipx_transfer_status;
                                TextView itemIpxTransferStatus = rootView.findViewById(R.id.item_ipx_transfer_status);
                                if (itemIpxTransferStatus != null) {
                                    // Reached only if all seven lookups succeed. The LinearLayout
                                    // cast throws ClassCastException for a root of any other
                                    // class.
                                    return new ItemIpxTransferRecordBinding((LinearLayout) rootView, itemIpxTransferAddress, itemIpxTransferCount, itemIpxTransferDate, itemIpxTransferIcon, itemIpxTransferId, itemIpxTransferMonth, itemIpxTransferStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, the date view is missing, viewId still holds item_ipx_transfer_date, and the
        // message ends with id/item_ipx_transfer_date.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemIpxTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIpxTransferRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the row root itself; attaching to parent is handled by the
        // check that follows.
        View root = inflater.inflate(R.layout.item_ipx_transfer_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
