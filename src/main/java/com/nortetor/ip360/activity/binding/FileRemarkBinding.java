/*
 * Exposes the twelve views of the activity_file_remark layout under a LinearLayout root: a confirm
 * button, a text input, two RelativeLayout sections and eight TextViews. inflate builds the layout
 * and hands it to bind. bind checks the ids one by one in declaration order and either returns a
 * binding with every field set or throws, naming the first id it could not find. Nothing else
 * writes the fields, so holders can read them without null checks.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class FileRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etText;

  @NonNull
  public final RelativeLayout rlAppRemark;

  @NonNull
  public final RelativeLayout rlPcRemark;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvType;

  /**
   * Takes the root plus twelve views in the same order bind finds them. A new view in the layout
   * needs a field, a parameter here, an assignment and a lookup in bind, all kept in that order.
   */
  private FileRemarkBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etText, @NonNull RelativeLayout rlAppRemark, @NonNull RelativeLayout rlPcRemark,
      @NonNull TextView tv, @NonNull TextView tvDate, @NonNull TextView tvFilename, @NonNull TextView tvFormat,
      @NonNull TextView tvRemark, @NonNull TextView tvSize, @NonNull TextView tvText, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etText = etText;
    this.rlAppRemark = rlAppRemark;
    this.rlPcRemark = rlPcRemark;
    this.tv = tv;
    this.tvDate = tvDate;
    this.tvFilename = tvFilename;
    this.tvFormat = tvFormat;
    this.tvRemark = tvRemark;
    this.tvSize = tvSize;
    this.tvText = tvText;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so bind runs on the bare root.
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_file_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor. On success the return leaves the method before that code is reached.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.rl_app_remark;
      RelativeLayout rlAppRemark = rootView.findViewById(id);
      if (rlAppRemark == null) {
        break missingId;
      }

      id = R.id.rl_pc_remark;
      RelativeLayout rlPcRemark = rootView.findViewById(id);
      if (rlPcRemark == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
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

      id = R.id.tv_format;
      TextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one; a different
      // root type throws ClassCastException here.
      return new FileRemarkBinding((LinearLayout) rootView, btnConfirm, etText, rlAppRemark,
          rlPcRemark, tv, tvDate, tvFilename, tvFormat, tvRemark, tvSize, tvText, tvType);
    }
    // For example, if et_text were absent, id would still hold R.id.et_text after btnConfirm was
    // found, and the message would name et_text, not btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
