/*
 * Binds item_invoice_description, a FrameLayout root with one TextView exposed as content. Both
 * inflate overloads end in bind, which returns the binding or throws a NullPointerException naming
 * mInvoiceDesItemContent when that view is absent.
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

public final class InvoiceDescriptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView content;

    private InvoiceDescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView mInvoiceDesItemContent) {
        this.rootView = rootView;
        this.content = mInvoiceDesItemContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvoiceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; with attachToParent true the view is added
        // below, and parent must not be null.
        View root = inflater.inflate(R.layout.item_invoice_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceDescriptionBinding bind(@NonNull View rootView) {
        int id = R.id.mInvoiceDesItemContent;
        TextView mInvoiceDesItemContent = rootView.findViewById(id);
        // A missing view is reported by its resource name, resolved through the root's Resources.
        if (mInvoiceDesItemContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a FrameLayout.
        return new InvoiceDescriptionBinding((FrameLayout) rootView, mInvoiceDesItemContent);
    }
}
