/*
 * Wraps one item_invoice_details_item2 tree, rooted at a FrameLayout, with typed handles to a top
 * view, an expand ImageView and a title TextView. inflate creates the tree and passes it to bind.
 * bind resolves the three IDs in turn and either returns a complete binding or throws, naming the
 * first ID not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemInvoiceDetailsItem2Binding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so any widget type at mInvoiceDetailsItem2Top passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View invoiceDetailsItem2Top;

  @NonNull
  public final ImageView invoiceDetailsItemExpand;

  @NonNull
  public final TextView invoiceDetailsItemTitle;

  private ItemInvoiceDetailsItem2Binding(@NonNull FrameLayout rootView,
      @NonNull View invoiceDetailsItem2Top, @NonNull ImageView invoiceDetailsItemExpand,
      @NonNull TextView invoiceDetailsItemTitle) {
    this.rootView = rootView;
    this.invoiceDetailsItem2Top = invoiceDetailsItem2Top;
    this.invoiceDetailsItemExpand = invoiceDetailsItemExpand;
    this.invoiceDetailsItemTitle = invoiceDetailsItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceDetailsItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceDetailsItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invoice_details_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceDetailsItem2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      // Field names differ from the IDs in this class: mInvoiceDetailsItem2Top fills
      // invoiceDetailsItem2Top. Search the layout by the ID, not the field name.
      id = R.id.mInvoiceDetailsItem2Top;
      View invoiceDetailsItem2Top = rootView.findViewById(id);
      if (invoiceDetailsItem2Top == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsItemExpand;
      ImageView invoiceDetailsItemExpand = rootView.findViewById(id);
      if (invoiceDetailsItemExpand == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsItemTitle;
      TextView invoiceDetailsItemTitle = rootView.findViewById(id);
      if (invoiceDetailsItemTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the field and getRoot types. Otherwise this cast
      // throws ClassCastException.
      return new ItemInvoiceDetailsItem2Binding((FrameLayout) rootView, invoiceDetailsItem2Top,
          invoiceDetailsItemExpand, invoiceDetailsItemTitle);
    }
    // Example: if mInvoiceDetailsItemExpand is absent, id still holds it here, and the message
    // names it even when mInvoiceDetailsItemTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
