/*
 * Binds the headview_comment layout, a LinearLayout root with seventeen child views, to final
 * typed fields. Callers use inflate to create the tree from the layout, or bind to wrap a tree
 * they already inflated. bind looks up each child by ID in a fixed order, and the first view it
 * cannot find aborts the binding with a NullPointerException that names the missing ID. Once
 * built, the binding only hands out references, and the caller decides what to show in each view.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

/**
 * A view binding for {@code headview_comment.xml} layout.
 */
public final class CommentHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type depends on the cast in bind, which fails at runtime if the
   * layout's top-level element is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView evidenceAddress;

  @NonNull
  public final TextView evidenceAddressName;

  @NonNull
  public final TextView evidenceId;

  @NonNull
  public final TextView evidenceTime;

  /**
   * Typed as the project's ImageViewCircle, so the view with this ID in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final ImageViewCircle headImage;

  @NonNull
  public final TextView headName;

  @NonNull
  public final TextView headTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView praiseCount;

  /**
   * The parameter names follow the dynamic_detail_ layout IDs, and the constructor maps them onto
   * shorter field names. For example, dynamicDetailTvPraise becomes praiseCount and
   * dynamicDetailImgRl becomes imageLayout. Many arguments share a type, so swapping two in the
   * call from bind would still compile but would bind the wrong views.
   */
  private CommentHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamicDetailContent, @NonNull LinearLayout dynamicDetailContentLl,
      @NonNull LinearLayout dynamicDetailDelete, @NonNull TextView dynamicDetailEvidenceAddress,
      @NonNull TextView dynamicDetailEvidenceAddressName, @NonNull TextView dynamicDetailEvidenceId,
      @NonNull TextView dynamicDetailEvidenceTime, @NonNull ImageViewCircle dynamicDetailHeadImg,
      @NonNull TextView dynamicDetailHeadName, @NonNull TextView dynamicDetailHeadTime,
      @NonNull ImageView dynamicDetailImg, @NonNull RelativeLayout dynamicDetailImgRl,
      @NonNull ImageView dynamicDetailPlay, @NonNull ImageView dynamicDetailRecord,
      @NonNull LinearLayout dynamicDetailReport, @NonNull TextView dynamicDetailTvComment,
      @NonNull TextView dynamicDetailTvPraise) {
    this.rootView = rootView;
    this.content = dynamicDetailContent;
    this.contentLayout = dynamicDetailContentLl;
    this.deleteLayout = dynamicDetailDelete;
    this.evidenceAddress = dynamicDetailEvidenceAddress;
    this.evidenceAddressName = dynamicDetailEvidenceAddressName;
    this.evidenceId = dynamicDetailEvidenceId;
    this.evidenceTime = dynamicDetailEvidenceTime;
    this.headImage = dynamicDetailHeadImg;
    this.headName = dynamicDetailHeadName;
    this.headTime = dynamicDetailHeadTime;
    this.image = dynamicDetailImg;
    this.imageLayout = dynamicDetailImgRl;
    this.playButton = dynamicDetailPlay;
    this.recordButton = dynamicDetailRecord;
    this.reportLayout = dynamicDetailReport;
    this.commentCount = dynamicDetailTvComment;
    this.praiseCount = dynamicDetailTvPraise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the real parent but attach false gives the root layout params suited to that
   * parent. The later addView then attaches it only when asked. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static CommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headview_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so the break path below can report exactly
    // which required view was absent.
    missingId: {
      id = R.id.dynamic_detail_content;
      TextView dynamicDetailContent = rootView.findViewById(id);
      if (dynamicDetailContent == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_content_ll;
      LinearLayout dynamicDetailContentLl = rootView.findViewById(id);
      if (dynamicDetailContentLl == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_delete;
      LinearLayout dynamicDetailDelete = rootView.findViewById(id);
      if (dynamicDetailDelete == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_evidence_address;
      TextView dynamicDetailEvidenceAddress = rootView.findViewById(id);
      if (dynamicDetailEvidenceAddress == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_evidence_address_name;
      TextView dynamicDetailEvidenceAddressName = rootView.findViewById(id);
      if (dynamicDetailEvidenceAddressName == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_evidence_id;
      TextView dynamicDetailEvidenceId = rootView.findViewById(id);
      if (dynamicDetailEvidenceId == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_evidence_time;
      TextView dynamicDetailEvidenceTime = rootView.findViewById(id);
      if (dynamicDetailEvidenceTime == null) {
        break missingId;
      }

      // findViewById infers ImageViewCircle from the assignment. A view of another class at this
      // ID causes a ClassCastException here rather than taking the missing-view path.
      id = R.id.dynamic_detail_head_img;
      ImageViewCircle dynamicDetailHeadImg = rootView.findViewById(id);
      if (dynamicDetailHeadImg == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_head_name;
      TextView dynamicDetailHeadName = rootView.findViewById(id);
      if (dynamicDetailHeadName == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_head_time;
      TextView dynamicDetailHeadTime = rootView.findViewById(id);
      if (dynamicDetailHeadTime == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_img;
      ImageView dynamicDetailImg = rootView.findViewById(id);
      if (dynamicDetailImg == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_img_rl;
      RelativeLayout dynamicDetailImgRl = rootView.findViewById(id);
      if (dynamicDetailImgRl == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_play;
      ImageView dynamicDetailPlay = rootView.findViewById(id);
      if (dynamicDetailPlay == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_record;
      ImageView dynamicDetailRecord = rootView.findViewById(id);
      if (dynamicDetailRecord == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_report;
      LinearLayout dynamicDetailReport = rootView.findViewById(id);
      if (dynamicDetailReport == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_tv_comment;
      TextView dynamicDetailTvComment = rootView.findViewById(id);
      if (dynamicDetailTvComment == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_tv_praise;
      TextView dynamicDetailTvPraise = rootView.findViewById(id);
      if (dynamicDetailTvPraise == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast to LinearLayout, so a
      // different root type throws ClassCastException instead of the missing-ID error.
      return new CommentHeadBinding((LinearLayout) rootView, dynamicDetailContent,
          dynamicDetailContentLl, dynamicDetailDelete, dynamicDetailEvidenceAddress,
          dynamicDetailEvidenceAddressName, dynamicDetailEvidenceId, dynamicDetailEvidenceTime,
          dynamicDetailHeadImg, dynamicDetailHeadName, dynamicDetailHeadTime, dynamicDetailImg,
          dynamicDetailImgRl, dynamicDetailPlay, dynamicDetailRecord, dynamicDetailReport,
          dynamicDetailTvComment, dynamicDetailTvPraise);
    }
    // Builds the message from the resource name of the first missing ID, for example a name ending
    // in dynamic_detail_report when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
