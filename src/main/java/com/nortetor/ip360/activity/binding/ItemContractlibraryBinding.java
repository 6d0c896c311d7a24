/*
 * Binds the three text views of the item_contractlibrary layout, under a RelativeLayout root, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks the money, oldmoney and
 * title IDs in that order and throws with the resource name of the first one that is missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemContractlibraryBinding implements ViewBinding {
  @NonNull
      private final RelativeLayout root;

  @NonNull
      public final TextView money;

  @NonNull
      public final TextView oldMoney;

  @NonNull
      public final TextView title;

  /**
   * Parameters follow the layout IDs; for example, item_contractlibrary_oldmoney fills oldMoney.
   * The three TextViews share a type, so they are matched to fields only by position.
   */
  private ItemContractlibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemContractlibraryMoney, @NonNull TextView itemContractlibraryOldmoney,
      @NonNull TextView itemContractlibraryTitle) {
    this.root = rootView;
    this.money = itemContractlibraryMoney;
    this.oldMoney = itemContractlibraryOldmoney;
    this.title = itemContractlibraryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContractlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contractlibrary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractlibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so an early exit leaves it on the missing view. If money and
    // oldmoney exist but title does not, id equals R.id.item_contractlibrary_title when the
    // exception is thrown.
    missingId: {
      id = R.id.item_contractlibrary_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.item_contractlibrary_oldmoney;
      TextView oldMoney = rootView.findViewById(id);
      if (oldMoney == null) {
        break missingId;
      }

      id = R.id.item_contractlibrary_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ItemContractlibraryBinding((RelativeLayout) rootView, money, oldMoney, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
