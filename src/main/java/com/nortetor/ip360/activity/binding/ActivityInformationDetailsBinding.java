/*
 * Holds typed references to the views of the activity_information_details layout so callers use
 * fields instead of repeated findViewById calls. A binding comes from inflate, which inflates the
 * layout and hands the root to bind, or from bind called directly on a view that already holds
 * that hierarchy. bind resolves every view by id and wraps the four included line views and the
 * title view in their own bindings. It builds the instance only if all views are found, and
 * otherwise throws with the name of the first absent id. Every field is final and set once in the
 * private constructor, so an instance never changes which views it points at.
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

/**
 * Holder whose getRoot gives the layout's top ConstraintLayout; its field names mirror the view
 * ids looked up in bind.
 */
public final class ActivityInformationDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the passed view to ConstraintLayout to fill it, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText mIIDetailsAddName;

  @NonNull
  public final TextView mIIDetailsAddNameShow;

  @NonNull
  public final EditText mIIDetailsAddress;

  @NonNull
  public final TextView mIIDetailsAddressShow;

  @NonNull
  public final TextView mIIDetailsAddressStr;

  @NonNull
  public final EditText mIIDetailsBank;

  @NonNull
  public final EditText mIIDetailsBankAccount;

  @NonNull
  public final TextView mIIDetailsBankAccountShow;

  @NonNull
  public final TextView mIIDetailsBankAccountStr;

  @NonNull
  public final TextView mIIDetailsBankShow;

  @NonNull
  public final TextView mIIDetailsBankStr;

  @NonNull
  public final ConstraintLayout mIIDetailsContentParent1;

  @NonNull
  public final ConstraintLayout mIIDetailsContentParent2;

  @NonNull
  public final EditText mIIDetailsEditNum;

  /**
   * These fields hold bindings of included views rather than raw views: bind finds each container
   * by id and passes it to ViewLineAccountBinding.bind, so the inner views are reached through
   * these objects.
   */
  @NonNull
  public final ViewLineAccountBinding mIIDetailsLine1;

  @NonNull
  public final ViewLineAccountBinding mIIDetailsLine3;

  @NonNull
  public final ViewLineAccountBinding mIIDetailsLine4;

  @NonNull
  public final ViewLineAccountBinding mIIDetailsLine5;

  @NonNull
  public final TextView mIIDetailsNameStr;

  @NonNull
  public final TextView mIIDetailsNumStr;

  @NonNull
  public final TextView mIIDetailsNumStrShow;

  @NonNull
  public final TextView mIIDetailsNumStrState;

  @NonNull
  public final EditText mIIDetailsPhone;

  @NonNull
  public final TextView mIIDetailsPhoneShow;

  @NonNull
  public final TextView mIIDetailsPhoneStr;

  @NonNull
  public final TextView mIIDetailsStrState;

  /**
   * Title bar included in the layout, reached through the TopTitleWhiteBinding built for it in
   * bind.
   */
  @NonNull
  public final TopTitleWhiteBinding mIIDetailsTitle;

  @NonNull
  public final Button mIInformationEdit;

  /**
   * Private so every instance comes through bind, which has already checked that each argument is
   * non-null; the constructor only stores the references.
   */
  private ActivityInformationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mIIDetailsAddName, @NonNull TextView mIIDetailsAddNameShow,
      @NonNull EditText mIIDetailsAddress, @NonNull TextView mIIDetailsAddressShow,
      @NonNull TextView mIIDetailsAddressStr, @NonNull EditText mIIDetailsBank,
      @NonNull EditText mIIDetailsBankAccount, @NonNull TextView mIIDetailsBankAccountShow,
      @NonNull TextView mIIDetailsBankAccountStr, @NonNull TextView mIIDetailsBankShow,
      @NonNull TextView mIIDetailsBankStr, @NonNull ConstraintLayout mIIDetailsContentParent1,
      @NonNull ConstraintLayout mIIDetailsContentParent2, @NonNull EditText mIIDetailsEditNum,
      @NonNull ViewLineAccountBinding mIIDetailsLine1,
      @NonNull ViewLineAccountBinding mIIDetailsLine3,
      @NonNull ViewLineAccountBinding mIIDetailsLine4,
      @NonNull ViewLineAccountBinding mIIDetailsLine5, @NonNull TextView mIIDetailsNameStr,
      @NonNull TextView mIIDetailsNumStr, @NonNull TextView mIIDetailsNumStrShow,
      @NonNull TextView mIIDetailsNumStrState, @NonNull EditText mIIDetailsPhone,
      @NonNull TextView mIIDetailsPhoneShow, @NonNull TextView mIIDetailsPhoneStr,
      @NonNull TextView mIIDetailsStrState, @NonNull TopTitleWhiteBinding mIIDetailsTitle,
      @NonNull Button mIInformationEdit) {
    this.rootView = rootView;
    this.mIIDetailsAddName = mIIDetailsAddName;
    this.mIIDetailsAddNameShow = mIIDetailsAddNameShow;
    this.mIIDetailsAddress = mIIDetailsAddress;
    this.mIIDetailsAddressShow = mIIDetailsAddressShow;
    this.mIIDetailsAddressStr = mIIDetailsAddressStr;
    this.mIIDetailsBank = mIIDetailsBank;
    this.mIIDetailsBankAccount = mIIDetailsBankAccount;
    this.mIIDetailsBankAccountShow = mIIDetailsBankAccountShow;
    this.mIIDetailsBankAccountStr = mIIDetailsBankAccountStr;
    this.mIIDetailsBankShow = mIIDetailsBankShow;
    this.mIIDetailsBankStr = mIIDetailsBankStr;
    this.mIIDetailsContentParent1 = mIIDetailsContentParent1;
    this.mIIDetailsContentParent2 = mIIDetailsContentParent2;
    this.mIIDetailsEditNum = mIIDetailsEditNum;
    this.mIIDetailsLine1 = mIIDetailsLine1;
    this.mIIDetailsLine3 = mIIDetailsLine3;
    this.mIIDetailsLine4 = mIIDetailsLine4;
    this.mIIDetailsLine5 = mIIDetailsLine5;
    this.mIIDetailsNameStr = mIIDetailsNameStr;
    this.mIIDetailsNumStr = mIIDetailsNumStr;
    this.mIIDetailsNumStrShow = mIIDetailsNumStrShow;
    this.mIIDetailsNumStrState = mIIDetailsNumStrState;
    this.mIIDetailsPhone = mIIDetailsPhone;
    this.mIIDetailsPhoneShow = mIIDetailsPhoneShow;
    this.mIIDetailsPhoneStr = mIIDetailsPhoneStr;
    this.mIIDetailsStrState = mIIDetailsStrState;
    this.mIIDetailsTitle = mIIDetailsTitle;
    this.mIInformationEdit = mIInformationEdit;
  }

  /**
   * Satisfies ViewBinding by returning the same view bind was given, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityInformationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so LayoutInflater still builds layout
    // params for the root from the parent but returns the layout root rather than the parent.
    // Attaching is then done explicitly below, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_information_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Both inflate paths end here, and bind can also be called on a view inflated elsewhere.
   * rootView must be the ConstraintLayout root of this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityInformationDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the constructor call and lands at the error path with
    // id still holding the failed lookup. For example, if mIIDetailsBank is absent, id equals
    // R.id.mIIDetailsBank and none of the later ids are tried.
    missingId: {
      id = R.id.mIIDetailsAddName;
      // findViewById searches rootView and all its descendants and returns null when no view
      // carries the id. Its generic result is cast to EditText at assignment, so a view of another
      // type under this id fails with ClassCastException.
      EditText mIIDetailsAddName = rootView.findViewById(id);
      if (mIIDetailsAddName == null) {
        break missingId;
      }

      id = R.id.mIIDetailsAddNameShow;
      TextView mIIDetailsAddNameShow = rootView.findViewById(id);
      if (mIIDetailsAddNameShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsAddress;
      EditText mIIDetailsAddress = rootView.findViewById(id);
      if (mIIDetailsAddress == null) {
        break missingId;
      }

      id = R.id.mIIDetailsAddressShow;
      TextView mIIDetailsAddressShow = rootView.findViewById(id);
      if (mIIDetailsAddressShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsAddressStr;
      TextView mIIDetailsAddressStr = rootView.findViewById(id);
      if (mIIDetailsAddressStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBank;
      EditText mIIDetailsBank = rootView.findViewById(id);
      if (mIIDetailsBank == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBankAccount;
      EditText mIIDetailsBankAccount = rootView.findViewById(id);
      if (mIIDetailsBankAccount == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBankAccountShow;
      TextView mIIDetailsBankAccountShow = rootView.findViewById(id);
      if (mIIDetailsBankAccountShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBankAccountStr;
      TextView mIIDetailsBankAccountStr = rootView.findViewById(id);
      if (mIIDetailsBankAccountStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBankShow;
      TextView mIIDetailsBankShow = rootView.findViewById(id);
      if (mIIDetailsBankShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsBankStr;
      TextView mIIDetailsBankStr = rootView.findViewById(id);
      if (mIIDetailsBankStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsContentParent1;
      ConstraintLayout mIIDetailsContentParent1 = rootView.findViewById(id);
      if (mIIDetailsContentParent1 == null) {
        break missingId;
      }

      id = R.id.mIIDetailsContentParent2;
      ConstraintLayout mIIDetailsContentParent2 = rootView.findViewById(id);
      if (mIIDetailsContentParent2 == null) {
        break missingId;
      }

      id = R.id.mIIDetailsEditNum;
      EditText mIIDetailsEditNum = rootView.findViewById(id);
      if (mIIDetailsEditNum == null) {
        break missingId;
      }

      id = R.id.mIIDetailsLine1;
      // Looked up as a plain View; only its presence is checked here, and typed access to its
      // children comes from the nested binding built next.
      View mIIDetailsLine1 = rootView.findViewById(id);
      if (mIIDetailsLine1 == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind runs only on a view that was found.
      // Because it sits mid-sequence, it runs before the views listed after it are checked.
      ViewLineAccountBinding binding_mIIDetailsLine1 = ViewLineAccountBinding.bind(mIIDetailsLine1);

      id = R.id.mIIDetailsLine3;
      View mIIDetailsLine3 = rootView.findViewById(id);
      if (mIIDetailsLine3 == null) {
        break missingId;
      }
      ViewLineAccountBinding binding_mIIDetailsLine3 = ViewLineAccountBinding.bind(mIIDetailsLine3);

      id = R.id.mIIDetailsLine4;
      View mIIDetailsLine4 = rootView.findViewById(id);
      if (mIIDetailsLine4 == null) {
        break missingId;
      }
      ViewLineAccountBinding binding_mIIDetailsLine4 = ViewLineAccountBinding.bind(mIIDetailsLine4);

      id = R.id.mIIDetailsLine5;
      View mIIDetailsLine5 = rootView.findViewById(id);
      if (mIIDetailsLine5 == null) {
        break missingId;
      }
      ViewLineAccountBinding binding_mIIDetailsLine5 = ViewLineAccountBinding.bind(mIIDetailsLine5);

      id = R.id.mIIDetailsNameStr;
      TextView mIIDetailsNameStr = rootView.findViewById(id);
      if (mIIDetailsNameStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsNumStr;
      TextView mIIDetailsNumStr = rootView.findViewById(id);
      if (mIIDetailsNumStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsNumStrShow;
      TextView mIIDetailsNumStrShow = rootView.findViewById(id);
      if (mIIDetailsNumStrShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsNumStrState;
      TextView mIIDetailsNumStrState = rootView.findViewById(id);
      if (mIIDetailsNumStrState == null) {
        break missingId;
      }

      id = R.id.mIIDetailsPhone;
      EditText mIIDetailsPhone = rootView.findViewById(id);
      if (mIIDetailsPhone == null) {
        break missingId;
      }

      id = R.id.mIIDetailsPhoneShow;
      TextView mIIDetailsPhoneShow = rootView.findViewById(id);
      if (mIIDetailsPhoneShow == null) {
        break missingId;
      }

      id = R.id.mIIDetailsPhoneStr;
      TextView mIIDetailsPhoneStr = rootView.findViewById(id);
      if (mIIDetailsPhoneStr == null) {
        break missingId;
      }

      id = R.id.mIIDetailsStrState;
      TextView mIIDetailsStrState = rootView.findViewById(id);
      if (mIIDetailsStrState == null) {
        break missingId;
      }

      id = R.id.mIIDetailsTitle;
      View mIIDetailsTitle = rootView.findViewById(id);
      if (mIIDetailsTitle == null) {
        break missingId;
      }
      // Title container wrapped the same way as the line views.
      TopTitleWhiteBinding binding_mIIDetailsTitle = TopTitleWhiteBinding.bind(mIIDetailsTitle);

      id = R.id.mIInformationEdit;
      Button mIInformationEdit = rootView.findViewById(id);
      if (mIInformationEdit == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order must match the
      // constructor's parameter order, because many adjacent parameters share a type and a swap
      // would still compile.
      return new ActivityInformationDetailsBinding((ConstraintLayout) rootView, mIIDetailsAddName,
          mIIDetailsAddNameShow, mIIDetailsAddress, mIIDetailsAddressShow, mIIDetailsAddressStr,
          mIIDetailsBank, mIIDetailsBankAccount, mIIDetailsBankAccountShow, mIIDetailsBankAccountStr,
          mIIDetailsBankShow, mIIDetailsBankStr, mIIDetailsContentParent1, mIIDetailsContentParent2,
          mIIDetailsEditNum, binding_mIIDetailsLine1, binding_mIIDetailsLine3,
          binding_mIIDetailsLine4, binding_mIIDetailsLine5, mIIDetailsNameStr, mIIDetailsNumStr,
          mIIDetailsNumStrShow, mIIDetailsNumStrState, mIIDetailsPhone, mIIDetailsPhoneShow,
          mIIDetailsPhoneStr, mIIDetailsStrState, binding_mIIDetailsTitle, mIInformationEdit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding back, only this exception naming the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
