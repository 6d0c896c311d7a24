/*
 * Binds a LinearLayout-rooted item layout that holds two ImageViews, an inner LinearLayout and two
 * TextViews. The inflate factories and bind share one path. bind finds the five ids in order,
 * stops at the first one absent and throws a NullPointerException naming it; otherwise it passes
 * all five views to the private constructor.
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

public final class ItemFoldersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView image;

  /**
   * Found under R.id.item_folder_ll; it is a child LinearLayout, separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  /**
   * Called only from bind after every view was found, so no field is ever null.
   */
  private ItemFoldersBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemFolderChecked,
      @NonNull ImageView itemFolderImage, @NonNull LinearLayout itemFolderLl,
      @NonNull TextView itemFolderName, @NonNull TextView itemFolderSize) {
    this.root = rootView;
    this.checked = itemFolderChecked;
    this.image = itemFolderImage;
    this.container = itemFolderLl;
    this.name = itemFolderName;
    this.size = itemFolderSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is the explicit addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldersBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
    int id;
    // Ids are tried in alphabetical order, so a layout missing both item_folder_image and
    // item_folder_size reports only item_folder_image.
    missingId: {
      id = R.id.item_folder_checked;
      ImageView checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.item_folder_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_folder_ll;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_folder_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_folder_size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      // Also fails, with a ClassCastException, if the root is not a LinearLayout.
      return new ItemFoldersBinding((LinearLayout) rootView, checked, image, container, name,
          size);
    }
    // Reached only through a break, with id equal to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
