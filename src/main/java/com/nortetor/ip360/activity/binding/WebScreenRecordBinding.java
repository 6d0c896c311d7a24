/*
 * Binds an inflated activity_webscreenrecord layout, rooted at a LinearLayout, to ten children:
 * two nested LinearLayouts, a Button, two TextViews, two ImageViews and three EditTexts. Both
 * inflate overloads build the tree and pass it to bind, which searches the ids one by one in the
 * order of the constructor's parameters. The binding is built only when all ten exist. A single
 * missing id stops the search and raises NullPointerException naming that id, so bind never
 * returns a partly filled instance. getRoot returns the same LinearLayout that bind was given.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>activity_webscreenrecord</code> layout.
 */
public final class WebScreenRecordBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout there; getRoot returns it.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout below the root, distinct from rootView; the view under
   * activity_screenrecord_checktype_linear must be a LinearLayout or a subclass.
   */
  @androidx.annotation.NonNull
  public final LinearLayout activityScreenrecordChecktypeLinear;

  @androidx.annotation.NonNull
  public final Button activityScreenrecordConfirm;

  @androidx.annotation.NonNull
  public final TextView activityScreenrecordLivetime;

  @androidx.annotation.NonNull
  public final LinearLayout activityScreenrecordLivetimeLinear;

  @androidx.annotation.NonNull
  public final ImageView activityScreenrecordLivetimeSanjiao;

  /**
   * The three EditText fields require views of that class or a subclass under their ids; a plain
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @androidx.annotation.NonNull
  public final EditText activityScreenrecordRemark;

  @androidx.annotation.NonNull
  public final EditText activityScreenrecordUrl;

  @androidx.annotation.NonNull
  public final ImageView activityScreentypeCheckSanjiao;

  @androidx.annotation.NonNull
  public final TextView activityScreentypeCheckTv;

  @androidx.annotation.NonNull
  public final EditText activityScreentypeEvidenceNameInput;

  /**
   * Called only from bind once every lookup has succeeded, so each field is non-null. The
   * parameter order mirrors the lookup order and the call at the end of bind, which must stay in
   * step when a view is added or removed.
   */
  private WebScreenRecordBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout activityScreenrecordChecktypeLinear,
      @androidx.annotation.NonNull Button activityScreenrecordConfirm,
      @androidx.annotation.NonNull TextView activityScreenrecordLivetime,
      @androidx.annotation.NonNull LinearLayout activityScreenrecordLivetimeLinear,
      @androidx.annotation.NonNull ImageView activityScreenrecordLivetimeSanjiao,
      @androidx.annotation.NonNull EditText activityScreenrecordRemark,
      @androidx.annotation.NonNull EditText activityScreenrecordUrl,
      @androidx.annotation.NonNull ImageView activityScreentypeCheckSanjiao,
      @androidx.annotation.NonNull TextView activityScreentypeCheckTv,
      @androidx.annotation.NonNull EditText activityScreentypeEvidenceNameInput) {
    this.rootView = rootView;
    this.activityScreenrecordChecktypeLinear = activityScreenrecordChecktypeLinear;
    this.activityScreenrecordConfirm = activityScreenrecordConfirm;
    this.activityScreenrecordLivetime = activityScreenrecordLivetime;
    this.activityScreenrecordLivetimeLinear = activityScreenrecordLivetimeLinear;
    this.activityScreenrecordLivetimeSanjiao = activityScreenrecordLivetimeSanjiao;
    this.activityScreenrecordRemark = activityScreenrecordRemark;
    this.activityScreenrecordUrl = activityScreenrecordUrl;
    this.activityScreentypeCheckSanjiao = activityScreentypeCheckSanjiao;
    this.activityScreentypeCheckTv = activityScreentypeCheckTv;
    this.activityScreentypeEvidenceNameInput = activityScreentypeEvidenceNameInput;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * No parent and no attaching, so the root is returned detached.
   */
  @androidx.annotation.NonNull
  public static WebScreenRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static WebScreenRecordBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // attachToRoot is false, so root only provides layout params. The addView below does the
    // attaching and requires a non-null root when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_webscreenrecord, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * id is set before each search, so a break out of missingId leaves it on the view that was
   * absent and skips the rest. For example, if the first six ids through
   * activity_screenrecord_remark are found but activity_screenrecord_url is not, the last three
   * are never searched and the exception names activity_screenrecord_url.
   */
  @androidx.annotation.NonNull
  public static WebScreenRecordBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_screenrecord_checktype_linear;
      LinearLayout activityScreenrecordChecktypeLinear = rootView.findViewById(R.id.activity_screenrecord_checktype_linear);
      if (activityScreenrecordChecktypeLinear == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_confirm;
      // The assignment casts the found view to Button; a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button activityScreenrecordConfirm = rootView.findViewById(R.id.activity_screenrecord_confirm);
      if (activityScreenrecordConfirm == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_livetime;
      TextView activityScreenrecordLivetime = rootView.findViewById(R.id.activity_screenrecord_livetime);
      if (activityScreenrecordLivetime == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_livetime_linear;
      LinearLayout activityScreenrecordLivetimeLinear = rootView.findViewById(R.id.activity_screenrecord_livetime_linear);
      if (activityScreenrecordLivetimeLinear == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_livetime_sanjiao;
      ImageView activityScreenrecordLivetimeSanjiao = rootView.findViewById(R.id.activity_screenrecord_livetime_sanjiao);
      if (activityScreenrecordLivetimeSanjiao == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_remark;
      EditText activityScreenrecordRemark = rootView.findViewById(R.id.activity_screenrecord_remark);
      if (activityScreenrecordRemark == null) {
        break missingId;
      }

      id = R.id.activity_screenrecord_url;
      EditText activityScreenrecordUrl = rootView.findViewById(R.id.activity_screenrecord_url);
      if (activityScreenrecordUrl == null) {
        break missingId;
      }

      id = R.id.activity_screentype_check_sanjiao;
      ImageView activityScreentypeCheckSanjiao = rootView.findViewById(R.id.activity_screentype_check_sanjiao);
      if (activityScreentypeCheckSanjiao == null) {
        break missingId;
      }

      id = R.id.activity_screentype_check_tv;
      TextView activityScreentypeCheckTv = rootView.findViewById(R.id.activity_screentype_check_tv);
      if (activityScreentypeCheckTv == null) {
        break missingId;
      }

      id = R.id.activity_screentype_evidence_name_input;
      EditText activityScreentypeEvidenceNameInput = rootView.findViewById(R.id.activity_screentype_evidence_name_input);
      if (activityScreentypeEvidenceNameInput == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all ten children are found, so a root of
      // another class fails with ClassCastException, not a missing-id error.
      return new WebScreenRecordBinding((LinearLayout) rootView, activityScreenrecordChecktypeLinear,
          activityScreenrecordConfirm, activityScreenrecordLivetime, activityScreenrecordLivetimeLinear,
          activityScreenrecordLivetimeSanjiao, activityScreenrecordRemark, activityScreenrecordUrl,
          activityScreentypeCheckSanjiao, activityScreentypeCheckTv, activityScreentypeEvidenceNameInput);
    }
    // getResourceName gives the package:type/entry form of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
