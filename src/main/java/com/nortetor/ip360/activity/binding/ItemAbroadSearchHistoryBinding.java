/*
 * Binds the single text view of the item_abroad_search_history layout, under a LinearLayout root,
 * to a typed field. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming tv_abroad_search_item if that view is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemAbroadSearchHistoryBinding implements ViewBinding {
  @NonNull
      private final LinearLayout root;

  @NonNull
      public final TextView abroadSearchItem;

  private ItemAbroadSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAbroadSearchItem) {
    this.root = rootView;
    this.abroadSearchItem = tvAbroadSearchItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAbroadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbroadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root's layout params for that parent
    // without adding it. addView is called only when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_abroad_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbroadSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_abroad_search_item;
      TextView abroadSearchItem = rootView.findViewById(id);
      if (abroadSearchItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAbroadSearchHistoryBinding((LinearLayout) rootView, abroadSearchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
