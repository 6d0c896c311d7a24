/*
 * Wraps the invoice order list layout, a FrameLayout root holding a RecyclerView and a
 * SmartRefreshLayout that are both found by id. inflate builds the tree from
 * R.layout.activity_invoice_order_list without attaching it and routes it through bind. bind
 * checks the list first and then the refresh layout, throwing with the resource name of the first
 * one missing. Otherwise it casts the root and returns a holder whose three fields are all
 * non-null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

/**
 * View Binding for {@code activity_invoice_order_list.xml}.
 */
public final class ActivityInvoiceOrderListBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final RecyclerView invoiceOrderList;

  /**
   * SmartRefreshLayout comes from the refresh library imported above. bind assigns the lookup
   * result straight to this type, so a different widget under this id throws ClassCastException.
   */
  @NonNull public final SmartRefreshLayout invoiceOrderRefreshLayout;

  private ActivityInvoiceOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mInvoiceOrderList,
      @NonNull SmartRefreshLayout mInvoiceOrderRefreshLayout) {
    this.root = rootView;
    this.invoiceOrderList = mInvoiceOrderList;
    this.invoiceOrderRefreshLayout = mInvoiceOrderRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInvoiceOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.invoice_order_list;
      RecyclerView invoiceOrderList = rootView.findViewById(id);
      if (invoiceOrderList == null) {
        break missingId;
      }

      id = R.id.invoice_order_refresh_layout;
      SmartRefreshLayout invoiceOrderRefreshLayout = rootView.findViewById(id);
      if (invoiceOrderRefreshLayout == null) {
        break missingId;
      }

      return new ActivityInvoiceOrderListBinding((FrameLayout) rootView, invoiceOrderList,
          invoiceOrderRefreshLayout);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
