/*
 * Binds the view_pick_base layout, whose FrameLayout root holds one required FrameLayout child
 * with the ID mViewPickContainer. bind needs only that single lookup. outmostContainer and the
 * root are the same object, so getRoot and outmostContainer return the same view.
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

public final class ViewPickBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout pickContainer;

  @NonNull
  public final FrameLayout outmostContainer;

  private ViewPickBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mViewPickContainer, @NonNull FrameLayout outmostContainer) {
    this.root = rootView;
    this.pickContainer = mViewPickContainer;
    this.outmostContainer = outmostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPickBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPickBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the view is added only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pick_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPickBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id still holds mViewPickContainer and the exception below reports
      // that name.
      id = R.id.mViewPickContainer;
      FrameLayout mViewPickContainer = rootView.findViewById(id);
      if (mViewPickContainer == null) {
        break missingId;
      }

      // The root view itself serves as the outermost container
      FrameLayout outmostContainer = (FrameLayout) rootView;

      // Both the root argument and outmostContainer come from the same cast view, so the root must
      // be a FrameLayout or a ClassCastException is thrown.
      return new ViewPickBaseBinding((FrameLayout) rootView, mViewPickContainer, outmostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
