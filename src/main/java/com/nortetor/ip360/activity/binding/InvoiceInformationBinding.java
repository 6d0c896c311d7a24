/*
 * Binds the activity_invoice_information layout, whose root is a FrameLayout, to three required
 * views: a button, a RecyclerView and a SmartRefreshLayout. The inflate overloads pass the parent
 * only for layout params, add the root when asked, and call bind. bind looks the views up in order
 * and throws NullPointerException naming the first one that is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class InvoiceInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under id mIInformationSave; the field name does not mirror the id, so search the layout
   * for the id rather than the field.
   */
  @NonNull
  public final Button informationSave;

  @NonNull
  public final RecyclerView invoiceInformationList;

  /**
   * Must be declared in the layout as a SmartRefreshLayout or a subclass, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout invoiceInformationRl;

  private InvoiceInformationBinding(@NonNull FrameLayout rootView,
      @NonNull Button informationSave, @NonNull RecyclerView invoiceInformationList,
      @NonNull SmartRefreshLayout invoiceInformationRl) {
    this.rootView = rootView;
    this.informationSave = informationSave;
    this.invoiceInformationList = invoiceInformationList;
    this.invoiceInformationRl = invoiceInformationRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the add happens below, so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_invoice_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mIInformationSave;
      Button informationSave = rootView.findViewById(R.id.mIInformationSave);
      if (informationSave == null) {
        break missingId;
      }

      // Example: if the save button exists but this list does not, id stays
      // R.id.mInvoiceInformationList after the break, and the message names that id.
      id = R.id.mInvoiceInformationList;
      RecyclerView invoiceInformationList = rootView.findViewById(R.id.mInvoiceInformationList);
      if (invoiceInformationList == null) {
        break missingId;
      }

      id = R.id.mInvoiceInformationRl;
      SmartRefreshLayout invoiceInformationRl = rootView.findViewById(R.id.mInvoiceInformationRl);
      if (invoiceInformationRl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups have succeeded.
      return new InvoiceInformationBinding((FrameLayout) rootView, informationSave,
          invoiceInformationList, invoiceInformationRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
