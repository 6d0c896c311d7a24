/*
 * Binds the activity_remark layout to typed fields: the Button button_save as save, the EditText
 * et_remark as remarkInput and the TextView tv_remark as remarkText, plus the root LinearLayout.
 * Callers either inflate a new tree or pass an existing root to bind. Both routes share the same
 * ordered lookup, which throws on the first view not found.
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

public final class ActivityRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView remarkText;

  private ActivityRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull EditText etRemark, @NonNull TextView tvRemark) {
    this.root = rootView;
    this.save = buttonSave;
    this.remarkInput = etRemark;
    this.remarkText = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remark, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is button_save, et_remark, tv_remark. If both the button and the edit
      // text are absent, the error reports button_save.
      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText remarkInput = rootView.findViewById(id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ActivityRemarkBinding((LinearLayout) rootView, buttonSave, remarkInput,
          tvRemark);
    }
    // The id left by the last assignment before the break is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
