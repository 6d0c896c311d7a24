/*
 * Gives typed access to four views of a LinearLayout-rooted layout: a plain View, a
 * RefreshListView, a LinearLayout and a TextView. Both inflating and binding go through bind,
 * which finds each id in order and fails with a NullPointerException naming the first one absent.
 * A returned binding therefore never holds a null field.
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

public final class FragmentKeepFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.btm_view and typed only as View, so a view of any class there satisfies bind.
   */
  @NonNull
  public final View btmView;

  /**
   * Found under R.id.fragment_keep_finish_lv. The assignment in bind needs that view to be a
   * RefreshListView, or it throws a ClassCastException.
   */
  @NonNull
  public final RefreshListView listView;

  @NonNull
  public final LinearLayout kongView;

  @NonNull
  public final TextView kongViewHint;

  private FragmentKeepFinishBinding(@NonNull LinearLayout rootView, @NonNull View btmView,
      @NonNull RefreshListView fragmentKeepFinishLv, @NonNull LinearLayout kongView,
      @NonNull TextView kongViewHint) {
    this.root = rootView;
    this.btmView = btmView;
    this.listView = fragmentKeepFinishLv;
    this.kongView = kongView;
    this.kongViewHint = kongViewHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentKeepFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, the parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.fragment_keep_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepFinishBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in field order. A break skips the constructor and leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.btm_view;
      View btmView = rootView.findViewById(id);
      if (btmView == null) {
        break missingId;
      }

      id = R.id.fragment_keep_finish_lv;
      RefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.kong_view_hint;
      TextView kongViewHint = rootView.findViewById(id);
      if (kongViewHint == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws even though every child
      // was found.
      return new FragmentKeepFinishBinding((LinearLayout) rootView, btmView, listView, kongView,
          kongViewHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
