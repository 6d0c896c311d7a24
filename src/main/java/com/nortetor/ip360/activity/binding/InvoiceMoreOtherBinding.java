/*
 * Binds the views of the activity_invoice_more_other layout under a ConstraintLayout root: four
 * EditTexts, a TextView, two LinearLayouts, a Button, and a title bar wrapped in a nested
 * TopTitleWhiteBinding. inflate builds the tree and passes its root to bind, which checks nine ids
 * in a fixed order. bind either constructs the binding with every reference non-null or throws,
 * naming the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceMoreOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText accountBankEdit;

  @NonNull
  public final EditText addressBankEdit;

  @NonNull
  public final EditText moreBankEdit;

  @NonNull
  public final TextView moreBankTitle;

  /**
   * Holds the binding made from the view under mInvoiceMoreOtherTop; moreOtherTop2 and
   * moreOtherTop3, despite the similar names, are plain LinearLayouts found under their own ids.
   */
  @NonNull
  public final TopTitleWhiteBinding moreOtherTop;

  @NonNull
  public final LinearLayout moreOtherTop2;

  @NonNull
  public final LinearLayout moreOtherTop3;

  @NonNull
  public final Button moreSaveButton;

  @NonNull
  public final EditText phoneBankEdit;

  /**
   * Parameters follow the order of the lookups in bind, which runs alphabetically by id. Four are
   * EditTexts and two are LinearLayouts, so a swap in the call would compile and silently bind the
   * wrong view.
   */
  private InvoiceMoreOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mInvoiceAccountBank, @NonNull EditText mInvoiceAddressBank,
      @NonNull EditText mInvoiceMoreBank, @NonNull TextView mInvoiceMoreBankTitle,
      @NonNull TopTitleWhiteBinding mInvoiceMoreOtherTop,
      @NonNull LinearLayout mInvoiceMoreOtherTop2, @NonNull LinearLayout mInvoiceMoreOtherTop3,
      @NonNull Button mInvoiceMoreSave, @NonNull EditText mInvoicePhoneBank) {
    this.root = rootView;
    this.accountBankEdit = mInvoiceAccountBank;
    this.addressBankEdit = mInvoiceAddressBank;
    this.moreBankEdit = mInvoiceMoreBank;
    this.moreBankTitle = mInvoiceMoreBankTitle;
    this.moreOtherTop = mInvoiceMoreOtherTop;
    this.moreOtherTop2 = mInvoiceMoreOtherTop2;
    this.moreOtherTop3 = mInvoiceMoreOtherTop3;
    this.moreSaveButton = mInvoiceMoreSave;
    this.phoneBankEdit = mInvoicePhoneBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvoiceMoreOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceMoreOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind casts to
    // ConstraintLayout; attaching happens by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invoice_more_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceMoreOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mInvoiceAccountBank;
      EditText mInvoiceAccountBank = rootView.findViewById(R.id.mInvoiceAccountBank);
      if (mInvoiceAccountBank == null) {
        break missingId;
      }

      id = R.id.mInvoiceAddressBank;
      EditText mInvoiceAddressBank = rootView.findViewById(R.id.mInvoiceAddressBank);
      if (mInvoiceAddressBank == null) {
        break missingId;
      }

      id = R.id.mInvoiceMoreBank;
      EditText mInvoiceMoreBank = rootView.findViewById(R.id.mInvoiceMoreBank);
      if (mInvoiceMoreBank == null) {
        break missingId;
      }

      id = R.id.mInvoiceMoreBankTitle;
      TextView mInvoiceMoreBankTitle = rootView.findViewById(R.id.mInvoiceMoreBankTitle);
      if (mInvoiceMoreBankTitle == null) {
        break missingId;
      }

      id = R.id.mInvoiceMoreOtherTop;
      View mInvoiceMoreOtherTop = rootView.findViewById(R.id.mInvoiceMoreOtherTop);
      if (mInvoiceMoreOtherTop == null) {
        break missingId;
      }
      // The title bar is bound right after its null check and before the remaining lookups, so an
      // error from the nested bind surfaces before Top2, Top3, the save button or the phone field
      // are checked.
      TopTitleWhiteBinding binding_mInvoiceMoreOtherTop = TopTitleWhiteBinding.bind(mInvoiceMoreOtherTop);

      id = R.id.mInvoiceMoreOtherTop2;
      LinearLayout mInvoiceMoreOtherTop2 = rootView.findViewById(R.id.mInvoiceMoreOtherTop2);
      if (mInvoiceMoreOtherTop2 == null) {
        break missingId;
      }

      id = R.id.mInvoiceMoreOtherTop3;
      LinearLayout mInvoiceMoreOtherTop3 = rootView.findViewById(R.id.mInvoiceMoreOtherTop3);
      if (mInvoiceMoreOtherTop3 == null) {
        break missingId;
      }

      id = R.id.mInvoiceMoreSave;
      Button mInvoiceMoreSave = rootView.findViewById(R.id.mInvoiceMoreSave);
      if (mInvoiceMoreSave == null) {
        break missingId;
      }

      id = R.id.mInvoicePhoneBank;
      EditText mInvoicePhoneBank = rootView.findViewById(R.id.mInvoicePhoneBank);
      if (mInvoicePhoneBank == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires a ConstraintLayout at
      // the top of the tree.
      return new InvoiceMoreOtherBinding((ConstraintLayout) rootView, mInvoiceAccountBank,
          mInvoiceAddressBank, mInvoiceMoreBank, mInvoiceMoreBankTitle, binding_mInvoiceMoreOtherTop,
          mInvoiceMoreOtherTop2, mInvoiceMoreOtherTop3, mInvoiceMoreSave, mInvoicePhoneBank);
    }
    // The failing id becomes its resource name for the message; for example, R.id.mInvoiceMoreSave
    // if the Button is absent. getResourceName itself throws Resources.NotFoundException if the id
    // is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
