/*
 * Wraps an inflated activity_rong_details layout whose root is a LinearLayout. It exposes no child
 * views, only that root through getRoot. Both inflate overloads build the tree and call bind,
 * which checks the view and casts it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>activity_rong_details</code> layout.
 */
public final class RongDetailsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  private RongDetailsBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static RongDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static RongDetailsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // attachToRoot is false, so root only provides layout params. The addView below attaches the
    // view and requires root to be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_rong_details, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * There are no child ids to look up. A null argument throws NullPointerException with the
   * message rootView, and a view that is not a LinearLayout throws ClassCastException at the cast.
   */
  @androidx.annotation.NonNull
  public static RongDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RongDetailsBinding((LinearLayout) rootView);
  }
}
