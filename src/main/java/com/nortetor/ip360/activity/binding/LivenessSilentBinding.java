/*
 * Binds the silent liveness screen layout, exposing a camera preview, two text views and a
 * progress bar under a LinearLayout root. Inflation always goes through bind, which checks every
 * required child before any instance is built, so callers can use the public fields without null
 * checks. A caller of the two-argument inflate with attachToParent true must also pass a non-null
 * parent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraPreviewView;
import com.nortetor.ip360.activity.R;

public final class LivenessSilentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraPreviewView cameraPreview;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ProgressBar loadingBar;

  private LivenessSilentBinding(@NonNull LinearLayout rootView,
      @NonNull CameraPreviewView cameraPreview, @NonNull TextView backText,
      @NonNull TextView noteText, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.backText = backText;
    this.noteText = noteText;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessSilentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivenessSilentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets its layout parameters apply to the root without
    // adding the root twice; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.common_activity_liveness_silent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivenessSilentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // The id variable is set before each lookup, so after a break it holds the ID that came back
    // null. Lookups run in this order, so if the preview and the note are both absent, only the
    // preview's ID is reported.
    missingId: {
      id = R.id.camera_preview;
      CameraPreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.linkface_txt_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.linkface_txt_note;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      return new LivenessSilentBinding((LinearLayout) rootView, cameraPreview, backText, noteText,
          loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
