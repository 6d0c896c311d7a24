/*
 * Holds typed references to the views of the activity_register_setpwd layout: a register Button, a
 * password EditText and a phone TextView. inflate inflates the layout detached, optionally adds it
 * to the given parent, then calls bind. bind finds each child in turn, throws on the first absent
 * one, and casts the root to LinearLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityRegisterSetpwdBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button regist;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final TextView phone;

  private ActivityRegisterSetpwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegist,
      @NonNull EditText etPwd, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.regist = btnRegist;
    this.pwd = etPwd;
    this.phone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent still sets the layout
    // parameters, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_register_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSetpwdBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // Every lookup stores its ID in id first, so after a break the ID of the absent view is
    // available outside the block.
    missingId: {
      id = R.id.btn_regist;
      Button btnRegist = rootView.findViewById(id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root has another
      // type.
      return new ActivityRegisterSetpwdBinding((LinearLayout) rootView, btnRegist, etPwd, tvPhone);
    }
    // getResourceName gives the entry name, such as et_pwd with its package and type, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
