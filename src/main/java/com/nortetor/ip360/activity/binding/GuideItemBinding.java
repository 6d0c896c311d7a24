/*
 * Binds the guide item layout, which has a FrameLayout root and one required image view. The short
 * inflate overload passes no parent and never attaches, while the long one inflates and then
 * optionally attaches. Both hand the result to bind, which can also be called directly on an
 * existing view.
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

public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView guideImage;

  private GuideItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants. A null result means the layout lacks
    // this ID, and it is reported below by resource name rather than left to fail later.
    ImageView guideImage = rootView.findViewById(R.id.mGuideImg);
    if (guideImage == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.mGuideImg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GuideItemBinding((FrameLayout) rootView, guideImage);
  }
}
