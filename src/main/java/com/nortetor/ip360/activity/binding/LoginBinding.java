/*
 * Gathers the views of the activity_login layout into one object, so the login screen's code can
 * reach its buttons, input fields, clear icons, checkbox and container layouts through fields. The
 * inflate overloads create the tree from that layout and pass its root to bind. bind resolves
 * every child by ID in a fixed order and stops with a NullPointerException naming the first ID
 * that is absent. When every ID resolves, bind hands the thirty-one views and the FrameLayout root
 * to the private constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * The public fields are final and set only by the private constructor, so a caller can hold on to
 * them for the life of the binding. Each field's type must match the class declared in the layout.
 * A view of another class fails with ClassCastException at its assignment in bind, before the null
 * check.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView, not a Button. Several btn-prefixed fields are TextViews, while btnLogin, btnSetpwd
   * and btnWechatLogin are Buttons, so the prefix does not tell the class.
   */
  @NonNull
  public final TextView btnBack;

  /**
   * Bound from the btn_loginin ID, not btn_login; the constructor parameter keeps that spelling.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnNopwLogin;

  @NonNull
  public final TextView btnPwLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final Button btnSetpwd;

  @NonNull
  public final Button btnWechatLogin;

  @NonNull
  public final CheckBox cbCheckbox;

  /**
   * Bound separately from cbCheckbox, so the layout must give this container its own ID, and bind
   * fails without it.
   */
  @NonNull
  public final FrameLayout cbCheckboxParent;

  /**
   * cbPassword and cbSetpassword are ImageViews despite the cb prefix, so they hold no checked
   * state; any on/off state has to be tracked by the caller.
   */
  @NonNull
  public final ImageView cbPassword;

  @NonNull
  public final ImageView cbSetpassword;

  @NonNull
  public final EditText etCercode;

  @NonNull
  public final EditText etSetpwd;

  @NonNull
  public final EditText etUseraccount;

  @NonNull
  public final EditText etUserpwd;

  @NonNull
  public final ImageView ivClear1;

  @NonNull
  public final ImageView ivClear2;

  @NonNull
  public final ImageView ivClear3;

  @NonNull
  public final ImageView ivClearSetPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSetpwdBack;

  /**
   * llCodelogin and llPwlogin are FrameLayouts, while llSetpwd is a LinearLayout; the ll prefix
   * does not match the class here either.
   */
  @NonNull
  public final FrameLayout llCodelogin;

  @NonNull
  public final FrameLayout llPwlogin;

  @NonNull
  public final LinearLayout llSetpwd;

  @NonNull
  public final ImageView loginSwitch;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPrivacyagreement;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvYonghuxieyi;

  /**
   * The arguments are positional and often share a type, with many TextViews and ImageViews side
   * by side. The call in bind must list them in exactly this order, because swapping two of the
   * same type compiles but wires the wrong views to the fields.
   */
  private LoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull Button btnLoginin, @NonNull TextView btnNopwLogin, @NonNull TextView btnPwLogin,
      @NonNull TextView btnRegister, @NonNull TextView btnSendCode, @NonNull Button btnSetpwd,
      @NonNull Button btnWechatLogin, @NonNull CheckBox cbCheckbox,
      @NonNull FrameLayout cbCheckboxParent, @NonNull ImageView cbPassword,
      @NonNull ImageView cbSetpassword, @NonNull EditText etCercode, @NonNull EditText etSetpwd,
      @NonNull EditText etUseraccount, @NonNull EditText etUserpwd, @NonNull ImageView ivClear1,
      @NonNull ImageView ivClear2, @NonNull ImageView ivClear3, @NonNull ImageView ivClearSetPwd,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSetpwdBack, @NonNull FrameLayout llCodelogin,
      @NonNull FrameLayout llPwlogin, @NonNull LinearLayout llSetpwd,
      @NonNull ImageView loginSwitch, @NonNull TextView tvAnd, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvPrivacyagreement, @NonNull TextView tvQq,
      @NonNull TextView tvYonghuxieyi) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLoginin;
    this.btnNopwLogin = btnNopwLogin;
    this.btnPwLogin = btnPwLogin;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.btnSetpwd = btnSetpwd;
    this.btnWechatLogin = btnWechatLogin;
    this.cbCheckbox = cbCheckbox;
    this.cbCheckboxParent = cbCheckboxParent;
    this.cbPassword = cbPassword;
    this.cbSetpassword = cbSetpassword;
    this.etCercode = etCercode;
    this.etSetpwd = etSetpwd;
    this.etUseraccount = etUseraccount;
    this.etUserpwd = etUserpwd;
    this.ivClear1 = ivClear1;
    this.ivClear2 = ivClear2;
    this.ivClear3 = ivClear3;
    this.ivClearSetPwd = ivClearSetPwd;
    this.ivLogo = ivLogo;
    this.ivSetpwdBack = ivSetpwdBack;
    this.llCodelogin = llCodelogin;
    this.llPwlogin = llPwlogin;
    this.llSetpwd = llSetpwd;
    this.loginSwitch = loginSwitch;
    this.tvAnd = tvAnd;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPrivacyagreement = tvPrivacyagreement;
    this.tvQq = tvQq;
    this.tvYonghuxieyi = tvYonghuxieyi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller is responsible for showing
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so that inflate returns the layout root instead of the parent. When
    // attaching is requested, addView below does it, and that requires a non-null parent or it
    // throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the written order, which is alphabetical by ID. Only the first absent
    // view is reported, so adding one missing ID to the layout can reveal the next one on the
    // following run.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_loginin;
      Button btnLoginin = rootView.findViewById(id);
      if (btnLoginin == null) {
        break missingId;
      }

      id = R.id.btn_nopw_login;
      TextView btnNopwLogin = rootView.findViewById(id);
      if (btnNopwLogin == null) {
        break missingId;
      }

      id = R.id.btn_pw_login;
      TextView btnPwLogin = rootView.findViewById(id);
      if (btnPwLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_setpwd;
      Button btnSetpwd = rootView.findViewById(id);
      if (btnSetpwd == null) {
        break missingId;
      }

      id = R.id.btn_wechat_login;
      Button btnWechatLogin = rootView.findViewById(id);
      if (btnWechatLogin == null) {
        break missingId;
      }

      id = R.id.cb_checkbox;
      CheckBox cbCheckbox = rootView.findViewById(id);
      if (cbCheckbox == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants and returns the first match. An
      // ID repeated inside the tree therefore binds to whichever copy that search reaches first.
      id = R.id.cb_checkbox_parent;
      FrameLayout cbCheckboxParent = rootView.findViewById(id);
      if (cbCheckboxParent == null) {
        break missingId;
      }

      id = R.id.cb_password;
      ImageView cbPassword = rootView.findViewById(id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cb_setpassword;
      ImageView cbSetpassword = rootView.findViewById(id);
      if (cbSetpassword == null) {
        break missingId;
      }

      id = R.id.et_cercode;
      EditText etCercode = rootView.findViewById(id);
      if (etCercode == null) {
        break missingId;
      }

      id = R.id.et_setpwd;
      EditText etSetpwd = rootView.findViewById(id);
      if (etSetpwd == null) {
        break missingId;
      }

      id = R.id.et_useraccount;
      EditText etUseraccount = rootView.findViewById(id);
      if (etUseraccount == null) {
        break missingId;
      }

      id = R.id.et_userpwd;
      EditText etUserpwd = rootView.findViewById(id);
      if (etUserpwd == null) {
        break missingId;
      }

      id = R.id.iv_clear1;
      ImageView ivClear1 = rootView.findViewById(id);
      if (ivClear1 == null) {
        break missingId;
      }

      id = R.id.iv_clear2;
      ImageView ivClear2 = rootView.findViewById(id);
      if (ivClear2 == null) {
        break missingId;
      }

      id = R.id.iv_clear3;
      ImageView ivClear3 = rootView.findViewById(id);
      if (ivClear3 == null) {
        break missingId;
      }

      // The resource name mixes case, iv_clearSetPwd, unlike its neighbours; the ID name in the
      // layout must match it exactly.
      id = R.id.iv_clearSetPwd;
      ImageView ivClearSetPwd = rootView.findViewById(id);
      if (ivClearSetPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_setpwd_back;
      ImageView ivSetpwdBack = rootView.findViewById(id);
      if (ivSetpwdBack == null) {
        break missingId;
      }

      id = R.id.ll_codelogin;
      FrameLayout llCodelogin = rootView.findViewById(id);
      if (llCodelogin == null) {
        break missingId;
      }

      id = R.id.ll_pwlogin;
      FrameLayout llPwlogin = rootView.findViewById(id);
      if (llPwlogin == null) {
        break missingId;
      }

      id = R.id.ll_setpwd;
      LinearLayout llSetpwd = rootView.findViewById(id);
      if (llSetpwd == null) {
        break missingId;
      }

      id = R.id.login_switch;
      ImageView loginSwitch = rootView.findViewById(id);
      if (loginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = rootView.findViewById(id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_privacyagreement;
      TextView tvPrivacyagreement = rootView.findViewById(id);
      if (tvPrivacyagreement == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_yonghuxieyi;
      TextView tvYonghuxieyi = rootView.findViewById(id);
      if (tvYonghuxieyi == null) {
        break missingId;
      }

      // Only reached after all thirty-one lookups succeed. The cast needs the inflated root to be
      // a FrameLayout or it throws ClassCastException.
      return new LoginBinding((FrameLayout) rootView, btnBack, btnLoginin, btnNopwLogin, btnPwLogin,
          btnRegister, btnSendCode, btnSetpwd, btnWechatLogin, cbCheckbox, cbCheckboxParent,
          cbPassword, cbSetpassword, etCercode, etSetpwd, etUseraccount, etUserpwd, ivClear1,
          ivClear2, ivClear3, ivClearSetPwd, ivLogo, ivSetpwdBack, llCodelogin, llPwlogin, llSetpwd,
          loginSwitch, tvAnd, tvForgetPwd, tvPrivacyagreement, tvQq, tvYonghuxieyi);
    }
    // For a layout lacking et_userpwd, for example, every lookup before it succeeds. The message
    // then ends with that entry's name in package:id/et_userpwd form, and the IDs after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
