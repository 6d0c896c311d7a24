/*
 * Wraps the activity_abroad_detail layout so callers reach its button, edit fields, icons, rows
 * and text views through typed final fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind looks up every required child under the root in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The nested title view is
 * wrapped in its own TopTitleWhiteBinding instead of being stored as a raw view. The fields are
 * final and never change after construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class AbroadDetailBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout. It is exposed through getRoot rather than
   * as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemake;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearUrl;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout llChoosePay;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llWebTime;

  @NonNull
  public final LinearLayout llWebType;

  /**
   * Holds a binding for the nested title view rather than the view itself, so its children are
   * reached through this binding's own fields.
   */
  @NonNull
  public final TopTitleWhiteBinding title;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvVideoHint;

  @NonNull
  public final TextView tvWalletHint;

  @NonNull
  public final TextView tvWebTime;

  @NonNull
  public final TextView tvWebType;

  @NonNull
  public final View vWebTime;

  @NonNull
  public final View vWebType;

  /**
   * Private so that instances come only from bind, which has already checked each lookup result
   * for null before calling this.
   */
  private AbroadDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etName, @NonNull EditText etRemake, @NonNull EditText etUrl,
      @NonNull ImageView ivClearName, @NonNull ImageView ivClearUrl,
      @NonNull ImageView ivPackage, @NonNull ImageView ivWallet, @NonNull LinearLayout llChoosePay,
      @NonNull LinearLayout llPackage, @NonNull LinearLayout llWallet,
      @NonNull LinearLayout llWebTime, @NonNull LinearLayout llWebType,
      @NonNull TopTitleWhiteBinding title, @NonNull TextView tvFee, @NonNull TextView tvVideoHint,
      @NonNull TextView tvWalletHint, @NonNull TextView tvWebTime, @NonNull TextView tvWebType,
      @NonNull View vWebTime, @NonNull View vWebType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.etRemake = etRemake;
    this.etUrl = etUrl;
    this.ivClearName = ivClearName;
    this.ivClearUrl = ivClearUrl;
    this.ivPackage = ivPackage;
    this.ivWallet = ivWallet;
    this.llChoosePay = llChoosePay;
    this.llPackage = llPackage;
    this.llWallet = llWallet;
    this.llWebTime = llWebTime;
    this.llWebType = llWebType;
    this.title = title;
    this.tvFee = tvFee;
    this.tvVideoHint = tvVideoHint;
    this.tvWalletHint = tvWalletHint;
    this.tvWebTime = tvWebTime;
    this.tvWebType = tvWebType;
    this.vWebTime = vWebTime;
    this.vWebType = vWebType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbroadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and layout parameters declared on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbroadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which keeps the LinearLayout cast in bind valid. A non-null parent still supplies the root's
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_abroad_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbroadDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below, with id still set
    // to the view that was missing. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.btn_confirm;
      // findViewById searches the root and its descendants and infers its type from the target
      // variable. A view of a different class under this id therefore fails with a
      // ClassCastException rather than returning null.
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remake;
      EditText etRemake = rootView.findViewById(id);
      if (etRemake == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_url;
      ImageView ivClearUrl = rootView.findViewById(id);
      if (ivClearUrl == null) {
        break missingId;
      }

      id = R.id.iv_package;
      ImageView ivPackage = rootView.findViewById(id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.ll_choose_pay;
      LinearLayout llChoosePay = rootView.findViewById(id);
      if (llChoosePay == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = rootView.findViewById(id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.ll_web_time;
      LinearLayout llWebTime = rootView.findViewById(id);
      if (llWebTime == null) {
        break missingId;
      }

      id = R.id.ll_web_type;
      LinearLayout llWebType = rootView.findViewById(id);
      if (llWebType == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is only passed on to TopTitleWhiteBinding.bind. Any
      // exception from that call propagates directly and does not go through the missing-id path.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_title = TopTitleWhiteBinding.bind(title);

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = rootView.findViewById(id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.tv_wallet_hint;
      TextView tvWalletHint = rootView.findViewById(id);
      if (tvWalletHint == null) {
        break missingId;
      }

      id = R.id.tv_web_time;
      TextView tvWebTime = rootView.findViewById(id);
      if (tvWebTime == null) {
        break missingId;
      }

      id = R.id.tv_web_type;
      TextView tvWebType = rootView.findViewById(id);
      if (tvWebType == null) {
        break missingId;
      }

      id = R.id.v_web_time;
      View vWebTime = rootView.findViewById(id);
      if (vWebTime == null) {
        break missingId;
      }

      id = R.id.v_web_type;
      View vWebType = rootView.findViewById(id);
      if (vWebType == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Calling bind on another view type fails
      // here with a ClassCastException, and only after all lookups have passed.
      return new AbroadDetailBinding((LinearLayout) rootView, btnConfirm, etName, etRemake, etUrl,
          ivClearName, ivClearUrl, ivPackage, ivWallet, llChoosePay, llPackage, llWallet,
          llWebTime, llWebType, binding_title, tvFee, tvVideoHint, tvWalletHint, tvWebTime,
          tvWebType, vWebTime, vWebType);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    // getResourceName turns the number back into a readable name of the form package:type/entry,
    // ending for example in id/et_url.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
