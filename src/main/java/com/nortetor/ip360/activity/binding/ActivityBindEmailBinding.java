/*
 * Holds typed references to the button, send-code text view and two input fields of the
 * activity_bind_email layout, whose root must be a LinearLayout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each view by ID and returns a binding holding all
 * of them, or throws with the name of the first ID it could not find. The fields are final, so a
 * binding keeps pointing at the tree it was built from.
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

public final class ActivityBindEmailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCercode;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull TextView btnSendCode, @NonNull EditText etAccount, @NonNull EditText etCercode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSendCode = btnSendCode;
    this.etAccount = etAccount;
    this.etCercode = etCercode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's own layout_ attributes into layout
    // parameters, so a root attached later gets its parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters of the parent's type. Attaching
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = rootView.findViewById(id);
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

      return new ActivityBindEmailBinding((LinearLayout) rootView, btnBind, btnSendCode, etAccount,
          etCercode);
    }
    // Example: if btn_bind and btn_send_code are found but et_account is not, id still holds
    // R.id.et_account here, and the message ends with a resource name ending in id/et_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
