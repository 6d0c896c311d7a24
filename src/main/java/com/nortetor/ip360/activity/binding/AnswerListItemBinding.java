/*
 * Binds an inflated item_answerlist layout, whose root is a LinearLayout, to typed references for
 * its three TextViews, so callers read them as fields instead of searching the tree. Both inflate
 * overloads build the view and pass it to bind. bind looks up each child in a fixed order. It
 * calls the private constructor only when all three are found, and otherwise throws naming the
 * first id it could not find. getRoot hands back the same LinearLayout that bind received.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>item_answerlist</code> layout.
 */
public final class AnswerListItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set once from the view given to bind, after bind's cast has checked that it is a LinearLayout;
   * getRoot returns it unchanged.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView itemAnswerlistContent;

  @androidx.annotation.NonNull
  public final TextView itemAnswerlistDate;

  @androidx.annotation.NonNull
  public final TextView itemAnswerlistRedtv;

  private AnswerListItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView itemAnswerlistContent,
      @androidx.annotation.NonNull TextView itemAnswerlistDate,
      @androidx.annotation.NonNull TextView itemAnswerlistRedtv) {
    this.rootView = rootView;
    this.itemAnswerlistContent = itemAnswerlistContent;
    this.itemAnswerlistDate = itemAnswerlistDate;
    this.itemAnswerlistRedtv = itemAnswerlistRedtv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets default layout params rather than
   * ones derived from a container.
   */
  @androidx.annotation.NonNull
  public static AnswerListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static AnswerListItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // Giving root to the inflater lets it build layout params for that parent, while the false
    // flag keeps the view detached. Only the addView below attaches it, and that call needs root
    // to be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.item_answerlist, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Each step stores the id before searching, so breaking out of missingId leaves id naming the
   * absent view and skips every later lookup. If item_answerlist_content is found but
   * item_answerlist_date is not, redtv is never searched and the message ends with the name of
   * item_answerlist_date.
   */
  @androidx.annotation.NonNull
  public static AnswerListItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_answerlist_content;
      TextView itemAnswerlistContent = rootView.findViewById(R.id.item_answerlist_content);
      if (itemAnswerlistContent == null) {
        break missingId;
      }

      id = R.id.item_answerlist_date;
      TextView itemAnswerlistDate = rootView.findViewById(R.id.item_answerlist_date);
      if (itemAnswerlistDate == null) {
        break missingId;
      }

      id = R.id.item_answerlist_redtv;
      TextView itemAnswerlistRedtv = rootView.findViewById(R.id.item_answerlist_redtv);
      if (itemAnswerlistRedtv == null) {
        break missingId;
      }

      return new AnswerListItemBinding((LinearLayout) rootView, itemAnswerlistContent,
          itemAnswerlistDate, itemAnswerlistRedtv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
