/*
 * Binds the popup_contractdetail_help layout, a RelativeLayout root with two image views, into
 * final fields. Both inflate overloads end in bind. bind requires both images to be present before
 * it creates the binding, and otherwise throws with the absent id's resource name.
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

public final class PopupContractDetailHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupContractdetailHelpLiucheng;

  @NonNull
  public final ImageView popupContractdetailHelpX;

  private PopupContractDetailHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupContractdetailHelpLiucheng,
      @NonNull ImageView popupContractdetailHelpX) {
    this.rootView = rootView;
    this.popupContractdetailHelpLiucheng = popupContractdetailHelpLiucheng;
    this.popupContractdetailHelpX = popupContractdetailHelpX;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContractDetailHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the content is inflated detached and placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContractDetailHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. When
    // attaching is requested, it goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_contractdetail_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContractDetailHelpBinding bind(@NonNull View rootView) {
    int id;
    // popup_contractdetail_help_liucheng is looked up before popup_contractdetail_help_x, so if
    // both are absent the exception names the liucheng id.
    missingId: {
      id = R.id.popup_contractdetail_help_liucheng;
      ImageView popupContractdetailHelpLiucheng = rootView.findViewById(id);
      if (popupContractdetailHelpLiucheng == null) {
        break missingId;
      }

      id = R.id.popup_contractdetail_help_x;
      ImageView popupContractdetailHelpX = rootView.findViewById(id);
      if (popupContractdetailHelpX == null) {
        break missingId;
      }

      // Unless the root passed to bind is a RelativeLayout, this cast fails with
      // ClassCastException.
      return new PopupContractDetailHelpBinding((RelativeLayout) rootView,
          popupContractdetailHelpLiucheng, popupContractdetailHelpX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
