/*
 * Binds the activity_liverecord_implement layout, whose root is a RelativeLayout, to fourteen
 * typed child views. These are the record button and its parent, a progress bar, record-time and
 * limit-time texts and their container, a limit-hide icon, the address and no-address views, an
 * ignore text, and two voice-black views. inflate builds the tree and passes the root to bind,
 * which finds each child by id in a fixed order and throws on the first absent one. Calling code
 * then uses the views through the public final fields, which are set once in the constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * ViewBinding for R.layout.activity_liverecord_implement
 */
public final class LiveRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the RelativeLayout type so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final RelativeLayout recordButtonParent;

  @NonNull
  public final ImageView limitHideIcon;

  @NonNull
  public final LinearLayout limitTimeLayout;

  @NonNull
  public final TextView recordVoiceBlackText;

  /**
   * Typed as a plain View because bind looks it up as View, so any view class at
   * mRecordVoiceBlackView is accepted.
   */
  @NonNull
  public final View recordVoiceBlackView;

  @NonNull
  public final RelativeLayout recordAddressLayout;

  @NonNull
  public final TextView recordAddressText;

  @NonNull
  public final TextView recordIgnoreText;

  @NonNull
  public final LinearLayout recordNoAddressLayout;

  @NonNull
  public final ProgressBar recordProgressBar;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final TextView limitTimeText;

  @NonNull
  public final TextView recordTimeText;

  /**
   * Fourteen views arrive in bind's lookup order. Several neighbours share a type, such as
   * RelativeLayout or TextView, so a reordered argument list would compile but bind fields to the
   * wrong views.
   */
  private LiveRecordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRecord,
      @NonNull RelativeLayout btnRecordParent, @NonNull ImageView ivLimitHide,
      @NonNull LinearLayout llLimitTime, @NonNull TextView mRecordVoiceBlack,
      @NonNull View mRecordVoiceBlackView, @NonNull RelativeLayout recordAddress,
      @NonNull TextView recordAddressTv, @NonNull TextView recordIgnore,
      @NonNull LinearLayout recordNoAddress, @NonNull ProgressBar recordProgressbar,
      @NonNull RelativeLayout rlRecord, @NonNull TextView tvLimitTime,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.recordButton = btnRecord;
    this.recordButtonParent = btnRecordParent;
    this.limitHideIcon = ivLimitHide;
    this.limitTimeLayout = llLimitTime;
    this.recordVoiceBlackText = mRecordVoiceBlack;
    this.recordVoiceBlackView = mRecordVoiceBlackView;
    this.recordAddressLayout = recordAddress;
    this.recordAddressText = recordAddressTv;
    this.recordIgnoreText = recordIgnore;
    this.recordNoAddressLayout = recordNoAddress;
    this.recordProgressBar = recordProgressbar;
    this.recordLayout = rlRecord;
    this.limitTimeText = tvLimitTime;
    this.recordTimeText = tvRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent without attaching, so the view gets layout params for that
    // parent. It is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_liverecord_implement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecordBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. If btn_record and later ids are all
      // missing, only btn_record is reported, and each further missing id appears only after the
      // earlier one is fixed.
      Button btnRecord = rootView.findViewById(R.id.btn_record);
      if (btnRecord == null) {
        id = R.id.btn_record;
        break missingId;
      }
      RelativeLayout btnRecordParent = rootView.findViewById(R.id.btn_record_parent);
      if (btnRecordParent == null) {
        id = R.id.btn_record_parent;
        break missingId;
      }
      ImageView ivLimitHide = rootView.findViewById(R.id.iv_limit_hide);
      if (ivLimitHide == null) {
        id = R.id.iv_limit_hide;
        break missingId;
      }
      LinearLayout llLimitTime = rootView.findViewById(R.id.ll_limit_time);
      if (llLimitTime == null) {
        id = R.id.ll_limit_time;
        break missingId;
      }
      TextView mRecordVoiceBlack = rootView.findViewById(R.id.mRecordVoiceBlack);
      if (mRecordVoiceBlack == null) {
        id = R.id.mRecordVoiceBlack;
        break missingId;
      }
      // Any View subclass passes this lookup, so only a missing id can make it fail, not a wrong
      // type.
      View mRecordVoiceBlackView = rootView.findViewById(R.id.mRecordVoiceBlackView);
      if (mRecordVoiceBlackView == null) {
        id = R.id.mRecordVoiceBlackView;
        break missingId;
      }
      RelativeLayout recordAddress = rootView.findViewById(R.id.record_address);
      if (recordAddress == null) {
        id = R.id.record_address;
        break missingId;
      }
      TextView recordAddressTv = rootView.findViewById(R.id.record_address_tv);
      if (recordAddressTv == null) {
        id = R.id.record_address_tv;
        break missingId;
      }
      TextView recordIgnore = rootView.findViewById(R.id.record_ignore);
      if (recordIgnore == null) {
        id = R.id.record_ignore;
        break missingId;
      }
      LinearLayout recordNoAddress = rootView.findViewById(R.id.record_no_address);
      if (recordNoAddress == null) {
        id = R.id.record_no_address;
        break missingId;
      }
      ProgressBar recordProgressbar = rootView.findViewById(R.id.record_progressbar);
      if (recordProgressbar == null) {
        id = R.id.record_progressbar;
        break missingId;
      }
      RelativeLayout rlRecord = rootView.findViewById(R.id.rl_record);
      if (rlRecord == null) {
        id = R.id.rl_record;
        break missingId;
      }
      TextView tvLimitTime = rootView.findViewById(R.id.tv_limit_time);
      if (tvLimitTime == null) {
        id = R.id.tv_limit_time;
        break missingId;
      }
      TextView tvRecordTime = rootView.findViewById(R.id.tv_record_time);
      if (tvRecordTime == null) {
        id = R.id.tv_record_time;
        break missingId;
      }
      // All fourteen lookups have succeeded by this point. The cast then needs the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new LiveRecordBinding((RelativeLayout) rootView, btnRecord, btnRecordParent, ivLimitHide,
          llLimitTime, mRecordVoiceBlack, mRecordVoiceBlackView, recordAddress, recordAddressTv,
          recordIgnore, recordNoAddress, recordProgressbar, rlRecord, tvLimitTime, tvRecordTime);
    }
    // getResourceName returns the full package:type/name form, so the message shows the id exactly
    // as it is declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
