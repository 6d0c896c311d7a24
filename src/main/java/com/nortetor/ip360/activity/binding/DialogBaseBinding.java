/*
 * Wraps the dialog_base layout. inflate builds its view tree and bind finds the title, message,
 * confirm and cancel text views by id, then keeps them with the root. Dialog code sets text and
 * click handlers through the public fields and shows getRoot. Each lookup runs once at bind time,
 * so later access does not search the tree again.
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

/**
 * ViewBinding for R.layout.dialog_base
 */
public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters come in the order bind finds the views: cancel, confirm, message, title. All
   * four are TextView, so swapping two arguments would compile but attach the wrong views to the
   * fields.
   */
  private DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCCCancle,
      @NonNull TextView dialogCCConfirm, @NonNull TextView dialogCCMessage,
      @NonNull TextView dialogCCTitle) {
    this.rootView = rootView;
    this.cancelText = dialogCCCancle;
    this.confirmText = dialogCCConfirm;
    this.messageText = dialogCCMessage;
    this.titleText = dialogCCTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, and parent only supplies layout params. addView
    // runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The checks run in a fixed order. When several views are absent, only the earliest one in
    // that order is named, so fixing it may show the next missing id on the following run.
    missingId: {
      TextView dialogCCCancle = rootView.findViewById(R.id.dialog_c_c_cancle);
      if (dialogCCCancle == null) {
        id = R.id.dialog_c_c_cancle;
        break missingId;
      }
      TextView dialogCCConfirm = rootView.findViewById(R.id.dialog_c_c_confirm);
      if (dialogCCConfirm == null) {
        id = R.id.dialog_c_c_confirm;
        break missingId;
      }
      TextView dialogCCMessage = rootView.findViewById(R.id.dialog_c_c_message);
      if (dialogCCMessage == null) {
        id = R.id.dialog_c_c_message;
        break missingId;
      }
      TextView dialogCCTitle = rootView.findViewById(R.id.dialog_c_c_title);
      if (dialogCCTitle == null) {
        id = R.id.dialog_c_c_title;
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBaseBinding((LinearLayout) rootView, dialogCCCancle, dialogCCConfirm,
          dialogCCMessage, dialogCCTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
