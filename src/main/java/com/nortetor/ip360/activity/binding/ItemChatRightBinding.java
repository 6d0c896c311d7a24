/*
 * Binds the item_chat_right layout's four required children to public final fields: a fail icon,
 * an inner LinearLayout, a progress bar and a text view. inflate builds the tree and hands it to
 * bind. bind checks each id in field order and throws a NullPointerException naming the first one
 * that is absent. The private constructor leaves bind as the only entry point, and getRoot returns
 * the LinearLayout root.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivRightFail;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ProgressBar pbRight;

  @NonNull
  public final TextView tvRight;

  private ItemChatRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightFail,
      @NonNull LinearLayout llRight, @NonNull ProgressBar pbRight, @NonNull TextView tvRight) {
    this.rootLayout = rootView;
    this.ivRightFail = ivRightFail;
    this.llRight = llRight;
    this.pbRight = pbRight;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent contribute layout params without attaching the view.
    // The explicit addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_right_fail;
      ImageView ivRightFail = rootView.findViewById(id);
      if (ivRightFail == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both pb_right and tv_right reports only
      // pb_right.
      id = R.id.pb_right;
      ProgressBar pbRight = rootView.findViewById(id);
      if (pbRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemChatRightBinding((LinearLayout) rootView, ivRightFail, llRight, pbRight,
          tvRight);
    }
    // At the break, id holds the id of the failed lookup. getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
