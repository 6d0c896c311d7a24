/*
 * Binds the activity_rebind_phonum layout to a next button, a send-code text, a verification-code
 * field and a mobile-number field, all under a LinearLayout root. inflate builds the tree and bind
 * finds each child by id once, throwing NullPointerException that names the first missing id.
 * After binding, callers set listeners and read input through the public fields.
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

/**
 * ViewBinding for R.layout.activity_rebind_phonum
 */
public final class RebindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final EditText verifyCodeEdit;

  /**
   * Its id is tv_binded_mobile, but the view must be an EditText, because bind assigns the lookup
   * to that type.
   */
  @NonNull
  public final EditText bindedMobileEdit;

  private RebindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnSendCode, @NonNull EditText etCercode,
      @NonNull EditText tvBindedMobile) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.sendCodeText = btnSendCode;
    this.verifyCodeEdit = etCercode;
    this.bindedMobileEdit = tvBindedMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation. The view is added afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rebind_phonum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebindPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }
      // The send-code control is typed TextView, so the layout may place a TextView or any
      // subclass at btn_send_code.
      TextView btnSendCode = rootView.findViewById(R.id.btn_send_code);
      if (btnSendCode == null) {
        id = R.id.btn_send_code;
        break missingId;
      }
      EditText etCercode = rootView.findViewById(R.id.et_cercode);
      if (etCercode == null) {
        id = R.id.et_cercode;
        break missingId;
      }
      EditText tvBindedMobile = rootView.findViewById(R.id.tv_binded_mobile);
      if (tvBindedMobile == null) {
        id = R.id.tv_binded_mobile;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new RebindPhoneBinding((LinearLayout) rootView, btnNext, btnSendCode, etCercode,
          tvBindedMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
