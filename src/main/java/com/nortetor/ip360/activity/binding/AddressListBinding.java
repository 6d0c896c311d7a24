/*
 * Holds typed references to the views of the activity_address_list layout, so callers reach the
 * add button, the list and the refresh layout without their own lookups. Both inflate overloads
 * build the view tree and hand it to bind, which resolves each required child by ID and throws on
 * the first one it cannot find. bind can also be called directly on a tree that is already
 * inflated.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class AddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addressAddGo;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final SwipeRefreshLayout addressRefreshLayout;

  private AddressListBinding(@NonNull FrameLayout rootView, @NonNull Button mAddressAddGo,
      @NonNull RecyclerView mAddressList, @NonNull SwipeRefreshLayout mAddressRefreshLayout) {
    this.rootView = rootView;
    this.addressAddGo = mAddressAddGo;
    this.addressList = mAddressList;
    this.addressRefreshLayout = mAddressRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params from it. Attaching is
    // always done by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view, and the exception below names that view.
    missingId: {
      id = R.id.address_add_go;
      Button addressAddGo = rootView.findViewById(id);
      if (addressAddGo == null) {
        break missingId;
      }

      id = R.id.address_list;
      RecyclerView addressList = rootView.findViewById(id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.address_refreshLayout;
      SwipeRefreshLayout addressRefreshLayout = rootView.findViewById(id);
      if (addressRefreshLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a FrameLayout fails here
      // with ClassCastException.
      return new AddressListBinding((FrameLayout) rootView, addressAddGo, addressList,
          addressRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
