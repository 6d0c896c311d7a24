/*
 * Binds the activity_personnel_dynamicpage layout, whose root is a LinearLayout, to a
 * LinearLayout, its hint TextView and a RefreshListView. inflate builds the tree, optionally adds
 * it to the parent, and passes it to bind. bind resolves the three ids in order and throws
 * NullPointerException with the resource name of the first id it cannot find.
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
import com.nortetor.ip360.view.RefreshListView;

public final class PersonnelDynamicpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id kong_view. Because findViewById also matches the root, this would be the root
   * itself if the root carried that id.
   */
  @NonNull
  public final LinearLayout kongView;

  @NonNull
  public final TextView kongViewHint;

  /**
   * A project view class; the layout must declare this type or a subclass under
   * personnel_dynamicpage_lv, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshListView personnelDynamicpageLv;

  private PersonnelDynamicpageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout kongView, @NonNull TextView kongViewHint,
      @NonNull RefreshListView personnelDynamicpageLv) {
    this.rootView = rootView;
    this.kongView = kongView;
    this.kongViewHint = kongViewHint;
    this.personnelDynamicpageLv = personnelDynamicpageLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonnelDynamicpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonnelDynamicpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root and not the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_personnel_dynamicpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonnelDynamicpageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(R.id.kong_view);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.kong_view_hint;
      TextView kongViewHint = rootView.findViewById(R.id.kong_view_hint);
      if (kongViewHint == null) {
        break missingId;
      }

      // Example: with kong_view and kong_view_hint present but this id absent, the third check
      // breaks, and the message ends in id/personnel_dynamicpage_lv.
      id = R.id.personnel_dynamicpage_lv;
      RefreshListView personnelDynamicpageLv = rootView.findViewById(R.id.personnel_dynamicpage_lv);
      if (personnelDynamicpageLv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast to LinearLayout happens
      // here.
      return new PersonnelDynamicpageBinding((LinearLayout) rootView, kongView, kongViewHint,
          personnelDynamicpageLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
