/*
 * Wraps the views of the activity_videopreserved layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. bind finds each required view by ID and passes them all to the private
 * constructor, and a caller that already has an inflated tree can call bind directly. The fields
 * are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityVideoPreservedBinding implements ViewBinding {
  @NonNull
      private final LinearLayout root;

  @NonNull
      public final Button btnPreserved;

  /**
   * A nested binding for the included title bar, made by TopTitle1Binding.bind from the view with
   * ID include1, rather than that raw view.
   */
  @NonNull
      public final TopTitle1Binding include1;

  @NonNull
      public final ImageView ivVideo;

  @NonNull
      public final RelativeLayout rlVideo;

  @NonNull
      public final TextView tvDate;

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

  private ActivityVideoPreservedBinding(@NonNull LinearLayout rootView, @NonNull Button btnPreserved,
       @NonNull TopTitle1Binding include1, @NonNull ImageView ivVideo,
       @NonNull RelativeLayout rlVideo, @NonNull TextView tvDate, @NonNull EditText tvFilename,
       @NonNull TextView tvFilenameHint, @NonNull TextView tvFilesize, @NonNull TextView tvLoc,
       @NonNull TextView tvLoc1, @NonNull TextView tvTime) {
    this.root = rootView;
    this.btnPreserved = btnPreserved;
    this.include1 = include1;
    this.ivVideo = ivVideo;
    this.rlVideo = rlVideo;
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
    return root;
  }

  @NonNull
  public static ActivityVideoPreservedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds the root's layout
    // params for that parent but still returns the root rather than the parent; attaching is done
    // by hand below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_videopreserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreservedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so leaving this block early leaves id
    // naming the first view not found. For example, if btn_preserved and include1 are found but
    // iv_video is not, the block exits with id equal to R.id.iv_video, and the error names that
    // ID.
    missingId: {
      id = R.id.btn_preserved;
      Button btnPreserved = rootView.findViewById(id);
      if (btnPreserved == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // Built only after the include1 view is confirmed present, so the nested bind is never
      // handed null.
      TopTitle1Binding binding_include1 = TopTitle1Binding.bind(include1);

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoPreservedBinding((LinearLayout) rootView, btnPreserved,
          binding_include1, ivVideo, rlVideo, tvDate, tvFilename, tvFilenameHint, tvFilesize, tvLoc,
          tvLoc1, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
