/*
 * Gives typed access to the four text views of the dialog_confirm_cancle layout under a
 * LinearLayout root. inflate creates the tree and delegates to bind, which looks up each view by
 * ID and throws with the missing view's resource name if any is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DialogConfirmCancleBinding implements ViewBinding {
  @NonNull
      private final LinearLayout root;

  @NonNull
      public final TextView cancel;

  @NonNull
      public final TextView confirm;

  @NonNull
      public final TextView message;

  @NonNull
      public final TextView title;

  /**
   * Parameter names follow the layout IDs while the fields use shorter names; for example, cancel
   * receives the view found at dialog_c_c_cancle.
   */
  private DialogConfirmCancleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCCCancle, @NonNull TextView dialogCCConfirm,
      @NonNull TextView dialogCCMessage, @NonNull TextView dialogCCTitle) {
    this.root = rootView;
    this.cancel = dialogCCCancle;
    this.confirm = dialogCCConfirm;
    this.message = dialogCCMessage;
    this.title = dialogCCTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmCancleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // attaching it. When attachToParent is true, parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_confirm_cancle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCancleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup, so an early exit leaves it holding the first ID in this
    // order that was not found, and the code after the block reports that ID.
    missingId: {
      id = R.id.dialog_c_c_cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogConfirmCancleBinding((LinearLayout) rootView, cancle, confirm, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
