/*
 * Gathers the views of the activity_invoice_express_details layout into one immutable object:
 * eight text views, three plain views and a nested TopTitleWhiteBinding for the header. Callers
 * either inflate the layout, which forwards its root to bind, or call bind directly on a tree they
 * already inflated. bind resolves the twelve ids in a fixed order. The first missing one ends the
 * search and is reported by resource name in a NullPointerException, so a partial binding is never
 * built.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceExpressDetailsBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot. bind casts the passed view to this type, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 物流运单图片
   */
  @NonNull
  public final TextView mInvoiceExpressDetailImg;

  /**
   * 运单公司内容
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsCompany;

  /**
   * 运单公司
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsCompanyStr;

  /**
   * 物流运单图片内容
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsImgStr;

  /**
   * 运单内容
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsNum;

  /**
   * 运单号
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsNumStr;

  /**
   * 顶部UI
   */
  @NonNull
  public final TopTitleWhiteBinding mInvoiceExpressDetailsTop;

  /**
   * 运单类型内容
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsType;

  /**
   * 运单类型
   */
  @NonNull
  public final TextView mInvoiceExpressDetailsTypeStr;

  /**
   * The three line ids are kept as plain View fields, so bind only checks that they exist and any
   * View subclass satisfies the lookup.
   */
  @NonNull
  public final View mInvoiceExpressLine2;

  @NonNull
  public final View mInvoiceExpressLine3;

  @NonNull
  public final View mInvoiceExpressLine4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private InvoiceExpressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mInvoiceExpressDetailImg, @NonNull TextView mInvoiceExpressDetailsCompany,
      @NonNull TextView mInvoiceExpressDetailsCompanyStr,
      @NonNull TextView mInvoiceExpressDetailsImgStr, @NonNull TextView mInvoiceExpressDetailsNum,
      @NonNull TextView mInvoiceExpressDetailsNumStr,
      @NonNull TopTitleWhiteBinding mInvoiceExpressDetailsTop,
      @NonNull TextView mInvoiceExpressDetailsType,
      @NonNull TextView mInvoiceExpressDetailsTypeStr, @NonNull View mInvoiceExpressLine2,
      @NonNull View mInvoiceExpressLine3, @NonNull View mInvoiceExpressLine4) {
    this.rootView = rootView;
    this.mInvoiceExpressDetailImg = mInvoiceExpressDetailImg;
    this.mInvoiceExpressDetailsCompany = mInvoiceExpressDetailsCompany;
    this.mInvoiceExpressDetailsCompanyStr = mInvoiceExpressDetailsCompanyStr;
    this.mInvoiceExpressDetailsImgStr = mInvoiceExpressDetailsImgStr;
    this.mInvoiceExpressDetailsNum = mInvoiceExpressDetailsNum;
    this.mInvoiceExpressDetailsNumStr = mInvoiceExpressDetailsNumStr;
    this.mInvoiceExpressDetailsTop = mInvoiceExpressDetailsTop;
    this.mInvoiceExpressDetailsType = mInvoiceExpressDetailsType;
    this.mInvoiceExpressDetailsTypeStr = mInvoiceExpressDetailsTypeStr;
    this.mInvoiceExpressLine2 = mInvoiceExpressLine2;
    this.mInvoiceExpressLine3 = mInvoiceExpressLine3;
    this.mInvoiceExpressLine4 = mInvoiceExpressLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceExpressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceExpressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params suited to it. Attaching stays false
    // here and addView below does it, so one bind call covers both cases. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_invoice_express_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceExpressDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.mInvoiceExpressDetailImg;
      TextView mInvoiceExpressDetailImg = rootView.findViewById(id);
      if (mInvoiceExpressDetailImg == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsCompany;
      TextView mInvoiceExpressDetailsCompany = rootView.findViewById(id);
      if (mInvoiceExpressDetailsCompany == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsCompanyStr;
      TextView mInvoiceExpressDetailsCompanyStr = rootView.findViewById(id);
      if (mInvoiceExpressDetailsCompanyStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsImgStr;
      TextView mInvoiceExpressDetailsImgStr = rootView.findViewById(id);
      if (mInvoiceExpressDetailsImgStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsNum;
      TextView mInvoiceExpressDetailsNum = rootView.findViewById(id);
      if (mInvoiceExpressDetailsNum == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsNumStr;
      TextView mInvoiceExpressDetailsNumStr = rootView.findViewById(id);
      if (mInvoiceExpressDetailsNumStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsTop;
      View mInvoiceExpressDetailsTop = rootView.findViewById(id);
      if (mInvoiceExpressDetailsTop == null) {
        break missingId;
      }
      // The header is an included layout: its view is found like the others, then wrapped by
      // TopTitleWhiteBinding.bind, and that wrapper is what gets stored.
      TopTitleWhiteBinding binding_mInvoiceExpressDetailsTop = TopTitleWhiteBinding.bind(mInvoiceExpressDetailsTop);

      id = R.id.mInvoiceExpressDetailsType;
      TextView mInvoiceExpressDetailsType = rootView.findViewById(id);
      if (mInvoiceExpressDetailsType == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressDetailsTypeStr;
      TextView mInvoiceExpressDetailsTypeStr = rootView.findViewById(id);
      if (mInvoiceExpressDetailsTypeStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressLine2;
      View mInvoiceExpressLine2 = rootView.findViewById(id);
      if (mInvoiceExpressLine2 == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressLine3;
      View mInvoiceExpressLine3 = rootView.findViewById(id);
      if (mInvoiceExpressLine3 == null) {
        break missingId;
      }

      id = R.id.mInvoiceExpressLine4;
      View mInvoiceExpressLine4 = rootView.findViewById(id);
      if (mInvoiceExpressLine4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the layout's top element
      // is a ConstraintLayout.
      return new InvoiceExpressDetailsBinding((ConstraintLayout) rootView,
          mInvoiceExpressDetailImg, mInvoiceExpressDetailsCompany,
          mInvoiceExpressDetailsCompanyStr, mInvoiceExpressDetailsImgStr,
          mInvoiceExpressDetailsNum, mInvoiceExpressDetailsNumStr,
          binding_mInvoiceExpressDetailsTop, mInvoiceExpressDetailsType,
          mInvoiceExpressDetailsTypeStr, mInvoiceExpressLine2, mInvoiceExpressLine3,
          mInvoiceExpressLine4);
    }
    // Runs only after a break. getResourceName converts id to its full resource name, for example
    // one ending in id/mInvoiceExpressDetailsNum when that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
