/*
 * Binds the views of the popup_timepicker layout (two TextViews, a PickerScrollView, a plain View
 * and a WheelView) to typed fields under a LinearLayout root. Callers get an instance from
 * inflate, which inflates the layout and delegates to bind, or from bind on an existing view. bind
 * finds the five views in a fixed order. If any lookup returns null, it throws with the first
 * missing ID.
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
import com.nortetor.ip360.view.PickerScrollView;
import com.nortetor.ip360.view.WheelView;

public final class PopupTimepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final PickerScrollView picker;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View viewCancel;

  @NonNull
  public final WheelView wheelView;

  private PopupTimepickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView livetimeCancle, @NonNull TextView livetimeConfirm,
      @NonNull PickerScrollView livetimePicker, @NonNull View livetimeViewCancle,
      @NonNull WheelView livetimeWheelview) {
    this.root = rootView;
    this.cancel = livetimeCancle;
    this.confirm = livetimeConfirm;
    this.picker = livetimePicker;
    this.viewCancel = livetimeViewCancle;
    this.wheelView = livetimeWheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the view joins the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimepickerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so after a break it still names the view that was
    // not found. For example, a missing livetime_picker is reported even though both text views
    // were found.
    missingId: {
      id = R.id.livetime_cancle;
      TextView livetimeCancle = rootView.findViewById(id);
      if (livetimeCancle == null) {
        break missingId;
      }

      id = R.id.livetime_confirm;
      TextView livetimeConfirm = rootView.findViewById(id);
      if (livetimeConfirm == null) {
        break missingId;
      }

      id = R.id.livetime_picker;
      PickerScrollView livetimePicker = rootView.findViewById(id);
      if (livetimePicker == null) {
        break missingId;
      }

      id = R.id.livetime_view_cancle;
      View livetimeViewCancle = rootView.findViewById(id);
      if (livetimeViewCancle == null) {
        break missingId;
      }

      id = R.id.livetime_wheelview;
      WheelView livetimeWheelview = rootView.findViewById(id);
      if (livetimeWheelview == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; otherwise
      // this throws ClassCastException.
      return new PopupTimepickerBinding((LinearLayout) rootView, livetimeCancle, livetimeConfirm,
          livetimePicker, livetimeViewCancle, livetimeWheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
