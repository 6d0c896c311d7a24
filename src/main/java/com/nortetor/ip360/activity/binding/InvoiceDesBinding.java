/*
 * Binds the activity_invoice_des layout, which holds a RecyclerView and an included title wrapped
 * in a TopTitleWhiteBinding. inflate builds the view tree and passes it to bind. bind finds the
 * list, then the title, wraps the title, and builds the binding with the root cast to FrameLayout.
 * If either ID is missing, it throws a NullPointerException that names that ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceDesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView invoiceDesList;

    /**
     * A nested binding, so the title's inner views are reached through it rather than through this
     * class.
     */
    @NonNull
    public final TopTitleWhiteBinding invoiceDesTitle;

    private InvoiceDesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mInvoiceDesList,
            @NonNull TopTitleWhiteBinding mInvoiceDesTitle) {
        this.root = rootView;
        this.invoiceDesList = mInvoiceDesList;
        this.invoiceDesTitle = mInvoiceDesTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static InvoiceDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching. The returned view is therefore the layout root
        // that bind expects, whatever parent is given.
        View root = inflater.inflate(R.layout.activity_invoice_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceDesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked first. If both views are missing, the error names
            // mInvoiceDesList.
            id = R.id.mInvoiceDesList;
            RecyclerView invoiceDesList = rootView.findViewById(id);
            if (invoiceDesList == null) {
                break missingId;
            }

            id = R.id.mInvoiceDesTitle;
            View invoiceDesTitle = rootView.findViewById(id);
            if (invoiceDesTitle == null) {
                break missingId;
            }
            // Wrapped only after the null check, so TopTitleWhiteBinding.bind never receives null
            // from here.
            TopTitleWhiteBinding binding_invoiceDesTitle = TopTitleWhiteBinding.bind(invoiceDesTitle);

            // The layout's top view must be a FrameLayout for this cast to succeed.
            return new InvoiceDesBinding((FrameLayout) rootView, invoiceDesList,
                    binding_invoiceDesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
