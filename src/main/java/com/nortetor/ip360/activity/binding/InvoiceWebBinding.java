/*
 * Binds the activity_invoice_web layout. It finds a PDFViewPager by id and takes the LinearLayout
 * root itself as the second field. The inflate methods inflate the layout detached and hand the
 * root to bind. bind has only one lookup that can fail, and that failure raises a
 * NullPointerException naming the id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class InvoiceWebBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * PDFViewPager comes from the es.voghdev.pdfviewpager library. The view under mInvoicePdfView
     * must be that type or a subclass.
     */
    @androidx.annotation.NonNull
    public final PDFViewPager invoicePdfView;

    @androidx.annotation.NonNull
    public final LinearLayout wbInvoiceParent;

    private InvoiceWebBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull PDFViewPager mInvoicePdfView,
            @androidx.annotation.NonNull LinearLayout mWbInvoiceParent) {
        this.rootView = rootView;
        this.invoicePdfView = mInvoicePdfView;
        // Takes the same object as rootView, which bind supplies.
        this.wbInvoiceParent = mWbInvoiceParent;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InvoiceWebBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InvoiceWebBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the LinearLayout root is returned, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_invoice_web, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InvoiceWebBinding bind(@androidx.annotation.NonNull View rootView) {
        // The root layout doubles as the invoice parent view.
        int id;
        missingId: {
            // This is the only id lookup, so it is the only way to reach the missing-view error
            // below.
            id = R.id.mInvoicePdfView;
            PDFViewPager mInvoicePdfView = rootView.findViewById(id);
            if (mInvoicePdfView == null) {
                break missingId;
            }

            // Makes no findViewById call, so this step cannot send control to the error path. The
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout mWbInvoiceParent = (LinearLayout) rootView;

            return new InvoiceWebBinding((LinearLayout) rootView, mInvoicePdfView, mWbInvoiceParent);
        }
        // id can only be R.id.mInvoicePdfView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
