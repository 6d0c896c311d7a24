/*
 * Binds the item_textconsulting_detail layout to six typed fields: four text views, a nested
 * ListView and an ImageViewCircle. The inflate overloads build the tree and delegate to bind. bind
 * finds each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException carrying its resource name. Only bind calls the private constructor, so
 * every instance has all six fields set, and getRoot returns the LinearLayout that holds them.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

public final class ItemTextconsultingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView itemTextconsultingDetailAnswer;

  /**
   * Typed as ListView, so a view with this id of another class fails at the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final ListView itemTextconsultingDetailAnswerlist;

  @NonNull
  public final TextView itemTextconsultingDetailAsk;

  @NonNull
  public final TextView itemTextconsultingDetailDate;

  /**
   * bind assigns the found view to this type, so the layout must use ImageViewCircle, or a
   * subclass, for this id.
   */
  @NonNull
  public final ImageViewCircle itemTextconsultingDetailIcon;

  @NonNull
  public final TextView itemTextconsultingDetailName;

  private ItemTextconsultingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTextconsultingDetailAnswer,
      @NonNull ListView itemTextconsultingDetailAnswerlist,
      @NonNull TextView itemTextconsultingDetailAsk, @NonNull TextView itemTextconsultingDetailDate,
      @NonNull ImageViewCircle itemTextconsultingDetailIcon,
      @NonNull TextView itemTextconsultingDetailName) {
    this.rootLayout = rootView;
    this.itemTextconsultingDetailAnswer = itemTextconsultingDetailAnswer;
    this.itemTextconsultingDetailAnswerlist = itemTextconsultingDetailAnswerlist;
    this.itemTextconsultingDetailAsk = itemTextconsultingDetailAsk;
    this.itemTextconsultingDetailDate = itemTextconsultingDetailDate;
    this.itemTextconsultingDetailIcon = itemTextconsultingDetailIcon;
    this.itemTextconsultingDetailName = itemTextconsultingDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The null parent means the root gets no layout params from a parent and is returned detached.
   */
  @NonNull
  public static ItemTextconsultingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextconsultingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_textconsulting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextconsultingDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // The labeled block lets each failed lookup leave with one break and share the error path
    // below. A run where every view is found returns from inside and never reaches that path.
    missingId: {
      id = R.id.item_textconsulting_detail_answer;
      TextView itemTextconsultingDetailAnswer = rootView.findViewById(id);
      if (itemTextconsultingDetailAnswer == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_detail_answerlist;
      ListView itemTextconsultingDetailAnswerlist = rootView.findViewById(id);
      if (itemTextconsultingDetailAnswerlist == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_detail_ask;
      TextView itemTextconsultingDetailAsk = rootView.findViewById(id);
      if (itemTextconsultingDetailAsk == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_detail_date;
      TextView itemTextconsultingDetailDate = rootView.findViewById(id);
      if (itemTextconsultingDetailDate == null) {
        break missingId;
      }

      // As with every lookup here, id is set before the call, which is what lets the error path
      // report the right name.
      id = R.id.item_textconsulting_detail_icon;
      ImageViewCircle itemTextconsultingDetailIcon = rootView.findViewById(id);
      if (itemTextconsultingDetailIcon == null) {
        break missingId;
      }

      id = R.id.item_textconsulting_detail_name;
      TextView itemTextconsultingDetailName = rootView.findViewById(id);
      if (itemTextconsultingDetailName == null) {
        break missingId;
      }

      // Four arguments share the TextView type, so the compiler cannot catch a swap. Their order
      // must match the constructor's parameters, and the root must be a LinearLayout for the cast.
      return new ItemTextconsultingDetailBinding((LinearLayout) rootView,
          itemTextconsultingDetailAnswer, itemTextconsultingDetailAnswerlist,
          itemTextconsultingDetailAsk, itemTextconsultingDetailDate, itemTextconsultingDetailIcon,
          itemTextconsultingDetailName);
    }
    // For example, if item_textconsulting_detail_date is missing, answer, answerlist and ask are
    // found first. id then holds the date id, so it is the one named, and icon and name are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
