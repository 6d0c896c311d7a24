/*
 * Binds the views of the item_textconsulting_record layout, a LinearLayout root holding six
 * TextViews and one ImageView, into final fields. The inflate methods inflate the layout and then
 * delegate to bind. bind looks up each id in turn and either builds the instance or throws, naming
 * the first missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ItemTextconsultingRecordBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root it receives to that type.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView answer;

  @androidx.annotation.NonNull
  public final TextView answerCount;

  @androidx.annotation.NonNull
  public final TextView date;

  @androidx.annotation.NonNull
  public final TextView description;

  @androidx.annotation.NonNull
  public final TextView detail;

  @androidx.annotation.NonNull
  public final TextView field;

  @androidx.annotation.NonNull
  public final ImageView iv1;

  /**
   * Private, so instances come only through bind. The six TextView parameters share a type, so
   * their order must match the argument order of the call in bind, or views would be swapped
   * without any compile error.
   */
  private ItemTextconsultingRecordBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordAnswer,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordAnswercount,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordDate,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordDescription,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordDetail,
      @androidx.annotation.NonNull TextView itemTextconsultingRecordField,
      @androidx.annotation.NonNull ImageView itemTextconsultingRecordIv1) {
    this.rootView = rootView;
    this.answer = itemTextconsultingRecordAnswer;
    this.answerCount = itemTextconsultingRecordAnswercount;
    this.date = itemTextconsultingRecordDate;
    this.description = itemTextconsultingRecordDescription;
    this.detail = itemTextconsultingRecordDetail;
    this.field = itemTextconsultingRecordField;
    this.iv1 = itemTextconsultingRecordIv1;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTextconsultingRecordBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the three-argument form with a parent and false instead
    // gives the root layout parameters from that parent without adding the root to it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTextconsultingRecordBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.item_textconsulting_record, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTextconsultingRecordBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Failing lookups break out of this block; the code after it runs only on failure, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.item_textconsulting_record_answer;
      TextView answer = rootView.findViewById(R.id.item_textconsulting_record_answer);
      if (answer == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_answercount;
      TextView answerCount = rootView.findViewById(R.id.item_textconsulting_record_answercount);
      if (answerCount == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_date;
      TextView date = rootView.findViewById(R.id.item_textconsulting_record_date);
      if (date == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_description;
      TextView description = rootView.findViewById(R.id.item_textconsulting_record_description);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_detail;
      TextView detail = rootView.findViewById(R.id.item_textconsulting_record_detail);
      if (detail == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_field;
      TextView field = rootView.findViewById(R.id.item_textconsulting_record_field);
      if (field == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_record_iv1;
      ImageView iv1 = rootView.findViewById(R.id.item_textconsulting_record_iv1);
      if (iv1 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root given to bind is not a LinearLayout, even
      // when all seven views were found.
      return new ItemTextconsultingRecordBinding((LinearLayout) rootView, answer, answerCount,
          date, description, detail, field, iv1);
    }
    // Worked case: if item_textconsulting_record_date is missing, answer and answerCount have
    // already been found, the lookups from description onward are skipped, and the message ends
    // with that id's full name, such as package:id/item_textconsulting_record_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
