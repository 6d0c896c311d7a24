/*
 * Binds the popup_delete layout, holding its RelativeLayout root and the two LinearLayout children
 * found under bottom_hideview and popup_delete_do. Inflate builds the tree and calls bind, which
 * checks both ids in that order and throws a NullPointerException naming the first one absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomHideview;

  @NonNull
  public final LinearLayout popupDeleteDo;

  private PopupDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomHideview, @NonNull LinearLayout popupDeleteDo) {
    this.rootView = rootView;
    this.bottomHideview = bottomHideview;
    this.popupDeleteDo = popupDeleteDo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both views are missing, only bottom_hideview is reported, since its lookup breaks first.
    missingId: {
      id = R.id.bottom_hideview;
      LinearLayout bottomHideview = rootView.findViewById(id);
      if (bottomHideview == null) {
        break missingId;
      }

      id = R.id.popup_delete_do;
      LinearLayout popupDeleteDo = rootView.findViewById(id);
      if (popupDeleteDo == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; another root type throws ClassCastException here.
      return new PopupDeleteBinding((RelativeLayout) rootView, bottomHideview, popupDeleteDo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
