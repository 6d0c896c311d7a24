/*
 * Binds the activity_findpwd_setnewpwd layout under a LinearLayout root. It holds a next button,
 * two password EditTexts, a CheckBox for each, and two LinearLayouts found at the cb_newpwd_parent
 * and cb_newpwd_again_parent ids. inflate builds the tree and bind finds the seven children by id
 * in a fixed order, throwing on the first one that is absent. Callers then work through the public
 * final fields, which are assigned once in the constructor.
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

/**
 * ViewBinding for R.layout.activity_findpwd_setnewpwd
 */
public final class SetNewPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox newPwdCheck;

  @NonNull
  public final CheckBox newPwdAgainCheck;

  /**
   * Found at cb_newpwd_again_parent, while newPwdParent comes from cb_newpwd_parent. The
   * constructor takes the again-parent before the plain parent.
   */
  @NonNull
  public final LinearLayout newPwdAgainParent;

  @NonNull
  public final LinearLayout newPwdParent;

  @NonNull
  public final EditText newPwdEdit;

  @NonNull
  public final EditText newPwdAgainEdit;

  /**
   * The arguments follow bind's lookup order, and each pair shares a type: two CheckBoxes, two
   * LinearLayouts, two EditTexts. Swapping within a pair compiles but crosses the first-entry and
   * repeat-entry views.
   */
  private SetNewPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbNewpwd, @NonNull CheckBox cbNewpwdAgain,
      @NonNull LinearLayout cbNewpwdAgainParent, @NonNull LinearLayout cbNewpwdParent,
      @NonNull EditText etNewpwd, @NonNull EditText etNewpwdAgain) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.newPwdCheck = cbNewpwd;
    this.newPwdAgainCheck = cbNewpwdAgain;
    this.newPwdAgainParent = cbNewpwdAgainParent;
    this.newPwdParent = cbNewpwdParent;
    this.newPwdEdit = etNewpwd;
    this.newPwdAgainEdit = etNewpwdAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetNewPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The view is attached afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_findpwd_setnewpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetNewPwdBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btn_next also appears in the rebind-phone binding. findViewById searches only this root
      // and its descendants, so the button is found within this layout's tree.
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        id = R.id.btn_next;
        break missingId;
      }
      CheckBox cbNewpwd = rootView.findViewById(R.id.cb_newpwd);
      if (cbNewpwd == null) {
        id = R.id.cb_newpwd;
        break missingId;
      }
      CheckBox cbNewpwdAgain = rootView.findViewById(R.id.cb_newpwd_again);
      if (cbNewpwdAgain == null) {
        id = R.id.cb_newpwd_again;
        break missingId;
      }
      LinearLayout cbNewpwdAgainParent = rootView.findViewById(R.id.cb_newpwd_again_parent);
      if (cbNewpwdAgainParent == null) {
        id = R.id.cb_newpwd_again_parent;
        break missingId;
      }
      LinearLayout cbNewpwdParent = rootView.findViewById(R.id.cb_newpwd_parent);
      if (cbNewpwdParent == null) {
        id = R.id.cb_newpwd_parent;
        break missingId;
      }
      EditText etNewpwd = rootView.findViewById(R.id.et_newpwd);
      if (etNewpwd == null) {
        id = R.id.et_newpwd;
        break missingId;
      }
      EditText etNewpwdAgain = rootView.findViewById(R.id.et_newpwd_again);
      if (etNewpwdAgain == null) {
        id = R.id.et_newpwd_again;
        break missingId;
      }
      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new SetNewPwdBinding((LinearLayout) rootView, btnNext, cbNewpwd, cbNewpwdAgain,
          cbNewpwdAgainParent, cbNewpwdParent, etNewpwd, etNewpwdAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
