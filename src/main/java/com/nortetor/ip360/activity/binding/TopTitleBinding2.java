/*
 * Holds typed references to the views of the top_title layout: a left ImageView, a right Button, a
 * title TextView, and the FrameLayout root itself exposed as rlTitle. It can be built by inflate
 * or by bind, and ActivityVideoDetail2Binding builds it through bind on its included title view.
 * The layout and both button IDs come from com.nortetor.ip360.activity.R, while the tv_title ID
 * comes from the imported io.rong.imkit.R. All three lookups must succeed before the instance is
 * built.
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

public final class TopTitleBinding2 implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleRight;

  /**
   * The same object as rootView, held under a second name.
   */
  @NonNull
  public final FrameLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private TopTitleBinding2(@NonNull FrameLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleRight, @NonNull FrameLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRight = btnTitleRight;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is taken from the app's R by its fully qualified name, because the bare
    // R in this file refers to io.rong.imkit.R.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBinding2 bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // A break carries the ID of the failed lookup, held in id, to the error code after this block.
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

      // No lookup is made here. The root is reused and id is left unchanged, so this step can only
      // fail by a ClassCastException if the root is not a FrameLayout.
      FrameLayout rlTitle = (FrameLayout) rootView;

      // This bare R resolves to io.rong.imkit.R through the import, unlike the two qualified IDs
      // above.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopTitleBinding2((FrameLayout) rootView, btnTitleLeft, btnTitleRight, rlTitle,
          tvTitle);
    }
    // The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
