/*
 * Binds the activity_wxpay layout: a back ImageView, two more image views, three text views, a
 * LinearLayout and a RelativeLayout under a LinearLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up all eight ids in declaration order and throws a
 * NullPointerException with the resource name of the first absent view. Only when all eight are
 * found does the private constructor store them in final fields.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class WxpayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the view under btn_payresult_back must be an ImageView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final ImageView btnPayresultBack;

  @NonNull
  public final LinearLayout llResultNotary;

  @NonNull
  public final ImageView payresultIvStutas;

  @NonNull
  public final ImageView payresultIvStutas1;

  @NonNull
  public final RelativeLayout payresultRl;

  @NonNull
  public final TextView payresultTvStutas;

  @NonNull
  public final TextView payresultTvStutas1;

  @NonNull
  public final TextView payresultTvStutasFinish;

  private WxpayBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPayresultBack,
      @NonNull LinearLayout llResultNotary, @NonNull ImageView payresultIvStutas,
      @NonNull ImageView payresultIvStutas1, @NonNull RelativeLayout payresultRl,
      @NonNull TextView payresultTvStutas, @NonNull TextView payresultTvStutas1,
      @NonNull TextView payresultTvStutasFinish) {
    this.rootView = rootView;
    this.btnPayresultBack = btnPayresultBack;
    this.llResultNotary = llResultNotary;
    this.payresultIvStutas = payresultIvStutas;
    this.payresultIvStutas1 = payresultIvStutas1;
    this.payresultRl = payresultRl;
    this.payresultTvStutas = payresultTvStutas;
    this.payresultTvStutas1 = payresultTvStutas1;
    this.payresultTvStutasFinish = payresultTvStutasFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxpayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxpayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wxpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxpayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so whichever findViewById returns null leaves its
      // own id for the message below.
      id = R.id.btn_payresult_back;
      ImageView btnPayresultBack = rootView.findViewById(id);
      if (btnPayresultBack == null) {
        break missingId;
      }

      id = R.id.ll_result_notary;
      LinearLayout llResultNotary = rootView.findViewById(id);
      if (llResultNotary == null) {
        break missingId;
      }

      id = R.id.payresult_iv_stutas;
      ImageView payresultIvStutas = rootView.findViewById(id);
      if (payresultIvStutas == null) {
        break missingId;
      }

      id = R.id.payresult_iv_stutas1;
      ImageView payresultIvStutas1 = rootView.findViewById(id);
      if (payresultIvStutas1 == null) {
        break missingId;
      }

      id = R.id.payresult_rl;
      RelativeLayout payresultRl = rootView.findViewById(id);
      if (payresultRl == null) {
        break missingId;
      }

      id = R.id.payresult_tv_stutas;
      TextView payresultTvStutas = rootView.findViewById(id);
      if (payresultTvStutas == null) {
        break missingId;
      }

      id = R.id.payresult_tv_stutas1;
      TextView payresultTvStutas1 = rootView.findViewById(id);
      if (payresultTvStutas1 == null) {
        break missingId;
      }

      id = R.id.payresult_tv_stutas_finish;
      TextView payresultTvStutasFinish = rootView.findViewById(id);
      if (payresultTvStutasFinish == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, so other root types throw
      // ClassCastException here.
      return new WxpayBinding((LinearLayout) rootView, btnPayresultBack, llResultNotary,
          payresultIvStutas, payresultIvStutas1, payresultRl, payresultTvStutas,
          payresultTvStutas1, payresultTvStutasFinish);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package-qualified
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
