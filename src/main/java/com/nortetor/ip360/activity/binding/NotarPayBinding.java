/*
 * Binds an inflated activity_notarpay layout, rooted at a LinearLayout, to eighteen children: a
 * Button, a plain View, a nested LinearLayout and fifteen TextViews. Both inflate overloads build
 * the tree and hand it to bind, which searches the ids one after another in the same order as the
 * constructor's parameters. The private constructor runs only when every lookup succeeds, so each
 * public field is non-null on any instance; otherwise bind throws naming the first id it could not
 * find. getRoot returns the LinearLayout that bind received.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>activity_notarpay</code> layout.
 */
public final class NotarPayBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set from the view passed to bind after its cast to LinearLayout; getRoot returns it unchanged.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnPay;

  /**
   * Declared as View, so whatever class sits under iv_shuxian1 is accepted and only its absence
   * makes bind fail.
   */
  @androidx.annotation.NonNull
  public final View ivShuxian1;

  /**
   * A LinearLayout found inside the root, separate from rootView itself; the view under ll_lingqu
   * must be a LinearLayout or a subclass.
   */
  @androidx.annotation.NonNull
  public final LinearLayout llLingqu;

  @androidx.annotation.NonNull
  public final TextView tvDate;

  @androidx.annotation.NonNull
  public final TextView tvFenshu;

  @androidx.annotation.NonNull
  public final TextView tvFilemount;

  @androidx.annotation.NonNull
  public final TextView tvGongzhengchu;

  @androidx.annotation.NonNull
  public final TextView tvGongzhengchuName;

  @androidx.annotation.NonNull
  public final TextView tvLingqu;

  @androidx.annotation.NonNull
  public final TextView tvLoc;

  @androidx.annotation.NonNull
  public final TextView tvLq;

  @androidx.annotation.NonNull
  public final TextView tvMoney;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  @androidx.annotation.NonNull
  public final TextView tvNumm;

  @androidx.annotation.NonNull
  public final TextView tvShenqing;

  @androidx.annotation.NonNull
  public final TextView tvSq;

  @androidx.annotation.NonNull
  public final TextView tvTis;

  /**
   * Only bind calls this, and only after all eighteen lookups succeed. The parameters follow the
   * lookup order, and most share the TextView type, so a view added or removed has to keep the
   * same position in the fields, this list, the assignments and the call at the end of bind.
   */
  private NotarPayBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Button btnPay,
      @androidx.annotation.NonNull View ivShuxian1, @androidx.annotation.NonNull LinearLayout llLingqu,
      @androidx.annotation.NonNull TextView tvDate, @androidx.annotation.NonNull TextView tvFenshu,
      @androidx.annotation.NonNull TextView tvFilemount, @androidx.annotation.NonNull TextView tvGongzhengchu,
      @androidx.annotation.NonNull TextView tvGongzhengchuName, @androidx.annotation.NonNull TextView tvLingqu,
      @androidx.annotation.NonNull TextView tvLoc, @androidx.annotation.NonNull TextView tvLq,
      @androidx.annotation.NonNull TextView tvMoney, @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView tvNum, @androidx.annotation.NonNull TextView tvNumm,
      @androidx.annotation.NonNull TextView tvShenqing, @androidx.annotation.NonNull TextView tvSq,
      @androidx.annotation.NonNull TextView tvTis) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivShuxian1 = ivShuxian1;
    this.llLingqu = llLingqu;
    this.tvDate = tvDate;
    this.tvFenshu = tvFenshu;
    this.tvFilemount = tvFilemount;
    this.tvGongzhengchu = tvGongzhengchu;
    this.tvGongzhengchuName = tvGongzhengchuName;
    this.tvLingqu = tvLingqu;
    this.tvLoc = tvLoc;
    this.tvLq = tvLq;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumm = tvNumm;
    this.tvShenqing = tvShenqing;
    this.tvSq = tvSq;
    this.tvTis = tvTis;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the root without a parent.
   */
  @androidx.annotation.NonNull
  public static NotarPayBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static NotarPayBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // attachToRoot is false, so root only supplies layout params. The addView below attaches the
    // view and needs root to be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_notarpay, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * id is assigned before each search, so after a break out of missingId it names the view that
   * was absent and all later lookups are skipped. For example, if the first eleven ids through
   * tv_lq are found and tv_money is not, the remaining six are never searched and the message ends
   * with the resource name of tv_money.
   */
  @androidx.annotation.NonNull
  public static NotarPayBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay;
      // The assignment casts the found view to Button, so a view of another class under btn_pay
      // throws ClassCastException before the null check.
      Button btnPay = rootView.findViewById(R.id.btn_pay);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_shuxian1;
      View ivShuxian1 = rootView.findViewById(R.id.iv_shuxian1);
      if (ivShuxian1 == null) {
        break missingId;
      }

      id = R.id.ll_lingqu;
      // findViewById searches the root and all its descendants, so ll_lingqu may be nested at any
      // depth.
      LinearLayout llLingqu = rootView.findViewById(R.id.ll_lingqu);
      if (llLingqu == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fenshu;
      TextView tvFenshu = rootView.findViewById(R.id.tv_fenshu);
      if (tvFenshu == null) {
        break missingId;
      }

      id = R.id.tv_filemount;
      TextView tvFilemount = rootView.findViewById(R.id.tv_filemount);
      if (tvFilemount == null) {
        break missingId;
      }

      id = R.id.tv_gongzhengchu;
      TextView tvGongzhengchu = rootView.findViewById(R.id.tv_gongzhengchu);
      if (tvGongzhengchu == null) {
        break missingId;
      }

      id = R.id.tv_gongzhengchu_name;
      TextView tvGongzhengchuName = rootView.findViewById(R.id.tv_gongzhengchu_name);
      if (tvGongzhengchuName == null) {
        break missingId;
      }

      id = R.id.tv_lingqu;
      TextView tvLingqu = rootView.findViewById(R.id.tv_lingqu);
      if (tvLingqu == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = rootView.findViewById(R.id.tv_loc);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_lq;
      TextView tvLq = rootView.findViewById(R.id.tv_lq);
      if (tvLq == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_numm;
      TextView tvNumm = rootView.findViewById(R.id.tv_numm);
      if (tvNumm == null) {
        break missingId;
      }

      id = R.id.tv_shenqing;
      TextView tvShenqing = rootView.findViewById(R.id.tv_shenqing);
      if (tvShenqing == null) {
        break missingId;
      }

      id = R.id.tv_sq;
      TextView tvSq = rootView.findViewById(R.id.tv_sq);
      if (tvSq == null) {
        break missingId;
      }

      id = R.id.tv_tis;
      TextView tvTis = rootView.findViewById(R.id.tv_tis);
      if (tvTis == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, after every child is found, so a wrong root
      // class shows up as ClassCastException rather than as a missing-id error.
      return new NotarPayBinding((LinearLayout) rootView, btnPay, ivShuxian1, llLingqu, tvDate,
          tvFenshu, tvFilemount, tvGongzhengchu, tvGongzhengchuName, tvLingqu, tvLoc, tvLq,
          tvMoney, tvName, tvNum, tvNumm, tvShenqing, tvSq, tvTis);
    }
    // Converts the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
