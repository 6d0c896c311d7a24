/*
 * Binds the activity_text_consulting layout to five required children held in final public fields:
 * an edit field, two text views, a linear layout and a button. The inflate overloads create the
 * view tree and hand its root to bind. bind checks each id in a fixed order and builds the holder
 * only when all five are found. If one is missing, bind throws a NullPointerException naming that
 * id, so no holder with missing views exists.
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

public final class TextConsultingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputDetails;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final LinearLayout chooseFieldLayout;

  @NonNull
  public final TextView chooseField;

  @NonNull
  public final Button submit;

  private TextConsultingBinding(@NonNull LinearLayout rootView, @NonNull EditText inputDetails,
      @NonNull TextView textCount, @NonNull LinearLayout chooseFieldLayout,
      @NonNull TextView chooseField, @NonNull Button submit) {
    this.rootView = rootView;
    this.inputDetails = inputDetails;
    this.textCount = textCount;
    this.chooseFieldLayout = chooseFieldLayout;
    this.chooseField = chooseField;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextConsultingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's top-level layout_* attributes have no parent to be applied
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent. The attach step follows by hand.
    View root = inflater.inflate(R.layout.activity_text_consulting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextConsultingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.case_entrustment_input_details;
      // The generic lookup casts to the declared type at assignment, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      EditText inputDetails = rootView.findViewById(id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.cese_entrustment_textcount;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.linel_consulting_choose_field;
      LinearLayout chooseFieldLayout = rootView.findViewById(id);
      if (chooseFieldLayout == null) {
        break missingId;
      }

      id = R.id.text_consulting_choose_field;
      TextView chooseField = rootView.findViewById(id);
      if (chooseField == null) {
        break missingId;
      }

      id = R.id.text_consulting_submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other root class throws ClassCastException after all
      // five lookups have succeeded.
      return new TextConsultingBinding((LinearLayout) rootView, inputDetails, textCount,
          chooseFieldLayout, chooseField, submit);
    }
    // For example, if text_consulting_choose_field is missing, three lookups have succeeded and id
    // holds that id when the break lands here. The submit lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
