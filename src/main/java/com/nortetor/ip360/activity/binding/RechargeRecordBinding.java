/*
 * Binds the recharge record fragment layout, which has a RelativeLayout root holding a background
 * image and a RefreshListView. The inflate overloads create the root, optionally attach it, and
 * pass it to bind, which checks both children and builds the binding.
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

public final class RechargeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RefreshListView recordList;

  private RechargeRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull RefreshListView recordList) {
    this.rootView = rootView;
    this.background = background;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rechargerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRecordBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The background is checked before the list, so when both IDs are absent the error names
      // fragment_rechargerecord_bg. When only the list is absent, the id variable has already
      // moved on to fragment_rechargerecord_lv.
      id = R.id.fragment_rechargerecord_bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fragment_rechargerecord_lv;
      RefreshListView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root itself to be a
      // RelativeLayout, so binding the same IDs inside another root type throws a
      // ClassCastException.
      return new RechargeRecordBinding((RelativeLayout) rootView, background, recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
