/*
 * Binds the item_rechargerecord layout, a LinearLayout holding one image and five text views, to
 * typed fields. inflate creates the view, attaches it to a parent if asked, and hands it to bind.
 * bind checks the six ids in order and throws a NullPointerException naming the first missing one;
 * otherwise the private constructor stores them all as non-null fields.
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

public final class ItemRechargerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  private ItemRechargerecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView money, @NonNull TextView monthTitle, @NonNull TextView name,
      @NonNull TextView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.money = money;
    this.monthTitle = monthTitle;
    this.name = name;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the view take layout params from that
    // parent without being added. attachToParent true needs a non-null parent, since addView is
    // then called on it directly.
    View root = inflater.inflate(R.layout.item_rechargerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargerecordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Views are checked in the order img, money, monthtitle, name, status, time. For a layout
    // missing both money and time, the error names item_rechargerecord_money.
    missingId: {
      id = R.id.item_rechargerecord_img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_rechargerecord_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.item_rechargerecord_monthtitle;
      TextView monthTitle = rootView.findViewById(id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.item_rechargerecord_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_rechargerecord_status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.item_rechargerecord_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown instead of the
      // missing-view message.
      return new ItemRechargerecordBinding((LinearLayout) rootView, image, money, monthTitle, name,
          status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
