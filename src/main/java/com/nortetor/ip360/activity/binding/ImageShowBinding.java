/*
 * Binds an inflated fragment_image_show layout, rooted at a FrameLayout, to an ImageView and a
 * PhotoView. inflate builds the tree and passes it to bind. bind finds image_detail_loading and
 * then mImageDetailShow, and builds the binding only when both exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>fragment_image_show</code> layout.
 */
public final class ImageShowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns it.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageDetailLoading;

  @androidx.annotation.NonNull
  public final PhotoView mImageDetailShow;

  private ImageShowBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView imageDetailLoading,
      @androidx.annotation.NonNull PhotoView mImageDetailShow) {
    this.rootView = rootView;
    this.imageDetailLoading = imageDetailLoading;
    this.mImageDetailShow = mImageDetailShow;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Uses no parent and no attaching, so the root starts with no parent.
   */
  @androidx.annotation.NonNull
  public static ImageShowBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static ImageShowBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // attachToRoot is false, so root only shapes the layout params. The addView below attaches the
    // view and needs a non-null root when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_image_show, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * id holds the id being searched. If image_detail_loading is present but mImageDetailShow is
   * not, the break leaves id on mImageDetailShow and the message names it.
   */
  @androidx.annotation.NonNull
  public static ImageShowBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_detail_loading;
      ImageView imageDetailLoading = rootView.findViewById(R.id.image_detail_loading);
      if (imageDetailLoading == null) {
        break missingId;
      }

      id = R.id.mImageDetailShow;
      // The assignment casts to PhotoView, so a view under this id that is not a PhotoView throws
      // ClassCastException here instead of reaching the null check.
      PhotoView mImageDetailShow = rootView.findViewById(R.id.mImageDetailShow);
      if (mImageDetailShow == null) {
        break missingId;
      }

      return new ImageShowBinding((FrameLayout) rootView, imageDetailLoading, mImageDetailShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
