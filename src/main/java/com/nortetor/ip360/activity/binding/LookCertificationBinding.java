/*
 * Binds the activity_look_certification layout, whose FrameLayout root is the only view it
 * exposes, both through getRoot and as lookCertificationParent. Bind makes no findViewById calls,
 * so it cannot report a missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class LookCertificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lookCertificationParent;

  private LookCertificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mLookCertificationParent) {
    this.rootView = rootView;
    this.lookCertificationParent = mLookCertificationParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_look_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookCertificationBinding bind(@NonNull View rootView) {
    // Explicit null guard: a null root throws with the message rootView instead of failing later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding this same root object. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout lookCertificationParent = (FrameLayout) rootView;

    return new LookCertificationBinding((FrameLayout) rootView, lookCertificationParent);
  }
}
