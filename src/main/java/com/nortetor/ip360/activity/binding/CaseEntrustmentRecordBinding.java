/*
 * Binds the layout activity_case_entrustment_record, holding its LinearLayout root, a
 * RefreshListView and a second LinearLayout. inflate builds the tree and passes it to bind. bind
 * looks up both children and returns an instance only when both exist; otherwise it throws, naming
 * the first id not found.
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

/**
 * {@link ViewBinding} for {@link R.layout#activity_case_entrustment_record}
 */
public final class CaseEntrustmentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from case_entrustment_record_listview. findViewById's generic result is assigned to
   * this type, so a view of another class under that id fails with ClassCastException rather than
   * a null.
   */
  @NonNull
  public final RefreshListView caseEntrustmentRecordListview;

  @NonNull
  public final LinearLayout kongView;

  private CaseEntrustmentRecordBinding(@NonNull LinearLayout root,
      @NonNull RefreshListView caseEntrustmentRecordListview, @NonNull LinearLayout kongView) {
    this.root = root;
    this.caseEntrustmentRecordListview = caseEntrustmentRecordListview;
    this.kongView = kongView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaseEntrustmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseEntrustmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams apply while keeping
    // the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_case_entrustment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseEntrustmentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.case_entrustment_record_listview;
      RefreshListView caseEntrustmentRecordListview = rootView.findViewById(id);
      if (caseEntrustmentRecordListview == null) {
        break missingId;
      }

      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      return new CaseEntrustmentRecordBinding((LinearLayout) rootView,
          caseEntrustmentRecordListview, kongView);
    }
    // id holds whichever of the two lookups returned null, since each is assigned just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
