/*
 * Binds the fragment_purchaserecord layout, a RelativeLayout root with a background ImageView and
 * a RefreshListView exposed as list. When inflate gets a parent, the inflater takes layout params
 * from it, while attachment stays under the attachToParent flag. bind checks the background first
 * and the list second, so when both are absent the exception names the background id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class PurchaseRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RefreshListView list;

  private PurchaseRecordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentPurchaserecordBg, @NonNull RefreshListView fragmentPurchaserecordLv) {
    this.root = rootView;
    this.background = fragmentPurchaserecordBg;
    this.list = fragmentPurchaserecordLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchaserecord, parent, false);
    // Attachment happens before bind, so if a child is missing and bind throws, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseRecordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_purchaserecord_bg;
      ImageView fragmentPurchaserecordBg = rootView.findViewById(id);
      if (fragmentPurchaserecordBg == null) {
        break missingId;
      }

      id = R.id.fragment_purchaserecord_lv;
      RefreshListView fragmentPurchaserecordLv = rootView.findViewById(id);
      if (fragmentPurchaserecordLv == null) {
        break missingId;
      }

      // The RelativeLayout cast holds only if the layout's root element is a RelativeLayout;
      // otherwise ClassCastException is thrown here.
      return new PurchaseRecordFragmentBinding((RelativeLayout) rootView, fragmentPurchaserecordBg,
          fragmentPurchaserecordLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
