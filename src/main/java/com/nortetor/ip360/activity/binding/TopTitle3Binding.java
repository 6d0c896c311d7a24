/*
 * Maps the top_title_3 layout, a FrameLayout title bar, to typed fields: a left image, a left text
 * button, a right button and a title text. The layout and the three button ids come from the app's
 * own R class, while the title id comes from the R class imported at the top. bind therefore mixes
 * ids from two resource sets. As in the other bindings, bind stops at the first missing view and
 * throws a NullPointerException with its resource name.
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

public final class TopTitle3Binding implements ViewBinding {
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

  private TopTitle3Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleLeftText, @NonNull Button btnTitleRight,
      @NonNull TextView tvTitle) {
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
  public static TopTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the short name R refers to the imported class in this file; the root
    // is added to parent only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.top_title_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitle3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.nortetor.ip360.activity.R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(com.nortetor.ip360.activity.R.id.btn_title_left);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.btn_title_left_text;
      Button btnTitleLeftText = rootView.findViewById(com.nortetor.ip360.activity.R.id.btn_title_left_text);
      if (btnTitleLeftText == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(com.nortetor.ip360.activity.R.id.btn_title_right);
      if (btnTitleRight == null) {
        break missingId;
      }

      // Unlike the three ids above, R here is the imported class, not the app's; the recorded id
      // and the lookup must use the same one so the error names the right resource.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed, so a root of another
      // class fails with ClassCastException.
      return new TopTitle3Binding((FrameLayout) rootView, btnTitleLeft, btnTitleLeftText,
          btnTitleRight, tvTitle);
    }
    // For example, if btnTitleRight were absent, id holds the app's btn_title_right id and the
    // message names that resource; the two buttons already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
