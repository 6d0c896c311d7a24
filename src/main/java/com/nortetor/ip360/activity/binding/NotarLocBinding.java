/*
 * Binds the activity_notarloc layout, a LinearLayout root with a ListView, a nested LinearLayout
 * and two TextViews. inflate creates the hierarchy and hands it to bind. bind looks up the four
 * views in order and either returns the binding or throws NullPointerException naming the first id
 * not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class NotarLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout llReciver;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSelf;

  private NotarLocBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout llReciver, @NonNull TextView tvOther, @NonNull TextView tvSelf) {
    this.rootView = rootView;
    this.listview = listview;
    this.llReciver = llReciver;
    this.tvOther = tvOther;
    this.tvSelf = tvSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotarLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotarLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params without
    // changing which view is returned.
    View root = inflater.inflate(R.layout.activity_notarloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotarLocBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order is listview, ll_reciver, tv_other, tv_self. For example, if both tv_other
      // and tv_self are absent, the message names tv_other.
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_reciver;
      LinearLayout llReciver = rootView.findViewById(id);
      if (llReciver == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_self;
      TextView tvSelf = rootView.findViewById(id);
      if (tvSelf == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a LinearLayout for
      // the cast to succeed.
      return new NotarLocBinding((LinearLayout) rootView, listview, llReciver, tvOther, tvSelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
