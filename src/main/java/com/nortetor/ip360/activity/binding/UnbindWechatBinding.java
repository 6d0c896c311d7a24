/*
 * Binds the activity_unbind_wechat layout under a LinearLayout root. It holds cancel and unbind
 * buttons, a send-code text, an account field and a verification-code field each with a clear
 * icon, a FrameLayout at ll_codelogin, and a logo image. inflate builds the tree and bind finds
 * the nine children by id in a fixed order, throwing NullPointerException that names the first
 * absent one. Callers reach the views through the public final fields and show getRoot.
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
 * ViewBinding for R.layout.activity_unbind_wechat
 */
public final class UnbindWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final Button unbindButton;

  @NonNull
  public final EditText verifyCodeEdit;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView clearAccountIcon;

  @NonNull
  public final ImageView clearCodeIcon;

  /**
   * Declared as FrameLayout, so the layout must put a FrameLayout or a subclass at ll_codelogin.
   * Any other class makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout codeLoginLayout;

  @NonNull
  public final ImageView wechatLogoIcon;

  /**
   * The arguments follow bind's lookup order. The two Buttons, the two EditTexts and the three
   * ImageViews each share a type, so a reordered call compiles but binds the wrong views.
   */
  private UnbindWechatBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView btnSendCode, @NonNull Button btnUnbind, @NonNull EditText etCercode,
      @NonNull EditText etUseraccount, @NonNull ImageView ivClearAccount,
      @NonNull ImageView ivClearCode, @NonNull FrameLayout llCodelogin,
      @NonNull ImageView unbindWechatLogo) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.sendCodeText = btnSendCode;
    this.unbindButton = btnUnbind;
    this.verifyCodeEdit = etCercode;
    this.accountEdit = etUseraccount;
    this.clearAccountIcon = ivClearAccount;
    this.clearCodeIcon = ivClearCode;
    this.codeLoginLayout = llCodelogin;
    this.wechatLogoIcon = unbindWechatLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView runs when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_unbind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindWechatBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these nine checks decides which id the exception names when several are
      // missing. btn_cancel is checked first.
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }
      TextView btnSendCode = rootView.findViewById(R.id.btn_send_code);
      if (btnSendCode == null) {
        id = R.id.btn_send_code;
        break missingId;
      }
      Button btnUnbind = rootView.findViewById(R.id.btn_unbind);
      if (btnUnbind == null) {
        id = R.id.btn_unbind;
        break missingId;
      }
      EditText etCercode = rootView.findViewById(R.id.et_cercode);
      if (etCercode == null) {
        id = R.id.et_cercode;
        break missingId;
      }
      EditText etUseraccount = rootView.findViewById(R.id.et_useraccount);
      if (etUseraccount == null) {
        id = R.id.et_useraccount;
        break missingId;
      }
      ImageView ivClearAccount = rootView.findViewById(R.id.iv_clear_account);
      if (ivClearAccount == null) {
        id = R.id.iv_clear_account;
        break missingId;
      }
      ImageView ivClearCode = rootView.findViewById(R.id.iv_clear_code);
      if (ivClearCode == null) {
        id = R.id.iv_clear_code;
        break missingId;
      }
      FrameLayout llCodelogin = rootView.findViewById(R.id.ll_codelogin);
      if (llCodelogin == null) {
        id = R.id.ll_codelogin;
        break missingId;
      }
      ImageView unbindWechatLogo = rootView.findViewById(R.id.unbind_wechat_logo);
      if (unbindWechatLogo == null) {
        id = R.id.unbind_wechat_logo;
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new UnbindWechatBinding((LinearLayout) rootView, btnCancel, btnSendCode, btnUnbind,
          etCercode, etUseraccount, ivClearAccount, ivClearCode, llCodelogin, unbindWechatLogo);
    }
    // Resources are looked up only on this failure path, so a successful bind never calls
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
