/*
 * Wraps the views of the activity_entrust_get_cash layout as typed final fields, set once through
 * the private constructor. Callers get an instance from an inflate method, which inflates the
 * layout and passes its root to bind, or by calling bind on a root inflated elsewhere. bind checks
 * twelve required ids in the same order as the fields are declared and converts the mEnGCashTop
 * view into a TopTitleWhiteBinding. It stops at the first missing view by throwing a
 * NullPointerException that carries its resource name. getRoot exposes the ConstraintLayout root
 * so it can be attached to a window or parent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustGetCashActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * The only EditText among the bound views, so it is the one field whose text is editable without
   * a cast.
   */
  @androidx.annotation.NonNull
  public final EditText mEnGCashPrice;

  @androidx.annotation.NonNull
  public final TextView mEnGCashPriceConfirm;

  @androidx.annotation.NonNull
  public final TextView mEnGCashPriceHint;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast; the same
   * holds for mEnGCashPutParent.
   */
  @androidx.annotation.NonNull
  public final View mEnGCashPriceLine;

  @androidx.annotation.NonNull
  public final TextView mEnGCashPriceStr;

  @androidx.annotation.NonNull
  public final TextView mEnGCashPriceType;

  @androidx.annotation.NonNull
  public final View mEnGCashPutParent;

  @androidx.annotation.NonNull
  public final LinearLayout mEnGCashState2;

  @androidx.annotation.NonNull
  public final LinearLayout mEnGCashStateParent;

  /**
   * A binding over the included view found under mEnGCashTop, so its child views are reached
   * through this object.
   */
  @androidx.annotation.NonNull
  public final TopTitleWhiteBinding mEnGCashTop;

  @androidx.annotation.NonNull
  public final TextView mEnGCashType;

  @androidx.annotation.NonNull
  public final TextView mEnGCashTypeStr;

  private EntrustGetCashActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull EditText mEnGCashPrice,
      @androidx.annotation.NonNull TextView mEnGCashPriceConfirm,
      @androidx.annotation.NonNull TextView mEnGCashPriceHint,
      @androidx.annotation.NonNull View mEnGCashPriceLine, @androidx.annotation.NonNull TextView mEnGCashPriceStr,
      @androidx.annotation.NonNull TextView mEnGCashPriceType, @androidx.annotation.NonNull View mEnGCashPutParent,
      @androidx.annotation.NonNull LinearLayout mEnGCashState2,
      @androidx.annotation.NonNull LinearLayout mEnGCashStateParent,
      @androidx.annotation.NonNull TopTitleWhiteBinding mEnGCashTop,
      @androidx.annotation.NonNull TextView mEnGCashType, @androidx.annotation.NonNull TextView mEnGCashTypeStr) {
    this.rootView = rootView;
    this.mEnGCashPrice = mEnGCashPrice;
    this.mEnGCashPriceConfirm = mEnGCashPriceConfirm;
    this.mEnGCashPriceHint = mEnGCashPriceHint;
    this.mEnGCashPriceLine = mEnGCashPriceLine;
    this.mEnGCashPriceStr = mEnGCashPriceStr;
    this.mEnGCashPriceType = mEnGCashPriceType;
    this.mEnGCashPutParent = mEnGCashPutParent;
    this.mEnGCashState2 = mEnGCashState2;
    this.mEnGCashStateParent = mEnGCashStateParent;
    this.mEnGCashTop = mEnGCashTop;
    this.mEnGCashType = mEnGCashType;
    this.mEnGCashTypeStr = mEnGCashTypeStr;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EntrustGetCashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EntrustGetCashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs. parent only supplies layout parameters, and attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_entrust_get_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EntrustGetCashActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mEnGCashPrice;
      // findViewById is generic, so a view with this id but a class other than EditText throws
      // ClassCastException here rather than reaching the missing-view path.
      EditText mEnGCashPrice = rootView.findViewById(id);
      if (mEnGCashPrice == null) {
        break missingId;
      }

      id = R.id.mEnGCashPriceConfirm;
      TextView mEnGCashPriceConfirm = rootView.findViewById(id);
      if (mEnGCashPriceConfirm == null) {
        break missingId;
      }

      id = R.id.mEnGCashPriceHint;
      TextView mEnGCashPriceHint = rootView.findViewById(id);
      if (mEnGCashPriceHint == null) {
        break missingId;
      }

      id = R.id.mEnGCashPriceLine;
      View mEnGCashPriceLine = rootView.findViewById(id);
      if (mEnGCashPriceLine == null) {
        break missingId;
      }

      id = R.id.mEnGCashPriceStr;
      TextView mEnGCashPriceStr = rootView.findViewById(id);
      if (mEnGCashPriceStr == null) {
        break missingId;
      }

      id = R.id.mEnGCashPriceType;
      TextView mEnGCashPriceType = rootView.findViewById(id);
      if (mEnGCashPriceType == null) {
        break missingId;
      }

      id = R.id.mEnGCashPutParent;
      View mEnGCashPutParent = rootView.findViewById(id);
      if (mEnGCashPutParent == null) {
        break missingId;
      }

      id = R.id.mEnGCashState2;
      LinearLayout mEnGCashState2 = rootView.findViewById(id);
      if (mEnGCashState2 == null) {
        break missingId;
      }

      id = R.id.mEnGCashStateParent;
      LinearLayout mEnGCashStateParent = rootView.findViewById(id);
      if (mEnGCashStateParent == null) {
        break missingId;
      }

      id = R.id.mEnGCashTop;
      View mEnGCashTop = rootView.findViewById(id);
      if (mEnGCashTop == null) {
        break missingId;
      }
      // Built as soon as the view is found, before mEnGCashType is checked, so an exception from
      // the nested bind comes before any report about the last two ids.
      TopTitleWhiteBinding binding_mEnGCashTop = TopTitleWhiteBinding.bind(mEnGCashTop);

      id = R.id.mEnGCashType;
      TextView mEnGCashType = rootView.findViewById(id);
      if (mEnGCashType == null) {
        break missingId;
      }

      id = R.id.mEnGCashTypeStr;
      TextView mEnGCashTypeStr = rootView.findViewById(id);
      if (mEnGCashTypeStr == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast requires a ConstraintLayout.
      return new EntrustGetCashActivityBinding((ConstraintLayout) rootView, mEnGCashPrice,
          mEnGCashPriceConfirm, mEnGCashPriceHint, mEnGCashPriceLine, mEnGCashPriceStr,
          mEnGCashPriceType, mEnGCashPutParent, mEnGCashState2, mEnGCashStateParent,
          binding_mEnGCashTop, mEnGCashType, mEnGCashTypeStr);
    }
    // Only the first missing id is reported: if both mEnGCashPriceHint and mEnGCashTypeStr are
    // absent, the message names mEnGCashPriceHint alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
