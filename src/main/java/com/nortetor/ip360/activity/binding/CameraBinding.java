/*
 * Wraps the camera screen layout so callers get typed references to its views instead of repeated
 * lookups. Either inflate method builds the layout and hands its root to bind. bind finds each
 * required view by id in a fixed order, turns the bottom and header bar views into their own
 * binding objects, and passes everything to the private constructor. The fields are final, so a
 * built object keeps pointing at the same views. A missing view stops construction with an
 * exception that names the first absent id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.linj.camera.view.CameraContainer;
import com.nortetor.ip360.activity.R;

public final class CameraBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the inflated layout. It is the view bind searched, and it is
   * what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraAddress;

  @NonNull
  public final TextView cameraAddressTv;

  /**
   * A nested binding, made by CameraBottomBarBinding.bind on the view found under
   * camera_bottom_bar, so that bar's children are reached through this object.
   */
  @NonNull
  public final CameraBottomBarBinding cameraBottomBar;

  @NonNull
  public final CameraHeaderBarBinding cameraHeaderBar;

  @NonNull
  public final TextView cameraIgnore;

  @NonNull
  public final View cameraLine;

  @NonNull
  public final LinearLayout cameraNoAddress;

  @NonNull
  public final ProgressBar cameraProgressbar;

  @NonNull
  public final CameraContainer container;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivLimitHide;

  @NonNull
  public final LinearLayout llLimitTime;

  @NonNull
  public final FrameLayout mScreenLockParent;

  @NonNull
  public final TextView tvLimitTime;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the fields
   * is null.
   */
  private CameraBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cameraAddress,
      @NonNull TextView cameraAddressTv, @NonNull CameraBottomBarBinding cameraBottomBar,
      @NonNull CameraHeaderBarBinding cameraHeaderBar, @NonNull TextView cameraIgnore,
      @NonNull View cameraLine, @NonNull LinearLayout cameraNoAddress,
      @NonNull ProgressBar cameraProgressbar, @NonNull CameraContainer container,
      @NonNull View emptyView, @NonNull ImageView ivLimitHide, @NonNull LinearLayout llLimitTime,
      @NonNull FrameLayout mScreenLockParent, @NonNull TextView tvLimitTime) {
    this.rootView = rootView;
    this.cameraAddress = cameraAddress;
    this.cameraAddressTv = cameraAddressTv;
    this.cameraBottomBar = cameraBottomBar;
    this.cameraHeaderBar = cameraHeaderBar;
    this.cameraIgnore = cameraIgnore;
    this.cameraLine = cameraLine;
    this.cameraNoAddress = cameraNoAddress;
    this.cameraProgressbar = cameraProgressbar;
    this.container = container;
    this.emptyView = emptyView;
    this.ivLimitHide = ivLimitHide;
    this.llLimitTime = llLimitTime;
    this.mScreenLockParent = mScreenLockParent;
    this.tvLimitTime = tvLimitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view tree itself.
    // Layout parameters that depend on a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given. With false, the inflater returns the
    // layout's own root rather than the parent, and that root is what bind needs. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept in "id".
    int id;
    missingId: {
      id = R.id.camera_address;
      // findViewById checks the root and all its descendants. The first id that comes back null is
      // the one reported.
      RelativeLayout cameraAddress = rootView.findViewById(id);
      if (cameraAddress == null) {
        break missingId;
      }

      id = R.id.camera_address_tv;
      TextView cameraAddressTv = rootView.findViewById(id);
      if (cameraAddressTv == null) {
        break missingId;
      }

      id = R.id.camera_bottom_bar;
      View cameraBottomBar = rootView.findViewById(id);
      if (cameraBottomBar == null) {
        break missingId;
      }
      // The bar's own bind runs on the found view right away, before the remaining lookups, and
      // works within that bar's subtree.
      CameraBottomBarBinding binding_cameraBottomBar = CameraBottomBarBinding.bind(cameraBottomBar);

      id = R.id.camera_header_bar;
      View cameraHeaderBar = rootView.findViewById(id);
      if (cameraHeaderBar == null) {
        break missingId;
      }
      CameraHeaderBarBinding binding_cameraHeaderBar = CameraHeaderBarBinding.bind(cameraHeaderBar);

      id = R.id.camera_ignore;
      TextView cameraIgnore = rootView.findViewById(id);
      if (cameraIgnore == null) {
        break missingId;
      }

      id = R.id.camera_line;
      View cameraLine = rootView.findViewById(id);
      if (cameraLine == null) {
        break missingId;
      }

      id = R.id.camera_no_address;
      LinearLayout cameraNoAddress = rootView.findViewById(id);
      if (cameraNoAddress == null) {
        break missingId;
      }

      id = R.id.camera_progressbar;
      ProgressBar cameraProgressbar = rootView.findViewById(id);
      if (cameraProgressbar == null) {
        break missingId;
      }

      id = R.id.container;
      CameraContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_limit_hide;
      ImageView ivLimitHide = rootView.findViewById(id);
      if (ivLimitHide == null) {
        break missingId;
      }

      id = R.id.ll_limit_time;
      LinearLayout llLimitTime = rootView.findViewById(id);
      if (llLimitTime == null) {
        break missingId;
      }

      id = R.id.mScreenLockParent;
      FrameLayout mScreenLockParent = rootView.findViewById(id);
      if (mScreenLockParent == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = rootView.findViewById(id);
      if (tvLimitTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups have passed. A root of another
      // type throws ClassCastException here.
      return new CameraBinding((RelativeLayout) rootView, cameraAddress, cameraAddressTv,
          binding_cameraBottomBar, binding_cameraHeaderBar, cameraIgnore, cameraLine, cameraNoAddress,
          cameraProgressbar, container, emptyView, ivLimitHide, llLimitTime, mScreenLockParent,
          tvLimitTime);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full name. For
    // example, if only tv_limit_time is absent, every earlier lookup passes and id holds
    // R.id.tv_limit_time, so the message ends with the package name followed by
    // ":id/tv_limit_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
