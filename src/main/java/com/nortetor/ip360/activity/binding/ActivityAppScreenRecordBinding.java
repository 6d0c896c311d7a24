/*
 * Inflates the activity_appscreenrecord layout and keeps typed references to its FrameLayout root
 * and five child views, so callers need no lookups of their own. Both inflate overloads end in
 * bind, which finds each child by id and builds the binding only when all are present. Otherwise
 * it throws, naming the first id it could not find. The references never change after
 * construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityAppScreenRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivScreenrecordGuide;

  @NonNull
  public final ImageView ivScreenrecordHelp;

  @NonNull
  public final TextView mSRVoiceToggleSet;

  @NonNull
  public final LinearLayout mScreenRecordParent;

  @NonNull
  public final TextView startScreenrecord;

  private ActivityAppScreenRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivScreenrecordGuide, @NonNull ImageView ivScreenrecordHelp,
      @NonNull TextView mSRVoiceToggleSet, @NonNull LinearLayout mScreenRecordParent,
      @NonNull TextView startScreenrecord) {
    this.rootView = rootView;
    this.ivScreenrecordGuide = ivScreenrecordGuide;
    this.ivScreenrecordHelp = ivScreenrecordHelp;
    this.mSRVoiceToggleSet = mSRVoiceToggleSet;
    this.mScreenRecordParent = mScreenRecordParent;
    this.startScreenrecord = startScreenrecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than parent, which is what bind needs. If attachToParent is true while parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_appscreenrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppScreenRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first view not found. For
    // example, if both iv_screenrecord_help and start_screenrecord are absent, the message names
    // iv_screenrecord_help.
    missingId: {
      id = R.id.iv_screenrecord_guide;
      ImageView ivScreenrecordGuide = rootView.findViewById(id);
      if (ivScreenrecordGuide == null) {
        break missingId;
      }

      id = R.id.iv_screenrecord_help;
      ImageView ivScreenrecordHelp = rootView.findViewById(id);
      if (ivScreenrecordHelp == null) {
        break missingId;
      }

      id = R.id.mSRVoiceToggleSet;
      TextView mSRVoiceToggleSet = rootView.findViewById(id);
      if (mSRVoiceToggleSet == null) {
        break missingId;
      }

      id = R.id.mScreenRecordParent;
      LinearLayout mScreenRecordParent = rootView.findViewById(id);
      if (mScreenRecordParent == null) {
        break missingId;
      }

      id = R.id.start_screenrecord;
      TextView startScreenrecord = rootView.findViewById(id);
      if (startScreenrecord == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a FrameLayout. Any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityAppScreenRecordBinding((FrameLayout) rootView, ivScreenrecordGuide,
          ivScreenrecordHelp, mSRVoiceToggleSet, mScreenRecordParent, startScreenrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
