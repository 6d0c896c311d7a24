/*
 * Binds the views of the dialog_agreement layout, a LinearLayout holding seven TextViews, to final
 * fields so callers can reach them without doing their own lookups. Either inflate overload builds
 * the layout and hands its root to bind. bind looks up each required id in a fixed order and stops
 * at the first one that is absent, throwing with that id's resource name. A binding therefore
 * exists only when all seven views were found, so every public field is non-null for the binding's
 * whole life.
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

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreementHint;

  @NonNull
  public final TextView ccCancel;

  @NonNull
  public final TextView ccConfirm;

  @NonNull
  public final TextView ccMessage;

  @NonNull
  public final TextView ccTitle;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView userAgreement;

  /**
   * Private, so instances come only from bind, and only after every view has been checked as
   * present.
   */
  private DialogAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAgreementHint, @NonNull TextView dialogCCCancle,
      @NonNull TextView dialogCCConfirm, @NonNull TextView dialogCCMessage,
      @NonNull TextView dialogCCTitle, @NonNull TextView dialogPrivacyAgreement,
      @NonNull TextView dialogUserAgreement) {
    this.root = rootView;
    this.agreementHint = dialogAgreementHint;
    this.ccCancel = dialogCCCancle;
    this.ccConfirm = dialogCCConfirm;
    this.ccMessage = dialogCCMessage;
    this.ccTitle = dialogCCTitle;
    this.privacyAgreement = dialogPrivacyAgreement;
    this.userAgreement = dialogUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while this method controls attachment. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: success returns from inside it, and each break
    // skips straight to the throw below. For example, if the confirm view is absent, the hint and
    // cancel lookups succeed and the message names dialog_c_c_confirm.
    missingId: {
      id = R.id.dialog_agreement_hint;
      TextView agreementHint = rootView.findViewById(id);
      if (agreementHint == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_cancle;
      TextView ccCancel = rootView.findViewById(id);
      if (ccCancel == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_confirm;
      TextView ccConfirm = rootView.findViewById(id);
      if (ccConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_message;
      TextView ccMessage = rootView.findViewById(id);
      if (ccMessage == null) {
        break missingId;
      }

      id = R.id.dialog_c_c_title;
      TextView ccTitle = rootView.findViewById(id);
      if (ccTitle == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_agreement;
      TextView privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.dialog_user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Reached only once all seven lookups have returned views. The cast requires the root passed
      // in to be a LinearLayout, or it throws ClassCastException.
      return new DialogAgreementBinding((LinearLayout) rootView, agreementHint, ccCancel, ccConfirm,
          ccMessage, ccTitle, privacyAgreement, userAgreement);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
