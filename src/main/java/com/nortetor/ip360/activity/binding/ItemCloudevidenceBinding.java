/*
 * Turns one inflated item_cloudevidence tree, rooted at a LinearLayout, into a holder of
 * twenty-seven typed views, so callers skip repeated lookups. Either inflate overload creates the
 * tree and hands it to bind. bind resolves the views in a fixed order and throws at the first
 * absent one, naming its resource. The constructor is private and runs only after every lookup has
 * returned a view, so no public field of a returned binding is null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemCloudevidenceBinding implements ViewBinding {

  /**
   * This is the same object passed to bind. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final Button itemCloudeviBtnAgain;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * This is typed as LinearLayout, so whatever the layout places at tv_certificate_preview must be
   * a LinearLayout or a subclass. The other tv-prefixed LinearLayout fields below follow the same
   * rule.
   */
  @NonNull
  public final LinearLayout tvCertificatePreview;

  @NonNull
  public final LinearLayout tvDelete1;

  @NonNull
  public final LinearLayout tvDownload1;

  @NonNull
  public final TextView tvDownloaded;

  @NonNull
  public final LinearLayout tvFileDetail;

  @NonNull
  public final LinearLayout tvFilePreview;

  @NonNull
  public final ImageView tvFilePreviewImg;

  @NonNull
  public final TextView tvFilePreviewText;

  @NonNull
  public final TextView tvFiledate;

  @NonNull
  public final TextView tvFiledateState;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvGhIng;

  @NonNull
  public final LinearLayout tvMore;

  @NonNull
  public final LinearLayout tvRelease;

  @NonNull
  public final LinearLayout tvRemark1;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final LinearLayout tvSqgz;

  @NonNull
  public final LinearLayout tvSqgz1;

  /**
   * Private, so the only way to get an instance is through bind after all twenty-seven lookups
   * have succeeded. The arguments arrive in the same order bind resolves them.
   */
  private ItemCloudevidenceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChoice,
      @NonNull CheckBox cbOption, @NonNull Button itemCloudeviBtnAgain,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llItem, @NonNull LinearLayout llOption,
      @NonNull LinearLayout llOption1, @NonNull RelativeLayout rlItem,
      @NonNull LinearLayout tvCertificatePreview, @NonNull LinearLayout tvDelete1,
      @NonNull LinearLayout tvDownload1, @NonNull TextView tvDownloaded,
      @NonNull LinearLayout tvFileDetail, @NonNull LinearLayout tvFilePreview,
      @NonNull ImageView tvFilePreviewImg, @NonNull TextView tvFilePreviewText,
      @NonNull TextView tvFiledate, @NonNull TextView tvFiledateState, @NonNull TextView tvFilename,
      @NonNull TextView tvGhIng, @NonNull LinearLayout tvMore, @NonNull LinearLayout tvRelease,
      @NonNull LinearLayout tvRemark1, @NonNull LinearLayout tvShare, @NonNull TextView tvSize,
      @NonNull LinearLayout tvSqgz, @NonNull LinearLayout tvSqgz1) {
    this.rootView = rootView;
    this.cbChoice = cbChoice;
    this.cbOption = cbOption;
    this.itemCloudeviBtnAgain = itemCloudeviBtnAgain;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.llOption = llOption;
    this.llOption1 = llOption1;
    this.rlItem = rlItem;
    this.tvCertificatePreview = tvCertificatePreview;
    this.tvDelete1 = tvDelete1;
    this.tvDownload1 = tvDownload1;
    this.tvDownloaded = tvDownloaded;
    this.tvFileDetail = tvFileDetail;
    this.tvFilePreview = tvFilePreview;
    this.tvFilePreviewImg = tvFilePreviewImg;
    this.tvFilePreviewText = tvFilePreviewText;
    this.tvFiledate = tvFiledate;
    this.tvFiledateState = tvFiledateState;
    this.tvFilename = tvFilename;
    this.tvGhIng = tvGhIng;
    this.tvMore = tvMore;
    this.tvRelease = tvRelease;
    this.tvRemark1 = tvRemark1;
    this.tvShare = tvShare;
    this.tvSize = tvSize;
    this.tvSqgz = tvSqgz;
    this.tvSqgz1 = tvSqgz1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemCloudevidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root-level layout_ attributes are not
    // applied, and the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudevidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters of its type,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_cloudevidence, parent, false);
    if (attachToParent) {
      // Attachment comes before bind, so a missing child is reported only after the root has
      // already joined parent. This branch also needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudevidenceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      // Lookups run in field declaration order. If several views are missing, only the first one,
      // here starting with cb_choice, is reported.
      id = R.id.cb_choice;
      // findViewById checks the root and its descendants. If the tree holds the same ID twice, the
      // first match in the traversal is the one bound.
      CheckBox cbChoice = rootView.findViewById(id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.cb_option;
      CheckBox cbOption = rootView.findViewById(id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.item_cloudevi_btn_again;
      Button itemCloudeviBtnAgain = rootView.findViewById(id);
      if (itemCloudeviBtnAgain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = rootView.findViewById(id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.ll_option1;
      LinearLayout llOption1 = rootView.findViewById(id);
      if (llOption1 == null) {
        break missingId;
      }

      // If the view at rl_item is not a RelativeLayout, the assignment throws ClassCastException
      // before the null check runs, so the error is not the missing-view message.
      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_certificate_preview;
      LinearLayout tvCertificatePreview = rootView.findViewById(id);
      if (tvCertificatePreview == null) {
        break missingId;
      }

      id = R.id.tv_delete1;
      LinearLayout tvDelete1 = rootView.findViewById(id);
      if (tvDelete1 == null) {
        break missingId;
      }

      id = R.id.tv_download1;
      LinearLayout tvDownload1 = rootView.findViewById(id);
      if (tvDownload1 == null) {
        break missingId;
      }

      id = R.id.tv_downloaded;
      TextView tvDownloaded = rootView.findViewById(id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_file_detail;
      LinearLayout tvFileDetail = rootView.findViewById(id);
      if (tvFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_file_preview;
      LinearLayout tvFilePreview = rootView.findViewById(id);
      if (tvFilePreview == null) {
        break missingId;
      }

      id = R.id.tv_file_preview_img;
      ImageView tvFilePreviewImg = rootView.findViewById(id);
      if (tvFilePreviewImg == null) {
        break missingId;
      }

      id = R.id.tv_file_preview_text;
      TextView tvFilePreviewText = rootView.findViewById(id);
      if (tvFilePreviewText == null) {
        break missingId;
      }

      id = R.id.tv_filedate;
      TextView tvFiledate = rootView.findViewById(id);
      if (tvFiledate == null) {
        break missingId;
      }

      id = R.id.tv_filedate_state;
      TextView tvFiledateState = rootView.findViewById(id);
      if (tvFiledateState == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_gh_ing;
      TextView tvGhIng = rootView.findViewById(id);
      if (tvGhIng == null) {
        break missingId;
      }

      id = R.id.tv_more;
      LinearLayout tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_release;
      LinearLayout tvRelease = rootView.findViewById(id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_remark1;
      LinearLayout tvRemark1 = rootView.findViewById(id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tv_share;
      LinearLayout tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sqgz;
      LinearLayout tvSqgz = rootView.findViewById(id);
      if (tvSqgz == null) {
        break missingId;
      }

      id = R.id.tv_sqgz1;
      LinearLayout tvSqgz1 = rootView.findViewById(id);
      if (tvSqgz1 == null) {
        break missingId;
      }

      // The cast requires the root element of item_cloudevidence to be a LinearLayout. Calling
      // bind on another view whose children happen to match would throw ClassCastException here.
      return new ItemCloudevidenceBinding((LinearLayout) rootView, cbChoice, cbOption,
          itemCloudeviBtnAgain, ivIcon, llItem, llOption, llOption1, rlItem, tvCertificatePreview,
          tvDelete1, tvDownload1, tvDownloaded, tvFileDetail, tvFilePreview, tvFilePreviewImg,
          tvFilePreviewText, tvFiledate, tvFiledateState, tvFilename, tvGhIng, tvMore, tvRelease,
          tvRemark1, tvShare, tvSize, tvSqgz, tvSqgz1);
    }
    // Example: if cb_choice and cb_option exist but item_cloudevi_btn_again does not, id holds
    // R.id.item_cloudevi_btn_again. getResourceName then gives a package:type/entry string ending
    // in id/item_cloudevi_btn_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
