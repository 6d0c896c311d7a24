/*
 * Binds the dialog_confirm layout, giving a LinearLayout root and three TextViews:
 * dialog_c_c_confirm as confirm, dialog_c_c_message as message and dialog_c_c_title as title.
 * inflate creates the tree and hands it to bind, which checks the views in that order and throws
 * NullPointerException naming the first absent id. A returned binding therefore always holds all
 * four views.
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

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCCConfirm,
      @NonNull TextView dialogCCMessage, @NonNull TextView dialogCCTitle) {
    this.root = rootView;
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
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag false, the inflater returns the layout root itself, which bind requires
    // to be a LinearLayout. An attached inflate would return parent instead.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // If only title is missing, confirm and message were found but are discarded when the
      // exception is thrown.
      return new DialogConfirmBinding((LinearLayout) rootView, confirm, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
