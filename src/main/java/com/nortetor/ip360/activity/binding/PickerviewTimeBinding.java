/*
 * Binds the pickerview_time layout to typed fields: six ThreeWheelView fields named for date and
 * time parts, plus a LinearLayout container. inflate builds the tree and passes it to bind. bind
 * looks up each id in a fixed order and throws a NullPointerException naming the first absent
 * view. As a result, a returned binding has all seven child fields set.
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

public final class PickerviewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThreeWheelView day;

  @NonNull
  public final ThreeWheelView hour;

  /**
   * Filled from the view with id min, not from an id called minute.
   */
  @NonNull
  public final ThreeWheelView minute;

  @NonNull
  public final ThreeWheelView month;

  @NonNull
  public final ThreeWheelView second;

  /**
   * Looked up by id timepicker and stored apart from rootView. findViewById also matches the root
   * itself, so both fields refer to one view if the root carries that id.
   */
  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final ThreeWheelView year;

  private PickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull ThreeWheelView day,
      @NonNull ThreeWheelView hour, @NonNull ThreeWheelView minute, @NonNull ThreeWheelView month,
      @NonNull ThreeWheelView second, @NonNull LinearLayout timePicker,
      @NonNull ThreeWheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.month = month;
    this.second = second;
    this.timePicker = timePicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent;
    // attachToParent true then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewTimeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.day;
      ThreeWheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      ThreeWheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      // The local is named min after its id and is passed to the constructor's minute parameter.
      ThreeWheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      ThreeWheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      ThreeWheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      ThreeWheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: day, hour, minute, month, second, container,
      // year. Six of them are ThreeWheelView, so a swap would compile and silently wire a wheel to
      // the wrong field.
      return new PickerviewTimeBinding((LinearLayout) rootView, day, hour, min, month, second,
          timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
