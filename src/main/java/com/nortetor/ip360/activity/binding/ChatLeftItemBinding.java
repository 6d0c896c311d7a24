/*
 * Wraps the item_chat_left layout, whose LinearLayout root holds an image view and a text view, as
 * one binding object. Inflation goes through bind, which looks up both children by ID in a fixed
 * order and throws if either is absent. The returned object only holds references and keeps no
 * other state.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ChatLeftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftFail;

  @NonNull
  public final TextView tvLeft;

  private ChatLeftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftFail,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.ivLeftFail = ivLeftFail;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root to parent itself. A
    // null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.item_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left_fail;
      ImageView ivLeftFail = rootView.findViewById(id);
      if (ivLeftFail == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ChatLeftItemBinding((LinearLayout) rootView, ivLeftFail, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
