/*
 * Binds the activity_search_cloudevidence layout: an EditText, a search ImageView, a LinearLayout
 * and a ListView, plus the RelativeLayout root exposed a second time as rlSearchCloudevidence.
 * inflate builds the tree and forwards its root to bind. bind checks the four child ids in order
 * and throws with the name of the first one missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class SearchCloudevidenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFindService;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvContent;

  /**
   * Same object as the root view, not a separate child, so changes through either field affect one
   * view.
   */
  @NonNull
  public final RelativeLayout rlSearchCloudevidence;

  private SearchCloudevidenceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFindService, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull ListView lvContent,
      @NonNull RelativeLayout rlSearchCloudevidence) {
    this.rootView = rootView;
    this.etFindService = etFindService;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.lvContent = lvContent;
    this.rlSearchCloudevidence = rlSearchCloudevidence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCloudevidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCloudevidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_cloudevidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCloudevidenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go in this order, so a layout lacking both et_find_service and lv_content reports
      // et_find_service.
      id = R.id.et_find_service;
      EditText etFindService = rootView.findViewById(id);
      if (etFindService == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      // The root layout itself carries this id.
      RelativeLayout rlSearchCloudevidence = (RelativeLayout) rootView;

      // Both casts of rootView yield the same reference. A root that is not a RelativeLayout
      // throws ClassCastException here, after all four lookups have succeeded.
      return new SearchCloudevidenceBinding((RelativeLayout) rootView, etFindService, ivSearch,
          llSearch, lvContent, rlSearchCloudevidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
