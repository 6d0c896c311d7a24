/*
 * Binds the item_purchaserecord row layout and exposes eleven child views of a LinearLayout root.
 * These are seven text views, two image views, a LinearLayout named centerline and a plain View
 * named line. Both inflate methods end in bind, which looks up each child by id in alphabetical
 * order of the id names. It returns a binding only once every child is found. The first null
 * lookup ends the search, and the exception names that id.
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

public final class PurchaseRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout centerline;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View line;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in the same order bind finds them, which is alphabetical by id. The fields
   * drop the item_purchaserecord prefix; for instance, itemPurchaserecordExpirydate becomes
   * expiryDate.
   */
  private PurchaseRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPurchaserecordCenterline,
      @NonNull TextView itemPurchaserecordContent, @NonNull ImageView itemPurchaserecordDelete,
      @NonNull TextView itemPurchaserecordExpirydate, @NonNull ImageView itemPurchaserecordImg,
      @NonNull View itemPurchaserecordLine, @NonNull TextView itemPurchaserecordMoney,
      @NonNull TextView itemPurchaserecordMonth, @NonNull TextView itemPurchaserecordStatus,
      @NonNull TextView itemPurchaserecordTime, @NonNull TextView itemPurchaserecordTitle) {
    this.root = rootView;
    this.centerline = itemPurchaserecordCenterline;
    this.content = itemPurchaserecordContent;
    this.delete = itemPurchaserecordDelete;
    this.expiryDate = itemPurchaserecordExpirydate;
    this.img = itemPurchaserecordImg;
    this.line = itemPurchaserecordLine;
    this.money = itemPurchaserecordMoney;
    this.month = itemPurchaserecordMonth;
    this.status = itemPurchaserecordStatus;
    this.time = itemPurchaserecordTime;
    this.title = itemPurchaserecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PurchaseRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as from the one-argument inflate, the inflater ignores the root's
    // layout_ attributes. attachToParent must then be false, because addView would be called on
    // null.
    View root = inflater.inflate(R.layout.item_purchaserecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_purchaserecord_centerline;
      LinearLayout itemPurchaserecordCenterline = rootView.findViewById(id);
      if (itemPurchaserecordCenterline == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_content;
      TextView itemPurchaserecordContent = rootView.findViewById(id);
      if (itemPurchaserecordContent == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_delete;
      ImageView itemPurchaserecordDelete = rootView.findViewById(id);
      if (itemPurchaserecordDelete == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_expirydate;
      TextView itemPurchaserecordExpirydate = rootView.findViewById(id);
      if (itemPurchaserecordExpirydate == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_img;
      ImageView itemPurchaserecordImg = rootView.findViewById(id);
      if (itemPurchaserecordImg == null) {
        break missingId;
      }

      // line is looked up as a plain View, so any view class with this id passes the check; only
      // its presence is required.
      id = R.id.item_purchaserecord_line;
      View itemPurchaserecordLine = rootView.findViewById(id);
      if (itemPurchaserecordLine == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_money;
      TextView itemPurchaserecordMoney = rootView.findViewById(id);
      if (itemPurchaserecordMoney == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_month;
      TextView itemPurchaserecordMonth = rootView.findViewById(id);
      if (itemPurchaserecordMonth == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_status;
      TextView itemPurchaserecordStatus = rootView.findViewById(id);
      if (itemPurchaserecordStatus == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_time;
      TextView itemPurchaserecordTime = rootView.findViewById(id);
      if (itemPurchaserecordTime == null) {
        break missingId;
      }

      id = R.id.item_purchaserecord_title;
      TextView itemPurchaserecordTitle = rootView.findViewById(id);
      if (itemPurchaserecordTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Any two of the TextView arguments,
      // such as money, month, status, time and title, would still compile if swapped, so a mistake
      // here would bind the wrong view without any error.
      return new PurchaseRecordItemBinding((LinearLayout) rootView, itemPurchaserecordCenterline,
          itemPurchaserecordContent, itemPurchaserecordDelete, itemPurchaserecordExpirydate,
          itemPurchaserecordImg, itemPurchaserecordLine, itemPurchaserecordMoney,
          itemPurchaserecordMonth, itemPurchaserecordStatus, itemPurchaserecordTime,
          itemPurchaserecordTitle);
    }
    // For example, in a layout lacking item_purchaserecord_money, the first six lookups succeed
    // and id is left at R.id.item_purchaserecord_money. The message names that id, and month
    // through title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
