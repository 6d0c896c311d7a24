/*
 * Binds the dialog_gongzheng_price_pay layout: a LinearLayout root with four TextViews for title,
 * message, confirm and cancel. Callers reach it through inflate, which inflates detached and can
 * add the root to a parent, or through bind on a view inflated elsewhere. Both paths end in the
 * same id lookups, and the holder is built only when all four views are found.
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

public final class DialogGongzhengPricePayBinding implements ViewBinding {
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

  private DialogGongzhengPricePayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCCCancle, @NonNull TextView dialogCCConfirm,
      @NonNull TextView dialogCCMessage, @NonNull TextView dialogCCTitle) {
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

  /**
   * Passes a null parent and false, so the root comes back unattached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static DialogGongzhengPricePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGongzhengPricePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it directly below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_gongzheng_price_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGongzhengPricePayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in a fixed order and the first one not found is the one reported. For
      // example, if both the cancel and title views were absent, the message would name
      // dialog_c_c_cancle.
      id = R.id.dialog_c_c_cancle;
      TextView dialogCCCancle = rootView.findViewById(id);
      if (dialogCCCancle == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_confirm;
      TextView dialogCCConfirm = rootView.findViewById(id);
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

      return new DialogGongzhengPricePayBinding((LinearLayout) rootView, dialogCCCancle,
          dialogCCConfirm, dialogCCMessage, dialogCCTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
