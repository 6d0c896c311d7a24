/*
 * Binds the item_invoice_apply_list layout into typed fields: a ConstraintLayout root holding an
 * image, a selection image, price, time and title text, and a top view. Each inflate path ends in
 * bind, which finds every child by id. bind builds the binding only when none is missing;
 * otherwise it throws with the missing id's name.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemInvoiceApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invoiceItemImg;

  @NonNull
  public final TextView invoiceItemPrice;

  @NonNull
  public final ImageView invoiceItemSelect;

  @NonNull
  public final TextView invoiceItemTime;

  @NonNull
  public final TextView invoiceItemTitle;

  /**
   * The field is declared as a plain View, so the lookup accepts any view type under
   * mInvoiceItemTop.
   */
  @NonNull
  public final View invoiceItemTop;

  /**
   * The parameters carry the m-prefixed resource names, while the fields drop the prefix.
   * Arguments are matched by position, so the call in bind must keep this order.
   */
  private ItemInvoiceApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mInvoiceItemImg, @NonNull TextView mInvoiceItemPrice,
      @NonNull ImageView mInvoiceItemSelect, @NonNull TextView mInvoiceItemTime,
      @NonNull TextView mInvoiceItemTitle, @NonNull View mInvoiceItemTop) {
    this.rootView = rootView;
    this.invoiceItemImg = mInvoiceItemImg;
    this.invoiceItemPrice = mInvoiceItemPrice;
    this.invoiceItemSelect = mInvoiceItemSelect;
    this.invoiceItemTime = mInvoiceItemTime;
    this.invoiceItemTitle = mInvoiceItemTitle;
    this.invoiceItemTop = mInvoiceItemTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params. With attachToRoot false, inflate returns the
    // inflated root that bind expects. Attaching is done through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_invoice_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceApplyListBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, from mInvoiceItemImg through mInvoiceItemTop, and the first null
    // breaks out with id still set to it. A row missing mInvoiceItemPrice reports that id, even if
    // later views are also absent.
    missingId: {
      id = R.id.mInvoiceItemImg;
      ImageView invoiceItemImg = rootView.findViewById(id);
      if (invoiceItemImg == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemPrice;
      TextView invoiceItemPrice = rootView.findViewById(id);
      if (invoiceItemPrice == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemSelect;
      ImageView invoiceItemSelect = rootView.findViewById(id);
      if (invoiceItemSelect == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemTime;
      TextView invoiceItemTime = rootView.findViewById(id);
      if (invoiceItemTime == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemTitle;
      TextView invoiceItemTitle = rootView.findViewById(id);
      if (invoiceItemTitle == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemTop;
      View invoiceItemTop = rootView.findViewById(id);
      if (invoiceItemTop == null) {
        break missingId;
      }

      // This cast succeeds only if the root is itself a ConstraintLayout.
      return new ItemInvoiceApplyListBinding((ConstraintLayout) rootView, invoiceItemImg,
          invoiceItemPrice, invoiceItemSelect, invoiceItemTime, invoiceItemTitle, invoiceItemTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
