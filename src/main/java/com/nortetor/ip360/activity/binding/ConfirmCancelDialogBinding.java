/*
 * Binds the dialog_check_confirm_cancle layout: title, message, confirm and cancle text views, a
 * CheckBox, a LinearLayout line and a plain View named middleLine. The inflate overloads build the
 * tree detached, attach it only on request, and call bind. bind checks the seven ids one after
 * another and constructs the binding only after all seven are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ConfirmCancelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final View middleLine;

  /**
   * Four parameters are TextView, so swapping cancle, confirm, message or title in the call from
   * bind would still compile but point fields at the wrong views.
   */
  private ConfirmCancelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCCCancle,
      @NonNull CheckBox dialogCCCheck, @NonNull TextView dialogCCConfirm,
      @NonNull LinearLayout dialogCCLine, @NonNull TextView dialogCCMessage,
      @NonNull TextView dialogCCTitle, @NonNull View dialogMiddleLine) {
    this.root = rootView;
    this.cancle = dialogCCCancle;
    this.check = dialogCCCheck;
    this.confirm = dialogCCConfirm;
    this.line = dialogCCLine;
    this.message = dialogCCMessage;
    this.title = dialogCCTitle;
    this.middleLine = dialogMiddleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout's LinearLayout, ready
    // for bind.
    View root = inflater.inflate(R.layout.dialog_check_confirm_cancle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCancelDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // The checks follow the constructor argument order, and each id is set just before its
      // lookup so the error path reports the exact view that failed.
      id = R.id.dialog_c_c_cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_check;
      // A view with this id that is not a CheckBox fails with ClassCastException, not the
      // missing-view message.
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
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

      id = R.id.dialog_middle_line;
      // Declared as a plain View, so only the id's presence is checked, whatever widget the layout
      // uses.
      View middleLine = rootView.findViewById(id);
      if (middleLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout's top element is some other
      // type.
      return new ConfirmCancelDialogBinding((LinearLayout) rootView, cancle, check, confirm, line,
          message, title, middleLine);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
