/*
 * Wraps the view_calendar_body layout, giving typed access to its RecyclerView and GridView under
 * a LinearLayout root. inflate inflates the layout and passes the root to bind, which looks up
 * both ids and throws a NullPointerException naming the first one that is missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ViewCalendarBodyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView, which displays items only once an adapter is attached to it.
   */
  @androidx.annotation.NonNull
  public final RecyclerView mCalendarBodyContent;

  @androidx.annotation.NonNull
  public final GridView mCalendarBodyWeek;

  private ViewCalendarBodyBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RecyclerView mCalendarBodyContent,
      @androidx.annotation.NonNull GridView mCalendarBodyWeek) {
    this.rootView = rootView;
    this.mCalendarBodyContent = mCalendarBodyContent;
    this.mCalendarBodyWeek = mCalendarBodyWeek;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewCalendarBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewCalendarBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_calendar_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewCalendarBodyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mCalendarBodyContent;
      RecyclerView mCalendarBodyContent = rootView.findViewById(id);
      if (mCalendarBodyContent == null) {
        break missingId;
      }

      id = R.id.mCalendarBodyWeek;
      GridView mCalendarBodyWeek = rootView.findViewById(id);
      if (mCalendarBodyWeek == null) {
        break missingId;
      }

      return new ViewCalendarBodyBinding((LinearLayout) rootView, mCalendarBodyContent,
          mCalendarBodyWeek);
    }
    // mCalendarBodyWeek is checked only after mCalendarBodyContent was found, so if both are
    // absent the message names mCalendarBodyContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
