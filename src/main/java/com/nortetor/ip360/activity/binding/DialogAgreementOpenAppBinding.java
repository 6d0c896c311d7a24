/*
 * Holds typed references to the dialog_agreement_open_app layout: a title, a message, a cancel
 * text and a confirm button under a LinearLayout root. The inflate variants build the view tree
 * and pass it to bind. bind resolves each child in a fixed order and throws at the first one
 * missing. The constructor is private, so bind is the only way to get an instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class DialogAgreementOpenAppBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView cancelText;

  @androidx.annotation.NonNull
  public final Button confirmButton;

  @androidx.annotation.NonNull
  public final TextView messageText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Parameters map onto the public fields by position: the first TextView becomes cancelText, the
   * Button becomes confirmButton, then messageText and titleText.
   */
  private DialogAgreementOpenAppBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView dialogCCCancle, @androidx.annotation.NonNull Button dialogCCConfirm,
      @androidx.annotation.NonNull TextView dialogCCMessage, @androidx.annotation.NonNull TextView dialogCCTitle) {
    this.rootView = rootView;
    this.cancelText = dialogCCCancle;
    this.confirmButton = dialogCCConfirm;
    this.messageText = dialogCCMessage;
    this.titleText = dialogCCTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogAgreementOpenAppBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // Lookups run cancel, confirm, message, then title. If several are missing, only the first in
    // this order is reported, for example dialog_c_c_confirm when both the confirm and message
    // views are absent.
    missingId: {
      id = R.id.dialog_c_c_cancle;
      TextView dialogCCCancle = rootView.findViewById(id);
      if (dialogCCCancle == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_confirm;
      Button dialogCCConfirm = rootView.findViewById(id);
      if (dialogCCConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_message;
      TextView dialogCCMessage = rootView.findViewById(id);
      if (dialogCCMessage == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_title;
      TextView dialogCCTitle = rootView.findViewById(id);
      if (dialogCCTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type makes this throw
      // ClassCastException after all four lookups have succeeded.
      return new DialogAgreementOpenAppBinding((LinearLayout) rootView, dialogCCCancle,
          dialogCCConfirm, dialogCCMessage, dialogCCTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static DialogAgreementOpenAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView is called on null, so callers that attach
   * must pass a parent.
   */
  @androidx.annotation.NonNull
  public static DialogAgreementOpenAppBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
