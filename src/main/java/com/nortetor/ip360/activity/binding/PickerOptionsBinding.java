/*
 * Binds the pickerview_options layout: three ThreeWheelView wheels and a LinearLayout with id
 * timepicker, under a LinearLayout root. Callers either inflate through inflate, which delegates
 * to bind, or call bind on an existing view. bind resolves options1, options2, options3 and
 * timepicker in that order and returns a binding only when all four exist.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.pickview.wheelview.ThreeWheelView;

public final class PickerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ThreeWheelView firstWheel;

  @NonNull
  public final ThreeWheelView secondWheel;

  @NonNull
  public final ThreeWheelView thirdWheel;

  @NonNull
  public final LinearLayout timePicker;

  /**
   * options1 to options3 map to firstWheel, secondWheel and thirdWheel in that order. timePicker
   * is found by id and is a separate view from root, unless the layout puts that id on the root
   * itself.
   */
  private PickerOptionsBinding(@NonNull LinearLayout rootView, @NonNull ThreeWheelView options1,
      @NonNull ThreeWheelView options2, @NonNull ThreeWheelView options3,
      @NonNull LinearLayout timepicker) {
    this.root = rootView;
    this.firstWheel = options1;
    this.secondWheel = options2;
    this.thirdWheel = options3;
    this.timePicker = timepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.options1;
      ThreeWheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      ThreeWheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      ThreeWheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      return new PickerOptionsBinding((LinearLayout) rootView, options1, options2, options3,
          timepicker);
    }
    // For example, if options2 is missing, id still holds R.id.options2 at the break. The message
    // names it, and options3 and timepicker are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
