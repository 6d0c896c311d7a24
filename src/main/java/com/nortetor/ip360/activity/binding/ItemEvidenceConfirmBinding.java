/*
 * Binds the item_evidence_confirm layout: a ConstraintLayout root holding an ImageView and
 * TextViews for size, time and title. Both inflate overloads end in bind, which resolves the four
 * ids in the order image, size, time, title. The holder is constructed only after all four are
 * non-null, so each public field is set once and is never null afterward.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Fields are final and assigned only in the private constructor, so an instance is tied to one
 * view tree; binding another tree takes a new call to bind.
 */
public final class ItemEvidenceConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private ItemEvidenceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mItemEConfirmImg, @NonNull TextView mItemEConfirmSize,
      @NonNull TextView mItemEConfirmTime, @NonNull TextView mItemEConfirmTitle) {
    this.rootView = rootView;
    this.imageView = mItemEConfirmImg;
    this.sizeText = mItemEConfirmSize;
    this.timeText = mItemEConfirmTime;
    this.titleText = mItemEConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // On this path, attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_evidence_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mItemEConfirmImg;
      ImageView mItemEConfirmImg = rootView.findViewById(id);
      if (mItemEConfirmImg == null) {
        break missingId;
      }

      // If the image was found but this size view is missing, id now holds mItemEConfirmSize, so
      // the message names that id rather than the image's.
      id = R.id.mItemEConfirmSize;
      TextView mItemEConfirmSize = rootView.findViewById(id);
      if (mItemEConfirmSize == null) {
        break missingId;
      }

      id = R.id.mItemEConfirmTime;
      TextView mItemEConfirmTime = rootView.findViewById(id);
      if (mItemEConfirmTime == null) {
        break missingId;
      }

      id = R.id.mItemEConfirmTitle;
      TextView mItemEConfirmTitle = rootView.findViewById(id);
      if (mItemEConfirmTitle == null) {
        break missingId;
      }

      return new ItemEvidenceConfirmBinding((ConstraintLayout) rootView, mItemEConfirmImg,
          mItemEConfirmSize, mItemEConfirmTime, mItemEConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
