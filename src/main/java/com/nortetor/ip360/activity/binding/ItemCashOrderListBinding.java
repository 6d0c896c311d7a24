/*
 * Binds the item_cash_order_list layout, whose root ConstraintLayout is the only view it holds,
 * since no child views are bound. inflate builds the view, optionally adds it to a parent, and
 * passes it to bind, which rejects null and casts it to ConstraintLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;

/**
 * ViewBinding for R.layout.item_cash_order_list
 */
public final class ItemCashOrderListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  private ItemCashOrderListBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemCashOrderListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCashOrderListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cash_order_list, parent, false);
    // With attachToParent true and a null parent, this throws a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemCashOrderListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Explicit null check, because with no child lookups nothing else here would fail on a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new ItemCashOrderListBinding((ConstraintLayout) rootView);
  }
}
