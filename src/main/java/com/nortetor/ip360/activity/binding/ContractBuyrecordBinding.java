/*
 * Binds the views of the activity_contract_buyrecord layout. inflate either builds that layout or
 * bind takes an existing root, then bind finds the list and the empty-state container by id and
 * stores them with the root. Callers show getRoot and reach both children through the public final
 * fields, which are set once and never change.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

/**
 * ViewBinding for R.layout.activity_contract_buyrecord
 */
public final class ContractBuyrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshListView buyrecordList;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Receives views that bind has already checked for null: the list comes from
   * contract_buyrecord_lv and the empty container comes from kong_view.
   */
  private ContractBuyrecordBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshListView contractBuyrecordLv, @NonNull LinearLayout kongView) {
    this.rootView = rootView;
    this.buyrecordList = contractBuyrecordLv;
    this.emptyView = kongView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractBuyrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractBuyrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach false, so it can build layout params suited to that
    // parent without adding the view. The view is added only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contract_buyrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractBuyrecordBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RefreshListView contractBuyrecordLv = rootView.findViewById(R.id.contract_buyrecord_lv);
      if (contractBuyrecordLv == null) {
        id = R.id.contract_buyrecord_lv;
        break missingId;
      }
      LinearLayout kongView = rootView.findViewById(R.id.kong_view);
      if (kongView == null) {
        id = R.id.kong_view;
        break missingId;
      }
      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ContractBuyrecordBinding((LinearLayout) rootView, contractBuyrecordLv, kongView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
