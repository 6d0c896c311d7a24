/*
 * Binds the activity_image_detail layout. inflate builds the tree, and bind finds an ImageView, a
 * CheckBox, a WebView and a TextView by id and exposes them as the final fields icon, checkbox,
 * webView and title beside the LinearLayout root. Lookups run in a fixed order, and the first
 * absent view aborts binding with an exception naming its resource. The tv_title id is read from
 * io.rong.imkit.R, while the other ids and the layout come from com.nortetor.ip360.activity.R.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView title;

  private ActivityImageDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull CheckBox checkboxTitleRight, @NonNull WebView photoDetailWebview,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.icon = btnTitleLeft;
    this.checkbox = checkboxTitleRight;
    this.webView = photoDetailWebview;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.activity_image_detail, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found.
    missingId: {
      id = com.nortetor.ip360.activity.R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.checkbox_title_right;
      CheckBox checkboxTitleRight = rootView.findViewById(id);
      if (checkboxTitleRight == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.photo_detail_webview;
      WebView photoDetailWebview = rootView.findViewById(id);
      if (photoDetailWebview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityImageDetailBinding((LinearLayout) rootView, btnTitleLeft,
          checkboxTitleRight, photoDetailWebview, tvTitle);
    }
    // getResourceName turns the id into a package:id/entry string. For example, a missing WebView
    // gives a message ending in id/photo_detail_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
