/*
 * Binds dialog_packageexplain, a LinearLayout-rooted layout, to its confirm, message and title
 * text views. bind looks these up in that order and either builds the holder or throws a
 * NullPointerException naming the first missing id. The inflate overloads only produce the root
 * and hand it to bind.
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

public final class PackageExplainDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCCConfirm;

  @NonNull
  public final TextView dialogCCMessage;

  @NonNull
  public final TextView dialogCCTitle;

  /**
   * Private, so a binding exists only after bind has found all three text views.
   */
  private PackageExplainDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCCConfirm, @NonNull TextView dialogCCMessage,
      @NonNull TextView dialogCCTitle) {
    this.rootView = rootView;
    this.dialogCCConfirm = dialogCCConfirm;
    this.dialogCCMessage = dialogCCMessage;
    this.dialogCCTitle = dialogCCTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView follows, so root is always the layout root that bind expects;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_packageexplain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageExplainDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; with
    // dialog_c_c_message absent, the message names that id even if dialog_c_c_title is also
    // absent.
    missingId: {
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

      // The cast requires the inflated root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new PackageExplainDialogBinding((LinearLayout) rootView, dialogCCConfirm,
          dialogCCMessage, dialogCCTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
