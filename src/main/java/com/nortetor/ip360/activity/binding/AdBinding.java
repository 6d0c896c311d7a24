/*
 * Holds typed references to the views of the activity_ad layout. Both inflate methods end in bind,
 * and callers can also pass an already inflated view to bind directly. bind resolves five child
 * views by id in a fixed order and builds the instance only when all of them are found. The fields
 * are final and set once in the private constructor, so a binding never changes after creation.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * 广告页的ViewBinding
 */
public final class AdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView detailsTo;

  @NonNull
  public final ImageView image;

  private AdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTubiao,
      @NonNull TextView mAdClose, @NonNull TextView mAdDetails, @NonNull TextView mAdDetailsTo,
      @NonNull ImageView mAdImage) {
    this.root = rootView;
    this.icon = ivTubiao;
    this.close = mAdClose;
    this.details = mAdDetails;
    this.detailsTo = mAdDetailsTo;
    this.image = mAdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by addView below when asked.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_tubiao;
      ImageView ivTubiao = rootView.findViewById(id);
      if (ivTubiao == null) {
        break missingId;
      }

      id = R.id.mAdClose;
      TextView mAdClose = rootView.findViewById(id);
      if (mAdClose == null) {
        break missingId;
      }

      id = R.id.mAdDetails;
      TextView mAdDetails = rootView.findViewById(id);
      if (mAdDetails == null) {
        break missingId;
      }

      id = R.id.mAdDetailsTo;
      TextView mAdDetailsTo = rootView.findViewById(id);
      if (mAdDetailsTo == null) {
        break missingId;
      }

      id = R.id.mAdImage;
      ImageView mAdImage = rootView.findViewById(id);
      if (mAdImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new AdBinding((FrameLayout) rootView, ivTubiao, mAdClose, mAdDetails, mAdDetailsTo,
          mAdImage);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if mAdClose is absent, the message names that id and the later three views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
