/*
 * Binds the activity_register layout to fifteen final fields covering the input fields,
 * checkboxes, image views and text views in the registration form. inflate builds the tree and
 * calls bind, which resolves each view by ID and fails with a NullPointerException on the first
 * one it cannot find. The root must be a LinearLayout. Callers read and wire up the views through
 * the public fields; the binding itself attaches no listeners and holds no other state.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding for {@code activity_register.xml} layout.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegist;

  /**
   * Declared as a TextView even though the ID says btn, so callers get TextView methods only; the
   * layout element just has to be a TextView or subclass.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbCheckbox;

  /**
   * Each checkbox also has a separate parent LinearLayout field, so callers can act on the
   * container and the checkbox independently.
   */
  @NonNull
  public final LinearLayout cbCheckboxParent;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final LinearLayout cbPasswordParent;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCercode;

  @NonNull
  public final EditText etUserpwd;

  @NonNull
  public final ImageView registerClear1;

  @NonNull
  public final ImageView registerClear2;

  @NonNull
  public final ImageView registerClear3;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView qqLink;

  @NonNull
  public final TextView userAgreementLink;

  /**
   * Most parameters keep their ID-derived names. mRegisterClear1 to 3 lose the m prefix, and the
   * three tv_ parameters become privacyAgreement, qqLink and userAgreementLink. The order must
   * match the call in bind, since several arguments share the TextView and ImageView types.
   */
  private RegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegist,
      @NonNull TextView btnSendCode, @NonNull CheckBox cbCheckbox,
      @NonNull LinearLayout cbCheckboxParent, @NonNull CheckBox cbPassword,
      @NonNull LinearLayout cbPasswordParent, @NonNull EditText etAccount,
      @NonNull EditText etCercode, @NonNull EditText etUserpwd, @NonNull ImageView mRegisterClear1,
      @NonNull ImageView mRegisterClear2, @NonNull ImageView mRegisterClear3,
      @NonNull TextView tvPrivacyagreement, @NonNull TextView tvQq,
      @NonNull TextView tvYonghuxieyi) {
    this.rootView = rootView;
    this.btnRegist = btnRegist;
    this.btnSendCode = btnSendCode;
    this.cbCheckbox = cbCheckbox;
    this.cbCheckboxParent = cbCheckboxParent;
    this.cbPassword = cbPassword;
    this.cbPasswordParent = cbPasswordParent;
    this.etAccount = etAccount;
    this.etCercode = etCercode;
    this.etUserpwd = etUserpwd;
    this.registerClear1 = mRegisterClear1;
    this.registerClear2 = mRegisterClear2;
    this.registerClear3 = mRegisterClear3;
    this.privacyAgreement = tvPrivacyagreement;
    this.qqLink = tvQq;
    this.userAgreementLink = tvYonghuxieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent while passing attach false lets the view take the parent's layout
   * params; it is added only if attachToParent is true. In that case a null parent throws at
   * addView.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both et_cercode and et_userpwd are missing, the error
    // names et_cercode, because the break happens before et_userpwd is tried.
    missingId: {
      id = R.id.btn_regist;
      Button btnRegist = rootView.findViewById(id);
      if (btnRegist == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cb_checkbox;
      CheckBox cbCheckbox = rootView.findViewById(id);
      if (cbCheckbox == null) {
        break missingId;
      }

      id = R.id.cb_checkbox_parent;
      LinearLayout cbCheckboxParent = rootView.findViewById(id);
      if (cbCheckboxParent == null) {
        break missingId;
      }

      id = R.id.cb_password;
      CheckBox cbPassword = rootView.findViewById(id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cb_password_parent;
      LinearLayout cbPasswordParent = rootView.findViewById(id);
      if (cbPasswordParent == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_cercode;
      EditText etCercode = rootView.findViewById(id);
      if (etCercode == null) {
        break missingId;
      }

      id = R.id.et_userpwd;
      EditText etUserpwd = rootView.findViewById(id);
      if (etUserpwd == null) {
        break missingId;
      }

      id = R.id.mRegisterClear1;
      ImageView mRegisterClear1 = rootView.findViewById(id);
      if (mRegisterClear1 == null) {
        break missingId;
      }

      id = R.id.mRegisterClear2;
      ImageView mRegisterClear2 = rootView.findViewById(id);
      if (mRegisterClear2 == null) {
        break missingId;
      }

      id = R.id.mRegisterClear3;
      ImageView mRegisterClear3 = rootView.findViewById(id);
      if (mRegisterClear3 == null) {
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

      // Runs only after all fifteen lookups return non-null. The cast here requires the layout
      // root to be a LinearLayout.
      return new RegisterBinding((LinearLayout) rootView, btnRegist, btnSendCode, cbCheckbox,
          cbCheckboxParent, cbPassword, cbPasswordParent, etAccount, etCercode, etUserpwd,
          mRegisterClear1, mRegisterClear2, mRegisterClear3, tvPrivacyagreement, tvQq,
          tvYonghuxieyi);
    }
    // The thrown message joins the fixed prefix with the resource name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
