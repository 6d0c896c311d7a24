/*
 * Turns the activity_cash_order_list layout into typed fields, so callers reach its nineteen child
 * views without doing their own lookups. Both inflate overloads end in bind. bind searches the
 * root by id in a fixed order and stops at the first view it cannot find, reporting that view by
 * resource name. Otherwise it builds the object from the root, cast to ConstraintLayout, plus the
 * views it found. Every field is final, so one instance describes one inflated tree; to use
 * another tree, inflate or bind again.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Instances come only from bind, because the constructor is private; an instance never holds a
 * null view reference.
 */
public final class CashOrderListBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same order. Arguments are
   * positional, so swapping two TextView parameters still compiles but wires the wrong views; keep
   * the three lists in step.
   */
  @NonNull
  public final TextView cashOrderFailure;

  @NonNull
  public final TextView cashOrderFailureTitle;

  @NonNull
  public final ImageView cashOrderImg;

  /**
   * Typed as plain View, like cashOrderLine2, cashOrderOval1 and cashOrderOval2, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View cashOrderLine;

  @NonNull
  public final View cashOrderLine2;

  @NonNull
  public final View cashOrderOval1;

  @NonNull
  public final View cashOrderOval2;

  /**
   * Found as ImageView, as are both OvalLine fields, so the layout must declare an ImageView or a
   * subclass here; anything else fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView cashOrderOval3;

  @NonNull
  public final ImageView cashOrderOvalLine1;

  @NonNull
  public final ImageView cashOrderOvalLine2;

  @NonNull
  public final TextView cashOrderPrice;

  @NonNull
  public final TextView cashOrderStateTitle;

  @NonNull
  public final TextView cashOrderTime1;

  @NonNull
  public final TextView cashOrderTime2;

  @NonNull
  public final TextView cashOrderTime3;

  @NonNull
  public final TextView cashOrderTimeStr1;

  @NonNull
  public final TextView cashOrderTimeStr2;

  @NonNull
  public final TextView cashOrderTimeStr3;

  @NonNull
  public final TextView cashOrderTitle;

  /**
   * Copies references only and checks nothing; bind calls it after all nineteen lookups have
   * succeeded.
   */
  private CashOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashOrderFailure,
      @NonNull TextView cashOrderFailureTitle, @NonNull ImageView cashOrderImg,
      @NonNull View cashOrderLine, @NonNull View cashOrderLine2, @NonNull View cashOrderOval1,
      @NonNull View cashOrderOval2, @NonNull ImageView cashOrderOval3,
      @NonNull ImageView cashOrderOvalLine1, @NonNull ImageView cashOrderOvalLine2,
      @NonNull TextView cashOrderPrice, @NonNull TextView cashOrderStateTitle,
      @NonNull TextView cashOrderTime1, @NonNull TextView cashOrderTime2,
      @NonNull TextView cashOrderTime3, @NonNull TextView cashOrderTimeStr1,
      @NonNull TextView cashOrderTimeStr2, @NonNull TextView cashOrderTimeStr3,
      @NonNull TextView cashOrderTitle) {
    this.rootView = rootView;
    this.cashOrderFailure = cashOrderFailure;
    this.cashOrderFailureTitle = cashOrderFailureTitle;
    this.cashOrderImg = cashOrderImg;
    this.cashOrderLine = cashOrderLine;
    this.cashOrderLine2 = cashOrderLine2;
    this.cashOrderOval1 = cashOrderOval1;
    this.cashOrderOval2 = cashOrderOval2;
    this.cashOrderOval3 = cashOrderOval3;
    this.cashOrderOvalLine1 = cashOrderOvalLine1;
    this.cashOrderOvalLine2 = cashOrderOvalLine2;
    this.cashOrderPrice = cashOrderPrice;
    this.cashOrderStateTitle = cashOrderStateTitle;
    this.cashOrderTime1 = cashOrderTime1;
    this.cashOrderTime2 = cashOrderTime2;
    this.cashOrderTime3 = cashOrderTime3;
    this.cashOrderTimeStr1 = cashOrderTimeStr1;
    this.cashOrderTimeStr2 = cashOrderTimeStr2;
    this.cashOrderTimeStr3 = cashOrderTimeStr3;
    this.cashOrderTitle = cashOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflater has no container to build layout params from the root's
   * layout_ attributes.
   */
  @NonNull
  public static CashOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static CashOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true, the inflater would return the parent, and
    // bind would search from it and cast it to ConstraintLayout. Here the parent only supplies
    // layout params, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_cash_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the root itself. Throws NullPointerException for an absent id, or
   * ClassCastException for a view or root of the wrong type.
   */
  @NonNull
  public static CashOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when the check breaks out, id already names the view that
      // was not found.
      id = R.id.mCashOrderFailure;
      TextView cashOrderFailure = rootView.findViewById(R.id.mCashOrderFailure);
      if (cashOrderFailure == null) {
        break missingId;
      }

      id = R.id.mCashOrderFailureTitle;
      TextView cashOrderFailureTitle = rootView.findViewById(R.id.mCashOrderFailureTitle);
      if (cashOrderFailureTitle == null) {
        break missingId;
      }

      // Example: if mCashOrderFailure and mCashOrderFailureTitle are found but mCashOrderImg is
      // not, this check breaks with id equal to R.id.mCashOrderImg, and the sixteen later lookups
      // are skipped.
      id = R.id.mCashOrderImg;
      ImageView cashOrderImg = rootView.findViewById(R.id.mCashOrderImg);
      if (cashOrderImg == null) {
        break missingId;
      }

      id = R.id.mCashOrderLine;
      View cashOrderLine = rootView.findViewById(R.id.mCashOrderLine);
      if (cashOrderLine == null) {
        break missingId;
      }

      id = R.id.mCashOrderLine2;
      View cashOrderLine2 = rootView.findViewById(R.id.mCashOrderLine2);
      if (cashOrderLine2 == null) {
        break missingId;
      }

      id = R.id.mCashOrderOval1;
      View cashOrderOval1 = rootView.findViewById(R.id.mCashOrderOval1);
      if (cashOrderOval1 == null) {
        break missingId;
      }

      id = R.id.mCashOrderOval2;
      View cashOrderOval2 = rootView.findViewById(R.id.mCashOrderOval2);
      if (cashOrderOval2 == null) {
        break missingId;
      }

      id = R.id.mCashOrderOval3;
      ImageView cashOrderOval3 = rootView.findViewById(R.id.mCashOrderOval3);
      if (cashOrderOval3 == null) {
        break missingId;
      }

      id = R.id.mCashOrderOvalLine1;
      ImageView cashOrderOvalLine1 = rootView.findViewById(R.id.mCashOrderOvalLine1);
      if (cashOrderOvalLine1 == null) {
        break missingId;
      }

      id = R.id.mCashOrderOvalLine2;
      ImageView cashOrderOvalLine2 = rootView.findViewById(R.id.mCashOrderOvalLine2);
      if (cashOrderOvalLine2 == null) {
        break missingId;
      }

      id = R.id.mCashOrderPrice;
      TextView cashOrderPrice = rootView.findViewById(R.id.mCashOrderPrice);
      if (cashOrderPrice == null) {
        break missingId;
      }

      id = R.id.mCashOrderStateTitle;
      TextView cashOrderStateTitle = rootView.findViewById(R.id.mCashOrderStateTitle);
      if (cashOrderStateTitle == null) {
        break missingId;
      }

      id = R.id.mCashOrderTime1;
      TextView cashOrderTime1 = rootView.findViewById(R.id.mCashOrderTime1);
      if (cashOrderTime1 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTime2;
      TextView cashOrderTime2 = rootView.findViewById(R.id.mCashOrderTime2);
      if (cashOrderTime2 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTime3;
      TextView cashOrderTime3 = rootView.findViewById(R.id.mCashOrderTime3);
      if (cashOrderTime3 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTimeStr1;
      TextView cashOrderTimeStr1 = rootView.findViewById(R.id.mCashOrderTimeStr1);
      if (cashOrderTimeStr1 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTimeStr2;
      TextView cashOrderTimeStr2 = rootView.findViewById(R.id.mCashOrderTimeStr2);
      if (cashOrderTimeStr2 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTimeStr3;
      TextView cashOrderTimeStr3 = rootView.findViewById(R.id.mCashOrderTimeStr3);
      if (cashOrderTimeStr3 == null) {
        break missingId;
      }

      id = R.id.mCashOrderTitle;
      TextView cashOrderTitle = rootView.findViewById(R.id.mCashOrderTitle);
      if (cashOrderTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a missing child is reported before a wrong
      // root type.
      return new CashOrderListBinding((ConstraintLayout) rootView, cashOrderFailure,
          cashOrderFailureTitle, cashOrderImg, cashOrderLine, cashOrderLine2, cashOrderOval1,
          cashOrderOval2, cashOrderOval3, cashOrderOvalLine1, cashOrderOvalLine2, cashOrderPrice,
          cashOrderStateTitle, cashOrderTime1, cashOrderTime2, cashOrderTime3, cashOrderTimeStr1,
          cashOrderTimeStr2, cashOrderTimeStr3, cashOrderTitle);
    }
    // getResourceName gives the package:type/entry form, so in the example the message ends in
    // id/mCashOrderImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
