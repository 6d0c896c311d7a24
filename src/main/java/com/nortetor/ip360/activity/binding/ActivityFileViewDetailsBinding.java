/*
 * Binds the activity_file_view_details layout, whose root LinearLayout is also the only exposed
 * view. bind looks up no ids: it null-checks the root, casts it, and stores the same object as
 * both rootView and mFileViewParent.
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

public final class ActivityFileViewDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mFileViewParent;

  private ActivityFileViewDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mFileViewParent) {
    this.rootView = rootView;
    this.mFileViewParent = mFileViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileViewDetailsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this explicit check throws a NullPointerException
    // whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, before any instance
    // exists.
    LinearLayout mFileViewParent = (LinearLayout) rootView;

    return new ActivityFileViewDetailsBinding((LinearLayout) rootView, mFileViewParent);
  }
}
