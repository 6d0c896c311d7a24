/*
 * Binds the item_invoice_details_item3 layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind, which looks up six ids in order. bind then either constructs
 * the instance with all six views or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemInvoiceDetailsItem3Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView content;

    /**
     * line and top are held as plain View, so any view class under mInvoiceDetailsItem3Line or
     * mInvoiceDetailsItem3Top is accepted without a cast failure.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final TextView right;

    @androidx.annotation.NonNull
    public final TextView str;

    @androidx.annotation.NonNull
    public final View top;

    /**
     * Found under mItemInvoiceContentParent2, an id outside the mInvoiceDetailsItem3 prefix that
     * the other lookups share, and checked last.
     */
    @androidx.annotation.NonNull
    public final FrameLayout contentParent;

    /**
     * Private and called only by bind. content, right and str are all TextViews, so their
     * positions in bind's constructor call decide which view each field holds.
     */
    private ItemInvoiceDetailsItem3Binding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView content, @androidx.annotation.NonNull View line, @androidx.annotation.NonNull TextView right, @androidx.annotation.NonNull TextView str, @androidx.annotation.NonNull View top, @androidx.annotation.NonNull FrameLayout contentParent) {
        this.root = rootView;
        this.content = content;
        this.line = line;
        this.right = right;
        this.str = str;
        this.top = top;
        this.contentParent = contentParent;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static ItemInvoiceDetailsItem3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemInvoiceDetailsItem3Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root for bind; the optional
        // addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_invoice_details_item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemInvoiceDetailsItem3Binding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id, which the thrown error then names.
        int id;
        missingId: {
            // First lookup: a miss here leaves id at mInvoiceDetailsItem3Content, so the error
            // names that id and the rest are not searched.
            id = R.id.mInvoiceDetailsItem3Content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mInvoiceDetailsItem3Line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.mInvoiceDetailsItem3Right;
            TextView right = rootView.findViewById(id);
            if (right == null) {
                break missingId;
            }

            id = R.id.mInvoiceDetailsItem3Str;
            TextView str = rootView.findViewById(id);
            if (str == null) {
                break missingId;
            }

            id = R.id.mInvoiceDetailsItem3Top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.mItemInvoiceContentParent2;
            FrameLayout contentParent = rootView.findViewById(id);
            if (contentParent == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root passed to bind must be a
            // LinearLayout for this cast.
            return new ItemInvoiceDetailsItem3Binding((LinearLayout) rootView, content, line, right,
                    str, top, contentParent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
