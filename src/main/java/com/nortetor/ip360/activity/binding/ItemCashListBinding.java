/*
 * Binds one row of the cash list layout: a ConstraintLayout holding a line view and TextViews for
 * title, time, state, reason and price. The inflate methods create the row and pass its root to
 * bind. bind finds the six children by id in a fixed order and gives them to the private
 * constructor. It throws on the first child it cannot find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemCashListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View found under mItemCashLine. Unlike the other five children it is not typed as
   * TextView, so text methods are not available on it.
   */
  @NonNull
  public final View cashLine;

  @NonNull
  public final TextView cashPrice;

  @NonNull
  public final TextView cashReason;

  @NonNull
  public final TextView cashState;

  @NonNull
  public final TextView cashTime;

  @NonNull
  public final TextView cashTitle;

  private ItemCashListBinding(@NonNull ConstraintLayout rootView, @NonNull View mItemCashLine,
      @NonNull TextView mItemCashPrice, @NonNull TextView mItemCashReason,
      @NonNull TextView mItemCashState, @NonNull TextView mItemCashTime,
      @NonNull TextView mItemCashTitle) {
    this.rootView = rootView;
    this.cashLine = mItemCashLine;
    this.cashPrice = mItemCashPrice;
    this.cashReason = mItemCashReason;
    this.cashState = mItemCashState;
    this.cashTime = mItemCashTime;
    this.cashTitle = mItemCashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters that depend on a parent are not applied to the
    // row's root. Use the three-argument form with a parent and false to get those parameters
    // without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Ids use the mItemCash prefix, while the fields drop it and start with cash. For example,
      // mItemCashPrice ends up in cashPrice.
      id = R.id.mItemCashLine;
      View mItemCashLine = rootView.findViewById(id);
      if (mItemCashLine == null) {
        break missingId;
      }

      id = R.id.mItemCashPrice;
      TextView mItemCashPrice = rootView.findViewById(id);
      if (mItemCashPrice == null) {
        break missingId;
      }

      id = R.id.mItemCashReason;
      TextView mItemCashReason = rootView.findViewById(id);
      if (mItemCashReason == null) {
        break missingId;
      }

      id = R.id.mItemCashState;
      TextView mItemCashState = rootView.findViewById(id);
      if (mItemCashState == null) {
        break missingId;
      }

      id = R.id.mItemCashTime;
      TextView mItemCashTime = rootView.findViewById(id);
      if (mItemCashTime == null) {
        break missingId;
      }

      id = R.id.mItemCashTitle;
      TextView mItemCashTitle = rootView.findViewById(id);
      if (mItemCashTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass. A root of another
      // type throws ClassCastException here.
      return new ItemCashListBinding((ConstraintLayout) rootView, mItemCashLine, mItemCashPrice,
          mItemCashReason, mItemCashState, mItemCashTime, mItemCashTitle);
    }
    // id holds the last id tried, which is the missing one. For example, it is R.id.mItemCashState
    // if the line, price and reason views exist but the state view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
