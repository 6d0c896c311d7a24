/*
 * Wraps the layout_tab layout, exposing its MsgView and TextView children as final fields next to
 * the RelativeLayout root. inflate inflates the layout and hands the root to bind, which finds
 * both views by id and throws a NullPointerException naming the first one missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.tablayout.MsgView;

public final class LayoutTabBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's MsgView, so the view with id rtv_msg_tip must be that class or the
   * lookup in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final MsgView rtvMsgTip;

  @androidx.annotation.NonNull
  public final TextView tvTabTitle;

  private LayoutTabBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull MsgView rtvMsgTip, @androidx.annotation.NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; passing
    // true for attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutTabBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = rootView.findViewById(id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new LayoutTabBinding((RelativeLayout) rootView, rtvMsgTip, tvTabTitle);
    }
    // If rtv_msg_tip is missing, tv_tab_title is never looked up and the message names
    // rtv_msg_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
