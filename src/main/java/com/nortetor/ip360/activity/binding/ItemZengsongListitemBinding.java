/*
 * Holds typed references to the four TextViews of a list-item layout built from
 * item_zeongsong_listitem. The inflate overloads create the view tree and pass it to bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first one not found.
 * Otherwise it wraps them in a new instance whose final fields are set once in the private
 * constructor.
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

public final class ItemZengsongListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemCountUsed;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  private ItemZengsongListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemZengsongListitemCount, @NonNull TextView itemZengsongListitemCountUsed,
      @NonNull TextView itemZengsongListitemName, @NonNull TextView itemZengsongListitemTime) {
    this.rootView = rootView;
    this.itemCount = itemZengsongListitemCount;
    this.itemCountUsed = itemZengsongListitemCountUsed;
    this.itemName = itemZengsongListitemName;
    this.itemTime = itemZengsongListitemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZengsongListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZengsongListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to the parent below only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_zeongsong_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZengsongListitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run count, count_used, name, time. The first null leaves the labeled block with id
    // set to that view's id, so the error names the earliest missing view in this order.
    missingId: {
      id = R.id.item_zengsong_listitem_count;
      TextView itemZengsongListitemCount = rootView.findViewById(id);
      if (itemZengsongListitemCount == null) {
        break missingId;
      }

      id = R.id.item_zengsong_listitem_count_used;
      TextView itemZengsongListitemCountUsed = rootView.findViewById(id);
      if (itemZengsongListitemCountUsed == null) {
        break missingId;
      }

      id = R.id.item_zengsong_listitem_name;
      TextView itemZengsongListitemName = rootView.findViewById(id);
      if (itemZengsongListitemName == null) {
        break missingId;
      }

      id = R.id.item_zengsong_listitem_time;
      TextView itemZengsongListitemTime = rootView.findViewById(id);
      if (itemZengsongListitemTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even when
      // all four children were found.
      return new ItemZengsongListitemBinding((LinearLayout) rootView, itemZengsongListitemCount,
          itemZengsongListitemCountUsed, itemZengsongListitemName, itemZengsongListitemTime);
    }
    // The numeric id is converted to its full resource name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
