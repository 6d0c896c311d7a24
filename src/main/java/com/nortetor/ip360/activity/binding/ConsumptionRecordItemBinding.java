/*
 * Holds typed references to the six children of the item_consumptionrecord layout, two ImageViews
 * and four TextViews under a LinearLayout root, so a row can be filled without repeated lookups.
 * The inflate methods build the row and pass it to bind, while bind alone can wrap a row view that
 * already exists. Every path ends in bind, which checks each child in a fixed order and throws on
 * the first one it cannot find.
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

public final class ConsumptionRecordItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView itemConsumptionIcon;
    @NonNull
    public final TextView itemConsumptionMoney;
    @NonNull
    public final TextView itemConsumptionMonth;
    @NonNull
    public final TextView itemConsumptionName;
    @NonNull
    public final ImageView itemConsumptionSanjiao;
    @NonNull
    public final TextView itemConsumptionTime;

    private ConsumptionRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemConsumptionIcon, @NonNull TextView itemConsumptionMoney, @NonNull TextView itemConsumptionMonth, @NonNull TextView itemConsumptionName, @NonNull ImageView itemConsumptionSanjiao, @NonNull TextView itemConsumptionTime) {
        this.rootView = rootView;
        this.itemConsumptionIcon = itemConsumptionIcon;
        this.itemConsumptionMoney = itemConsumptionMoney;
        this.itemConsumptionMonth = itemConsumptionMonth;
        this.itemConsumptionName = itemConsumptionName;
        this.itemConsumptionSanjiao = itemConsumptionSanjiao;
        this.itemConsumptionTime = itemConsumptionTime;
    }

    @NonNull
    public static ConsumptionRecordItemBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the exception below reports the first missing child; for
        // example, if item_consumption_name is absent, icon, money and month are found, the fourth
        // check fails and the message names item_consumption_name.
        int id;
        id = R.id.item_consumption_icon;
        ImageView itemConsumptionIcon = rootView.findViewById(id);
        if (itemConsumptionIcon != null) {
            id = R.id.item_consumption_money;
            TextView itemConsumptionMoney = rootView.findViewById(id);
            if (itemConsumptionMoney != null) {
                id = R.id.item_consumption_month;
                TextView itemConsumptionMonth = rootView.findViewById(id);
                if (itemConsumptionMonth != null) {
                    id = R.id.item_consumption_name;
                    TextView itemConsumptionName = rootView.findViewById(id);
                    if (itemConsumptionName != null) {
                        id = R.id.item_consumption_sanjiao;
                        ImageView itemConsumptionSanjiao = rootView.findViewById(id);
                        if (itemConsumptionSanjiao != null) {
                            id = R.id.item_consumption_time;
                            TextView itemConsumptionTime = rootView.findViewById(id);
                            if (itemConsumptionTime != null) {
                                // Reached only when all six lookups succeed; the cast still throws
                                // ClassCastException if the root is not a LinearLayout.
                                return new ConsumptionRecordItemBinding((LinearLayout) rootView, itemConsumptionIcon, itemConsumptionMoney, itemConsumptionMonth, itemConsumptionName, itemConsumptionSanjiao, itemConsumptionTime);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, in the form package:id/entry, so the message
        // identifies the view without a raw numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConsumptionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsumptionRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false so the inflater never attaches the row itself; with a
        // parent given it only supplies layout parameters, and the explicit addView below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_consumptionrecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
