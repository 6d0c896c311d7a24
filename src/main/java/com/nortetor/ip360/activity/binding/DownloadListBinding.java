/*
 * Holds typed references to the views of the activity_downloadlist layout: a ListView and a
 * LinearLayout under a LinearLayout root. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each required view by ID and builds the holder only when every view
 * is found; otherwise it throws a NullPointerException naming the first missing ID. Every field is
 * final, so the references are fixed once the object is built.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DownloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView activityDownloadlistLv;

  @NonNull
  public final LinearLayout kongView;

  private DownloadListBinding(@NonNull LinearLayout rootView, @NonNull ListView activityDownloadlistLv,
      @NonNull LinearLayout kongView) {
    this.root = rootView;
    this.activityDownloadlistLv = activityDownloadlistLv;
    this.kongView = kongView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout; the inflater still uses parent for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_downloadlist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws; the one-argument
      // inflate passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.activity_downloadlist_lv;
      ListView activityDownloadlistLv = rootView.findViewById(R.id.activity_downloadlist_lv);
      if (activityDownloadlistLv == null) {
        break missingId;
      }

      // This ID serves both the lookup and the error name, so the two must stay equal.
      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(R.id.kong_view);
      if (kongView == null) {
        break missingId;
      }

      // The cast needs the root of the given view to be a LinearLayout; any other type throws
      // ClassCastException here, after both lookups succeeded.
      return new DownloadListBinding((LinearLayout) rootView, activityDownloadlistLv, kongView);
    }
    // id holds the lookup that failed. If the ListView is present but kong_view is not, id is
    // R.id.kong_view and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
