/*
 * Wraps the activity_bind_confirm_zfb layout so callers reach its LinearLayout root and its one
 * TextView without repeated lookups. Both inflate overloads end in bind, which finds that view by
 * id and throws at once if the layout lacks it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class BindConfirmZfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirmGo;

  private BindConfirmZfbBinding(@NonNull LinearLayout rootView, @NonNull TextView mBindConfirmGo) {
    this.root = rootView;
    this.confirmGo = mBindConfirmGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindConfirmZfbBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindConfirmZfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the parent, while attaching
    // stays a separate step below.
    View root = inflater.inflate(R.layout.activity_bind_confirm_zfb, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindConfirmZfbBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.mBindConfirmGo;
      TextView mBindConfirmGo = rootView.findViewById(id);
      if (mBindConfirmGo == null) {
        break missingId;
      }

      // The root view must really be a LinearLayout, or this cast throws ClassCastException.
      return new BindConfirmZfbBinding((LinearLayout) rootView, mBindConfirmGo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
