/*
 * Wraps the layout_action_bar layout. Its root is a LinearLayout holding a CheckBox on the left, a
 * Button on the right, title and message-count TextViews, and a RelativeLayout container. bind
 * looks up these five children in order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding whose fields stay fixed.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left control is a CheckBox, so it holds checked state as well as receiving clicks.
   */
  @NonNull
  public final CheckBox actionBarLeft;

  @NonNull
  public final TextView actionBarMsgNum;

  @NonNull
  public final Button actionBarRight;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final RelativeLayout layoutContainer;

  /**
   * Parameter names follow the layout ids, which are spelled acition_..., while the fields use
   * actionBar.... Renaming an id in the layout means changing the matching lookup in bind as well.
   */
  private LayoutActionBarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox acitionBarLeft,
      @NonNull TextView acitionBarMsgnum, @NonNull Button acitionBarRight,
      @NonNull TextView acitionBarTitle, @NonNull RelativeLayout layoutContainer) {
    this.rootView = rootView;
    this.actionBarLeft = acitionBarLeft;
    this.actionBarMsgNum = acitionBarMsgnum;
    this.actionBarRight = acitionBarRight;
    this.actionBarTitle = acitionBarTitle;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is added to parent only when
    // attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run left, msgnum, right, title, container. If both the right button and the
    // title are missing, the message names acition_bar_right, because the title lookup never runs.
    missingId: {
      id = R.id.acition_bar_left;
      CheckBox acitionBarLeft = rootView.findViewById(id);
      if (acitionBarLeft == null) {
        break missingId;
      }

      id = R.id.acition_bar_msgnum;
      TextView acitionBarMsgnum = rootView.findViewById(id);
      if (acitionBarMsgnum == null) {
        break missingId;
      }

      id = R.id.acition_bar_right;
      Button acitionBarRight = rootView.findViewById(id);
      if (acitionBarRight == null) {
        break missingId;
      }

      id = R.id.acition_bar_title;
      TextView acitionBarTitle = rootView.findViewById(id);
      if (acitionBarTitle == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutActionBarBinding((LinearLayout) rootView, acitionBarLeft, acitionBarMsgnum,
          acitionBarRight, acitionBarTitle, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
