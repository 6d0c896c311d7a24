/*
 * Binds the login confirmation dialog layout, exposing five text views (cancel, confirm, content,
 * title and title line) under a LinearLayout root. bind looks them up one by one and returns a
 * binding only when all five exist; otherwise it throws, naming the first absent ID. The inflate
 * overloads only produce a root and delegate to bind.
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

public final class LoginConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginCancel;

  @NonNull
  public final TextView loginConfirm;

  @NonNull
  public final TextView loginContent;

  @NonNull
  public final TextView loginTitle;

  /**
   * Declared as a TextView, so the view behind mDLoginTitleLine must be a TextView or a subclass;
   * otherwise the assignment from findViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView loginTitleLine;

  private LoginConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView loginCancel,
      @NonNull TextView loginConfirm, @NonNull TextView loginContent, @NonNull TextView loginTitle,
      @NonNull TextView loginTitleLine) {
    this.rootView = rootView;
    this.loginCancel = loginCancel;
    this.loginConfirm = loginConfirm;
    this.loginContent = loginContent;
    this.loginTitle = loginTitle;
    this.loginTitleLine = loginTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginConfirmBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // Each failed lookup jumps past the return to the shared report below, so the constructor runs
    // only when all five references are non-null. The report follows the lookup order, checking
    // cancel first and title line last.
    missingId: {
      id = R.id.mDLoginCancel;
      TextView loginCancel = rootView.findViewById(id);
      if (loginCancel == null) {
        break missingId;
      }

      id = R.id.mDLoginConfirm;
      TextView loginConfirm = rootView.findViewById(id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.mDLoginContent;
      TextView loginContent = rootView.findViewById(id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.mDLoginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.mDLoginTitleLine;
      TextView loginTitleLine = rootView.findViewById(id);
      if (loginTitleLine == null) {
        break missingId;
      }

      // The cast holds only when the root is a LinearLayout. The fields are final, so a binding
      // never changes which views it points to.
      return new LoginConfirmBinding((LinearLayout) rootView, loginCancel, loginConfirm,
          loginContent, loginTitle, loginTitleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
