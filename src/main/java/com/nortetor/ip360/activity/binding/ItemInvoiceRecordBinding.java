/*
 * Wraps one item_invoice_record row. The row is a LinearLayout holding ten TextViews (date,
 * details, express, four fee views, restart and state) and a plain View used as a line. inflate
 * passes the inflated root to bind. bind looks up all eleven children in order and throws a
 * NullPointerException naming the first missing id; otherwise it returns a binding whose fields
 * never change. Each inflate call builds a new view tree and a new binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * 发票申领记录
 */
public final class ItemInvoiceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView recordDetails;

  @NonNull
  public final TextView recordExpress;

  @NonNull
  public final TextView recordFee;

  @NonNull
  public final TextView recordFeeStr;

  @NonNull
  public final TextView recordFeeSum;

  @NonNull
  public final TextView recordFeeTag;

  @NonNull
  public final TextView recordFeeYuan;

  /**
   * Typed as plain View, so the lookup accepts any view class under mInvoiceItemRecordLine, and
   * callers get only the View API on it.
   */
  @NonNull
  public final View recordLine;

  @NonNull
  public final TextView recordReStart;

  @NonNull
  public final TextView recordState;

  /**
   * Parameters carry the layout id names, while the fields drop the mInvoiceItem prefix. For
   * example, recordFeeYuan holds the view found under mInvoiceItemRecordFeeYuan.
   */
  private ItemInvoiceRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView mInvoiceItemRecordDate,
      @NonNull TextView mInvoiceItemRecordDetails, @NonNull TextView mInvoiceItemRecordExpress,
      @NonNull TextView mInvoiceItemRecordFee, @NonNull TextView mInvoiceItemRecordFeeStr,
      @NonNull TextView mInvoiceItemRecordFeeSum, @NonNull TextView mInvoiceItemRecordFeeTag,
      @NonNull TextView mInvoiceItemRecordFeeYuan, @NonNull View mInvoiceItemRecordLine,
      @NonNull TextView mInvoiceItemRecordReStart, @NonNull TextView mInvoiceItemRecordState) {
    this.rootView = rootView;
    this.recordDate = mInvoiceItemRecordDate;
    this.recordDetails = mInvoiceItemRecordDetails;
    this.recordExpress = mInvoiceItemRecordExpress;
    this.recordFee = mInvoiceItemRecordFee;
    this.recordFeeStr = mInvoiceItemRecordFeeStr;
    this.recordFeeSum = mInvoiceItemRecordFeeSum;
    this.recordFeeTag = mInvoiceItemRecordFeeTag;
    this.recordFeeYuan = mInvoiceItemRecordFeeYuan;
    this.recordLine = mInvoiceItemRecordLine;
    this.recordReStart = mInvoiceItemRecordReStart;
    this.recordState = mInvoiceItemRecordState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach. The row comes back
    // unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // shapes the root's layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_invoice_record, parent, false);
    // If attachToParent is true and parent is null, addView throws, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceRecordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the view that was not found and skips every later lookup.
    // For example, if mInvoiceItemRecordLine is missing, the ReStart and State lookups never run
    // and the message names mInvoiceItemRecordLine.
    missingId: {
      id = R.id.mInvoiceItemRecordDate;
      TextView recordDate = rootView.findViewById(id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordDetails;
      TextView recordDetails = rootView.findViewById(id);
      if (recordDetails == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordExpress;
      TextView recordExpress = rootView.findViewById(id);
      if (recordExpress == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordFee;
      TextView recordFee = rootView.findViewById(id);
      if (recordFee == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordFeeStr;
      TextView recordFeeStr = rootView.findViewById(id);
      if (recordFeeStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordFeeSum;
      TextView recordFeeSum = rootView.findViewById(id);
      if (recordFeeSum == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordFeeTag;
      TextView recordFeeTag = rootView.findViewById(id);
      if (recordFeeTag == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordFeeYuan;
      TextView recordFeeYuan = rootView.findViewById(id);
      if (recordFeeYuan == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordLine;
      View recordLine = rootView.findViewById(id);
      if (recordLine == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordReStart;
      TextView recordReStart = rootView.findViewById(id);
      if (recordReStart == null) {
        break missingId;
      }

      id = R.id.mInvoiceItemRecordState;
      TextView recordState = rootView.findViewById(id);
      if (recordState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemInvoiceRecordBinding((LinearLayout) rootView, recordDate, recordDetails,
          recordExpress, recordFee, recordFeeStr, recordFeeSum, recordFeeTag, recordFeeYuan,
          recordLine, recordReStart, recordState);
    }
    // The message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
