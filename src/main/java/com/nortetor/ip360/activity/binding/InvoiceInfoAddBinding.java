/*
 * Binds the activity_invoice_info_add layout and exposes four EditText inputs for name, phone,
 * code and address, their four TextView labels, a save Button and an inner ConstraintLayout. For
 * the three line views and the title view it holds nested binding objects instead of raw views.
 * bind walks fourteen ids in one fixed order, building each nested binding as soon as its view is
 * found, and constructs the holder only after every lookup has succeeded. Any missing id stops the
 * walk and raises a NullPointerException carrying that id's resource name.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceInfoAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final ConstraintLayout contentParent;

  /**
   * line1 to line3 hold ViewLineAccountBinding objects built from the views found by id, not the
   * views themselves.
   */
  @NonNull
  public final ViewLineAccountBinding line1;

  @NonNull
  public final ViewLineAccountBinding line2;

  @NonNull
  public final ViewLineAccountBinding line3;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final Button saveButton;

  /**
   * titleView likewise holds a TopTitleWhiteBinding built from the view with id
   * mInvoiceInfoAddTitle rather than that view.
   */
  @NonNull
  public final TopTitleWhiteBinding titleView;

  /**
   * Fifteen parameters: the root first, then one per field in alphabetical order of the resource
   * ids, matching the argument list in bind. Swapping two parameters of the same type would still
   * compile but would wire the wrong view.
   */
  private InvoiceInfoAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText mInvoiceInfoAddAddress,
      @NonNull TextView mInvoiceInfoAddAddressStr, @NonNull EditText mInvoiceInfoAddCode,
      @NonNull TextView mInvoiceInfoAddCodeStr, @NonNull ConstraintLayout mInvoiceInfoAddContentParent,
      @NonNull ViewLineAccountBinding mInvoiceInfoAddLine1,
      @NonNull ViewLineAccountBinding mInvoiceInfoAddLine2,
      @NonNull ViewLineAccountBinding mInvoiceInfoAddLine3, @NonNull EditText mInvoiceInfoAddName,
      @NonNull TextView mInvoiceInfoAddNameStr, @NonNull EditText mInvoiceInfoAddPhone,
      @NonNull TextView mInvoiceInfoAddPhoneStr, @NonNull Button mInvoiceInfoAddSave,
      @NonNull TopTitleWhiteBinding mInvoiceInfoAddTitle) {
    this.rootView = rootView;
    this.addressInput = mInvoiceInfoAddAddress;
    this.addressLabel = mInvoiceInfoAddAddressStr;
    this.codeInput = mInvoiceInfoAddCode;
    this.codeLabel = mInvoiceInfoAddCodeStr;
    this.contentParent = mInvoiceInfoAddContentParent;
    this.line1 = mInvoiceInfoAddLine1;
    this.line2 = mInvoiceInfoAddLine2;
    this.line3 = mInvoiceInfoAddLine3;
    this.nameInput = mInvoiceInfoAddName;
    this.nameLabel = mInvoiceInfoAddNameStr;
    this.phoneInput = mInvoiceInfoAddPhone;
    this.phoneLabel = mInvoiceInfoAddPhoneStr;
    this.saveButton = mInvoiceInfoAddSave;
    this.titleView = mInvoiceInfoAddTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceInfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it directly after
    // the detached inflation.
    View root = inflater.inflate(R.layout.activity_invoice_info_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInfoAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mInvoiceInfoAddAddress;
      EditText mInvoiceInfoAddAddress = rootView.findViewById(id);
      if (mInvoiceInfoAddAddress == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddAddressStr;
      TextView mInvoiceInfoAddAddressStr = rootView.findViewById(id);
      if (mInvoiceInfoAddAddressStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddCode;
      EditText mInvoiceInfoAddCode = rootView.findViewById(id);
      if (mInvoiceInfoAddCode == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddCodeStr;
      TextView mInvoiceInfoAddCodeStr = rootView.findViewById(id);
      if (mInvoiceInfoAddCodeStr == null) {
        break missingId;
      }

      // contentParent is found by id with findViewById, which also matches the view it is called
      // on. It is therefore a separate ConstraintLayout from the root unless the root itself
      // carries this id.
      id = R.id.mInvoiceInfoAddContentParent;
      ConstraintLayout mInvoiceInfoAddContentParent = rootView.findViewById(id);
      if (mInvoiceInfoAddContentParent == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddLine1;
      // Looked up as a plain View because only its nested binding is kept; the result goes
      // straight to ViewLineAccountBinding.bind.
      View mInvoiceInfoAddLine1 = rootView.findViewById(id);
      if (mInvoiceInfoAddLine1 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, and nothing here catches its
      // exceptions. A failure inside line1's view therefore surfaces ahead of any later missing
      // id.
      ViewLineAccountBinding binding_mInvoiceInfoAddLine1 = ViewLineAccountBinding.bind(mInvoiceInfoAddLine1);

      id = R.id.mInvoiceInfoAddLine2;
      View mInvoiceInfoAddLine2 = rootView.findViewById(id);
      if (mInvoiceInfoAddLine2 == null) {
        break missingId;
      }
      ViewLineAccountBinding binding_mInvoiceInfoAddLine2 = ViewLineAccountBinding.bind(mInvoiceInfoAddLine2);

      id = R.id.mInvoiceInfoAddLine3;
      View mInvoiceInfoAddLine3 = rootView.findViewById(id);
      if (mInvoiceInfoAddLine3 == null) {
        break missingId;
      }
      ViewLineAccountBinding binding_mInvoiceInfoAddLine3 = ViewLineAccountBinding.bind(mInvoiceInfoAddLine3);

      id = R.id.mInvoiceInfoAddName;
      EditText mInvoiceInfoAddName = rootView.findViewById(id);
      if (mInvoiceInfoAddName == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddNameStr;
      TextView mInvoiceInfoAddNameStr = rootView.findViewById(id);
      if (mInvoiceInfoAddNameStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddPhone;
      EditText mInvoiceInfoAddPhone = rootView.findViewById(id);
      if (mInvoiceInfoAddPhone == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddPhoneStr;
      TextView mInvoiceInfoAddPhoneStr = rootView.findViewById(id);
      if (mInvoiceInfoAddPhoneStr == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddSave;
      Button mInvoiceInfoAddSave = rootView.findViewById(id);
      if (mInvoiceInfoAddSave == null) {
        break missingId;
      }

      id = R.id.mInvoiceInfoAddTitle;
      // The title is the last lookup, so a layout missing only this view still gets here after all
      // thirteen earlier ids and the three nested binds have passed.
      View mInvoiceInfoAddTitle = rootView.findViewById(id);
      if (mInvoiceInfoAddTitle == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_mInvoiceInfoAddTitle = TopTitleWhiteBinding.bind(mInvoiceInfoAddTitle);

      // The cast requires a ConstraintLayout root. The nested binding objects, not raw views, fill
      // the line and title slots.
      return new InvoiceInfoAddBinding((ConstraintLayout) rootView, mInvoiceInfoAddAddress,
          mInvoiceInfoAddAddressStr, mInvoiceInfoAddCode, mInvoiceInfoAddCodeStr,
          mInvoiceInfoAddContentParent, binding_mInvoiceInfoAddLine1, binding_mInvoiceInfoAddLine2,
          binding_mInvoiceInfoAddLine3, mInvoiceInfoAddName, mInvoiceInfoAddNameStr,
          mInvoiceInfoAddPhone, mInvoiceInfoAddPhoneStr, mInvoiceInfoAddSave,
          binding_mInvoiceInfoAddTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
