/*
 * Binds the item_invoice_details_item1 layout, whose root is a ConstraintLayout holding a content
 * TextView, a str TextView and a line View. The inflate overloads build the tree detached, attach
 * it only on request, and call bind. bind searches for three ids in order and throws a
 * NullPointerException naming the first one missing. contentParent is not looked up: it is the
 * root itself, so root and contentParent refer to the same ConstraintLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView str;

  @NonNull
  public final ConstraintLayout contentParent;

  /**
   * mItemInvoiceContentParent receives the same object as rootView, so both fields hold one
   * reference.
   */
  private InvoiceDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mInvoiceDetailsItemContent, @NonNull View mInvoiceDetailsItemLine,
      @NonNull TextView mInvoiceDetailsItemStr,
      @NonNull ConstraintLayout mItemInvoiceContentParent) {
    this.root = rootView;
    this.content = mInvoiceDetailsItemContent;
    this.line = mInvoiceDetailsItemLine;
    this.str = mInvoiceDetailsItemStr;
    this.contentParent = mItemInvoiceContentParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout, a narrower type than View, so callers get layout-specific methods
    // without casting.
    return root;
  }

  @NonNull
  public static InvoiceDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added by hand below, so it is never added
    // to parent twice.
    View root = inflater.inflate(R.layout.item_invoice_details_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDetailsItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.mInvoiceDetailsItemContent;
      TextView mInvoiceDetailsItemContent = rootView.findViewById(id);
      if (mInvoiceDetailsItemContent == null) {
        break missingId;
      }

      // Typed as plain View, so only presence is checked for the line.
      id = R.id.mInvoiceDetailsItemLine;
      View mInvoiceDetailsItemLine = rootView.findViewById(id);
      if (mInvoiceDetailsItemLine == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsItemStr;
      TextView mInvoiceDetailsItemStr = rootView.findViewById(id);
      if (mInvoiceDetailsItemStr == null) {
        break missingId;
      }

      // Reuses rootView, not an id lookup, so this view can never raise the missing-view error.
      // Both this cast and the one below throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mItemInvoiceContentParent = (ConstraintLayout) rootView;

      return new InvoiceDetailsItemBinding((ConstraintLayout) rootView, mInvoiceDetailsItemContent,
          mInvoiceDetailsItemLine, mInvoiceDetailsItemStr, mItemInvoiceContentParent);
    }
    // Only the three searched ids can reach here, so the message always names content, line or
    // str.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
