/*
 * Binds the activity_entrust_post_state layout, whose root is a LinearLayout, and requires one
 * button inside it. The inflate overloads inflate without attaching to the parent, optionally add
 * the root to that parent, then call bind. bind throws when the button is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustPostStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout for this field, so it and
   * getRoot return the same object.
   */
  @NonNull
  public final LinearLayout fmGrabViewParent;

  @NonNull
  public final Button fmGrabViewTask;

  private EntrustPostStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fmGrabViewParent, @NonNull Button fmGrabViewTask) {
    this.rootView = rootView;
    this.fmGrabViewParent = fmGrabViewParent;
    this.fmGrabViewTask = fmGrabViewTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrustPostStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustPostStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrust_post_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustPostStateBinding bind(@NonNull View rootView) {
    LinearLayout fmGrabViewParent = (LinearLayout) rootView;

    // The only lookup. When the button is absent, the message carries the resource name of
    // mFmGrabViewTask, for example text ending in id/mFmGrabViewTask.
    Button fmGrabViewTask = rootView.findViewById(R.id.mFmGrabViewTask);
    if (fmGrabViewTask == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mFmGrabViewTask);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EntrustPostStateBinding((LinearLayout) rootView, fmGrabViewParent, fmGrabViewTask);
  }
}
