/*
 * Binds the activity_rebind_email2 layout, exposing two buttons, two text inputs and two labels as
 * final fields. inflate builds the hierarchy and passes it to bind. bind resolves the six ids in a
 * fixed order and either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find.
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

public final class ActivityRebindEmail2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the bound view to LinearLayout, so any other
   * root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCercode;

  @NonNull
  public final TextView tvYanzhengma;

  @NonNull
  public final TextView tvZhanghao;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private ActivityRebindEmail2Binding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull Button btnSendCode, @NonNull EditText etAccount, @NonNull EditText etCercode,
      @NonNull TextView tvYanzhengma, @NonNull TextView tvZhanghao) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSendCode = btnSendCode;
    this.etAccount = etAccount;
    this.etCercode = etCercode;
    this.tvYanzhengma = tvYanzhengma;
    this.tvZhanghao = tvZhanghao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRebindEmail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRebindEmail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, because inflate returns parent
    // when it attaches. Attaching is done just after, by hand.
    View root = inflater.inflate(R.layout.activity_rebind_email2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRebindEmail2Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If btn_bind and et_cercode are both absent, the first lookup already breaks, so the
      // message names only btn_bind. et_cercode shows up on a later run, once btn_bind exists.
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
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

      id = R.id.tv_yanzhengma;
      TextView tvYanzhengma = rootView.findViewById(id);
      if (tvYanzhengma == null) {
        break missingId;
      }

      id = R.id.tv_zhanghao;
      TextView tvZhanghao = rootView.findViewById(id);
      if (tvZhanghao == null) {
        break missingId;
      }

      return new ActivityRebindEmail2Binding((LinearLayout) rootView, btnBind, btnSendCode,
          etAccount, etCercode, tvYanzhengma, tvZhanghao);
    }
    // Runs only after a break, with id equal to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
