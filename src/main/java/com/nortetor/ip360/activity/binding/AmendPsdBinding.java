/*
 * Holds typed references to a form of three EditTexts, three CheckBoxes each paired with a
 * LinearLayout, and one Button, all under a LinearLayout root. Both inflate factories load the
 * layout and end in bind, which looks the ten views up in a fixed order and hands them to the
 * private constructor. A missing view stops the lookup at once and raises a NullPointerException
 * carrying its resource name, so a returned binding has every field set.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class AmendPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnSureAmend;

  @NonNull
  public final CheckBox cbNew;

  @NonNull
  public final CheckBox cbNewAgain;

  @NonNull
  public final LinearLayout cbNewAgainParent;

  @NonNull
  public final LinearLayout cbNewParent;

  @NonNull
  public final CheckBox cbOld;

  @NonNull
  public final LinearLayout cbOldParent;

  @NonNull
  public final EditText etAgainNewpwd;

  @NonNull
  public final EditText etNewpwd;

  @NonNull
  public final EditText etOldpwd;

  /**
   * Only bind calls this, with views already checked for null; its parameters follow the same
   * order as the lookups and the fields.
   */
  private AmendPsdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSureAmend,
      @NonNull CheckBox cbNew, @NonNull CheckBox cbNewAgain,
      @NonNull LinearLayout cbNewAgainParent, @NonNull LinearLayout cbNewParent,
      @NonNull CheckBox cbOld, @NonNull LinearLayout cbOldParent,
      @NonNull EditText etAgainNewpwd, @NonNull EditText etNewpwd, @NonNull EditText etOldpwd) {
    this.root = rootView;
    this.btnSureAmend = btnSureAmend;
    this.cbNew = cbNew;
    this.cbNewAgain = cbNewAgain;
    this.cbNewAgainParent = cbNewAgainParent;
    this.cbNewParent = cbNewParent;
    this.cbOld = cbOld;
    this.cbOldParent = cbOldParent;
    this.etAgainNewpwd = etAgainNewpwd;
    this.etNewpwd = etNewpwd;
    this.etOldpwd = etOldpwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AmendPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmendPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avtivity_amend_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmendPsdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
    int id;
    // Ids are checked in alphabetical order of their names, and only the first missing one is
    // reported, even when several are absent.
    missingId: {
      id = R.id.btn_sure_amend;
      Button btnSureAmend = rootView.findViewById(id);
      if (btnSureAmend == null) {
        break missingId;
      }

      id = R.id.cb_new;
      CheckBox cbNew = rootView.findViewById(id);
      if (cbNew == null) {
        break missingId;
      }

      id = R.id.cb_new_again;
      CheckBox cbNewAgain = rootView.findViewById(id);
      if (cbNewAgain == null) {
        break missingId;
      }

      id = R.id.cb_new_again_parent;
      LinearLayout cbNewAgainParent = rootView.findViewById(id);
      if (cbNewAgainParent == null) {
        break missingId;
      }

      id = R.id.cb_new_parent;
      LinearLayout cbNewParent = rootView.findViewById(id);
      if (cbNewParent == null) {
        break missingId;
      }

      id = R.id.cb_old;
      CheckBox cbOld = rootView.findViewById(id);
      if (cbOld == null) {
        break missingId;
      }

      id = R.id.cb_old_parent;
      LinearLayout cbOldParent = rootView.findViewById(id);
      if (cbOldParent == null) {
        break missingId;
      }

      id = R.id.et_again_newpwd;
      EditText etAgainNewpwd = rootView.findViewById(id);
      if (etAgainNewpwd == null) {
        break missingId;
      }

      id = R.id.et_newpwd;
      EditText etNewpwd = rootView.findViewById(id);
      if (etNewpwd == null) {
        break missingId;
      }

      id = R.id.et_oldpwd;
      EditText etOldpwd = rootView.findViewById(id);
      if (etOldpwd == null) {
        break missingId;
      }

      // Casting rootView assumes a LinearLayout root; a tree with another root type passes every
      // lookup and then fails with a ClassCastException.
      return new AmendPsdBinding((LinearLayout) rootView, btnSureAmend, cbNew, cbNewAgain,
          cbNewAgainParent, cbNewParent, cbOld, cbOldParent, etAgainNewpwd, etNewpwd, etOldpwd);
    }
    // Example: if btn_sure_amend and cb_new exist but cb_new_again does not, id still equals
    // R.id.cb_new_again here, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
