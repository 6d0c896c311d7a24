/*
 * Wraps popup_record_delete, a LinearLayout root holding two TextViews found under mPopupRDDelete
 * and mPopupRDSubmit. inflate passes the root to bind. bind returns a binding only when both views
 * exist and otherwise throws a NullPointerException naming the missing id.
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

public final class PopupRecordDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupDeleteText;

  @NonNull
  public final TextView popupSubmitText;

  private PopupRecordDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mPopupRDDelete, @NonNull TextView mPopupRDSubmit) {
    this.rootView = rootView;
    this.popupDeleteText = mPopupRDDelete;
    this.popupSubmitText = mPopupRDSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.popup_record_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The delete view is checked first, so if both views are missing the message names
    // mPopupRDDelete.
    missingId: {
      id = R.id.mPopupRDDelete;
      TextView mPopupRDDelete = rootView.findViewById(id);
      if (mPopupRDDelete == null) {
        break missingId;
      }

      id = R.id.mPopupRDSubmit;
      TextView mPopupRDSubmit = rootView.findViewById(id);
      if (mPopupRDSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the popup layout's root is not a LinearLayout.
      return new PopupRecordDeleteBinding((LinearLayout) rootView, mPopupRDDelete, mPopupRDSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
