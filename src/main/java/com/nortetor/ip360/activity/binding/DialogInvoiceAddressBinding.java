/*
 * Binds the dialog_invoice_address layout: a LinearLayout root with add, noData and title
 * TextViews, a cancel ImageView and a RecyclerView list. Both inflate overloads inflate the layout
 * detached and then call bind. bind finds all five children, fails with the missing ID's name if
 * one is absent, and otherwise builds the instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;

public final class DialogInvoiceAddressBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView add;
    @NonNull
    public final ImageView cancel;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView noData;
    @NonNull
    public final TextView title;

    /**
     * Parameter names follow the mAddressDialog IDs, while the fields drop that prefix. bind
     * passes the views in this same order, so reordering one side means changing the other.
     */
    private DialogInvoiceAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView mAddressDialogAdd, @NonNull ImageView mAddressDialogCancel, @NonNull RecyclerView mAddressDialogList, @NonNull TextView mAddressDialogNoData, @NonNull TextView mAddressDialogTitle) {
        this.root = rootView;
        this.add = mAddressDialogAdd;
        this.cancel = mAddressDialogCancel;
        this.list = mAddressDialogList;
        this.noData = mAddressDialogNoData;
        this.title = mAddressDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added before bind checks
     * its children.
     */
    @NonNull
    public static DialogInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_invoice_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInvoiceAddressBinding bind(@NonNull View rootView) {
        // i tracks the ID being searched so the exception names the first missing view. If add and
        // cancel are found but the list is not, i holds mAddressDialogList's ID.
        int i = R.id.mAddressDialogAdd;
        TextView add = rootView.findViewById(R.id.mAddressDialogAdd);
        if (add != null) {
            i = R.id.mAddressDialogCancel;
            ImageView cancel = rootView.findViewById(R.id.mAddressDialogCancel);
            if (cancel != null) {
                i = R.id.mAddressDialogList;
                RecyclerView list = rootView.findViewById(R.id.mAddressDialogList);
                if (list != null) {
                    i = R.id.mAddressDialogNoData;
                    TextView noData = rootView.findViewById(R.id.mAddressDialogNoData);
                    if (noData != null) {
                        i = R.id.mAddressDialogTitle;
                        TextView title = rootView.findViewById(R.id.mAddressDialogTitle);
                        if (title != null) {
                            // The root must be a LinearLayout. Otherwise this cast throws
                            // ClassCastException after all five children were already found.
                            return new DialogInvoiceAddressBinding((LinearLayout) rootView, add, cancel, list, noData, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
