/*
 * Holds typed references to the views of the activity_dynamic_detail layout: the comment input
 * EditText, its LinearLayout container, the praise ImageView, the send TextView and the
 * RefreshListView of comments. Callers either call inflate, which inflates the layout and passes
 * the root to bind, or call bind on a root they already have. bind finds every child before the
 * constructor runs, so a built instance never holds a null view. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class ActivityDynamicDetailBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same view that was passed to bind, not a child found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final TextView send;

  @NonNull
  public final RefreshListView commentList;

  private ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityAccountInputEt, @NonNull LinearLayout activityAccountInputLl,
      @NonNull ImageView activityAccountInputPraise, @NonNull TextView activityAccountInputSend,
      @NonNull RefreshListView commentListview) {
    this.rootView = rootView;
    this.inputEt = activityAccountInputEt;
    this.inputLl = activityAccountInputLl;
    this.praise = activityAccountInputPraise;
    this.send = activityAccountInputSend;
    this.commentList = commentListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, so attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the ID that could not be found for the code after the block.
    missingId: {
      id = R.id.activity_account_input_et;
      EditText activityAccountInputEt = rootView.findViewById(id);
      if (activityAccountInputEt == null) {
        break missingId;
      }

      id = R.id.activity_account_input_ll;
      LinearLayout activityAccountInputLl = rootView.findViewById(id);
      if (activityAccountInputLl == null) {
        break missingId;
      }

      id = R.id.activity_account_input_praise;
      ImageView activityAccountInputPraise = rootView.findViewById(id);
      if (activityAccountInputPraise == null) {
        break missingId;
      }

      id = R.id.activity_account_input_send;
      TextView activityAccountInputSend = rootView.findViewById(id);
      if (activityAccountInputSend == null) {
        break missingId;
      }

      id = R.id.comment_listview;
      RefreshListView commentListview = rootView.findViewById(id);
      if (commentListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all five
      // children were found.
      return new ActivityDynamicDetailBinding((RelativeLayout) rootView, activityAccountInputEt,
          activityAccountInputLl, activityAccountInputPraise, activityAccountInputSend,
          commentListview);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the layout entry, for example comment_listview, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
