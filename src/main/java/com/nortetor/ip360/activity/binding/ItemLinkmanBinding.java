/*
 * Binds a list-item layout with a LinearLayout root that holds an ImageView, a nested LinearLayout
 * and three TextViews. Each child is looked up once by ID in bind and kept as a final field. Each
 * inflate call gives a new tree and binding, so one binding belongs to one item view.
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

/**
 * View binding for {@code R.layout.item_linkman}.
 */
public final class ItemLinkmanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lineSort;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView sort;

  private ItemLinkmanBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout lineSort, @NonNull TextView name, @NonNull TextView number,
      @NonNull TextView sort) {
    this.rootView = rootView;
    this.icon = icon;
    this.lineSort = lineSort;
    this.name = name;
    this.number = number;
    this.sort = sort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater size the root using the parent's
    // layout params without attaching it.
    View root = inflater.inflate(R.layout.item_linkman, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkmanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      // The lookup order is icon, lineSort, name, number, sort, and only the first missing one is
      // reported.
      id = R.id.item_linkman_iv;
      ImageView icon = rootView.findViewById(R.id.item_linkman_iv);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_linkman_line_sort;
      // The element must be a LinearLayout or a subclass. A different view type throws
      // ClassCastException here and does not reach the null check.
      LinearLayout lineSort = rootView.findViewById(R.id.item_linkman_line_sort);
      if (lineSort == null) {
        break missingId;
      }

      id = R.id.item_linkman_tv_name;
      TextView name = rootView.findViewById(R.id.item_linkman_tv_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_linkman_tv_number;
      TextView number = rootView.findViewById(R.id.item_linkman_tv_number);
      if (number == null) {
        break missingId;
      }

      id = R.id.item_linkman_tv_sort;
      TextView sort = rootView.findViewById(R.id.item_linkman_tv_sort);
      if (sort == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root must be a LinearLayout or
      // the cast throws.
      return new ItemLinkmanBinding((LinearLayout) rootView, icon, lineSort, name, number, sort);
    }
    // Maps the saved ID to its full resource name so the exception names the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
