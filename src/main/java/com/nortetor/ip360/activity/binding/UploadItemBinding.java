/*
 * Holds typed references to the thirteen views of the item_upload layout under a LinearLayout
 * root; they include a ProgressBar, a custom SpeedView and several TextViews and ImageViews. The
 * inflate overloads create the layout and pass its root to bind. bind looks up the views in a
 * fixed order, recording each ID first so a failure can name it. Twelve fields come from
 * findViewById lookups. llItemUpdownload is the root itself, so it is never checked and is the
 * same object that getRoot returns.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.SpeedView;

public final class UploadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnUploadDownloadAgain;

  @NonNull
  public final RelativeLayout itemUploadRl;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as root, since bind assigns the root view to it rather than searching for it.
   */
  @NonNull
  public final LinearLayout llItemUpdownload;

  @NonNull
  public final LinearLayout llItemUpdownloadLine;

  @NonNull
  public final ProgressBar probar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  /**
   * Typed as the custom SpeedView; a view of another class under tv_status would throw
   * ClassCastException at the assignment in bind instead of producing the missing-view error.
   */
  @NonNull
  public final SpeedView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUploadDetail;

  private UploadItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnUploadDownloadAgain, @NonNull RelativeLayout itemUploadRl,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llItemUpdownload,
      @NonNull LinearLayout llItemUpdownloadLine, @NonNull ProgressBar probar,
      @NonNull RelativeLayout rlProgress, @NonNull TextView tvDesc, @NonNull TextView tvFileName,
      @NonNull TextView tvSize, @NonNull SpeedView tvStatus, @NonNull TextView tvTitle,
      @NonNull ImageView tvUploadDetail) {
    this.root = rootView;
    this.btnUploadDownloadAgain = btnUploadDownloadAgain;
    this.itemUploadRl = itemUploadRl;
    this.ivIcon = ivIcon;
    this.llItemUpdownload = llItemUpdownload;
    this.llItemUpdownloadLine = llItemUpdownloadLine;
    this.probar = probar;
    this.rlProgress = rlProgress;
    this.tvDesc = tvDesc;
    this.tvFileName = tvFileName;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUploadDetail = tvUploadDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the layout's LinearLayout root, which bind casts twice; parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_upload, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadItemBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_upload_download_again;
      ImageView btnUploadDownloadAgain = rootView.findViewById(R.id.btn_upload_download_again);
      if (btnUploadDownloadAgain == null) {
        break missingId;
      }

      id = R.id.item_upload_rl;
      RelativeLayout itemUploadRl = rootView.findViewById(R.id.item_upload_rl);
      if (itemUploadRl == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself serves as this view. id
      // keeps R.id.iv_icon until the next assignment, which has no effect because the root cannot
      // be missing.
      LinearLayout llItemUpdownload = (LinearLayout) rootView;

      id = R.id.ll_item_updownload_line;
      LinearLayout llItemUpdownloadLine = rootView.findViewById(R.id.ll_item_updownload_line);
      if (llItemUpdownloadLine == null) {
        break missingId;
      }

      id = R.id.probar;
      ProgressBar probar = rootView.findViewById(R.id.probar);
      if (probar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(R.id.rl_progress);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      // The ID name mixes case, so the constant must match the layout's spelling exactly for the
      // lookup to find the view.
      id = R.id.tv_fileName;
      TextView tvFileName = rootView.findViewById(R.id.tv_fileName);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SpeedView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // This ID comes from io.rong.imkit.R rather than the app's R class, so the layout's title
      // view must use that resource's ID.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_detail;
      ImageView tvUploadDetail = rootView.findViewById(R.id.tv_upload_detail);
      if (tvUploadDetail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new UploadItemBinding((LinearLayout) rootView, btnUploadDownloadAgain,
          itemUploadRl, ivIcon, llItemUpdownload, llItemUpdownloadLine, probar, rlProgress,
          tvDesc, tvFileName, tvSize, tvStatus, tvTitle, tvUploadDetail);
    }
    // For a layout lacking only tv_upload_detail, eleven lookups pass, id ends as
    // R.id.tv_upload_detail, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
