/*
 * Binds the two TextViews of the item_invoice_details_item4 layout under a FrameLayout root. The
 * inflate methods create the tree and call bind, which looks up mInvoiceDetailsItem4Content and
 * then mInvoiceDetailsItem4Str and returns a binding only when both exist.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceDetailsItem4Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView mInvoiceDetailsItem4Content;
    @NonNull
    public final TextView mInvoiceDetailsItem4Str;

    private InvoiceDetailsItem4Binding(@NonNull FrameLayout rootView, @NonNull TextView mInvoiceDetailsItem4Content, @NonNull TextView mInvoiceDetailsItem4Str) {
        this.rootView = rootView;
        this.mInvoiceDetailsItem4Content = mInvoiceDetailsItem4Content;
        this.mInvoiceDetailsItem4Str = mInvoiceDetailsItem4Str;
    }

    @NonNull
    public static InvoiceDetailsItem4Binding bind(@NonNull View rootView) {
        // Set before each lookup so the exception reports whichever view was missing: if Content
        // is absent, the second lookup never runs and the message names
        // mInvoiceDetailsItem4Content; if only Str is absent, it names mInvoiceDetailsItem4Str.
        int id;
        id = R.id.mInvoiceDetailsItem4Content;
        TextView mInvoiceDetailsItem4Content = rootView.findViewById(id);
        if (mInvoiceDetailsItem4Content != null) {
            id = R.id.mInvoiceDetailsItem4Str;
            TextView mInvoiceDetailsItem4Str = rootView.findViewById(id);
            if (mInvoiceDetailsItem4Str != null) {
                // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
                return new InvoiceDetailsItem4Binding((FrameLayout) rootView, mInvoiceDetailsItem4Content, mInvoiceDetailsItem4Str);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InvoiceDetailsItem4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceDetailsItem4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; a non-null parent only supplies layout
        // parameters, and addView below, which needs that parent, does the attaching.
        View root = inflater.inflate(R.layout.item_invoice_details_item4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
