package com.calronix.fuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calronix.fuzhu.R;

/** Binds activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvTime;

  private ActivitySplashBinding(@NonNull FrameLayout root, @NonNull ImageView ivSplash, @NonNull FrameLayout container, @NonNull TextView tvTime) {
    this.root = root;
    this.ivSplash = ivSplash;
    this.container = container;
    this.tvTime = tvTime;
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
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one is reported by its id name. */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View root) {
    ImageView ivSplash = root.findViewById(R.id.iv_splash);
    if (ivSplash == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_splash));
    }
    FrameLayout container = root.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.container));
    }
    TextView tvTime = root.findViewById(R.id.tv_time);
    if (tvTime == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_time));
    }
    return new ActivitySplashBinding((FrameLayout) root, ivSplash, container, tvTime);
  }
}
