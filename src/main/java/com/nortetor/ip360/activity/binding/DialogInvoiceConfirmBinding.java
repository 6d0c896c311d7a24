/*
 * Gives typed access to the invoice confirmation dialog layout, whose root is a LinearLayout. The
 * inflate methods build the layout and pass its root to bind. bind looks up the cancel, confirm,
 * hint, single-line hint, mail and title TextViews by id, then calls the private constructor.
 * dialogParent is not looked up: bind stores the root view itself there, so dialogParent and
 * getRoot() return the same object.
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

public final class DialogInvoiceConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogHint;

  @NonNull
  public final TextView dialogHintSingle;

  @NonNull
  public final TextView dialogMail;

  @NonNull
  public final LinearLayout dialogParent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Parameters follow the layout id names while the fields use shorter names. The mapping is
   * purely positional, so reordering arguments of the same type in bind would swap which view each
   * field holds.
   */
  private DialogInvoiceConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mDialogICCancel, @NonNull TextView mDialogICConfirm,
      @NonNull TextView mDialogICHint, @NonNull TextView mDialogICHintSingle,
      @NonNull TextView mDialogICMail, @NonNull LinearLayout mDialogICParent,
      @NonNull TextView mDialogICTitle) {
    this.rootView = rootView;
    this.dialogCancel = mDialogICCancel;
    this.dialogConfirm = mDialogICConfirm;
    this.dialogHint = mDialogICHint;
    this.dialogHintSingle = mDialogICHintSingle;
    this.dialogMail = mDialogICMail;
    this.dialogParent = mDialogICParent;
    this.dialogTitle = mDialogICTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the dialog's LinearLayout and not the
    // parent. Attaching is done by addView in the next step.
    View root = inflater.inflate(R.layout.dialog_invoice_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Lookups run in this order. With several views missing, only the first one is named in the
      // error: cancel before confirm, then hint, and so on.
      id = R.id.m_dialog_IC_cancel;
      TextView mDialogICCancel = rootView.findViewById(id);
      if (mDialogICCancel == null) {
        break missingId;
      }

      id = R.id.m_dialog_IC_confirm;
      TextView mDialogICConfirm = rootView.findViewById(id);
      if (mDialogICConfirm == null) {
        break missingId;
      }

      id = R.id.m_dialog_IC_hint;
      TextView mDialogICHint = rootView.findViewById(id);
      if (mDialogICHint == null) {
        break missingId;
      }

      id = R.id.m_dialog_IC_hint_single;
      TextView mDialogICHintSingle = rootView.findViewById(id);
      if (mDialogICHintSingle == null) {
        break missingId;
      }

      id = R.id.m_dialog_IC_mail;
      TextView mDialogICMail = rootView.findViewById(id);
      if (mDialogICMail == null) {
        break missingId;
      }

      // The root is reused instead of being looked up. This cast, and the one in the constructor
      // call, throw ClassCastException if the root is not a LinearLayout.
      LinearLayout mDialogICParent = (LinearLayout) rootView;

      id = R.id.m_dialog_IC_title;
      TextView mDialogICTitle = rootView.findViewById(id);
      if (mDialogICTitle == null) {
        break missingId;
      }

      return new DialogInvoiceConfirmBinding((LinearLayout) rootView, mDialogICCancel,
          mDialogICConfirm, mDialogICHint, mDialogICHintSingle, mDialogICMail, mDialogICParent,
          mDialogICTitle);
    }
    // Reached only after a break, when id holds the absent view's id. For example, if only the
    // mail TextView is missing, id is R.id.m_dialog_IC_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
