/*
 * Holds typed references to the three image views in the camera_header_bar layout so callers do
 * not repeat lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each id in a fixed order and creates the holder only when all three are found.
 * Otherwise it throws, naming the first id it did not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CameraHeaderBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flashMode;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView switchCamera;

  private CameraHeaderBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView flashMode,
      @NonNull ImageView setting, @NonNull ImageView switchCamera) {
    this.rootView = rootView;
    this.flashMode = flashMode;
    this.setting = setting;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build layout params from and drops the
    // root's top-level layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.camera_header_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraHeaderBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_flash_mode;
      ImageView flashMode = rootView.findViewById(id);
      if (flashMode == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws ClassCastException
      // even after all lookups succeed.
      return new CameraHeaderBarBinding((LinearLayout) rootView, flashMode, setting, switchCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
