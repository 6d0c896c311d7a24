/*
 * Holds only the LinearLayout root of activity_evidenceview_none, because no child view is looked
 * up. Both inflate overloads end in bind, which checks the view for null and casts it; a root of
 * another type fails that cast with a ClassCastException.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EvidenceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EvidenceViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evidenceview_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceViewBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed, so without this check a null view would yield a
    // binding holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EvidenceViewBinding((LinearLayout) rootView);
  }
}
