/*
 * Wraps one item_contract_buyrecord layout, a LinearLayout root with five children, in an object
 * with a public final field per child. inflate builds the view and delegates to bind, which looks
 * up date, email, icon, money and title in that order and stops at the first that is absent. The
 * shorter field names map one to one onto the longer layout IDs that bind searches for.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ContractBuyrecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each argument was found; the item_contract_buyrecord_date view
   * becomes date, the _email view email, and so on for icon, money and title.
   */
  private ContractBuyrecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContractBuyrecordDate, @NonNull TextView itemContractBuyrecordEmail,
      @NonNull ImageView itemContractBuyrecordIcon,
      @NonNull TextView itemContractBuyrecordMoney,
      @NonNull TextView itemContractBuyrecordTitle) {
    this.rootView = rootView;
    this.date = itemContractBuyrecordDate;
    this.email = itemContractBuyrecordEmail;
    this.icon = itemContractBuyrecordIcon;
    this.money = itemContractBuyrecordMoney;
    this.title = itemContractBuyrecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractBuyrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractBuyrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added below only when requested, so a null parent is allowed
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.item_contract_buyrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractBuyrecordItemBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.item_contract_buyrecord_date;
      // findViewById returns the type the variable declares; a view of another class under this ID
      // throws ClassCastException here instead of reaching the null check.
      TextView itemContractBuyrecordDate = rootView.findViewById(id);
      if (itemContractBuyrecordDate == null) {
        break missingId;
      }

      id = R.id.item_contract_buyrecord_email;
      TextView itemContractBuyrecordEmail = rootView.findViewById(id);
      if (itemContractBuyrecordEmail == null) {
        break missingId;
      }

      id = R.id.item_contract_buyrecord_icon;
      ImageView itemContractBuyrecordIcon = rootView.findViewById(id);
      if (itemContractBuyrecordIcon == null) {
        break missingId;
      }

      id = R.id.item_contract_buyrecord_money;
      TextView itemContractBuyrecordMoney = rootView.findViewById(id);
      if (itemContractBuyrecordMoney == null) {
        break missingId;
      }

      id = R.id.item_contract_buyrecord_title;
      TextView itemContractBuyrecordTitle = rootView.findViewById(id);
      if (itemContractBuyrecordTitle == null) {
        break missingId;
      }

      return new ContractBuyrecordItemBinding((LinearLayout) rootView, itemContractBuyrecordDate,
          itemContractBuyrecordEmail, itemContractBuyrecordIcon, itemContractBuyrecordMoney,
          itemContractBuyrecordTitle);
    }
    // The full resource name, such as package:id/item_contract_buyrecord_money, is used so the
    // message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
