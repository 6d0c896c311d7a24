/*
 * Holds typed references to every view of the activity_address_add layout, so callers can read and
 * fill the address form without repeated lookups. A caller gets an instance through inflate, which
 * builds the view tree and hands it to bind, or calls bind directly on a tree it already has. bind
 * finds each required view by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names its resource. The constructor is private, so bind is the only
 * place an instance is made, and each field is set once and is non-null afterwards. Three included
 * line views are wrapped in their own ViewLineAccountBinding objects instead of being stored as
 * raw views.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class AddressAddBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. bind casts the view it
   * receives to FrameLayout before it gets here, so the layout's root element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final Button btnTitleRight;

  @NonNull
  public final EditText addressAddAddress;

  @NonNull
  public final TextView addressAddAddressStr;

  @NonNull
  public final TextView addressAddAddressStrState;

  @NonNull
  public final ImageView addressAddCheck;

  @NonNull
  public final TextView addressAddCheckStr;

  @NonNull
  public final EditText addressAddCode;

  @NonNull
  public final TextView addressAddCodeStr;

  @NonNull
  public final TextView addressAddCodeStrState;

  /**
   * Built by passing the view with id mAddressAddLine1 to ViewLineAccountBinding.bind. The next
   * two fields are built the same way from mAddressAddLine2 and mAddressAddLine3.
   */
  @NonNull
  public final ViewLineAccountBinding addressAddLine1;

  @NonNull
  public final ViewLineAccountBinding addressAddLine2;

  @NonNull
  public final ViewLineAccountBinding addressAddLine3;

  @NonNull
  public final TextView addressAddMsg;

  @NonNull
  public final EditText addressAddName;

  @NonNull
  public final TextView addressAddNameStr;

  @NonNull
  public final TextView addressAddNameStrState;

  /**
   * Filled from the view with id mAddressAddParent1, whose name does not match the field's.
   */
  @NonNull
  public final ConstraintLayout addressAddParent;

  @NonNull
  public final EditText addressAddPhone;

  @NonNull
  public final TextView addressAddPhoneStr;

  @NonNull
  public final TextView addressAddPhoneStrState;

  @NonNull
  public final Button addressAddSave;

  @NonNull
  public final FrameLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null. Several neighbouring parameters share a type, such as the TextView and EditText
   * runs, so a swapped argument in bind would still compile and silently wire one field to
   * another's view.
   */
  private AddressAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull Button btnTitleRight, @NonNull EditText addressAddAddress,
      @NonNull TextView addressAddAddressStr, @NonNull TextView addressAddAddressStrState,
      @NonNull ImageView addressAddCheck, @NonNull TextView addressAddCheckStr,
      @NonNull EditText addressAddCode, @NonNull TextView addressAddCodeStr,
      @NonNull TextView addressAddCodeStrState, @NonNull ViewLineAccountBinding addressAddLine1,
      @NonNull ViewLineAccountBinding addressAddLine2, @NonNull ViewLineAccountBinding addressAddLine3,
      @NonNull TextView addressAddMsg, @NonNull EditText addressAddName,
      @NonNull TextView addressAddNameStr, @NonNull TextView addressAddNameStrState,
      @NonNull ConstraintLayout addressAddParent, @NonNull EditText addressAddPhone,
      @NonNull TextView addressAddPhoneStr, @NonNull TextView addressAddPhoneStrState,
      @NonNull Button addressAddSave, @NonNull FrameLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRight = btnTitleRight;
    this.addressAddAddress = addressAddAddress;
    this.addressAddAddressStr = addressAddAddressStr;
    this.addressAddAddressStrState = addressAddAddressStrState;
    this.addressAddCheck = addressAddCheck;
    this.addressAddCheckStr = addressAddCheckStr;
    this.addressAddCode = addressAddCode;
    this.addressAddCodeStr = addressAddCodeStr;
    this.addressAddCodeStrState = addressAddCodeStrState;
    this.addressAddLine1 = addressAddLine1;
    this.addressAddLine2 = addressAddLine2;
    this.addressAddLine3 = addressAddLine3;
    this.addressAddMsg = addressAddMsg;
    this.addressAddName = addressAddName;
    this.addressAddNameStr = addressAddNameStr;
    this.addressAddNameStrState = addressAddNameStrState;
    this.addressAddParent = addressAddParent;
    this.addressAddPhone = addressAddPhone;
    this.addressAddPhoneStr = addressAddPhoneStr;
    this.addressAddPhoneStrState = addressAddPhoneStrState;
    this.addressAddSave = addressAddSave;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same FrameLayout that bind received and cast; ViewBinding requires this accessor.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes cannot become layout params until the view is
   * later added to a container.
   */
  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params for the root. It
    // also keeps the returned View as the layout's own root rather than the parent, which bind's
    // FrameLayout cast depends on.
    View root = inflater.inflate(R.layout.activity_address_add, parent, false);
    // Attaching by hand afterwards needs a non-null parent: attachToParent true with a null parent
    // throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAddBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The labeled block lets every failed lookup jump straight to the single throw after it, so
    // only the first missing view in this order is reported. For example, if both btn_title_right
    // and m_address_add_save are absent, the message names btn_title_right.
    missingId: {
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_right;
      Button btnTitleRight = rootView.findViewById(id);
      if (btnTitleRight == null) {
        break missingId;
      }

      id = R.id.m_address_add_address;
      EditText addressAddAddress = rootView.findViewById(id);
      if (addressAddAddress == null) {
        break missingId;
      }

      id = R.id.mAddressAddAddressStr;
      TextView addressAddAddressStr = rootView.findViewById(id);
      if (addressAddAddressStr == null) {
        break missingId;
      }

      id = R.id.mAddressAddAddressStrState;
      TextView addressAddAddressStrState = rootView.findViewById(id);
      if (addressAddAddressStrState == null) {
        break missingId;
      }

      id = R.id.m_address_add_check;
      ImageView addressAddCheck = rootView.findViewById(id);
      if (addressAddCheck == null) {
        break missingId;
      }

      id = R.id.mAddressAddCheckStr;
      TextView addressAddCheckStr = rootView.findViewById(id);
      if (addressAddCheckStr == null) {
        break missingId;
      }

      id = R.id.m_address_add_code;
      EditText addressAddCode = rootView.findViewById(id);
      if (addressAddCode == null) {
        break missingId;
      }

      id = R.id.mAddressAddCodeStr;
      TextView addressAddCodeStr = rootView.findViewById(id);
      if (addressAddCodeStr == null) {
        break missingId;
      }

      id = R.id.mAddressAddCodeStrState;
      TextView addressAddCodeStrState = rootView.findViewById(id);
      if (addressAddCodeStrState == null) {
        break missingId;
      }

      id = R.id.mAddressAddLine1;
      // The included line views are looked up as plain View and only then wrapped, so here only
      // their presence is checked. Each nested bind runs before the remaining lookups, so an
      // exception raised inside it surfaces before a later missing view could be reported.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }
      ViewLineAccountBinding addressAddLine1 = ViewLineAccountBinding.bind(line1);

      id = R.id.mAddressAddLine2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }
      ViewLineAccountBinding addressAddLine2 = ViewLineAccountBinding.bind(line2);

      id = R.id.mAddressAddLine3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }
      ViewLineAccountBinding addressAddLine3 = ViewLineAccountBinding.bind(line3);

      id = R.id.mAddressAddMsg;
      TextView addressAddMsg = rootView.findViewById(id);
      if (addressAddMsg == null) {
        break missingId;
      }

      id = R.id.m_address_add_name;
      EditText addressAddName = rootView.findViewById(id);
      if (addressAddName == null) {
        break missingId;
      }

      id = R.id.mAddressAddNameStr;
      TextView addressAddNameStr = rootView.findViewById(id);
      if (addressAddNameStr == null) {
        break missingId;
      }

      id = R.id.mAddressAddNameStrState;
      TextView addressAddNameStrState = rootView.findViewById(id);
      if (addressAddNameStrState == null) {
        break missingId;
      }

      id = R.id.mAddressAddParent1;
      ConstraintLayout addressAddParent = rootView.findViewById(id);
      if (addressAddParent == null) {
        break missingId;
      }

      id = R.id.m_address_add_phone;
      EditText addressAddPhone = rootView.findViewById(id);
      if (addressAddPhone == null) {
        break missingId;
      }

      id = R.id.mAddressAddPhoneStr;
      TextView addressAddPhoneStr = rootView.findViewById(id);
      if (addressAddPhoneStr == null) {
        break missingId;
      }

      id = R.id.mAddressAddPhoneStrState;
      TextView addressAddPhoneStrState = rootView.findViewById(id);
      if (addressAddPhoneStrState == null) {
        break missingId;
      }

      id = R.id.m_address_add_save;
      Button addressAddSave = rootView.findViewById(id);
      if (addressAddSave == null) {
        break missingId;
      }

      id = R.id.rl_title;
      FrameLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // This id is taken from the io.rong.imkit R class instead of the app's own R, so the
      // layout's title text view must carry that library's tv_title id.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type ends in a
      // ClassCastException rather than the missing-view message.
      return new AddressAddBinding((FrameLayout) rootView, btnTitleLeft, btnTitleRight,
          addressAddAddress, addressAddAddressStr, addressAddAddressStrState, addressAddCheck,
          addressAddCheckStr, addressAddCode, addressAddCodeStr, addressAddCodeStrState,
          addressAddLine1, addressAddLine2, addressAddLine3, addressAddMsg, addressAddName,
          addressAddNameStr, addressAddNameStrState, addressAddParent, addressAddPhone,
          addressAddPhoneStr, addressAddPhoneStrState, addressAddSave, rlTitle, tvTitle);
    }
    // Reached only by a break. getResourceName expands the integer id into its full name, so the
    // message ends with something like package:id/m_address_add_save; an id unknown to the
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
