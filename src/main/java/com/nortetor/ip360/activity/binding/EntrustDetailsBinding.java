/*
 * Gives callers typed, non-null references to the views of the activity_entrust_details layout, so
 * they need not look each one up. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated view straight to bind.
 * bind looks up each view by id under the root and builds the instance only if all are found;
 * otherwise it throws, naming the first id it could not find. The references are fixed once the
 * constructor runs, and the class keeps no other state.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * 委托详情页
 */
public final class EntrustDetailsBinding implements ViewBinding {
  /**
   * The inflated root view, exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressStr;

  @NonNull
  public final TextView eTime;

  @NonNull
  public final TextView eTimeStr;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeStr;

  @NonNull
  public final TextView need;

  /**
   * needLine is held as a plain View, so bind accepts any view type under that id.
   */
  @NonNull
  public final View needLine;

  @NonNull
  public final TextView needStr;

  @NonNull
  public final TextView pDetail;

  @NonNull
  public final TextView pDetailMoney;

  @NonNull
  public final TextView pDetailStr;

  @NonNull
  public final TextView sTime;

  @NonNull
  public final TextView sTimeStr;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleStr;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalStr;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeCount;

  @NonNull
  public final TextView typeCount2;

  @NonNull
  public final TextView typeCount2Str;

  @NonNull
  public final TextView typeCountStr;

  @NonNull
  public final TextView typeStr;

  @NonNull
  public final Button entrustGrab;

  @NonNull
  public final Button entrustSend;

  @NonNull
  public final Button entrustTask;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null; the constructor only stores them.
   */
  private EntrustDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView addressStr, @NonNull TextView eTime, @NonNull TextView eTimeStr,
      @NonNull TextView fee, @NonNull TextView feeStr, @NonNull TextView need,
      @NonNull View needLine, @NonNull TextView needStr, @NonNull TextView pDetail,
      @NonNull TextView pDetailMoney, @NonNull TextView pDetailStr, @NonNull TextView sTime,
      @NonNull TextView sTimeStr, @NonNull TextView title, @NonNull TextView titleStr,
      @NonNull TextView total, @NonNull TextView totalStr, @NonNull TextView type,
      @NonNull TextView typeCount, @NonNull TextView typeCount2, @NonNull TextView typeCount2Str,
      @NonNull TextView typeCountStr, @NonNull TextView typeStr, @NonNull Button entrustGrab,
      @NonNull Button entrustSend, @NonNull Button entrustTask) {
    this.root = rootView;
    this.address = address;
    this.addressStr = addressStr;
    this.eTime = eTime;
    this.eTimeStr = eTimeStr;
    this.fee = fee;
    this.feeStr = feeStr;
    this.need = need;
    this.needLine = needLine;
    this.needStr = needStr;
    this.pDetail = pDetail;
    this.pDetailMoney = pDetailMoney;
    this.pDetailStr = pDetailStr;
    this.sTime = sTime;
    this.sTimeStr = sTimeStr;
    this.title = title;
    this.titleStr = titleStr;
    this.total = total;
    this.totalStr = totalStr;
    this.type = type;
    this.typeCount = typeCount;
    this.typeCount2 = typeCount2;
    this.typeCount2Str = typeCount2Str;
    this.typeCountStr = typeCountStr;
    this.typeStr = typeStr;
    this.entrustGrab = entrustGrab;
    this.entrustSend = entrustSend;
    this.entrustTask = entrustTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static EntrustDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root; with a null parent and false, the call behaves like the single-argument inflate.
   */
  @NonNull
  public static EntrustDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching on its own, so the parent only supplies
    // layout parameters, and the attach below happens once, after inflation, and only on request.
    View root = inflater.inflate(R.layout.activity_entrust_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the views are looked up from the new root, so a
    // missing id still fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Works on a view inflated anywhere, for example by an activity's setContentView; rootView must
   * be the layout's root LinearLayout, since it is cast to that type at the end, and findViewById
   * searches the root and its descendants.
   */
  @NonNull
  public static EntrustDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // The labelled block acts as a single exit for every failed lookup: each null check breaks out
    // to the throw below, while a run with no failures returns from inside the block and never
    // reaches it.
    missingId: {
      id = R.id.mEDetailsAddress;
      TextView address = rootView.findViewById(id);
      // Lookups run in a fixed order and stop at the first null, so if several views are missing,
      // only the first one in this order is reported.
      if (address == null) {
        break missingId;
      }

      id = R.id.mEDetailsAddressStr;
      TextView addressStr = rootView.findViewById(id);
      if (addressStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsETime;
      TextView eTime = rootView.findViewById(id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.mEDetailsETimeStr;
      TextView eTimeStr = rootView.findViewById(id);
      if (eTimeStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsFee;
      TextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.mEDetailsFeeStr;
      TextView feeStr = rootView.findViewById(id);
      if (feeStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsNeed;
      TextView need = rootView.findViewById(id);
      if (need == null) {
        break missingId;
      }

      id = R.id.mEDetailsNeedLine;
      View needLine = rootView.findViewById(id);
      if (needLine == null) {
        break missingId;
      }

      id = R.id.mEDetailsNeedStr;
      TextView needStr = rootView.findViewById(id);
      if (needStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsPDetail;
      TextView pDetail = rootView.findViewById(id);
      if (pDetail == null) {
        break missingId;
      }

      id = R.id.mEDetailsPDetailMoney;
      TextView pDetailMoney = rootView.findViewById(id);
      if (pDetailMoney == null) {
        break missingId;
      }

      id = R.id.mEDetailsPDetailStr;
      TextView pDetailStr = rootView.findViewById(id);
      if (pDetailStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsSTime;
      TextView sTime = rootView.findViewById(id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.mEDetailsSTimeStr;
      TextView sTimeStr = rootView.findViewById(id);
      if (sTimeStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.mEDetailsTitleStr;
      TextView titleStr = rootView.findViewById(id);
      if (titleStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsTotal;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.mEDetailsTotalStr;
      TextView totalStr = rootView.findViewById(id);
      if (totalStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsType;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.mEDetailsTypeCount;
      TextView typeCount = rootView.findViewById(id);
      if (typeCount == null) {
        break missingId;
      }

      id = R.id.mEDetailsTypeCount2;
      TextView typeCount2 = rootView.findViewById(id);
      if (typeCount2 == null) {
        break missingId;
      }

      id = R.id.mEDetailsTypeCount2Str;
      TextView typeCount2Str = rootView.findViewById(id);
      if (typeCount2Str == null) {
        break missingId;
      }

      id = R.id.mEDetailsTypeCountStr;
      TextView typeCountStr = rootView.findViewById(id);
      if (typeCountStr == null) {
        break missingId;
      }

      id = R.id.mEDetailsTypeStr;
      TextView typeStr = rootView.findViewById(id);
      if (typeStr == null) {
        break missingId;
      }

      id = R.id.mEntrustDetailsGrab;
      Button entrustGrab = rootView.findViewById(id);
      if (entrustGrab == null) {
        break missingId;
      }

      id = R.id.mEntrustDetailsSend;
      Button entrustSend = rootView.findViewById(id);
      if (entrustSend == null) {
        break missingId;
      }

      id = R.id.mEntrustDetailsTask;
      Button entrustTask = rootView.findViewById(id);
      if (entrustTask == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; if rootView is not a LinearLayout, the
      // cast throws ClassCastException instead of the missing-view error.
      return new EntrustDetailsBinding((LinearLayout) rootView, address, addressStr, eTime,
          eTimeStr, fee, feeStr, need, needLine, needStr, pDetail, pDetailMoney, pDetailStr, sTime,
          sTimeStr, title, titleStr, total, totalStr, type, typeCount, typeCount2, typeCount2Str,
          typeCountStr, typeStr, entrustGrab, entrustSend, entrustTask);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message; if the id has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field, so
    // callers can rely on every public field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
