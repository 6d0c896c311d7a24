/*
 * Gives typed, null-checked access to the views of the activity_comment_detail layout: a text
 * input, the layout holding it, a send label and a RefreshListView list. An instance comes either
 * from inflate, which builds the layout and passes its root to bind, or from bind on a root that
 * is already inflated. bind looks up each view by id in a fixed order and fails on the first one
 * that is absent, so an instance exists only when all four were found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class CommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountInputEt;

  @NonNull
  public final LinearLayout accountInputLl;

  @NonNull
  public final TextView accountInputSend;

  @NonNull
  public final RefreshListView commentDetailListview;

  /**
   * Private, so bind is the only way to get an instance, and each field is checked non-null before
   * it is stored. The parameter names follow the layout ids, while the fields drop the activity
   * prefix.
   */
  private CommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityAccountInputEt, @NonNull LinearLayout activityAccountInputLl,
      @NonNull TextView activityAccountInputSend, @NonNull RefreshListView commentDetailListview) {
    this.rootView = rootView;
    this.accountInputEt = activityAccountInputEt;
    this.accountInputLl = activityAccountInputLl;
    this.accountInputSend = activityAccountInputSend;
    this.commentDetailListview = commentDetailListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding the root to it; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      id = R.id.activity_account_input_send;
      TextView activityAccountInputSend = rootView.findViewById(id);
      if (activityAccountInputSend == null) {
        break missingId;
      }

      id = R.id.comment_detail_listview;
      RefreshListView commentDetailListview = rootView.findViewById(id);
      if (commentDetailListview == null) {
        break missingId;
      }

      return new CommentDetailBinding((RelativeLayout) rootView, activityAccountInputEt,
          activityAccountInputLl, activityAccountInputSend, commentDetailListview);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
