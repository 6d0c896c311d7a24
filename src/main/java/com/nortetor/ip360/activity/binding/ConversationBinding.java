/*
 * Binds the activity_rong_conversastion layout, whose FrameLayout root holds one required
 * FrameLayout, mRongMyConverParent. inflate optionally adds the root to a parent and calls bind.
 * bind checks the single id directly, without a labeled block, and throws NullPointerException
 * naming the id if it is absent.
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

public final class ConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mRongMyConverParent;

  private ConversationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mRongMyConverParent) {
    this.rootView = rootView;
    this.mRongMyConverParent = mRongMyConverParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rong_conversastion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    FrameLayout mRongMyConverParent = rootView.findViewById(R.id.mRongMyConverParent);
    if (mRongMyConverParent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mRongMyConverParent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root passed in is a FrameLayout; any other root type throws
    // ClassCastException.
    return new ConversationBinding((FrameLayout) rootView, mRongMyConverParent);
  }
}
