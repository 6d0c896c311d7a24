/*
 * Wraps the views of the activity_case_entrustment_detail layout in one object, so screen code
 * reaches its button, RefreshListView and nested top-title binding through fields rather than
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and throws with the resource name of the first one it
 * cannot find. The private constructor sets every field once, so bind is the only way to obtain an
 * instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class CaseEntrustmentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView caseEntrustmentDetailBtn;

  @NonNull
  public final RefreshListView caseEntrustmentDetailLv;

  /**
   * UI 顶部标题本体
   */
  @NonNull
  public final TopTitleBinding2 caseEntrustmentDetailToptitle;

  private CaseEntrustmentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView caseEntrustmentDetailBtn, @NonNull RefreshListView caseEntrustmentDetailLv,
      @NonNull TopTitleBinding2 caseEntrustmentDetailToptitle) {
    this.rootView = rootView;
    this.caseEntrustmentDetailBtn = caseEntrustmentDetailBtn;
    this.caseEntrustmentDetailLv = caseEntrustmentDetailLv;
    this.caseEntrustmentDetailToptitle = caseEntrustmentDetailToptitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseEntrustmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseEntrustmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build fitting layout params, and addView below
    // does the attaching. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_case_entrustment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseEntrustmentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.case_entrustment_detail_btn;
      TextView caseEntrustmentDetailBtn = rootView.findViewById(id);
      if (caseEntrustmentDetailBtn == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_lv;
      RefreshListView caseEntrustmentDetailLv = rootView.findViewById(id);
      if (caseEntrustmentDetailLv == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_toptitle;
      View caseEntrustmentDetailToptitle = rootView.findViewById(id);
      if (caseEntrustmentDetailToptitle == null) {
        break missingId;
      }
      // The included title is its own layout, so its view goes through TopTitleBinding2.bind and
      // the resulting binding, not the raw view, is stored.
      TopTitleBinding2 binding_caseEntrustmentDetailToptitle = TopTitleBinding2.bind(caseEntrustmentDetailToptitle);

      return new CaseEntrustmentDetailBinding((RelativeLayout) rootView, caseEntrustmentDetailBtn,
          caseEntrustmentDetailLv, binding_caseEntrustmentDetailToptitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
