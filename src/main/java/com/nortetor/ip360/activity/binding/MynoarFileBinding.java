/*
 * Gives typed access to the views of the activity_mynoar_file layout: a LinearLayout root holding
 * a RefreshListView, a LinearLayout held as emptyView, another LinearLayout, two ImageViews and an
 * ImageButton. inflate inflates the layout and passes the root to bind. bind finds six children by
 * id and hands them to the private constructor, or throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class MynoarFileBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout emptyView;

  @androidx.annotation.NonNull
  public final RefreshListView listView;

  @androidx.annotation.NonNull
  public final LinearLayout notarLayout;

  @androidx.annotation.NonNull
  public final ImageView titleLeftImage;

  @androidx.annotation.NonNull
  public final ImageButton titleRightButton;

  @androidx.annotation.NonNull
  public final ImageView redCircleLine;

  /**
   * Parameter names follow the layout ids, while the fields use other names. Each field holds the
   * view found for its argument's id, for example kong_view for emptyView and red_circlelineview
   * for redCircleLine.
   */
  private MynoarFileBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout kongView, @androidx.annotation.NonNull RefreshListView lvListview,
      @androidx.annotation.NonNull LinearLayout mynoarLlNotar, @androidx.annotation.NonNull ImageView notarBtnTitleLeft,
      @androidx.annotation.NonNull ImageButton notarBtnTitleRight, @androidx.annotation.NonNull ImageView redCirclelineview) {
    this.rootView = rootView;
    this.emptyView = kongView;
    this.listView = lvListview;
    this.notarLayout = mynoarLlNotar;
    this.titleLeftImage = notarBtnTitleLeft;
    this.titleRightButton = notarBtnTitleRight;
    this.redCircleLine = redCirclelineview;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MynoarFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MynoarFileBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; a parent, when given, only
    // supplies layout params. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mynoar_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MynoarFileBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set. For example, a layout without
    // notar_btn_title_right passes four lookups, stops at the fifth, and the message names that
    // id.
    missingId: {
      id = R.id.kong_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lv_listview;
      RefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mynoar_ll_notar;
      LinearLayout notarLayout = rootView.findViewById(id);
      if (notarLayout == null) {
        break missingId;
      }

      id = R.id.notar_btn_title_left;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.notar_btn_title_right;
      ImageButton titleRightButton = rootView.findViewById(id);
      if (titleRightButton == null) {
        break missingId;
      }

      id = R.id.red_circlelineview;
      ImageView redCircleLine = rootView.findViewById(id);
      if (redCircleLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new MynoarFileBinding((LinearLayout) rootView, emptyView, listView, notarLayout,
          titleLeftImage, titleRightButton, redCircleLine);
    }
    // Resolves the id that failed into its resource name, so the exception names a layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
