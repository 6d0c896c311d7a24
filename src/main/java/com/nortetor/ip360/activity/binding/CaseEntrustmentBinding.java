/*
 * Binds the views of the activity_case_entrustment layout to typed final fields, so callers reach
 * each input, label, row container and the submit button without doing their own lookups. A caller
 * either uses an inflate overload, which inflates the layout and hands the new view to bind, or
 * passes an already inflated view straight to bind. bind looks up ten views by ID in a fixed
 * order. It builds the instance only when all ten are found, and otherwise throws with the first
 * ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CaseEntrustmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is typed as LinearLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView etField;

  @NonNull
  public final EditText etPhonenumber;

  @NonNull
  public final TextView etRegion;

  @NonNull
  public final TextView etSum;

  @NonNull
  public final EditText inputDetails;

  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textCount;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field holds a
   * real view from the same hierarchy.
   */
  private CaseEntrustmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caseEntrustmentEtField, @NonNull EditText caseEntrustmentEtPhonenumber,
      @NonNull TextView caseEntrustmentEtRegion, @NonNull TextView caseEntrustmentEtSum,
      @NonNull EditText caseEntrustmentInputDetails, @NonNull LinearLayout caseEntrustmentLlField,
      @NonNull LinearLayout caseEntrustmentLlRegion, @NonNull LinearLayout caseEntrustmentLlSum,
      @NonNull Button caseEntrustmentSubmit, @NonNull TextView ceseEntrustmentTextcount) {
    this.root = rootView;
    this.etField = caseEntrustmentEtField;
    this.etPhonenumber = caseEntrustmentEtPhonenumber;
    this.etRegion = caseEntrustmentEtRegion;
    this.etSum = caseEntrustmentEtSum;
    this.inputDetails = caseEntrustmentInputDetails;
    this.llField = caseEntrustmentLlField;
    this.llRegion = caseEntrustmentLlRegion;
    this.llSum = caseEntrustmentLlSum;
    this.submit = caseEntrustmentSubmit;
    this.textCount = ceseEntrustmentTextcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaseEntrustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseEntrustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but the inflater is
    // always told not to attach; the addView below does the attaching, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.activity_case_entrustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseEntrustmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view and skips the later lookups. For example, if etField is found but etPhonenumber
    // is not, the message names case_entrustment_et_phonenumber.
    missingId: {
      id = R.id.case_entrustment_et_field;
      TextView etField = rootView.findViewById(id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.case_entrustment_et_phonenumber;
      EditText etPhonenumber = rootView.findViewById(id);
      if (etPhonenumber == null) {
        break missingId;
      }

      id = R.id.case_entrustment_et_region;
      TextView etRegion = rootView.findViewById(id);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.case_entrustment_et_sum;
      TextView etSum = rootView.findViewById(id);
      if (etSum == null) {
        break missingId;
      }

      id = R.id.case_entrustment_input_details;
      EditText inputDetails = rootView.findViewById(id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.case_entrustment_ll_field;
      LinearLayout llField = rootView.findViewById(id);
      if (llField == null) {
        break missingId;
      }

      id = R.id.case_entrustment_ll_region;
      LinearLayout llRegion = rootView.findViewById(id);
      if (llRegion == null) {
        break missingId;
      }

      id = R.id.case_entrustment_ll_sum;
      LinearLayout llSum = rootView.findViewById(id);
      if (llSum == null) {
        break missingId;
      }

      id = R.id.case_entrustment_submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.cese_entrustment_textcount;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new CaseEntrustmentBinding((LinearLayout) rootView, etField, etPhonenumber, etRegion,
          etSum, inputDetails, llField, llRegion, llSum, submit, textCount);
    }
    // Turns the numeric ID into its resource name, so the exception message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
