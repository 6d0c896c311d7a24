/*
 * Binds the head_entrustmentdetail_list layout to thirteen child views under a LinearLayout root.
 * These are six TextViews (description, lawyer, lawyer count, money, date, field), five ImageViews
 * (four numbered images and feildiv) and two plain Views, redView and redView1. inflate creates
 * the tree detached, optionally adds it to parent, and hands the root to bind. bind resolves each
 * id in a fixed order and only constructs the binding when all thirteen are present. The first
 * missing id ends the lookup with a NullPointerException that names it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustmentDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView lawyer;

  @NonNull
  public final TextView lawyerCount;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView feildiv;

  @NonNull
  public final TextView field;

  @NonNull
  public final View redView;

  @NonNull
  public final View redView1;

  /**
   * Arguments are positional and many share a type: six TextViews and five ImageViews. Reordering
   * the call in bind would compile but swap views, for example image2 and image3.
   */
  private EntrustmentDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caseEntrustmentDetailDescription,
      @NonNull ImageView caseEntrustmentDetailIv1,
      @NonNull ImageView caseEntrustmentDetailIv2,
      @NonNull ImageView caseEntrustmentDetailIv3,
      @NonNull ImageView caseEntrustmentDetailIv4,
      @NonNull TextView caseEntrustmentDetailLawyer,
      @NonNull TextView caseEntrustmentDetailLawyerCount,
      @NonNull TextView caseEntrustmentDetailMoney,
      @NonNull TextView caseEntrustmentrecordDetailDate,
      @NonNull ImageView caseEntrustmentrecordDetailFeildiv,
      @NonNull TextView caseEntrustmentrecordDetailField, @NonNull View redView,
      @NonNull View redView1) {
    this.root = rootView;
    this.description = caseEntrustmentDetailDescription;
    this.image1 = caseEntrustmentDetailIv1;
    this.image2 = caseEntrustmentDetailIv2;
    this.image3 = caseEntrustmentDetailIv3;
    this.image4 = caseEntrustmentDetailIv4;
    this.lawyer = caseEntrustmentDetailLawyer;
    this.lawyerCount = caseEntrustmentDetailLawyerCount;
    this.money = caseEntrustmentDetailMoney;
    this.date = caseEntrustmentrecordDetailDate;
    this.feildiv = caseEntrustmentrecordDetailFeildiv;
    this.field = caseEntrustmentrecordDetailField;
    // The parameters redView and redView1 share their fields' names, so the this. prefix is what
    // makes these assignments reach the fields.
    this.redView = redView;
    this.redView1 = redView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EntrustmentDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustmentDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value, which
    // bind needs in order to cast and search it.
    View root = inflater.inflate(R.layout.head_entrustmentdetail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustmentDetailHeadBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups go top to bottom in constructor order, and id is updated before each search, so
      // after a break it holds the view that failed.
      id = R.id.case_entrustment_detail_description;
      TextView caseEntrustmentDetailDescription = rootView.findViewById(id);
      if (caseEntrustmentDetailDescription == null) {
        break missingId;
      }

      // If iv1 and iv2 are found but iv3 is absent, the block exits at iv3 and the message names
      // case_entrustment_detail_iv3.
      id = R.id.case_entrustment_detail_iv1;
      ImageView caseEntrustmentDetailIv1 = rootView.findViewById(id);
      if (caseEntrustmentDetailIv1 == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_iv2;
      ImageView caseEntrustmentDetailIv2 = rootView.findViewById(id);
      if (caseEntrustmentDetailIv2 == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_iv3;
      ImageView caseEntrustmentDetailIv3 = rootView.findViewById(id);
      if (caseEntrustmentDetailIv3 == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_iv4;
      ImageView caseEntrustmentDetailIv4 = rootView.findViewById(id);
      if (caseEntrustmentDetailIv4 == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_lawyer;
      TextView caseEntrustmentDetailLawyer = rootView.findViewById(id);
      if (caseEntrustmentDetailLawyer == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_lawyer_count;
      TextView caseEntrustmentDetailLawyerCount = rootView.findViewById(id);
      if (caseEntrustmentDetailLawyerCount == null) {
        break missingId;
      }

      id = R.id.case_entrustment_detail_money;
      TextView caseEntrustmentDetailMoney = rootView.findViewById(id);
      if (caseEntrustmentDetailMoney == null) {
        break missingId;
      }

      // From here the ids use the case_entrustmentrecord_detail prefix, not
      // case_entrustment_detail. The lookup depends on these exact names, so renaming an id in the
      // layout breaks it.
      id = R.id.case_entrustmentrecord_detail_date;
      TextView caseEntrustmentrecordDetailDate = rootView.findViewById(id);
      if (caseEntrustmentrecordDetailDate == null) {
        break missingId;
      }

      id = R.id.case_entrustmentrecord_detail_feildiv;
      ImageView caseEntrustmentrecordDetailFeildiv = rootView.findViewById(id);
      if (caseEntrustmentrecordDetailFeildiv == null) {
        break missingId;
      }

      id = R.id.case_entrustmentrecord_detail_field;
      TextView caseEntrustmentrecordDetailField = rootView.findViewById(id);
      if (caseEntrustmentrecordDetailField == null) {
        break missingId;
      }

      id = R.id.red_view;
      // A plain View, so any widget type passes as long as the id exists.
      View redView = rootView.findViewById(id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.red_view1;
      View redView1 = rootView.findViewById(id);
      if (redView1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new EntrustmentDetailHeadBinding((LinearLayout) rootView, caseEntrustmentDetailDescription,
          caseEntrustmentDetailIv1, caseEntrustmentDetailIv2, caseEntrustmentDetailIv3,
          caseEntrustmentDetailIv4, caseEntrustmentDetailLawyer, caseEntrustmentDetailLawyerCount,
          caseEntrustmentDetailMoney, caseEntrustmentrecordDetailDate,
          caseEntrustmentrecordDetailFeildiv, caseEntrustmentrecordDetailField, redView, redView1);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
