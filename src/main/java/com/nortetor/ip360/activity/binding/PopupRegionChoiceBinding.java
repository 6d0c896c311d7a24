/*
 * Binds the popup_region_choice layout: a LinearLayout root holding two TextViews, one untyped
 * View and two WheelViews. inflate builds the layout from resources and passes its root to bind.
 * bind looks the five children up in a fixed order and returns only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id, so a returned binding
 * never has a null field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.WheelView;

public final class PopupRegionChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regionchoiceCancle;

  @NonNull
  public final TextView regionchoiceConfirm;

  /**
   * Declared as a plain View, so any view class under regionchoice_view_cancle satisfies bind, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View regionchoiceViewCancle;

  /**
   * WheelView fields require the views under these ids to be of that class, since findViewById's
   * result is assigned to them without an explicit check.
   */
  @NonNull
  public final WheelView regionchoiceWheelviewCity;

  @NonNull
  public final WheelView regionchoiceWheelviewProvince;

  private PopupRegionChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView regionchoiceCancle, @NonNull TextView regionchoiceConfirm,
      @NonNull View regionchoiceViewCancle, @NonNull WheelView regionchoiceWheelviewCity,
      @NonNull WheelView regionchoiceWheelviewProvince) {
    this.rootView = rootView;
    this.regionchoiceCancle = regionchoiceCancle;
    this.regionchoiceConfirm = regionchoiceConfirm;
    this.regionchoiceViewCancle = regionchoiceViewCancle;
    this.regionchoiceWheelviewCity = regionchoiceWheelviewCity;
    this.regionchoiceWheelviewProvince = regionchoiceWheelviewProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRegionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRegionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root can take layout params suited to
    // parent while the call still returns the root itself, not parent.
    View root = inflater.inflate(R.layout.popup_region_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRegionChoiceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching; a null result breaks out of this labeled block, so id
    // names the missing view when control lands after it.
    missingId: {
      id = R.id.regionchoice_cancle;
      TextView regionchoiceCancle = rootView.findViewById(id);
      if (regionchoiceCancle == null) {
        break missingId;
      }

      id = R.id.regionchoice_confirm;
      TextView regionchoiceConfirm = rootView.findViewById(id);
      if (regionchoiceConfirm == null) {
        break missingId;
      }

      id = R.id.regionchoice_view_cancle;
      // Because this local is an untyped View, the null check is the only requirement on this
      // child.
      View regionchoiceViewCancle = rootView.findViewById(id);
      if (regionchoiceViewCancle == null) {
        break missingId;
      }

      id = R.id.regionchoice_wheelview_city;
      WheelView regionchoiceWheelviewCity = rootView.findViewById(id);
      if (regionchoiceWheelviewCity == null) {
        break missingId;
      }

      id = R.id.regionchoice_wheelview_province;
      WheelView regionchoiceWheelviewProvince = rootView.findViewById(id);
      if (regionchoiceWheelviewProvince == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupRegionChoiceBinding((LinearLayout) rootView, regionchoiceCancle,
          regionchoiceConfirm, regionchoiceViewCancle, regionchoiceWheelviewCity,
          regionchoiceWheelviewProvince);
    }
    // Example: if only regionchoice_wheelview_province is absent, the first four lookups succeed
    // and id still holds its id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
