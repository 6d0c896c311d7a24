/*
 * Wraps the root of the dialog_screen_lock layout, which exposes no child views, so the binding is
 * only a typed handle on its ConstraintLayout root.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DialogScreenLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogScreenLockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenLockBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation. Without it, a null
    // root would pass the cast below and be stored, breaking the non-null result of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogScreenLockBinding((ConstraintLayout) rootView);
  }
}
