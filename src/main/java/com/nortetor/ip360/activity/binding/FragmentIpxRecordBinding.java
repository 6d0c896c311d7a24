/*
 * Binds the fragment_ipx_record layout, whose RelativeLayout root holds a LinearLayout exposed as
 * emptyLayout and a RefreshListView exposed as listView. inflate creates the views and hands the
 * root to bind. bind resolves both ids and constructs the holder only when neither is missing;
 * otherwise it throws, naming the absent id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class FragmentIpxRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RefreshListView listView;

  /**
   * Parameters arrive in the order bind resolves them, named after their resource ids, and are
   * stored under the shorter public field names.
   */
  private FragmentIpxRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentIpxKong, @NonNull RefreshListView fragmentIpxLv) {
    this.rootView = rootView;
    this.emptyLayout = fragmentIpxKong;
    this.listView = fragmentIpxLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpxRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ipx_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpxRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_ipx_kong;
      LinearLayout fragmentIpxKong = rootView.findViewById(id);
      if (fragmentIpxKong == null) {
        break missingId;
      }

      // Reached only after the LinearLayout was found; if the list is missing instead, id already
      // holds fragment_ipx_lv for the error text.
      id = R.id.fragment_ipx_lv;
      RefreshListView fragmentIpxLv = rootView.findViewById(id);
      if (fragmentIpxLv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must keep that root type for binding to
      // succeed.
      return new FragmentIpxRecordBinding((RelativeLayout) rootView, fragmentIpxKong,
          fragmentIpxLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
