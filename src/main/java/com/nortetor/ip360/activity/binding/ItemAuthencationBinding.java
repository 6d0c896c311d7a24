/*
 * Holds typed references to the eleven required children of a list-item layout that has a
 * LinearLayout root. The children are a CheckBox, two ImageViews, four LinearLayouts, a
 * RelativeLayout and three TextViews. Each call to inflate creates a new view tree and a new
 * binding, so every binding belongs to exactly one item view. bind checks that each child is
 * present and throws on the first absent ID, so a returned binding never has an unset field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View binding for {@code R.layout.item_authencation}.
 */
public final class ItemAuthencationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * Typed as LinearLayout, as are tvFilePreview and tvRemark. The element behind
   * tv_certificate_preview must be a LinearLayout or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tvCertificatePreview;

  @NonNull
  public final LinearLayout tvFilePreview;

  @NonNull
  public final TextView tvFiledate;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final LinearLayout tvRemark;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only stores references; all presence checks have already happened in bind.
   */
  private ItemAuthencationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOption,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRetry, @NonNull LinearLayout llOption,
      @NonNull RelativeLayout rlItem, @NonNull LinearLayout tvCertificatePreview,
      @NonNull LinearLayout tvFilePreview, @NonNull TextView tvFiledate,
      @NonNull TextView tvFilename, @NonNull LinearLayout tvRemark, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cbOption = cbOption;
    this.ivIcon = ivIcon;
    this.ivRetry = ivRetry;
    this.llOption = llOption;
    this.rlItem = rlItem;
    this.tvCertificatePreview = tvCertificatePreview;
    this.tvFilePreview = tvFilePreview;
    this.tvFiledate = tvFiledate;
    this.tvFilename = tvFilename;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthencationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthencationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the item is not added to the
    // parent here.
    View root = inflater.inflate(R.layout.item_authencation, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthencationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on failure, id holds the missing one.
    int id;
    // This labeled block is left normally only through the return below. Every break jumps past it
    // to the exception path.
    missingId: {
      // Lookups run in constructor-argument order, from cb_option to tv_status. For example, if
      // only iv_retry and tv_status are absent, the message reports iv_retry alone; once that is
      // fixed, a second run would report tv_status.
      id = R.id.cb_option;
      CheckBox cbOption = rootView.findViewById(R.id.cb_option);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = rootView.findViewById(R.id.iv_retry);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = rootView.findViewById(R.id.ll_option);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(R.id.rl_item);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_certificate_preview;
      // findViewById infers LinearLayout from this assignment. A TextView or other
      // non-LinearLayout element here throws ClassCastException instead of producing the
      // missing-ID message.
      LinearLayout tvCertificatePreview = rootView.findViewById(R.id.tv_certificate_preview);
      if (tvCertificatePreview == null) {
        break missingId;
      }

      id = R.id.tv_file_preview;
      LinearLayout tvFilePreview = rootView.findViewById(R.id.tv_file_preview);
      if (tvFilePreview == null) {
        break missingId;
      }

      id = R.id.tv_filedate;
      TextView tvFiledate = rootView.findViewById(R.id.tv_filedate);
      if (tvFiledate == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(R.id.tv_filename);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      LinearLayout tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAuthencationBinding((LinearLayout) rootView, cbOption, ivIcon, ivRetry,
          llOption, rlItem, tvCertificatePreview, tvFilePreview, tvFiledate, tvFilename, tvRemark,
          tvStatus);
    }
    // Turns the ID saved at the break point into its full resource name, so the message names the
    // exact missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
