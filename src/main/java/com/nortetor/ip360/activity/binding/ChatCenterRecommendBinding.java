/*
 * Wraps the recommendation item layout, which has a LinearLayout root and one required text view.
 * Both inflate overloads end in bind, and bind can also be called on an existing view, so every
 * instance comes from a root that passed the lookup.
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

public final class ChatCenterRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatRecommend;

  private ChatCenterRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatRecommend) {
    this.rootView = rootView;
    this.chatRecommend = chatRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCenterRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCenterRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false whatever the caller asks, so the parent only supplies
    // layout parameters. When attachToParent is true the view is added afterwards, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_center_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCenterRecommendBinding bind(@NonNull View rootView) {
    TextView chatRecommend = rootView.findViewById(R.id.tv_chat_recommend);
    if (chatRecommend == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_chat_recommend);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatCenterRecommendBinding((LinearLayout) rootView, chatRecommend);
  }
}
