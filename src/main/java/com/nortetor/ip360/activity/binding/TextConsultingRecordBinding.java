/*
 * Binds activity_textconsulting_record, rooted in a LinearLayout, to a kong_view LinearLayout and
 * a RefreshListView. Both inflate overloads create the root and pass it to bind, which checks
 * kong_view and then textconsulting_record_lv, and throws a NullPointerException naming the first
 * one missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class TextConsultingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout kongView;

  /**
   * A project list class; bind's assignment casts the view under textconsulting_record_lv to
   * RefreshListView, so the layout must declare that class or a subclass.
   */
  @NonNull
  public final RefreshListView textconsultingRecordLv;

  private TextConsultingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout kongView, @NonNull RefreshListView textconsultingRecordLv) {
    this.rootView = rootView;
    this.kongView = kongView;
    this.textconsultingRecordLv = textconsultingRecordLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextConsultingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextConsultingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so root is always the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_textconsulting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextConsultingRecordBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it at the missing view's id.
    missingId: {
      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.textconsulting_record_lv;
      RefreshListView textconsultingRecordLv = rootView.findViewById(id);
      if (textconsultingRecordLv == null) {
        break missingId;
      }

      return new TextConsultingRecordBinding((LinearLayout) rootView, kongView,
          textconsultingRecordLv);
    }
    // Converts the id left by the break into its resource name; if kong_view is missing, the
    // message ends with kong_view's full name and the list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
