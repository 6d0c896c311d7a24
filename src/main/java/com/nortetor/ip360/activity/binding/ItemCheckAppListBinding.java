/*
 * Binds the item_check_app_list layout, a LinearLayout holding two ImageViews and a TextView, to
 * final fields. inflate builds the layout and hands the root to bind. bind finds the three ids in
 * order and throws on the first one that is missing, so a binding never holds a null view.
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

public final class ItemCheckAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ItemCheckAppListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mItemCListCheck, @NonNull ImageView mItemCListImage,
      @NonNull TextView mItemCListName) {
    this.root = rootView;
    this.check = mItemCListCheck;
    this.image = mItemCListImage;
    this.name = mItemCListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCheckAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false still lets the inflater build the root's layout params from
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckAppListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw. If only mItemCListName is absent,
    // both image lookups pass and the thrown message names mItemCListName.
    missingId: {
      id = R.id.mItemCListCheck;
      ImageView mItemCListCheck = rootView.findViewById(id);
      if (mItemCListCheck == null) {
        break missingId;
      }

      id = R.id.mItemCListImage;
      ImageView mItemCListImage = rootView.findViewById(id);
      if (mItemCListImage == null) {
        break missingId;
      }

      id = R.id.mItemCListName;
      TextView mItemCListName = rootView.findViewById(id);
      if (mItemCListName == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or it throws ClassCastException.
      return new ItemCheckAppListBinding((LinearLayout) rootView, mItemCListCheck, mItemCListImage,
          mItemCListName);
    }
    // Reached only through a break; the resource name lets the failure name the layout id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
