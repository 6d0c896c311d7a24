/*
 * Binds the splash layout, two ImageViews looked up by id under a FrameLayout root. bind checks
 * iv_bottom before iv_top and throws with the first missing resource name. inflate reads
 * R.layout.activity_splash before delegating to bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding for {@code activity_splash.xml}.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final ImageView bottomImage;

  /**
   * Same object as root: bind fills it from the root view itself, not by an id lookup, so this
   * field can never trigger the missing-id error.
   */
  @NonNull public final FrameLayout rootLayout;

  @NonNull public final ImageView topImage;

  /**
   * Parameters arrive as bottom, top, then root layout, while the fields are declared bottom, root
   * layout, top; the assignments map them by name, not by position.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull FrameLayout rlRoot) {
    this.root = rootView;
    this.bottomImage = ivBottom;
    this.topImage = ivTop;
    this.rootLayout = rlRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The cast runs only after both image lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here rather than producing a missing-id message.
      FrameLayout rlRoot = (FrameLayout) rootView;

      return new ActivitySplashBinding((FrameLayout) rootView, ivBottom, ivTop, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
