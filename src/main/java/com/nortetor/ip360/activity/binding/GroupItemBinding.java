/*
 * Binds the item_group layout, a LinearLayout root with one TextView child exposed as content.
 * inflate builds the view and hands it to bind, which requires group_item_content to be present
 * and otherwise throws naming it. The group field needs no lookup, because it is the root view
 * itself.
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

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout group;

  private GroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupItemContent,
      @NonNull LinearLayout listItemGroup) {
    this.root = rootView;
    this.content = groupItemContent;
    this.group = listItemGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_item_content;
      TextView groupItemContent = rootView.findViewById(id);
      if (groupItemContent == null) {
        break missingId;
      }

      // group and root end up referring to the same LinearLayout object, so changes through either
      // field act on the row's root. A root that is not a LinearLayout fails this cast with
      // ClassCastException.
      LinearLayout listItemGroup = (LinearLayout) rootView;

      return new GroupItemBinding((LinearLayout) rootView, groupItemContent, listItemGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
