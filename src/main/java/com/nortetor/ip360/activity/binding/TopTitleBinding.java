/*
 * Wraps the top_title_4 layout, whose RelativeLayout root holds an ImageView, two Buttons, an
 * ImageButton and a TextView. Inflation routes the new root to bind, which fetches the five views
 * in a fixed order. bind returns a holder only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class TopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleLeftText;

  @NonNull
  public final Button btnTitleRight;

  @NonNull
  public final ImageButton btnTitleRightIv;

  @NonNull
  public final TextView tvTitle;

  private TopTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleLeftText, @NonNull Button btnTitleRight, @NonNull ImageButton btnTitleRightIv,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleLeftText = btnTitleLeftText;
    this.btnTitleRight = btnTitleRight;
    this.btnTitleRightIv = btnTitleRightIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root itself, which bind needs for its
    // cast; parent still provides layout parameters.
    View root = inflater.inflate(R.layout.top_title_4, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      // This ID and the next two are each used both for the lookup and for the error name, so the
      // two must change together if the layout's ID changes.
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(R.id.btn_title_left);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_left_text;
      Button btnTitleLeftText = rootView.findViewById(R.id.btn_title_left_text);
      if (btnTitleLeftText == null) {
        break missingId;
      }

      id = R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(R.id.btn_title_right);
      if (btnTitleRight == null) {
        break missingId;
      }

      // The right-side image button is fetched as ImageButton, so a view of a different class
      // under this ID fails with ClassCastException at the assignment rather than with the
      // missing-view error.
      id = R.id.btn_title_right_iv;
      ImageButton btnTitleRightIv = rootView.findViewById(R.id.btn_title_right_iv);
      if (btnTitleRightIv == null) {
        break missingId;
      }

      // Unlike the other four, this ID is taken from io.rong.imkit.R rather than the app's own R
      // class, so the title view in the layout must carry that resource's ID for the lookup to
      // succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five views found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new TopTitleBinding((RelativeLayout) rootView, btnTitleLeft, btnTitleLeftText,
          btnTitleRight, btnTitleRightIv, tvTitle);
    }
    // If the title is the only view missing, id holds io.rong.imkit.R.id.tv_title, and its
    // resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
