/*
 * Binds the photo viewer layout: a left title image, title text, checkbox, ViewPager, play image
 * and confirm button, all under a LinearLayout root. bind resolves the six child views in a fixed
 * order and builds the binding only when every one is found; otherwise it throws with the resource
 * name of the first one missing. Both inflate overloads funnel into bind, and the single-argument
 * one never attaches to a parent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final CheckBox checkboxTitleRight;

  @NonNull
  public final Button photoviewConfirm;

  @NonNull
  public final ImageView photoviewPlay;

  @NonNull
  public final ViewPager photoviewViewpager;

  @NonNull
  public final TextView tvTitle;

  private PhotoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull CheckBox checkboxTitleRight, @NonNull Button photoviewConfirm,
      @NonNull ImageView photoviewPlay, @NonNull ViewPager photoviewViewpager,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.checkboxTitleRight = checkboxTitleRight;
    this.photoviewConfirm = photoviewConfirm;
    this.photoviewPlay = photoviewPlay;
    this.photoviewViewpager = photoviewViewpager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. Attaching happens through
    // addView, so a null parent with attachToParent true ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // IDs here are written with the full R class name because the lookups draw on two resource
      // classes: five IDs come from the app's own R and the title ID comes from io.rong.imkit.R.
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

      id = com.nortetor.ip360.activity.R.id.photoview_confirm;
      Button photoviewConfirm = rootView.findViewById(id);
      if (photoviewConfirm == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.photoview_play;
      ImageView photoviewPlay = rootView.findViewById(id);
      if (photoviewPlay == null) {
        break missingId;
      }

      id = com.nortetor.ip360.activity.R.id.photoview_viewpager;
      ViewPager photoviewViewpager = rootView.findViewById(id);
      if (photoviewViewpager == null) {
        break missingId;
      }

      // This ID belongs to the io.rong.imkit resources, so the layout must give the title view
      // that library's ID. The name reported below on failure is resolved from the same ID.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PhotoViewBinding((LinearLayout) rootView, btnTitleLeft, checkboxTitleRight,
          photoviewConfirm, photoviewPlay, photoviewViewpager, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
