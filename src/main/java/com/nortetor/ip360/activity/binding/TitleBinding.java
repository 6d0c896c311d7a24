/*
 * Wraps the title layout, whose LinearLayout root has no child views kept by the binding. bind
 * therefore only checks for null and casts, and inflate builds the layout and passes it to bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.R;

public final class TitleBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  private TitleBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // bind makes no findViewById calls here. This check is what turns a null root into a
    // NullPointerException with message rootView. Without it, the cast would let null through and
    // the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TitleBinding((LinearLayout) rootView);
  }

  @androidx.annotation.NonNull
  public static TitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
