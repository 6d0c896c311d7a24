/*
 * Wraps the activity_bind_wechat_detail layout, whose root must be a LinearLayout, and gives typed
 * access to its buttons, text fields, image views, frame layouts and text views. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each of the 21 required
 * children by id, in a fixed order. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id. On success every public field is assigned once and never
 * changes, so callers can read them without null checks for as long as they hold the binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * 绑定微信详情
 */
public final class ActivityBindWechatDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed LinearLayout because bind casts
   * the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bindWxButton;

  @NonNull
  public final Button setPwdButton;

  /**
   * Filled from et_cercode. Field names do not match the layout ids one to one, so the lookups in
   * bind are the reference for which id feeds which field.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText setPwdEditText;

  @NonNull
  public final EditText userAccountEditText;

  @NonNull
  public final EditText userPasswordEditText;

  @NonNull
  public final FrameLayout codeBindLayout;

  @NonNull
  public final FrameLayout pwdBindLayout;

  @NonNull
  public final ImageView clearAccountImage;

  @NonNull
  public final ImageView clearCodeImage;

  @NonNull
  public final ImageView clearPasswordImage;

  @NonNull
  public final ImageView clearSetPwdImage;

  @NonNull
  public final ImageView codeLineImage;

  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final ImageView pwdLineImage;

  @NonNull
  public final ImageView setPasswordImage;

  @NonNull
  public final ImageView setPwdBackImage;

  @NonNull
  public final LinearLayout setPwdLayout;

  @NonNull
  public final TextView codeBindText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView pwdBindText;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Parameters are listed in the same order in which bind finds the views.
   */
  private ActivityBindWechatDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindWx,
      @NonNull Button btnSetpwd, @NonNull EditText etCercode, @NonNull EditText etSetpwd,
      @NonNull EditText etUserAccount, @NonNull EditText etUserPassword,
      @NonNull FrameLayout flCodeBind, @NonNull FrameLayout flPwdBind,
      @NonNull ImageView ivClearAccount, @NonNull ImageView ivClearCode,
      @NonNull ImageView ivClearPassword, @NonNull ImageView ivClearSetPwd,
      @NonNull ImageView ivCodeLine, @NonNull ImageView ivPassword, @NonNull ImageView ivPwdLine,
      @NonNull ImageView ivSetpassword, @NonNull ImageView ivSetpwdBack,
      @NonNull LinearLayout llSetPwd, @NonNull TextView tvCodeBind, @NonNull TextView tvGetCode,
      @NonNull TextView tvPwdBind) {
    // Plain assignments with no copying or checks; each field keeps the exact view object found
    // under its id.
    this.rootView = rootView;
    this.bindWxButton = btnBindWx;
    this.setPwdButton = btnSetpwd;
    this.codeEditText = etCercode;
    this.setPwdEditText = etSetpwd;
    this.userAccountEditText = etUserAccount;
    this.userPasswordEditText = etUserPassword;
    this.codeBindLayout = flCodeBind;
    this.pwdBindLayout = flPwdBind;
    this.clearAccountImage = ivClearAccount;
    this.clearCodeImage = ivClearCode;
    this.clearPasswordImage = ivClearPassword;
    this.clearSetPwdImage = ivClearSetPwd;
    this.codeLineImage = ivCodeLine;
    this.passwordImage = ivPassword;
    this.pwdLineImage = ivPwdLine;
    this.setPasswordImage = ivSetpassword;
    this.setPwdBackImage = ivSetpwdBack;
    this.setPwdLayout = llSetPwd;
    this.codeBindText = tvCodeBind;
    this.getCodeText = tvGetCode;
    this.pwdBindText = tvPwdBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, so every call yields the same object.
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWechatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false and the root is added by hand below.
    // A non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_bind_wechat_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an id is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBindWechatDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which is the id the error message reports when a
    // lookup fails.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below. Because lookups run in order, only the first missing id
    // is reported. For example, if btn_bind_wx is found but btn_setpwd is not, the block ends with
    // id equal to R.id.btn_setpwd.
    missingId: {
      id = R.id.btn_bind_wx;
      Button bindWxButton = rootView.findViewById(id);
      if (bindWxButton == null) {
        break missingId;
      }

      id = R.id.btn_setpwd;
      Button setPwdButton = rootView.findViewById(id);
      if (setPwdButton == null) {
        break missingId;
      }

      id = R.id.et_cercode;
      EditText codeEditText = rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.et_setpwd;
      EditText setPwdEditText = rootView.findViewById(id);
      if (setPwdEditText == null) {
        break missingId;
      }

      id = R.id.et_user_account;
      EditText userAccountEditText = rootView.findViewById(id);
      if (userAccountEditText == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText userPasswordEditText = rootView.findViewById(id);
      if (userPasswordEditText == null) {
        break missingId;
      }

      id = R.id.fl_code_bind;
      FrameLayout codeBindLayout = rootView.findViewById(id);
      if (codeBindLayout == null) {
        break missingId;
      }

      id = R.id.fl_pwd_bind;
      FrameLayout pwdBindLayout = rootView.findViewById(id);
      if (pwdBindLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView clearAccountImage = rootView.findViewById(id);
      if (clearAccountImage == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView clearCodeImage = rootView.findViewById(id);
      if (clearCodeImage == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView clearPasswordImage = rootView.findViewById(id);
      if (clearPasswordImage == null) {
        break missingId;
      }

      // This id is written as iv_clearSetPwd, unlike the snake_case ids around it, and the layout
      // must match that spelling exactly.
      id = R.id.iv_clearSetPwd;
      ImageView clearSetPwdImage = rootView.findViewById(id);
      if (clearSetPwdImage == null) {
        break missingId;
      }

      id = R.id.iv_code_line;
      ImageView codeLineImage = rootView.findViewById(id);
      if (codeLineImage == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView passwordImage = rootView.findViewById(id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.iv_pwd_line;
      ImageView pwdLineImage = rootView.findViewById(id);
      if (pwdLineImage == null) {
        break missingId;
      }

      id = R.id.iv_setpassword;
      ImageView setPasswordImage = rootView.findViewById(id);
      if (setPasswordImage == null) {
        break missingId;
      }

      id = R.id.iv_setpwd_back;
      ImageView setPwdBackImage = rootView.findViewById(id);
      if (setPwdBackImage == null) {
        break missingId;
      }

      id = R.id.ll_set_pwd;
      LinearLayout setPwdLayout = rootView.findViewById(id);
      if (setPwdLayout == null) {
        break missingId;
      }

      id = R.id.tv_code_bind;
      TextView codeBindText = rootView.findViewById(id);
      if (codeBindText == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_bind;
      TextView pwdBindText = rootView.findViewById(id);
      if (pwdBindText == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityBindWechatDetailBinding((LinearLayout) rootView, bindWxButton, setPwdButton,
          codeEditText, setPwdEditText, userAccountEditText, userPasswordEditText, codeBindLayout,
          pwdBindLayout, clearAccountImage, clearCodeImage, clearPasswordImage, clearSetPwdImage,
          codeLineImage, passwordImage, pwdLineImage, setPasswordImage, setPwdBackImage,
          setPwdLayout, codeBindText, getCodeText, pwdBindText);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/btn_setpwd,
    // so the message shows a readable name instead of a number. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, not a dedicated exception type, so
    // callers that want to catch this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
