/*
 * Binds the item_updownload layout: a LinearLayout root plus eleven child references, among them a
 * ProgressBar and a SpeedView. Inflate creates the tree and calls bind. Bind resolves ten ids in a
 * fixed order, reuses the root itself as llItemUpdownload, and builds the binding only when every
 * lookup succeeds. The tv_title id comes from io.rong.imkit.R, while the other ids come from the
 * app's R.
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

public final class ItemUpdownloadBinding implements ViewBinding {
  /**
   * Also referenced as llItemUpdownload; both fields point at the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnUploadDownloadAgain;

  @NonNull
  public final ImageView ivIcon;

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
   * Declared as SpeedView, so the view carrying tv_status must be a SpeedView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SpeedView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemUpdownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnUploadDownloadAgain, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llItemUpdownload, @NonNull LinearLayout llItemUpdownloadLine,
      @NonNull ProgressBar probar, @NonNull RelativeLayout rlProgress, @NonNull TextView tvDesc,
      @NonNull TextView tvFileName, @NonNull TextView tvSize, @NonNull SpeedView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUploadDownloadAgain = btnUploadDownloadAgain;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item's own root. Attaching, if requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_updownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view. Example: if
    // iv_icon is found but ll_item_updownload_line is not, id has just been set to
    // R.id.ll_item_updownload_line when the block is left.
    missingId: {
      id = R.id.btn_upload_download_again;
      ImageView btnUploadDownloadAgain = rootView.findViewById(id);
      if (btnUploadDownloadAgain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup and no id update here, because this field is the root itself. A root that is not
      // a LinearLayout throws ClassCastException at this cast, after the first two lookups.
      LinearLayout llItemUpdownload = (LinearLayout) rootView;

      id = R.id.ll_item_updownload_line;
      LinearLayout llItemUpdownloadLine = rootView.findViewById(id);
      if (llItemUpdownloadLine == null) {
        break missingId;
      }

      id = R.id.probar;
      ProgressBar probar = rootView.findViewById(id);
      if (probar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      SpeedView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Resolved through io.rong.imkit.R rather than the app's R; the layout must hold a view
      // under that id for binding to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUpdownloadBinding((LinearLayout) rootView, btnUploadDownloadAgain, ivIcon,
          llItemUpdownload, llItemUpdownloadLine, probar, rlProgress, tvDesc, tvFileName, tvSize,
          tvStatus, tvTitle);
    }
    // Reached only via a break; the message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
