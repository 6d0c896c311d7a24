/*
 * Holds typed references to the twenty child views of the item_notar_file layout. The inflate
 * methods inflate that layout and end in bind. bind finds each child by ID and throws at the first
 * one not present; otherwise it passes all twenty to the private constructor, which keeps them in
 * final fields. The lookups in bind run in alphabetical order of the IDs, which differs from the
 * constructor's parameter order, so the two must be matched argument by argument. The layout root
 * must be a LinearLayout.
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

public final class ItemNotarFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applicantNameText;

  @NonNull
  public final TextView applicantText;

  @NonNull
  public final ImageView applicantImage;

  @NonNull
  public final TextView azcText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout fileDetailLayout;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView notaryOfficeText;

  @NonNull
  public final TextView notarizationNumberText;

  @NonNull
  public final LinearLayout notarInfoLayout;

  @NonNull
  public final TextView lqrText;

  @NonNull
  public final ImageView lqrImage;

  @NonNull
  public final TextView recipientText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout revokeLayout;

  @NonNull
  public final TextView revokeText;

  @NonNull
  public final ImageView revokeImage;

  @NonNull
  public final TextView statusText;

  /**
   * Several fields have types their ID prefixes do not suggest. revokeLayout is the RelativeLayout
   * iv_chexiao, revokeText is the TextView iv_chexiao_text, and fileDetailLayout and
   * notarInfoLayout are the LinearLayouts iv_file_detail and iv_gongzhengxinxi. With twelve
   * TextView parameters, a swapped argument compiles and binds the wrong view.
   */
  private ItemNotarFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSqr, @NonNull TextView tvSehnqingren,
      @NonNull ImageView ivShenqingren, @NonNull TextView tvAzc,
      @NonNull TextView tvBh, @NonNull ImageView ivDate,
      @NonNull TextView tvDate, @NonNull LinearLayout ivFileDetail,
      @NonNull TextView tvFilename,
      @NonNull TextView tvGongzhengchu, @NonNull TextView tvGzbh,
      @NonNull LinearLayout ivGongzhengxinxi, @NonNull TextView tvLqr,
      @NonNull ImageView ivLqr, @NonNull TextView tvLingquren,
      @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout ivChexiao,
      @NonNull TextView ivChexiaoText,
      @NonNull ImageView ivChexiaoIv, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.applicantNameText = tvSqr;
    this.applicantText = tvSehnqingren;
    this.applicantImage = ivShenqingren;
    this.azcText = tvAzc;
    this.numberText = tvBh;
    this.dateImage = ivDate;
    this.dateText = tvDate;
    this.fileDetailLayout = ivFileDetail;
    this.fileNameText = tvFilename;
    this.notaryOfficeText = tvGongzhengchu;
    this.notarizationNumberText = tvGzbh;
    this.notarInfoLayout = ivGongzhengxinxi;
    // lqrText is filled from tv_lqr, while recipientText below is filled from tv_lingquren. The
    // two are separate TextViews.
    this.lqrText = tvLqr;
    this.lqrImage = ivLqr;
    this.recipientText = tvLingquren;
    this.itemLayout = rlItem;
    this.revokeLayout = ivChexiao;
    this.revokeText = ivChexiaoText;
    this.revokeImage = ivChexiaoIv;
    this.statusText = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotarFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotarFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root instead of parent,
    // which is what bind needs. If parent is given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_notar_file, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotarFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of the block with id holding the ID that failed, and the rest are
    // skipped. Because lookups run alphabetically, if both iv_date and tv_status are absent, the
    // break happens at iv_date after three successful lookups, and only iv_date is named in the
    // message.
    missingId: {
      id = R.id.iv_chexiao;
      // findViewById matches rootView itself as well as its descendants. A view with this ID of a
      // type other than RelativeLayout throws ClassCastException here.
      RelativeLayout ivChexiao = rootView.findViewById(id);
      if (ivChexiao == null) {
        break missingId;
      }

      id = R.id.iv_chexiao_iv;
      ImageView ivChexiaoIv = rootView.findViewById(id);
      if (ivChexiaoIv == null) {
        break missingId;
      }

      id = R.id.iv_chexiao_text;
      TextView ivChexiaoText = rootView.findViewById(id);
      if (ivChexiaoText == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_file_detail;
      LinearLayout ivFileDetail = rootView.findViewById(id);
      if (ivFileDetail == null) {
        break missingId;
      }

      id = R.id.iv_gongzhengxinxi;
      LinearLayout ivGongzhengxinxi = rootView.findViewById(id);
      if (ivGongzhengxinxi == null) {
        break missingId;
      }

      id = R.id.iv_lqr;
      ImageView ivLqr = rootView.findViewById(id);
      if (ivLqr == null) {
        break missingId;
      }

      id = R.id.iv_shenqingren;
      ImageView ivShenqingren = rootView.findViewById(id);
      if (ivShenqingren == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_azc;
      TextView tvAzc = rootView.findViewById(id);
      if (tvAzc == null) {
        break missingId;
      }

      id = R.id.tv_bh;
      TextView tvBh = rootView.findViewById(id);
      if (tvBh == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_gongzhengchu;
      TextView tvGongzhengchu = rootView.findViewById(id);
      if (tvGongzhengchu == null) {
        break missingId;
      }

      id = R.id.tv_gzbh;
      TextView tvGzbh = rootView.findViewById(id);
      if (tvGzbh == null) {
        break missingId;
      }

      id = R.id.tv_lingquren;
      TextView tvLingquren = rootView.findViewById(id);
      if (tvLingquren == null) {
        break missingId;
      }

      id = R.id.tv_lqr;
      TextView tvLqr = rootView.findViewById(id);
      if (tvLqr == null) {
        break missingId;
      }

      id = R.id.tv_sehnqingren;
      TextView tvSehnqingren = rootView.findViewById(id);
      if (tvSehnqingren == null) {
        break missingId;
      }

      id = R.id.tv_sqr;
      TextView tvSqr = rootView.findViewById(id);
      if (tvSqr == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor's order. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemNotarFileBinding((LinearLayout) rootView, tvSqr, tvSehnqingren, ivShenqingren,
          tvAzc, tvBh, ivDate, tvDate, ivFileDetail, tvFilename, tvGongzhengchu, tvGzbh,
          ivGongzhengxinxi, tvLqr, ivLqr, tvLingquren, rlItem, ivChexiao, ivChexiaoText, ivChexiaoIv,
          tvStatus);
    }
    // The name comes back in package:type/entry form, for example <package>:id/iv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
