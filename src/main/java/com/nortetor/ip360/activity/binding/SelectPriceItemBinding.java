/*
 * Binds the item_select_price layout, whose root is itself the price TextView, so no child lookup
 * by ID is needed.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class SelectPriceItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemSelectPrice;

  private SelectPriceItemBinding(@NonNull TextView rootView,
                                 @NonNull TextView mItemSelectPrice) {
    this.rootView = rootView;
    this.itemSelectPrice = mItemSelectPrice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPriceItemBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the item view. A root that is not a TextView throws ClassCastException
    // here.
    TextView itemSelectPrice = (TextView) rootView;

    // rootView and itemSelectPrice are the same object, so whatever is set on itemSelectPrice also
    // shows on the view getRoot returns.
    return new SelectPriceItemBinding((TextView) rootView, itemSelectPrice);
  }
}
