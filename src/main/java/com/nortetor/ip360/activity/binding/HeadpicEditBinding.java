/*
 * Binds the activity_headpic_edit layout to typed fields: a RoundEditImageView and a Button inside
 * a LinearLayout root. Inflating goes through bind, which finds each view by ID in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RoundEditImageView;

public final class HeadpicEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundEditImageView headpicEdit;

  @NonNull
  public final Button picFinish;

  private HeadpicEditBinding(@NonNull LinearLayout rootView,
      @NonNull RoundEditImageView headpicEdit, @NonNull Button picFinish) {
    this.root = rootView;
    this.headpicEdit = headpicEdit;
    this.picFinish = picFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeadpicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadpicEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the layout root that bind expects, while parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_headpic_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadpicEditBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.headpic_edit;
      RoundEditImageView headpicEdit = rootView.findViewById(R.id.headpic_edit);
      if (headpicEdit == null) {
        break missingId;
      }

      id = R.id.pic_finish;
      Button picFinish = rootView.findViewById(R.id.pic_finish);
      if (picFinish == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new HeadpicEditBinding((LinearLayout) rootView, headpicEdit, picFinish);
    }
    // If only pic_finish is absent, id was moved past headpic_edit to R.id.pic_finish before the
    // break, so the message names pic_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
