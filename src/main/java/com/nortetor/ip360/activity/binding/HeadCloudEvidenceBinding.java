/*
 * Wraps the head_cloudevidence layout, a RelativeLayout root holding a text field and a search
 * icon, in typed references. Both inflate overloads lead to bind, which looks up each child by id
 * and then either returns the binding or throws naming the missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class HeadCloudEvidenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFindService;

  @NonNull
  public final ImageView ivSearch;

  private HeadCloudEvidenceBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etFindService, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.etFindService = etFindService;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCloudEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCloudEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_cloudevidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCloudEvidenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_find_service first, then iv_search. id is updated before each one, so a break
    // leaves it on the id that failed; a layout lacking only iv_search reports iv_search.
    missingId: {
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

      // The bound view itself must be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new HeadCloudEvidenceBinding((RelativeLayout) rootView, etFindService, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
