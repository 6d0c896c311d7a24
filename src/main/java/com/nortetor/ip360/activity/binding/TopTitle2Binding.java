/*
 * Binds the top_title_2 layout, holding its RelativeLayout root, an ImageView, a Button and a
 * TextView. The layout id comes from the app's R class, written out in full. The plain R imported
 * here is io.rong.imkit.R, so all three child ids are resolved from that class. Inflate passes the
 * tree to bind, which checks the ids in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class TopTitle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleRight;

  @NonNull
  public final TextView tvTitle;

  private TopTitle2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRight = btnTitleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because R in this file refers to the imported io.rong.imkit.R.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.top_title_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup. If btn_title_left is found but btn_title_right is not, id
    // holds R.id.btn_title_right when the block exits.
    missingId: {
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(id);
      if (btnTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even after all
      // three children were found.
      return new TopTitle2Binding((RelativeLayout) rootView, btnTitleLeft, btnTitleRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
