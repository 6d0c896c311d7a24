/*
 * Binds the view_no_data layout, whose root LinearLayout is also exposed as noDataLayout, to a
 * Button and a TextView found by id. inflate delegates to bind, which resolves both children and
 * throws, naming the first one missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding 类。
 */
public final class ViewNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addressAddButton;

  /**
   * The same object as rootView, under a second name, rather than a separate child.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataContent;

  private ViewNoDataBinding(@NonNull LinearLayout rootView, @NonNull Button addressAddButton,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataContent) {
    this.rootView = rootView;
    this.addressAddButton = addressAddButton;
    this.noDataLayout = noDataLayout;
    this.noDataContent = noDataContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that it returns this layout's root, not the parent. addView then
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.mAddressAddTo;
      Button addressAddButton = rootView.findViewById(id);
      if (addressAddButton == null) {
        break missingId;
      }

      // Taken by casting the root rather than by an id lookup, so it can never be reported
      // missing. A root of another type throws ClassCastException here, before mViewNoDataContent
      // is checked.
      LinearLayout noDataLayout = (LinearLayout) rootView;

      id = R.id.mViewNoDataContent;
      TextView noDataContent = rootView.findViewById(id);
      if (noDataContent == null) {
        break missingId;
      }

      return new ViewNoDataBinding((LinearLayout) rootView, addressAddButton, noDataLayout,
          noDataContent);
    }
    // Only a missing mAddressAddTo or mViewNoDataContent can reach this. Its package:type/entry
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
