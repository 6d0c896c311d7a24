/*
 * Wraps one inflated instance of the pay-details dialog layout. It gives typed final references to
 * the fifteen required child views and to the ConstraintLayout root. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing view tree to bind. Both
 * paths end in bind, which resolves every child once by ID and then builds the instance through
 * the private constructor. The references are captured at bind time, so they stay tied to that one
 * view tree and are not refreshed if the tree changes later.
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
 * View binding for {@code R.layout.dialog_entrust_pay_details}.
 */
public final class DialogEntrustPayDetailsBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, the one accessor the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView price4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalStr;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor itself checks nothing for null.
   */
  private DialogEntrustPayDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull View line1, @NonNull View line2, @NonNull TextView pay, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull TextView price3, @NonNull TextView price4,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView totalStr,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txt4) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line1 = line1;
    this.line2 = line2;
    this.pay = pay;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.title = title;
    this.total = total;
    this.totalStr = totalStr;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEntrustPayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEntrustPayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view. Attaching happens in the next step, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_entrust_pay_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEntrustPayDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.mEPayDetailsCancel;
      // findViewById infers its return type from this assignment. If the element exists but is not
      // an ImageView, this line throws ClassCastException instead of returning null and reaching
      // the missing-ID branch.
      ImageView cancel = rootView.findViewById(R.id.mEPayDetailsCancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsLine;
      // line1 and line2 are typed as plain View, so any element kind satisfies them and only their
      // presence is checked.
      View line1 = rootView.findViewById(R.id.mEPayDetailsLine);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsLine2;
      View line2 = rootView.findViewById(R.id.mEPayDetailsLine2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsPay;
      TextView pay = rootView.findViewById(R.id.mEPayDetailsPay);
      if (pay == null) {
        break missingId;
      }

      // The four price views are looked up in numeric order, and only the first missing one is
      // reported. For example, if both price3 and txt2 are absent, the block breaks at
      // mEPayDetailsPrice3 and txt2 is never reached.
      id = R.id.mEPayDetailsPrice1;
      TextView price1 = rootView.findViewById(R.id.mEPayDetailsPrice1);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsPrice2;
      TextView price2 = rootView.findViewById(R.id.mEPayDetailsPrice2);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsPrice3;
      TextView price3 = rootView.findViewById(R.id.mEPayDetailsPrice3);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsPrice4;
      TextView price4 = rootView.findViewById(R.id.mEPayDetailsPrice4);
      if (price4 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTitle;
      TextView title = rootView.findViewById(R.id.mEPayDetailsTitle);
      if (title == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTotal;
      TextView total = rootView.findViewById(R.id.mEPayDetailsTotal);
      if (total == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTotalStr;
      TextView totalStr = rootView.findViewById(R.id.mEPayDetailsTotalStr);
      if (totalStr == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTxt1;
      TextView txt1 = rootView.findViewById(R.id.mEPayDetailsTxt1);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTxt2;
      TextView txt2 = rootView.findViewById(R.id.mEPayDetailsTxt2);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTxt3;
      TextView txt3 = rootView.findViewById(R.id.mEPayDetailsTxt3);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.mEPayDetailsTxt4;
      TextView txt4 = rootView.findViewById(R.id.mEPayDetailsTxt4);
      if (txt4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass of it; any other root type throws
      // ClassCastException here, even after all children were found.
      return new DialogEntrustPayDetailsBinding((ConstraintLayout) rootView, cancel, line1, line2,
          pay, price1, price2, price3, price4, title, total, totalStr, txt1, txt2, txt3, txt4);
    }
    // getResourceName turns the integer ID into its full package:id/entry name. For example, a
    // missing title view yields a message ending in id/mEPayDetailsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that does not match this binding fail at bind time, before any
    // field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
