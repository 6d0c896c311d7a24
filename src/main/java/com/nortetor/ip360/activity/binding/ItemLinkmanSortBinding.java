/*
 * Binds the layout item_linkman_sort, whose LinearLayout root holds one required TextView. bind
 * returns an instance when that view is found and throws, naming its id, when it is not.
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

/**
 * {@link ViewBinding} for {@link R.layout#item_linkman_sort}
 */
public final class ItemLinkmanSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView itemLinkmanSortTvKey;

  private ItemLinkmanSortBinding(@NonNull LinearLayout root,
      @NonNull TextView itemLinkmanSortTvKey) {
    this.root = root;
    this.itemLinkmanSortTvKey = itemLinkmanSortTvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLinkmanSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkmanSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout root, not parent, because attachToRoot is false.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_linkman_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkmanSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a failure can only report item_linkman_sort_tv_key.
    missingId: {
      id = R.id.item_linkman_sort_tv_key;
      TextView itemLinkmanSortTvKey = rootView.findViewById(id);
      if (itemLinkmanSortTvKey == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a tree from
      // another layout that contains this id under a root of a different type.
      return new ItemLinkmanSortBinding((LinearLayout) rootView, itemLinkmanSortTvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
