package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding class for the layout R.layout.dialog_invoice_content.
 */
public final class DialogInvoiceContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The view mInvoiceDialogContentCancel
     */
    @NonNull
    public final TextView invoiceCancel;

    /**
     * The view mInvoiceDialogContentItem1
     */
    @NonNull
    public final TextView invoiceItem1;

    /**
     * The view mInvoiceDialogContentItem2
     */
    @NonNull
    public final TextView invoiceItem2;

    /**
     * The view mInvoiceDialogContentItem3
     */
    @NonNull
    public final TextView invoiceItem3;

    /**
     * Parameters keep the layout ID names. In order they map to invoiceCancel and then
     * invoiceItem1 to invoiceItem3, so reordering them would silently swap views.
     */
    private DialogInvoiceContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mInvoiceDialogContentCancel,
            @NonNull TextView mInvoiceDialogContentItem1,
            @NonNull TextView mInvoiceDialogContentItem2,
            @NonNull TextView mInvoiceDialogContentItem3) {
        this.root = rootView;
        this.invoiceCancel = mInvoiceDialogContentCancel;
        this.invoiceItem1 = mInvoiceDialogContentItem1;
        this.invoiceItem2 = mInvoiceDialogContentItem2;
        this.invoiceItem3 = mInvoiceDialogContentItem3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the views in the layout.
     * @param inflater the LayoutInflater used to inflate the views.
     * @return the new views
     */
    @NonNull
    public static DialogInvoiceContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout parameters, so layout attributes declared
        // on the root are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the views in the layout.
     * @param inflater the LayoutInflater used to inflate the views.
     * @param parent the view group where the new views will be added.
     * @param attachToParent whether the new views will be added to
     * the parent.
     * @return the new views
     */
    @NonNull
    public static DialogInvoiceContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_invoice_content, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the root.
     * @param rootView the view where the views are located.
     * @return the views
     * @throws NullPointerException if any required views are missing.
     */
    @NonNull
    public static DialogInvoiceContentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is set before each one. A break therefore reports
        // only the first missing text view, for example the Item2 ID when Cancel and Item1 were
        // found.
        missingId: {
            id = R.id.mInvoiceDialogContentCancel;
            TextView mInvoiceDialogContentCancel = rootView.findViewById(id);
            if (mInvoiceDialogContentCancel == null) {
                break missingId;
            }

            id = R.id.mInvoiceDialogContentItem1;
            TextView mInvoiceDialogContentItem1 = rootView.findViewById(id);
            if (mInvoiceDialogContentItem1 == null) {
                break missingId;
            }

            id = R.id.mInvoiceDialogContentItem2;
            TextView mInvoiceDialogContentItem2 = rootView.findViewById(id);
            if (mInvoiceDialogContentItem2 == null) {
                break missingId;
            }

            id = R.id.mInvoiceDialogContentItem3;
            TextView mInvoiceDialogContentItem3 = rootView.findViewById(id);
            if (mInvoiceDialogContentItem3 == null) {
                break missingId;
            }

            // Casting requires the dialog layout's root to be a LinearLayout, otherwise
            // ClassCastException is thrown here.
            return new DialogInvoiceContentBinding((LinearLayout) rootView,
                    mInvoiceDialogContentCancel, mInvoiceDialogContentItem1,
                    mInvoiceDialogContentItem2, mInvoiceDialogContentItem3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
