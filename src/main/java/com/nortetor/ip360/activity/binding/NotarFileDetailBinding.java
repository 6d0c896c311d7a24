/*
 * Binds the activity_notar_filedetail layout, whose only required child is a RefreshListView, to
 * its LinearLayout root. inflate inflates the layout and forwards to bind; bind finds the list by
 * id and throws a NullPointerException carrying its resource name if it is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only through bind, so listView is never null once constructed.
 */
public final class NotarFileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RefreshListView listView;

  private NotarFileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshListView listView) {
    this.root = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotarFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotarFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so it happens only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notar_filedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotarFileDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_listview;
      RefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Reached only if the list was found; the cast requires the layout's root to be a
      // LinearLayout.
      return new NotarFileDetailBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
