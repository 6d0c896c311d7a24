/*
 * Collects the views of one item_invoice_address_select row under a ConstraintLayout root: text
 * for the address, its code, name and phone, plus a selection image. inflate creates the row and
 * passes it to bind, which locates each child in a fixed order and builds the binding only after
 * all are found. A missing child aborts with a NullPointerException carrying that child's resource
 * name. A layout edit that drops or renames an id therefore shows up at bind time, not as a null
 * field later.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;

public final class ItemInvoiceAddressSelectBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView addressText;

  @androidx.annotation.NonNull
  public final TextView addressCodeText;

  @androidx.annotation.NonNull
  public final TextView addressNameText;

  @androidx.annotation.NonNull
  public final TextView addressPhoneText;

  /**
   * Image under id mInvoiceItemAddressSelected, the last view bind looks up.
   */
  @androidx.annotation.NonNull
  public final ImageView selectedImage;

  /**
   * Arguments must come in the order bind passes them. Four of them share the TextView type, so
   * swapping two would still compile and put the text in the wrong field.
   */
  private ItemInvoiceAddressSelectBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView mInvoiceItemAddress,
      @androidx.annotation.NonNull TextView mInvoiceItemAddressCode,
      @androidx.annotation.NonNull TextView mInvoiceItemAddressName,
      @androidx.annotation.NonNull TextView mInvoiceItemAddressPhone,
      @androidx.annotation.NonNull ImageView mInvoiceItemAddressSelected) {
    this.rootView = rootView;
    this.addressText = mInvoiceItemAddress;
    this.addressCodeText = mInvoiceItemAddressCode;
    this.addressNameText = mInvoiceItemAddressName;
    this.addressPhoneText = mInvoiceItemAddressPhone;
    this.selectedImage = mInvoiceItemAddressSelected;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemInvoiceAddressSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // The lookup order is address, code, name, phone, then selected. If code and phone are both
    // absent, the exception names mInvoiceItemAddressCode.
    missingId: {
      id = R.id.mInvoiceItemAddress;
      TextView mInvoiceItemAddress = rootView.findViewById(id);
      if (mInvoiceItemAddress == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemAddressCode;
      TextView mInvoiceItemAddressCode = rootView.findViewById(id);
      if (mInvoiceItemAddressCode == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemAddressName;
      TextView mInvoiceItemAddressName = rootView.findViewById(id);
      if (mInvoiceItemAddressName == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemAddressPhone;
      TextView mInvoiceItemAddressPhone = rootView.findViewById(id);
      if (mInvoiceItemAddressPhone == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemAddressSelected;
      ImageView mInvoiceItemAddressSelected = rootView.findViewById(id);
      if (mInvoiceItemAddressSelected == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise ClassCastException is thrown here, after
      // all five lookups have succeeded.
      return new ItemInvoiceAddressSelectBinding((ConstraintLayout) rootView, mInvoiceItemAddress,
          mInvoiceItemAddressCode, mInvoiceItemAddressName, mInvoiceItemAddressPhone,
          mInvoiceItemAddressSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemInvoiceAddressSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the row to parent before bind runs, so if bind then throws, the row
   * is already attached.
   */
  @androidx.annotation.NonNull
  public static ItemInvoiceAddressSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
