/*
 * Binds a LinearLayout-rooted item layout to eight typed child views: six TextViews, an ImageView
 * and an ImageViewCircle. Callers inflate it through either factory or pass an existing tree to
 * bind, and both paths end in the same ordered lookup. That lookup stops at the first id with no
 * view and throws a NullPointerException naming it, so every field of a returned binding is set.
 * Field names are shortened forms of the ids, so bind is where each field's id can be found.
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
import com.nortetor.ip360.view.ImageViewCircle;

public final class ItemCaseEntrustmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView baojia;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView date;

  /**
   * Custom view class; bind fails with a ClassCastException if the view under
   * R.id.item_case_entrustment_detail_icon is of another type.
   */
  @NonNull
  public final ImageViewCircle icon;

  /**
   * Found under R.id.item_case_entrustment_detail_iv; unlike icon, it is a plain ImageView.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * Found under R.id.item_case_entrustment_detail_phonenumber.
   */
  @NonNull
  public final TextView phoneNumber;

  /**
   * Private, so instances come only from bind, which has already checked all eight views for null;
   * the arguments follow field order.
   */
  private ItemCaseEntrustmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCaseEntrustmentDetailBaojia,
      @NonNull TextView itemCaseEntrustmentDetailCall,
      @NonNull TextView itemCaseEntrustmentDetailDate,
      @NonNull ImageViewCircle itemCaseEntrustmentDetailIcon,
      @NonNull ImageView itemCaseEntrustmentDetailIv,
      @NonNull TextView itemCaseEntrustmentDetailMoney,
      @NonNull TextView itemCaseEntrustmentDetailName,
      @NonNull TextView itemCaseEntrustmentDetailPhonenumber) {
    this.root = rootView;
    this.baojia = itemCaseEntrustmentDetailBaojia;
    this.call = itemCaseEntrustmentDetailCall;
    this.date = itemCaseEntrustmentDetailDate;
    this.icon = itemCaseEntrustmentDetailIcon;
    this.image = itemCaseEntrustmentDetailIv;
    this.money = itemCaseEntrustmentDetailMoney;
    this.name = itemCaseEntrustmentDetailName;
    this.phoneNumber = itemCaseEntrustmentDetailPhonenumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCaseEntrustmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseEntrustmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params without attaching
    // it. addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_case_entrustment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseEntrustmentDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups follow alphabetical id order; several missing views still produce only one error,
    // for the first of them.
    missingId: {
      id = R.id.item_case_entrustment_detail_baojia;
      TextView baojia = rootView.findViewById(id);
      if (baojia == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_icon;
      ImageViewCircle icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_iv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_case_entrustment_detail_phonenumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemCaseEntrustmentDetailBinding((LinearLayout) rootView, baojia, call, date, icon,
          image, money, name, phoneNumber);
    }
    // Example: with baojia, call and date present but the icon missing, id is
    // R.id.item_case_entrustment_detail_icon, and getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
