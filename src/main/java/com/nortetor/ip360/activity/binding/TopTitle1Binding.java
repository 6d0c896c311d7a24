/*
 * Binds the top_title_1 layout into typed fields: a FrameLayout root with a left image, left and
 * right buttons, and a title text. The layout and three of the ids come from the app's R class,
 * referenced by full name. The imported R belongs to the io.rong.imkit library and supplies only
 * the title id. bind builds the binding only if all four children are found.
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

public final class TopTitle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleLeftText;

  @NonNull
  public final Button btnTitleRight;

  @NonNull
  public final TextView tvTitle;

  private TopTitle1Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleLeftText, @NonNull Button btnTitleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleLeftText = btnTitleLeftText;
    this.btnTitleRight = btnTitleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's R by full name. attachToRoot false keeps the returned
    // view as the layout root that bind searches.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.top_title_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitle1Binding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first missing view, and
    // getResourceName then names it in the exception text.
    missingId: {
      id = com.nortetor.ip360.activity.R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.btn_title_left_text;
      Button btnTitleLeftText = rootView.findViewById(id);
      if (btnTitleLeftText == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(id);
      if (btnTitleRight == null) {
        break missingId;
      }

      // Unlike the three ids above, tv_title resolves through the imported io.rong.imkit R. The
      // title view in top_title_1 must carry that id value, or this lookup returns null and bind
      // throws.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new TopTitle1Binding((FrameLayout) rootView, btnTitleLeft, btnTitleLeftText,
          btnTitleRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
