/*
 * Gives typed access to the twenty-four child views of the activity_payonline layout, whose root
 * must be a RelativeLayout. Among them are four parallel rows named alipay, ipx, weixin and yue,
 * each found as a RelativeLayout, an ImageView icon and a CheckBox. There is also a package area
 * with title, content, price, sum, expiry date and icon, a confirm Button, and payresult views.
 * inflate builds the tree and calls bind, which resolves every id in a fixed order and passes the
 * views to the private constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding 类。
 */
public final class ActivityPayonlineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the tree that bind searched, so every public field is a
   * descendant of it or, in principle, the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only Button here. backButton, despite its name, is an ImageView found under
   * btn_payresult_back.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * The four CheckBoxes are bound as independent views. Nothing in this class makes checking one
   * uncheck another.
   */
  @NonNull
  public final CheckBox alipayCheck;

  /**
   * alipayIcon and alipayCheck are resolved separately and are not checked to be children of this
   * row, since findViewById searches the whole tree. The same holds for the ipx, weixin and yue
   * rows.
   */
  @NonNull
  public final RelativeLayout alipayRow;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CheckBox ipxCheck;

  @NonNull
  public final CheckBox weixinCheck;

  @NonNull
  public final CheckBox yueCheck;

  @NonNull
  public final RelativeLayout ipxRow;

  /**
   * Found under payonline_icon and distinct from the four row icons.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Found under payonline_packagedetail_rl. The title, content, price, sum and expiry TextViews
   * are looked up from the root, not from inside this layout.
   */
  @NonNull
  public final RelativeLayout packageDetailLayout;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final RelativeLayout weixinRow;

  @NonNull
  public final RelativeLayout yueRow;

  /**
   * Found under payresult_rl. resultStatusIcon and resultStatusText come from payresult_iv_stutas
   * and payresult_tv_stutas, also searched from the root.
   */
  @NonNull
  public final RelativeLayout resultRow;

  @NonNull
  public final TextView packageContent;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView ipxIcon;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sum;

  @NonNull
  public final ImageView weixinIcon;

  @NonNull
  public final ImageView yueIcon;

  @NonNull
  public final ImageView resultStatusIcon;

  @NonNull
  public final TextView resultStatusText;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. Many neighbours
   * share a type: six RelativeLayouts, seven ImageViews, six TextViews and four CheckBoxes.
   * Swapping two same-typed arguments still compiles but binds a field to the wrong view.
   */
  private ActivityPayonlineBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
      @NonNull ImageView backButton, @NonNull RelativeLayout alipayRow,
      @NonNull ImageView alipayIcon, @NonNull CheckBox alipayCheck, @NonNull CheckBox ipxCheck,
      @NonNull CheckBox weixinCheck, @NonNull CheckBox yueCheck, @NonNull TextView expiryDate,
      @NonNull ImageView icon, @NonNull RelativeLayout ipxRow, @NonNull ImageView ipxIcon,
      @NonNull TextView packageContent, @NonNull RelativeLayout packageDetailLayout,
      @NonNull TextView packageTitle, @NonNull TextView price, @NonNull TextView sum,
      @NonNull RelativeLayout weixinRow, @NonNull ImageView weixinIcon,
      @NonNull RelativeLayout yueRow, @NonNull ImageView yueIcon,
      @NonNull ImageView resultStatusIcon, @NonNull RelativeLayout resultRow,
      @NonNull TextView resultStatusText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.backButton = backButton;
    this.alipayRow = alipayRow;
    this.alipayIcon = alipayIcon;
    this.alipayCheck = alipayCheck;
    this.ipxCheck = ipxCheck;
    this.weixinCheck = weixinCheck;
    this.yueCheck = yueCheck;
    this.expiryDate = expiryDate;
    this.icon = icon;
    this.ipxRow = ipxRow;
    this.ipxIcon = ipxIcon;
    this.packageContent = packageContent;
    this.packageDetailLayout = packageDetailLayout;
    this.packageTitle = packageTitle;
    this.price = price;
    this.sum = sum;
    this.weixinRow = weixinRow;
    this.weixinIcon = weixinIcon;
    this.yueRow = yueRow;
    this.yueIcon = yueIcon;
    this.resultStatusIcon = resultStatusIcon;
    this.resultRow = resultRow;
    this.resultStatusText = resultStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayonlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from returning the parent, so bind always searches this
   * layout's own root. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityPayonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payonline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. The lookups run in the same order as the constructor
   * parameters.
   */
  @NonNull
  public static ActivityPayonlineBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Any null result breaks out with id set to that view's id. For example, in a tree lacking
    // payonline_sum, sixteen lookups succeed, id stays at R.id.payonline_sum, and the seven later
    // ids are never checked.
    missingId: {
      id = R.id.btn_payonline_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_payresult_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.payonline_alipay;
      RelativeLayout alipayRow = rootView.findViewById(id);
      if (alipayRow == null) {
        break missingId;
      }

      id = R.id.payonline_alipay_icon;
      ImageView alipayIcon = rootView.findViewById(id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.payonline_cb_alipay;
      CheckBox alipayCheck = rootView.findViewById(id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.payonline_cb_ipx;
      CheckBox ipxCheck = rootView.findViewById(id);
      if (ipxCheck == null) {
        break missingId;
      }

      id = R.id.payonline_cb_weixin;
      CheckBox weixinCheck = rootView.findViewById(id);
      if (weixinCheck == null) {
        break missingId;
      }

      id = R.id.payonline_cb_yue;
      CheckBox yueCheck = rootView.findViewById(id);
      if (yueCheck == null) {
        break missingId;
      }

      id = R.id.payonline_expirydate;
      TextView expiryDate = rootView.findViewById(id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.payonline_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.payonline_ipx;
      RelativeLayout ipxRow = rootView.findViewById(id);
      if (ipxRow == null) {
        break missingId;
      }

      id = R.id.payonline_ipx_icon;
      ImageView ipxIcon = rootView.findViewById(id);
      if (ipxIcon == null) {
        break missingId;
      }

      id = R.id.payonline_packagecontent;
      TextView packageContent = rootView.findViewById(id);
      if (packageContent == null) {
        break missingId;
      }

      id = R.id.payonline_packagedetail_rl;
      RelativeLayout packageDetailLayout = rootView.findViewById(id);
      if (packageDetailLayout == null) {
        break missingId;
      }

      id = R.id.payonline_packagetitle;
      TextView packageTitle = rootView.findViewById(id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.payonline_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.payonline_sum;
      TextView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.payonline_weixin;
      RelativeLayout weixinRow = rootView.findViewById(id);
      if (weixinRow == null) {
        break missingId;
      }

      id = R.id.payonline_weixin_icon;
      ImageView weixinIcon = rootView.findViewById(id);
      if (weixinIcon == null) {
        break missingId;
      }

      id = R.id.payonline_yue;
      RelativeLayout yueRow = rootView.findViewById(id);
      if (yueRow == null) {
        break missingId;
      }

      id = R.id.payonline_yue_icon;
      ImageView yueIcon = rootView.findViewById(id);
      if (yueIcon == null) {
        break missingId;
      }

      id = R.id.payresult_iv_stutas;
      ImageView resultStatusIcon = rootView.findViewById(id);
      if (resultStatusIcon == null) {
        break missingId;
      }

      id = R.id.payresult_rl;
      RelativeLayout resultRow = rootView.findViewById(id);
      if (resultRow == null) {
        break missingId;
      }

      id = R.id.payresult_tv_stutas;
      TextView resultStatusText = rootView.findViewById(id);
      if (resultStatusText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view. The cast then needs the root to be
      // a RelativeLayout, or it throws ClassCastException.
      return new ActivityPayonlineBinding((RelativeLayout) rootView, confirmButton, backButton,
          alipayRow, alipayIcon, alipayCheck, ipxCheck, weixinCheck, yueCheck, expiryDate, icon,
          ipxRow, ipxIcon, packageContent, packageDetailLayout, packageTitle, price, sum, weixinRow,
          weixinIcon, yueRow, yueIcon, resultStatusIcon, resultRow, resultStatusText);
    }
    // Converts the integer id of the first missing view into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
