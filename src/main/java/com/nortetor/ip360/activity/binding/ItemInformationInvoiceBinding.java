/*
 * Binds the item_information_invoice layout, a LinearLayout with two ImageViews and three
 * TextViews, to final fields. inflate creates the layout and forwards its root to bind. bind looks
 * up the five ids in a fixed order and throws with the resource name of the first one that is
 * missing. A binding is built only after all five were found, so each public field is non-null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemInformationInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tab;

  @NonNull
  public final TextView taxNo;

  /**
   * Private, and reached only from bind after all of its checks have passed.
   */
  private ItemInformationInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mItemInformationDelete, @NonNull ImageView mItemInformationEdit,
      @NonNull TextView mItemInformationName, @NonNull TextView mItemInformationTab,
      @NonNull TextView mItemInformationTaxNo) {
    this.root = rootView;
    this.delete = mItemInformationDelete;
    this.edit = mItemInformationEdit;
    this.name = mItemInformationName;
    this.tab = mItemInformationTab;
    this.taxNo = mItemInformationTaxNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInformationInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no container layout params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_information_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationInvoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Success returns from inside this block, and each break jumps to the throw. For a layout
    // without mItemInformationTab, the first three lookups pass and the message names
    // mItemInformationTab.
    missingId: {
      id = R.id.mItemInformationDelete;
      ImageView mItemInformationDelete = rootView.findViewById(id);
      if (mItemInformationDelete == null) {
        break missingId;
      }

      id = R.id.mItemInformationEdit;
      ImageView mItemInformationEdit = rootView.findViewById(id);
      if (mItemInformationEdit == null) {
        break missingId;
      }

      id = R.id.mItemInformationName;
      TextView mItemInformationName = rootView.findViewById(id);
      if (mItemInformationName == null) {
        break missingId;
      }

      id = R.id.mItemInformationTab;
      TextView mItemInformationTab = rootView.findViewById(id);
      if (mItemInformationTab == null) {
        break missingId;
      }

      id = R.id.mItemInformationTaxNo;
      TextView mItemInformationTaxNo = rootView.findViewById(id);
      if (mItemInformationTaxNo == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, or it throws ClassCastException.
      return new ItemInformationInvoiceBinding((LinearLayout) rootView, mItemInformationDelete,
          mItemInformationEdit, mItemInformationName, mItemInformationTab, mItemInformationTaxNo);
    }
    // Runs only after a break, since the success path has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
