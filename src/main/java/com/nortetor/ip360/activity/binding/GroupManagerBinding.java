/*
 * Binds the activity_group_manager layout, exposing its RelativeLayout root twice, as getRoot and
 * as groupManagerLayout, plus the ListView found under lv_my_group. Inflate builds the tree and
 * passes it to bind, which throws a NullPointerException naming lv_my_group if that view is
 * absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class GroupManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout groupManagerLayout;

  @NonNull
  public final ListView lvMyGroup;

  private GroupManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupManagerLayout, @NonNull ListView lvMyGroup) {
    this.rootView = rootView;
    this.groupManagerLayout = groupManagerLayout;
    this.lvMyGroup = lvMyGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerBinding bind(@NonNull View rootView) {
    // The root itself is the groupManagerLayout view. This cast runs before any lookup, so a root
    // that is not a RelativeLayout fails with ClassCastException first.
    RelativeLayout groupManagerLayout = (RelativeLayout) rootView;

    // Leaves the block with the id of the required view that is missing.
    int id;
    // Only one lookup can break, so id always holds R.id.lv_my_group when the throw is reached.
    missingId: {
      id = R.id.lv_my_group;
      ListView lvMyGroup = rootView.findViewById(id);
      if (lvMyGroup == null) {
        break missingId;
      }

      return new GroupManagerBinding((RelativeLayout) rootView, groupManagerLayout, lvMyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
