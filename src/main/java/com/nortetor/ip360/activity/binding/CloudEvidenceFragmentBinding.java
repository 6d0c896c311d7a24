/*
 * Holds typed references into the fragment_clouddevidence layout: an action bar, a
 * RefreshListView, an empty-state container with its text, and a login container with its text.
 * inflate creates the tree detached, attaches it to parent only when asked, and passes it to bind.
 * bind fetches the six children in a fixed order and builds the binding only when all of them
 * exist. Any absent view stops the lookup at that point and raises a NullPointerException carrying
 * its resource name.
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
import com.nortetor.ip360.view.MainActionBar;
import com.nortetor.ip360.view.RefreshListView;

public final class CloudEvidenceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MainActionBar actionBar;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RefreshListView listView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView loginText;

  /**
   * Each id-named parameter is stored under a shorter public field, for example kongView becomes
   * emptyView and zjkTvLogin becomes loginText. The arguments are positional, so their order must
   * match the call in bind.
   */
  private CloudEvidenceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MainActionBar actionbarCloudevidence, @NonNull LinearLayout kongView,
      @NonNull TextView kongViewTv, @NonNull RefreshListView lvCloudevidence,
      @NonNull LinearLayout zjkLlLogin, @NonNull TextView zjkTvLogin) {
    this.root = rootView;
    this.actionBar = actionbarCloudevidence;
    this.emptyView = kongView;
    this.emptyText = kongViewTv;
    this.listView = lvCloudevidence;
    this.loginLayout = zjkLlLogin;
    this.loginText = zjkTvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudEvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always receives the tree's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_clouddevidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudEvidenceFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and the first null leaves the block with id
      // still set. A layout missing both kong_view and zjk_tv_login therefore reports kong_view.
      id = R.id.actionbar_cloudevidence;
      MainActionBar actionbarCloudevidence = rootView.findViewById(id);
      if (actionbarCloudevidence == null) {
        break missingId;
      }

      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.kong_view_tv;
      TextView kongViewTv = rootView.findViewById(id);
      if (kongViewTv == null) {
        break missingId;
      }

      id = R.id.lv_cloudevidence;
      // The generic findViewById result is cast to RefreshListView by assignment, so a different
      // view type under this id throws ClassCastException, not the missing-view error.
      RefreshListView lvCloudevidence = rootView.findViewById(id);
      if (lvCloudevidence == null) {
        break missingId;
      }

      id = R.id.zjk_ll_login;
      LinearLayout zjkLlLogin = rootView.findViewById(id);
      if (zjkLlLogin == null) {
        break missingId;
      }

      id = R.id.zjk_tv_login;
      TextView zjkTvLogin = rootView.findViewById(id);
      if (zjkTvLogin == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a LinearLayout.
      return new CloudEvidenceFragmentBinding((LinearLayout) rootView, actionbarCloudevidence,
          kongView, kongViewTv, lvCloudevidence, zjkLlLogin, zjkTvLogin);
    }
    // Reached only through a break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
