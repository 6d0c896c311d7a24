/*
 * Gives typed access to the views of the activity_capture layout, whose root is a RelativeLayout.
 * Either inflate overload builds the view tree and passes it to bind, which finds each of the
 * eight child views by ID and hands them, with the root, to the private constructor. A binding
 * exists only once every required view has been found; otherwise bind throws before any object is
 * made. All references are final and never change after construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final CheckBox captureLight;

  @NonNull
  public final RelativeLayout captureMaskBottom;

  @NonNull
  public final ImageView captureMaskTop;

  @NonNull
  public final ImageView capturePic;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  /**
   * Private, so bind is the only way to create an instance, and every field has been checked for
   * null before it is stored.
   */
  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull CheckBox captureLight, @NonNull RelativeLayout captureMaskBottom,
      @NonNull ImageView captureMaskTop, @NonNull ImageView capturePic,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureLight = captureLight;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskTop = captureMaskTop;
    this.capturePic = capturePic;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets the inflater build layout parameters from it, while false keeps
    // the root detached so that the flag below alone decides attachment.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup leaves this labeled block early; only a complete set of views reaches
    // the return inside it.
    missingId: {
      // The ID is stored before each lookup so that, after a break, id still holds the view that
      // was missing.
      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_light;
      CheckBox captureLight = rootView.findViewById(id);
      if (captureLight == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      RelativeLayout captureMaskBottom = rootView.findViewById(id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = rootView.findViewById(id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_pic;
      ImageView capturePic = rootView.findViewById(id);
      if (capturePic == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // a ClassCastException.
      return new ActivityCaptureBinding((RelativeLayout) rootView, captureContainer,
          captureCropView, captureLight, captureMaskBottom, captureMaskTop, capturePic,
          capturePreview, captureScanLine);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/capture_light, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
