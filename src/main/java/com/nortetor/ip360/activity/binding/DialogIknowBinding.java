/*
 * Binds three TextViews under a LinearLayout root and exposes them as confirm, message and title.
 * The inflate factories load the layout and delegate to bind, which finds the three ids in order
 * and throws a NullPointerException naming the first one absent.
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

public final class DialogIknowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Parameters carry id-derived names while the fields use short ones; only bind calls this, after
   * its null checks.
   */
  private DialogIknowBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCCConfirm,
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
  public static DialogIknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. Attachment, if asked for, happens
    // through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_iknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIknowBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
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

      // Fails with a ClassCastException if the root view given to bind is not a LinearLayout.
      return new DialogIknowBinding((LinearLayout) rootView, confirm, message, title);
    }
    // Here id is the last id tried, for example R.id.dialog_c_c_message when the confirm view was
    // found but the message view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
