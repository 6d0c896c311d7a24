/*
 * Gives typed access to the seven required views of the activity_msgcenter layout, whose root is a
 * FrameLayout; they include a RefreshListView and several TextViews. The inflate overloads create
 * the layout and hand its root to bind. bind looks up the views one after another, remembering
 * each ID first. It either returns a holder with all seven views or throws a NullPointerException
 * naming the first ID it could not find. The fields are final and set once in the private
 * constructor, so no binding is ever built with only some of its views.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class MsgCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout lineMsgdetail;

  @NonNull
  public final TextView lineMsgdetailActiveContent;

  @NonNull
  public final TextView lineMsgdetailActiveTime;

  @NonNull
  public final TextView lineMsgdetailActiveTitle;

  @NonNull
  public final ImageView lineMsgdetailLeft;

  @NonNull
  public final TextView msgcenterKong;

  @NonNull
  public final RefreshListView msgcenterListview;

  private MsgCenterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lineMsgdetail,
      @NonNull TextView lineMsgdetailActiveContent, @NonNull TextView lineMsgdetailActiveTime,
      @NonNull TextView lineMsgdetailActiveTitle, @NonNull ImageView lineMsgdetailLeft,
      @NonNull TextView msgcenterKong, @NonNull RefreshListView msgcenterListview) {
    this.root = rootView;
    this.lineMsgdetail = lineMsgdetail;
    this.lineMsgdetailActiveContent = lineMsgdetailActiveContent;
    this.lineMsgdetailActiveTime = lineMsgdetailActiveTime;
    this.lineMsgdetailActiveTitle = lineMsgdetailActiveTitle;
    this.lineMsgdetailLeft = lineMsgdetailLeft;
    this.msgcenterKong = msgcenterKong;
    this.msgcenterListview = msgcenterListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's FrameLayout root rather than
    // parent, which is what bind casts; parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.activity_msgcenter, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code
    // below, skipping the remaining lookups.
    missingId: {
      id = R.id.line_msgdetail;
      LinearLayout lineMsgdetail = rootView.findViewById(R.id.line_msgdetail);
      if (lineMsgdetail == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in this sequence is reported.
      id = R.id.line_msgdetail_active_content;
      TextView lineMsgdetailActiveContent = rootView.findViewById(R.id.line_msgdetail_active_content);
      if (lineMsgdetailActiveContent == null) {
        break missingId;
      }

      id = R.id.line_msgdetail_active_time;
      TextView lineMsgdetailActiveTime = rootView.findViewById(R.id.line_msgdetail_active_time);
      if (lineMsgdetailActiveTime == null) {
        break missingId;
      }

      id = R.id.line_msgdetail_active_title;
      TextView lineMsgdetailActiveTitle = rootView.findViewById(R.id.line_msgdetail_active_title);
      if (lineMsgdetailActiveTitle == null) {
        break missingId;
      }

      id = R.id.line_msgdetail_left;
      ImageView lineMsgdetailLeft = rootView.findViewById(R.id.line_msgdetail_left);
      if (lineMsgdetailLeft == null) {
        break missingId;
      }

      id = R.id.msgcenter_kong;
      TextView msgcenterKong = rootView.findViewById(R.id.msgcenter_kong);
      if (msgcenterKong == null) {
        break missingId;
      }

      // If only the list is missing, id already holds R.id.msgcenter_listview when the break
      // happens, so the message names that view.
      id = R.id.msgcenter_listview;
      RefreshListView msgcenterListview = rootView.findViewById(R.id.msgcenter_listview);
      if (msgcenterListview == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point; the cast requires the given root to be a
      // FrameLayout, otherwise ClassCastException is thrown.
      return new MsgCenterBinding((FrameLayout) rootView, lineMsgdetail, lineMsgdetailActiveContent,
          lineMsgdetailActiveTime, lineMsgdetailActiveTitle, lineMsgdetailLeft, msgcenterKong,
          msgcenterListview);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable view name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
