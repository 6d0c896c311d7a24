/*
 * Binds the top_title_white header layout to typed references for its left image, right button,
 * help text, right image, title text and the root frame itself. bind looks up five child ids in
 * order and throws a NullPointerException naming the first that is absent. The layout and four of
 * the ids come from the app's resources. The title text id is resolved through the R class
 * imported from io.rong.imkit.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class TopTitleWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleRight;

  @NonNull
  public final TextView titleHelp;

  @NonNull
  public final ImageView titleRight;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final FrameLayout rlTitle;

  @NonNull
  public final TextView titleText;

  private TopTitleWhiteBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleRight, @NonNull TextView mTopTitleHelp,
      @NonNull ImageView mTopTitleRight, @NonNull FrameLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRight = btnTitleRight;
    this.titleHelp = mTopTitleHelp;
    this.titleRight = mTopTitleRight;
    this.rlTitle = rlTitle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the R imported in this file belongs to io.rong.imkit, not the app.
    // The parent only supplies layout params unless attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.top_title_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order of lookups decides which id is reported when several views are absent: btn_title_left
    // is checked first and tv_title last.
    missingId: {
      id = com.nortetor.ip360.activity.R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(id);
      if (btnTitleRight == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.m_top_title_help;
      TextView mTopTitleHelp = rootView.findViewById(id);
      if (mTopTitleHelp == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.m_top_title_right;
      ImageView mTopTitleRight = rootView.findViewById(id);
      if (mTopTitleRight == null) {
        break missingId;
      }

      // The root doubles as rlTitle, so it needs no lookup and cannot trigger the missing-view
      // error. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rlTitle = (FrameLayout) rootView;

      // Unlike the other ids, this one comes from the imported io.rong.imkit R class. id is still
      // set first so a failed lookup reports it.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopTitleWhiteBinding((FrameLayout) rootView, btnTitleLeft, btnTitleRight,
          mTopTitleHelp, mTopTitleRight, rlTitle, tvTitle);
    }
    // getResourceName turns whichever id failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
