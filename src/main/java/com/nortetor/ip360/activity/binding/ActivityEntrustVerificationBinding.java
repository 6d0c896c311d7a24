/*
 * Collects the eight views of the entrust verification layout under a ConstraintLayout root: five
 * TextViews, one EditText and two plain Views. inflate reads
 * R.layout.activity_entrust_verification without attaching, adds it to the parent when asked, then
 * calls bind. bind looks up all eight ids in a fixed order and either builds the holder or throws
 * for the first id it cannot find. The constructor is private and every field is final, so inflate
 * and bind are the only ways to obtain an instance, and its views stay fixed for its lifetime.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding for {@code activity_entrust_verification.xml}.
 */
public final class ActivityEntrustVerificationBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView account;

  /**
   * Typed as plain View, so whatever widget carries R.id.mEVerAccountLine in the layout is
   * accepted without a cast failure.
   */
  @NonNull public final View accountLine;

  /**
   * Declared as EditText, so bind throws ClassCastException rather than the missing-id error if
   * the layout puts a different widget under R.id.mEVerCode.
   */
  @NonNull public final EditText code;

  @NonNull public final TextView codeGet;

  @NonNull public final TextView codeNext;

  @NonNull public final TextView codeStr;

  @NonNull public final View codeStrLine;

  @NonNull public final TextView hint;

  private ActivityEntrustVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mEVerAccount,
      @NonNull View mEVerAccountLine,
      @NonNull EditText mEVerCode,
      @NonNull TextView mEVerCodeGet,
      @NonNull TextView mEVerCodeNext,
      @NonNull TextView mEVerCodeStr,
      @NonNull View mEVerCodeStrLine,
      @NonNull TextView mEVerHint) {
    this.root = rootView;
    this.account = mEVerAccount;
    this.accountLine = mEVerAccountLine;
    this.code = mEVerCode;
    this.codeGet = mEVerCodeGet;
    this.codeNext = mEVerCodeNext;
    this.codeStr = mEVerCodeStr;
    this.codeStrLine = mEVerCodeStrLine;
    this.hint = mEVerHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEntrustVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the view gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrustVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrust_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrustVerificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in this order, and each null jumps past the return, so the error names only
    // the first missing id. For example, with both mEVerAccountLine and mEVerHint absent, only
    // mEVerAccountLine is reported.
    missingId: {
      id = R.id.mEVerAccount;
      TextView mEVerAccount = rootView.findViewById(id);
      if (mEVerAccount == null) {
        break missingId;
      }

      id = R.id.mEVerAccountLine;
      View mEVerAccountLine = rootView.findViewById(id);
      if (mEVerAccountLine == null) {
        break missingId;
      }

      id = R.id.mEVerCode;
      EditText mEVerCode = rootView.findViewById(id);
      if (mEVerCode == null) {
        break missingId;
      }

      id = R.id.mEVerCodeGet;
      TextView mEVerCodeGet = rootView.findViewById(id);
      if (mEVerCodeGet == null) {
        break missingId;
      }

      id = R.id.mEVerCodeNext;
      TextView mEVerCodeNext = rootView.findViewById(id);
      if (mEVerCodeNext == null) {
        break missingId;
      }

      id = R.id.mEVerCodeStr;
      TextView mEVerCodeStr = rootView.findViewById(id);
      if (mEVerCodeStr == null) {
        break missingId;
      }

      id = R.id.mEVerCodeStrLine;
      View mEVerCodeStrLine = rootView.findViewById(id);
      if (mEVerCodeStrLine == null) {
        break missingId;
      }

      id = R.id.mEVerHint;
      TextView mEVerHint = rootView.findViewById(id);
      if (mEVerHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups succeed, so a missing id
      // is reported before a wrong root type would be.
      return new ActivityEntrustVerificationBinding((ConstraintLayout) rootView, mEVerAccount,
          mEVerAccountLine, mEVerCode, mEVerCodeGet, mEVerCodeNext, mEVerCodeStr, mEVerCodeStrLine,
          mEVerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
