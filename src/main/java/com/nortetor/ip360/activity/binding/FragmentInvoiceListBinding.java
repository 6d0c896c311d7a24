/*
 * Binds the fragment_invoice_list layout, whose root must be a ConstraintLayout, to final fields
 * for its list, refresh layout, buttons, texts and select-all controls. inflate builds the tree
 * and passes its root to bind. bind finds each view by id in a fixed order and constructs the
 * binding only when all are present; otherwise it throws, naming the first absent id. listParent
 * is not looked up but is the root itself, so it and getRoot return the same object.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class FragmentInvoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applyList;

  @NonNull
  public final SmartRefreshLayout applyRefresh;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final Button endButton;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ConstraintLayout listParent;

  @NonNull
  public final TextView selectNumText;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView listStrText;

  @NonNull
  public final View listStrBg;

  @NonNull
  public final TextView selectItem1;

  @NonNull
  public final TextView selectItem2;

  @NonNull
  public final ImageView selectAllImage;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final CardView selectParent;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded, which keeps each
   * field non-null for the binding's lifetime.
   */
  private FragmentInvoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applyList, @NonNull SmartRefreshLayout applyRefresh,
      @NonNull TextView applyText, @NonNull Button endButton, @NonNull TextView middleText,
      @NonNull TextView noDataText, @NonNull ConstraintLayout listParent,
      @NonNull TextView selectNumText, @NonNull Button startButton, @NonNull TextView listStrText,
      @NonNull View listStrBg, @NonNull TextView selectItem1, @NonNull TextView selectItem2,
      @NonNull ImageView selectAllImage, @NonNull TextView selectAllText,
      @NonNull CardView selectParent) {
    this.rootView = rootView;
    this.applyList = applyList;
    this.applyRefresh = applyRefresh;
    this.applyText = applyText;
    this.endButton = endButton;
    this.middleText = middleText;
    this.noDataText = noDataText;
    this.listParent = listParent;
    this.selectNumText = selectNumText;
    this.startButton = startButton;
    this.listStrText = listStrText;
    this.listStrBg = listStrBg;
    this.selectItem1 = selectItem1;
    this.selectItem2 = selectItem2;
    this.selectAllImage = selectAllImage;
    this.selectAllText = selectAllText;
    this.selectParent = selectParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have nothing to be resolved against,
    // so whoever later adds the view must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The parent only supplies layout params, and
    // the view is added manually below.
    View root = inflater.inflate(R.layout.fragment_invoice_list, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if mInvoiceFmListEnd and
      // mInvoiceSelectAll were both absent, only mInvoiceFmListEnd would be reported. A view of
      // another type under one of these ids throws ClassCastException at the assignment instead.
      RecyclerView applyList = rootView.findViewById(R.id.mInvoiceApplyFmList);
      if (applyList == null) {
        id = R.id.mInvoiceApplyFmList;
        break missingId;
      }

      SmartRefreshLayout applyRefresh = rootView.findViewById(R.id.mInvoiceFmApplyRl);
      if (applyRefresh == null) {
        id = R.id.mInvoiceFmApplyRl;
        break missingId;
      }

      TextView applyText = rootView.findViewById(R.id.mInvoiceFmListApply);
      if (applyText == null) {
        id = R.id.mInvoiceFmListApply;
        break missingId;
      }

      Button endButton = rootView.findViewById(R.id.mInvoiceFmListEnd);
      if (endButton == null) {
        id = R.id.mInvoiceFmListEnd;
        break missingId;
      }

      TextView middleText = rootView.findViewById(R.id.mInvoiceFmListMiddle);
      if (middleText == null) {
        id = R.id.mInvoiceFmListMiddle;
        break missingId;
      }

      TextView noDataText = rootView.findViewById(R.id.mInvoiceFmListNoData);
      if (noDataText == null) {
        id = R.id.mInvoiceFmListNoData;
        break missingId;
      }

      // No lookup happens here: the root is reused as listParent. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException here, after the first six lookups
      // have already succeeded and before the rest are checked.
      ConstraintLayout listParent = (ConstraintLayout) rootView;

      TextView selectNumText = rootView.findViewById(R.id.mInvoiceFmListSelectNum);
      if (selectNumText == null) {
        id = R.id.mInvoiceFmListSelectNum;
        break missingId;
      }

      Button startButton = rootView.findViewById(R.id.mInvoiceFmListStart);
      if (startButton == null) {
        id = R.id.mInvoiceFmListStart;
        break missingId;
      }

      TextView listStrText = rootView.findViewById(R.id.mInvoiceFmListStr);
      if (listStrText == null) {
        id = R.id.mInvoiceFmListStr;
        break missingId;
      }

      // Typed as a plain View, so any widget under mInvoiceFmListStrBg is accepted.
      View listStrBg = rootView.findViewById(R.id.mInvoiceFmListStrBg);
      if (listStrBg == null) {
        id = R.id.mInvoiceFmListStrBg;
        break missingId;
      }

      TextView selectItem1 = rootView.findViewById(R.id.mInvoiceFmSelectItem1);
      if (selectItem1 == null) {
        id = R.id.mInvoiceFmSelectItem1;
        break missingId;
      }

      TextView selectItem2 = rootView.findViewById(R.id.mInvoiceFmSelectItem2);
      if (selectItem2 == null) {
        id = R.id.mInvoiceFmSelectItem2;
        break missingId;
      }

      ImageView selectAllImage = rootView.findViewById(R.id.mInvoiceSelectAll);
      if (selectAllImage == null) {
        id = R.id.mInvoiceSelectAll;
        break missingId;
      }

      TextView selectAllText = rootView.findViewById(R.id.mInvoiceSelectAllStr);
      if (selectAllText == null) {
        id = R.id.mInvoiceSelectAllStr;
        break missingId;
      }

      CardView selectParent = rootView.findViewById(R.id.mInvoiceSelectParent);
      if (selectParent == null) {
        id = R.id.mInvoiceSelectParent;
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The argument order must match the
      // constructor's parameter order, since several neighbours share the TextView type and a swap
      // would still compile.
      return new FragmentInvoiceListBinding((ConstraintLayout) rootView, applyList, applyRefresh,
          applyText, endButton, middleText, noDataText, listParent, selectNumText, startButton,
          listStrText, listStrBg, selectItem1, selectItem2, selectAllImage, selectAllText,
          selectParent);
    }
    // getResourceName yields a name of the form package:id/entry, so the message names the missing
    // view, for example one ending in id/mInvoiceFmListApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
