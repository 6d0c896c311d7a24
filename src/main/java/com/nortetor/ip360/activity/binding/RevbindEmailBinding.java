/*
 * Binds the activity_revbind_email layout: a LinearLayout root with a Button, a TextView and two
 * EditTexts. Callers get an instance from inflate or bind; bind looks the four views up in order
 * and either returns them all or throws, naming the first id not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RevbindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText mobile;

  private RevbindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button next,
      @NonNull TextView sendCode, @NonNull EditText code, @NonNull EditText mobile) {
    this.root = rootView;
    this.next = next;
    this.sendCode = sendCode;
    this.code = code;
    this.mobile = mobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RevbindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevbindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_revbind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevbindEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      // sendCode is typed as a TextView, so any TextView subclass, a Button included, satisfies
      // this lookup.
      id = R.id.btn_send_code;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      // code and mobile must both be EditTexts in the layout; because findViewById returns a
      // generic type, a different view type under these ids fails with a ClassCastException at the
      // assignment rather than through the missing-view check.
      id = R.id.et_cercode;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.tv_binded_mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      // The root cast needs rootView to be a LinearLayout; otherwise a ClassCastException is
      // thrown here.
      return new RevbindEmailBinding((LinearLayout) rootView, next, sendCode, code, mobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
