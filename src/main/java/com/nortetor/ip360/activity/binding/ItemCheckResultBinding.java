/*
 * Wraps the item_check_result layout, a LinearLayout with two TextViews for a result value and a
 * result title. inflate builds the row and passes its root to bind. bind finds the value first and
 * the title second, and throws NullPointerException naming the first id it cannot find. Otherwise
 * it returns a binding with both fields set.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ItemCheckResultBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * TextView under id mICResult; its lookup runs before the title's, so it is the one reported
   * when both are missing.
   */
  @androidx.annotation.NonNull
  public final TextView resultText;

  @androidx.annotation.NonNull
  public final TextView resultTitleText;

  private ItemCheckResultBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView mICResult, @androidx.annotation.NonNull TextView mICResultTitle) {
    this.rootView = rootView;
    this.resultText = mICResult;
    this.resultTitleText = mICResultTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemCheckResultBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // findViewById searches the root and all its descendants, so the two TextViews may sit at any
    // depth under the root, not only as direct children.
    missingId: {
      id = R.id.mICResult;
      TextView mICResult = rootView.findViewById(id);
      if (mICResult == null) {
        break missingId;
      }

      id = R.id.mICResultTitle;
      TextView mICResultTitle = rootView.findViewById(id);
      if (mICResultTitle == null) {
        break missingId;
      }

      return new ItemCheckResultBinding((LinearLayout) rootView, mICResult, mICResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemCheckResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given with attachToParent false, the parent only supplies layout params for
   * the row and the row is not added. The caller must still place it.
   */
  @androidx.annotation.NonNull
  public static ItemCheckResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
