/*
 * Wraps the item_native_evidence layout so that callers reach each child view through a typed
 * final field instead of repeated lookups. The inflate methods build the view tree and pass its
 * root to bind. bind can also be called on a tree that already exists: it finds twelve children by
 * id and hands them, with the root, to the private constructor. Once built, the object only holds
 * these references and changes none of them.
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

public final class ItemNativeEvidenceBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed through getRoot. bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbChoice;

  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFilePreview;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvFilesize;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so every field is
   * non-null as annotated.
   */
  private ItemNativeEvidenceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChoice,
      @NonNull CheckBox cbOption, @NonNull ImageView ivIcon, @NonNull LinearLayout llOption,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvDate, @NonNull TextView tvDelete,
      @NonNull TextView tvFilePreview, @NonNull TextView tvFilename, @NonNull TextView tvFilesize,
      @NonNull TextView tvPreview, @NonNull TextView tvStatus) {
    this.root = rootView;
    this.cbChoice = cbChoice;
    this.cbOption = cbOption;
    this.ivIcon = ivIcon;
    this.llOption = llOption;
    this.rlItem = rlItem;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvFilePreview = tvFilePreview;
    this.tvFilename = tvFilename;
    this.tvFilesize = tvFilesize;
    this.tvPreview = tvPreview;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNativeEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters can be built for that
    // container. Attaching is left to the explicit addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNativeEvidenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found. Lookups run in field order, so if tv_date and tv_status
    // are both absent, the message names tv_date and tv_status is never checked.
    missingId: {
      id = R.id.cb_choice;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // another type, the assignment throws ClassCastException instead of the missing-view error.
      CheckBox cbChoice = rootView.findViewById(id);
      if (cbChoice == null) {
        break missingId;
      }

      id = R.id.cb_option;
      CheckBox cbOption = rootView.findViewById(id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = rootView.findViewById(id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_preview;
      TextView tvFilePreview = rootView.findViewById(id);
      if (tvFilePreview == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView tvFilesize = rootView.findViewById(id);
      if (tvFilesize == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed. The cast needs the layout's
      // root to be a LinearLayout, or it throws ClassCastException.
      return new ItemNativeEvidenceBinding((LinearLayout) rootView, cbChoice, cbOption, ivIcon,
          llOption, rlItem, tvDate, tvDelete, tvFilePreview, tvFilename, tvFilesize, tvPreview,
          tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
