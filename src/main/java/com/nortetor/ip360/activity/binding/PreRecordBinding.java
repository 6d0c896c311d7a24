/*
 * Binds activity_prerecord, a LinearLayout root, to a button, an editable file name field, several
 * text labels, a RelativeLayout and a nested TopTitle1Binding built from the view with id
 * include1. bind resolves ids in field order, hands the included view to TopTitle1Binding.bind,
 * and throws a NullPointerException naming the first id it cannot find. The include is stored as a
 * binding object rather than a raw View, so callers reach its children through include1.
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

public final class PreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPreserved;

  /**
   * Holds the binding for the included layout, not the included View itself; that binding is built
   * from the view found under include1.
   */
  @NonNull
  public final TopTitle1Binding include1;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView tvDate;

  /**
   * Despite its tv prefix this is typed EditText, so a plain TextView under tv_filename fails the
   * cast at lookup.
   */
  @NonNull
  public final EditText tvFilename;

  @NonNull
  public final TextView tvFilenameHint;

  @NonNull
  public final TextView tvFilesize;

  @NonNull
  public final TextView tvLoc;

  @NonNull
  public final TextView tvLoc1;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind passes the nested binding here rather than the raw include view.
   */
  private PreRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnPreserved,
      @NonNull TopTitle1Binding include1, @NonNull RelativeLayout rlRecord,
      @NonNull TextView tvDate, @NonNull EditText tvFilename, @NonNull TextView tvFilenameHint,
      @NonNull TextView tvFilesize, @NonNull TextView tvLoc, @NonNull TextView tvLoc1,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPreserved = btnPreserved;
    this.include1 = include1;
    this.rlRecord = rlRecord;
    this.tvDate = tvDate;
    this.tvFilename = tvFilename;
    this.tvFilenameHint = tvFilenameHint;
    this.tvFilesize = tvFilesize;
    this.tvLoc = tvLoc;
    this.tvLoc1 = tvLoc1;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus a manual addView keeps root as the layout root; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_prerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_preserved;
      Button btnPreserved = rootView.findViewById(id);
      if (btnPreserved == null) {
        break missingId;
      }

      id = R.id.include1;
      // Found as a plain View because it is only passed on to the nested binding's bind.
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown inside TopTitle1Binding.bind
      // surfaces before rl_record or any later id is checked.
      TopTitle1Binding binding_include1 = TopTitle1Binding.bind(include1);

      id = R.id.rl_record;
      RelativeLayout rlRecord = rootView.findViewById(id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      EditText tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_filename_hint;
      TextView tvFilenameHint = rootView.findViewById(id);
      if (tvFilenameHint == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView tvFilesize = rootView.findViewById(id);
      if (tvFilesize == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView tvLoc = rootView.findViewById(id);
      if (tvLoc == null) {
        break missingId;
      }

      id = R.id.tv_loc1;
      TextView tvLoc1 = rootView.findViewById(id);
      if (tvLoc1 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after every lookup, including the nested bind, has succeeded; the root must
      // be a LinearLayout for the cast.
      return new PreRecordBinding((LinearLayout) rootView, btnPreserved, binding_include1, rlRecord,
          tvDate, tvFilename, tvFilenameHint, tvFilesize, tvLoc, tvLoc1, tvTime);
    }
    // getResourceName yields the full resource name for the id left by the break; an id with no
    // entry raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
