/*
 * Binds the fragment_invoice_history layout: a SmartRefreshLayout, a RecyclerView and two
 * TextViews, under a FrameLayout root. inflate creates the tree and passes it to bind. bind checks
 * the four IDs in order, jumps to one error path on the first ID not found, and otherwise builds
 * the binding with every field set. The refresh layout and the list are separate fields, so
 * callers set up each one through its own reference.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class InvoiceHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * The SmartRefreshLayout, from the com.scwang smart refresh library, is looked up by ID like
     * any other view. It is stored as its own field next to the list it holds, not reached through
     * the list.
     */
    @NonNull
    public final SmartRefreshLayout invoiceHistoryLayout;

    @NonNull
    public final RecyclerView invoiceHistoryList;

    @NonNull
    public final TextView invoiceHistorySelect;

    @NonNull
    public final TextView invoiceHistoryStr;

    private InvoiceHistoryBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout mInvoiceHistoryLayout, @NonNull RecyclerView mInvoiceHistoryList,
            @NonNull TextView mInvoiceHistorySelect, @NonNull TextView mInvoiceHistoryStr) {
        this.root = rootView;
        this.invoiceHistoryLayout = mInvoiceHistoryLayout;
        this.invoiceHistoryList = mInvoiceHistoryList;
        this.invoiceHistorySelect = mInvoiceHistorySelect;
        this.invoiceHistoryStr = mInvoiceHistoryStr;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static InvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and attached by hand only when attachToParent is true.
        // The value passed to bind is therefore always the layout's own root.
        View root = inflater.inflate(R.layout.fragment_invoice_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The refresh layout is checked first. If it is missing, the three lookups after it
            // never run.
            id = R.id.mInvoiceHistoryLayout;
            SmartRefreshLayout invoiceHistoryLayout = rootView.findViewById(id);
            if (invoiceHistoryLayout == null) {
                break missingId;
            }

            id = R.id.mInvoiceHistoryList;
            RecyclerView invoiceHistoryList = rootView.findViewById(id);
            if (invoiceHistoryList == null) {
                break missingId;
            }

            id = R.id.mInvoiceHistorySelect;
            TextView invoiceHistorySelect = rootView.findViewById(id);
            if (invoiceHistorySelect == null) {
                break missingId;
            }

            // Last of the four lookups. Reaching the return below means none of the four IDs was
            // missing.
            id = R.id.mInvoiceHistoryStr;
            TextView invoiceHistoryStr = rootView.findViewById(id);
            if (invoiceHistoryStr == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the layout's top view to be a FrameLayout.
            return new InvoiceHistoryBinding((FrameLayout) rootView, invoiceHistoryLayout,
                    invoiceHistoryList, invoiceHistorySelect, invoiceHistoryStr);
        }
        // The message names the first missing ID in lookup order, for example mInvoiceHistoryList
        // if the refresh layout was found but the list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
