/*
 * Binds a layout with no child lookups. Its FrameLayout root is exposed both through getRoot and
 * as screenBlackParent, so both references point to the same view.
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

/**
 * View binding for {@code R.layout.activity_screen_black}.
 */
public final class ScreenBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is not found by ID.
   */
  @NonNull
  public final FrameLayout screenBlackParent;

  private ScreenBlackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout screenBlackParent) {
    this.rootView = rootView;
    this.screenBlackParent = screenBlackParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBlackBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds. Without this check, a null root would pass both casts
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the screen black parent.
    FrameLayout screenBlackParent = (FrameLayout) rootView;

    // Both arguments are the same object. The cast above throws ClassCastException if the root is
    // not a FrameLayout.
    return new ScreenBlackBinding((FrameLayout) rootView, screenBlackParent);
  }
}
