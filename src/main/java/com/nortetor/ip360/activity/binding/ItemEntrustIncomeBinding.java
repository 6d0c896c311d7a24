/*
 * Binds a list-item layout that has a ConstraintLayout root and six required TextViews. The
 * TextViews are found once by ID and kept in public final fields for the caller to fill. Both
 * inflate overloads end in bind. bind throws on the first absent ID, so a returned binding always
 * has all six fields set.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View binding for {@code R.layout.item_entrust_income}.
 */
public final class ItemEntrustIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView need;

  @NonNull
  public final TextView needStr;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView title;

  /**
   * Only assigns fields; the null checks happen in bind before this is reached.
   */
  private ItemEntrustIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView need,
      @NonNull TextView needStr, @NonNull TextView price, @NonNull TextView time,
      @NonNull TextView timeStr, @NonNull TextView title) {
    this.rootView = rootView;
    this.need = need;
    this.needStr = needStr;
    this.price = price;
    this.time = time;
    this.timeStr = timeStr;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntrustIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntrustIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while leaving
    // attachment to the branch below.
    View root = inflater.inflate(R.layout.item_entrust_income, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntrustIncomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      // The lookup order is need, needStr, price, time, timeStr, title. For example, if
      // mItemIncomeTime is missing, id still equals R.id.mItemIncomeTime when the break fires, and
      // only that ID appears in the message even if later ones are absent too.
      id = R.id.mItemIncomeNeed;
      TextView need = rootView.findViewById(R.id.mItemIncomeNeed);
      if (need == null) {
        break missingId;
      }

      id = R.id.mItemIncomeNeedStr;
      TextView needStr = rootView.findViewById(R.id.mItemIncomeNeedStr);
      if (needStr == null) {
        break missingId;
      }

      id = R.id.mItemIncomePrice;
      TextView price = rootView.findViewById(R.id.mItemIncomePrice);
      if (price == null) {
        break missingId;
      }

      id = R.id.mItemIncomeTime;
      TextView time = rootView.findViewById(R.id.mItemIncomeTime);
      if (time == null) {
        break missingId;
      }

      id = R.id.mItemIncomeTimeStr;
      TextView timeStr = rootView.findViewById(R.id.mItemIncomeTimeStr);
      if (timeStr == null) {
        break missingId;
      }

      id = R.id.mItemIncomeTitle;
      TextView title = rootView.findViewById(R.id.mItemIncomeTitle);
      if (title == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout or a subclass, or this cast throws
      // ClassCastException.
      return new ItemEntrustIncomeBinding((ConstraintLayout) rootView, need, needStr, price, time,
          timeStr, title);
    }
    // Converts the saved integer ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
