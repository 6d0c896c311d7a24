/*
 * Binds the item_case_entrustment_record layout: a LinearLayout root with seven children, six
 * TextViews and one ImageView. inflate builds the tree from the layout and routes it through bind,
 * and bind can also wrap a view the caller already holds. Each child must be present and of its
 * declared type or bind throws, so every field of a constructed instance refers to a real view.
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

import com.nortetor.ip360.activity.R;

/**
 * Holds only final view references set once in the constructor, so the same instance can be kept
 * for as long as its view tree lives.
 */
public final class ItemCaseEntrustmentRecordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView field;
    /**
     * icon is bound to the ID ending in _iv. Field names here do not always mirror the IDs, so
     * take the ID for a field from bind, not from the field name.
     */
    @NonNull
    public final ImageView icon;
    /**
     * lawyerCount maps to _lawyercount, and moneyName and moneyValue map to _money_name and
     * _money_value.
     */
    @NonNull
    public final TextView lawyerCount;
    @NonNull
    public final TextView moneyName;
    @NonNull
    public final TextView moneyValue;

    /**
     * Arguments arrive in the order bind finds them: date, description, field, _iv, lawyercount,
     * money name, money value. A new view has to be added both here and at the matching point in
     * bind.
     */
    private ItemCaseEntrustmentRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView item_case_entrustmentrecord_date, @NonNull TextView item_case_entrustmentrecord_description, @NonNull TextView item_case_entrustmentrecord_field, @NonNull ImageView item_case_entrustmentrecord_iv, @NonNull TextView item_case_entrustmentrecord_lawyercount, @NonNull TextView item_case_entrustmentrecord_money_name, @NonNull TextView item_case_entrustmentrecord_money_value) {
        this.root = rootView;
        this.date = item_case_entrustmentrecord_date;
        this.description = item_case_entrustmentrecord_description;
        this.field = item_case_entrustmentrecord_field;
        this.icon = item_case_entrustmentrecord_iv;
        this.lawyerCount = item_case_entrustmentrecord_lawyercount;
        this.moneyName = item_case_entrustmentrecord_money_name;
        this.moneyValue = item_case_entrustmentrecord_money_value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemCaseEntrustmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseEntrustmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_case_entrustment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseEntrustmentRecordBinding bind(@NonNull View rootView) {
        // There are seven lookups, one per field, in the constructor's argument order, and i is
        // updated before each so the throw names the one that failed. If date, description and
        // field exist but _iv is missing, i holds the _iv ID.
        int i = R.id.item_case_entrustmentrecord_date;
        TextView item_case_entrustmentrecord_date = rootView.findViewById(R.id.item_case_entrustmentrecord_date);
        if (item_case_entrustmentrecord_date != null) {
            i = R.id.item_case_entrustmentrecord_description;
            TextView item_case_entrustmentrecord_description = rootView.findViewById(R.id.item_case_entrustmentrecord_description);
            if (item_case_entrustmentrecord_description != null) {
                i = R.id.item_case_entrustmentrecord_field;
                TextView item_case_entrustmentrecord_field = rootView.findViewById(R.id.item_case_entrustmentrecord_field);
                if (item_case_entrustmentrecord_field != null) {
                    i = R.id.item_case_entrustmentrecord_iv;
                    ImageView item_case_entrustmentrecord_iv = rootView.findViewById(R.id.item_case_entrustmentrecord_iv);
                    if (item_case_entrustmentrecord_iv != null) {
                        i = R.id.item_case_entrustmentrecord_lawyercount;
                        TextView item_case_entrustmentrecord_lawyercount = rootView.findViewById(R.id.item_case_entrustmentrecord_lawyercount);
                        if (item_case_entrustmentrecord_lawyercount != null) {
                            i = R.id.item_case_entrustmentrecord_money_name;
                            TextView item_case_entrustmentrecord_money_name = rootView.findViewById(R.id.item_case_entrustmentrecord_money_name);
                            if (item_case_entrustmentrecord_money_name != null) {
                                i = R.id.item_case_entrustmentrecord_money_value;
                                TextView item_case_entrustmentrecord_money_value = rootView.findViewById(R.id.item_case_entrustmentrecord_money_value);
                                if (item_case_entrustmentrecord_money_value != null) {
                                    // The root must be a LinearLayout. Any other class throws
                                    // ClassCastException here, after all seven children were
                                    // found.
                                    return new ItemCaseEntrustmentRecordBinding((LinearLayout) rootView, item_case_entrustmentrecord_date, item_case_entrustmentrecord_description, item_case_entrustmentrecord_field, item_case_entrustmentrecord_iv, item_case_entrustmentrecord_lawyercount, item_case_entrustmentrecord_money_name, item_case_entrustmentrecord_money_value);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. The message is the fixed prefix followed by the
        // resource name of the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
