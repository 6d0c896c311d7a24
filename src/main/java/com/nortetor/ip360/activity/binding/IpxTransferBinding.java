/*
 * Binds the thirteen views of the activity_ipx_transfer layout under a RelativeLayout root. They
 * are a confirm button, a CustomTextView count with a LinearLayout, a status image, a result
 * layout and status text, three EditText inputs each paired with a TextView, and a background
 * image. inflate builds the layout and calls bind, which looks up every id in turn and stops at
 * the first missing one with a NullPointerException naming it. A returned binding therefore has
 * all thirteen fields set, and they never change after construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.CustomTextView;

public final class IpxTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTransferConfirm;

  @NonNull
  public final CustomTextView ipxCenterCount;

  @NonNull
  public final LinearLayout ipxCenterLl;

  @NonNull
  public final ImageView ipxTransferIvStatus;

  @NonNull
  public final RelativeLayout ipxTransferResult;

  @NonNull
  public final TextView ipxTransferTvStatus;

  @NonNull
  public final EditText ipxTransferAddress;

  @NonNull
  public final TextView ipxTransferAddressTv;

  @NonNull
  public final ImageView ipxTransferBg;

  @NonNull
  public final EditText ipxTransferCount;

  @NonNull
  public final TextView ipxTransferCountTv;

  @NonNull
  public final EditText ipxTransferPk;

  @NonNull
  public final TextView ipxTransferPkTv;

  /**
   * Parameter names follow the layout ids, including their transefer and stutas spellings, while
   * the fields spell them transfer and status. The mapping is positional, so the order here must
   * match the call at the end of bind.
   */
  private IpxTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTranseferConfirm, @NonNull CustomTextView ipxCenterCount,
      @NonNull LinearLayout ipxCenterLl, @NonNull ImageView ipxTranseferIvStutas,
      @NonNull RelativeLayout ipxTranseferResult, @NonNull TextView ipxTranseferTvStutas,
      @NonNull EditText ipxTransferAddress, @NonNull TextView ipxTransferAddressTv,
      @NonNull ImageView ipxTransferBg, @NonNull EditText ipxTransferCount,
      @NonNull TextView ipxTransferCountTv, @NonNull EditText ipxTransferPk,
      @NonNull TextView ipxTransferPkTv) {
    this.rootView = rootView;
    this.btnTransferConfirm = btnTranseferConfirm;
    this.ipxCenterCount = ipxCenterCount;
    this.ipxCenterLl = ipxCenterLl;
    this.ipxTransferIvStatus = ipxTranseferIvStutas;
    this.ipxTransferResult = ipxTranseferResult;
    this.ipxTransferTvStatus = ipxTranseferTvStutas;
    this.ipxTransferAddress = ipxTransferAddress;
    this.ipxTransferAddressTv = ipxTransferAddressTv;
    this.ipxTransferBg = ipxTransferBg;
    this.ipxTransferCount = ipxTransferCount;
    this.ipxTransferCountTv = ipxTransferCountTv;
    this.ipxTransferPk = ipxTransferPk;
    this.ipxTransferPkTv = ipxTransferPkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpxTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpxTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout params but never lets it attach. Attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ipx_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpxTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // findViewById searches all descendants of rootView, not only its direct children, so how a
    // view is nested in the layout does not affect whether it is found.
    missingId: {
      id = R.id.btn_transefer_confirm;
      Button btnTransferConfirm = rootView.findViewById(id);
      if (btnTransferConfirm == null) {
        break missingId;
      }

      id = R.id.ipx_center_count;
      CustomTextView ipxCenterCount = rootView.findViewById(id);
      if (ipxCenterCount == null) {
        break missingId;
      }

      id = R.id.ipx_center_ll;
      LinearLayout ipxCenterLl = rootView.findViewById(id);
      if (ipxCenterLl == null) {
        break missingId;
      }

      // The layout ids keep the transefer and stutas spellings; renaming them in the layout file
      // means changing these R.id references too.
      id = R.id.ipx_transefer_iv_stutas;
      ImageView ipxTransferIvStatus = rootView.findViewById(id);
      if (ipxTransferIvStatus == null) {
        break missingId;
      }

      id = R.id.ipx_transefer_result;
      RelativeLayout ipxTransferResult = rootView.findViewById(id);
      if (ipxTransferResult == null) {
        break missingId;
      }

      id = R.id.ipx_transefer_tv_stutas;
      TextView ipxTransferTvStatus = rootView.findViewById(id);
      if (ipxTransferTvStatus == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_address;
      EditText ipxTransferAddress = rootView.findViewById(id);
      if (ipxTransferAddress == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_address_tv;
      TextView ipxTransferAddressTv = rootView.findViewById(id);
      if (ipxTransferAddressTv == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_bg;
      ImageView ipxTransferBg = rootView.findViewById(id);
      if (ipxTransferBg == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_count;
      EditText ipxTransferCount = rootView.findViewById(id);
      if (ipxTransferCount == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_count_tv;
      TextView ipxTransferCountTv = rootView.findViewById(id);
      if (ipxTransferCountTv == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_pk;
      EditText ipxTransferPk = rootView.findViewById(id);
      if (ipxTransferPk == null) {
        break missingId;
      }

      id = R.id.ipx_transfer_pk_tv;
      TextView ipxTransferPkTv = rootView.findViewById(id);
      if (ipxTransferPkTv == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the three EditTexts, so
      // swapping two of them here would compile yet bind the wrong views.
      return new IpxTransferBinding((RelativeLayout) rootView, btnTransferConfirm, ipxCenterCount,
          ipxCenterLl, ipxTransferIvStatus, ipxTransferResult, ipxTransferTvStatus,
          ipxTransferAddress, ipxTransferAddressTv, ipxTransferBg, ipxTransferCount,
          ipxTransferCountTv, ipxTransferPk, ipxTransferPkTv);
    }
    // id holds the last id tried, which is the missing one. For example, if only ipx_transfer_bg
    // is absent, the eight lookups before it succeed and the message names ipx_transfer_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
