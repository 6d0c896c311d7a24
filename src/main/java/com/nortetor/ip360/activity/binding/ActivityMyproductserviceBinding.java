/*
 * Binds the activity_myproductservice layout, exposing its root LinearLayout, the ListView with id
 * listview as listView, and the TextView with id tv_kong as emptyText. The inflate overloads
 * create the tree and pass it to bind, which looks the two views up in order and stops at the
 * first one that is absent.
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

public final class ActivityMyproductserviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView emptyText;

  private ActivityMyproductserviceBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull TextView tvKong) {
    this.root = rootView;
    this.listView = listview;
    this.emptyText = tvKong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyproductserviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyproductserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters. The
    // addView call below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.activity_myproductservice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyproductserviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_kong;
      TextView tvKong = rootView.findViewById(id);
      if (tvKong == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMyproductserviceBinding((LinearLayout) rootView, listview, tvKong);
    }
    // If listview is missing, tv_kong is never searched, so the message names only listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
