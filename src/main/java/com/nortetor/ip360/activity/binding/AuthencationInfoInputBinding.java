/*
 * Wraps the inflated activity_authencation_info_input layout and holds direct, non-null references
 * to fifteen of its child views, so callers need no repeated findViewById lookups. Either inflate
 * overload creates the view tree and hands it to bind. Bind looks up every required id in a fixed
 * order, casts the root to RelativeLayout, and calls the private constructor only when all lookups
 * succeed. A missing view ends binding with a NullPointerException that names the resource, so a
 * binding object never exists with a null field.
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

public final class AuthencationInfoInputBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same View passed to bind, cast to RelativeLayout, and the value
   * getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnRecorderList;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final LinearLayout checkShot;

  @NonNull
  public final ImageView checkShotResultIcon;

  @NonNull
  public final TextView checkShotResultMsg;

  @NonNull
  public final TextView checkShotResultMsg2;

  @NonNull
  public final EditText etCardid;

  @NonNull
  public final EditText etRealname;

  @NonNull
  public final LinearLayout inputForm;

  @NonNull
  public final LinearLayout resultSuccess;

  @NonNull
  public final TextView tvResultIdcard;

  @NonNull
  public final TextView tvResultName;

  @NonNull
  public final TextView tvResultTime;

  /**
   * Private so that bind is the only path to an instance; it stores the already verified views
   * without checking them again.
   */
  private AuthencationInfoInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnRecorderList, @NonNull Button btnRetry, @NonNull Button buttonNext,
      @NonNull LinearLayout checkShot, @NonNull ImageView checkShotResultIcon,
      @NonNull TextView checkShotResultMsg, @NonNull TextView checkShotResultMsg2,
      @NonNull EditText etCardid, @NonNull EditText etRealname, @NonNull LinearLayout inputForm,
      @NonNull LinearLayout resultSuccess, @NonNull TextView tvResultIdcard,
      @NonNull TextView tvResultName, @NonNull TextView tvResultTime) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnRecorderList = btnRecorderList;
    this.btnRetry = btnRetry;
    this.buttonNext = buttonNext;
    this.checkShot = checkShot;
    this.checkShotResultIcon = checkShotResultIcon;
    this.checkShotResultMsg = checkShotResultMsg;
    this.checkShotResultMsg2 = checkShotResultMsg2;
    this.etCardid = etCardid;
    this.etRealname = etRealname;
    this.inputForm = inputForm;
    this.resultSuccess = resultSuccess;
    this.tvResultIdcard = tvResultIdcard;
    this.tvResultName = tvResultName;
    this.tvResultTime = tvResultTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthencationInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root takes no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthencationInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than the parent, while the parent is still used to build layout params. Attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.activity_authencation_info_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthencationInfoInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its id into id, so a break leaves the id of the view that was not
    // found. Example: if btn_home and btn_recorderList are found but btn_retry is not, id holds
    // R.id.btn_retry when control reaches the throw.
    missingId: {
      id = R.id.btn_home;
      Button btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_recorderList;
      Button btnRecorderList = rootView.findViewById(id);
      if (btnRecorderList == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.check_shot;
      LinearLayout checkShot = rootView.findViewById(id);
      if (checkShot == null) {
        break missingId;
      }

      id = R.id.check_shot_result_icon;
      ImageView checkShotResultIcon = rootView.findViewById(id);
      if (checkShotResultIcon == null) {
        break missingId;
      }

      id = R.id.check_shot_result_msg;
      TextView checkShotResultMsg = rootView.findViewById(id);
      if (checkShotResultMsg == null) {
        break missingId;
      }

      id = R.id.check_shot_result_msg2;
      TextView checkShotResultMsg2 = rootView.findViewById(id);
      if (checkShotResultMsg2 == null) {
        break missingId;
      }

      id = R.id.et_cardid;
      EditText etCardid = rootView.findViewById(id);
      if (etCardid == null) {
        break missingId;
      }

      id = R.id.et_realname;
      EditText etRealname = rootView.findViewById(id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.input_form;
      LinearLayout inputForm = rootView.findViewById(id);
      if (inputForm == null) {
        break missingId;
      }

      id = R.id.result_success;
      LinearLayout resultSuccess = rootView.findViewById(id);
      if (resultSuccess == null) {
        break missingId;
      }

      id = R.id.tv_result_idcard;
      TextView tvResultIdcard = rootView.findViewById(id);
      if (tvResultIdcard == null) {
        break missingId;
      }

      id = R.id.tv_result_name;
      TextView tvResultName = rootView.findViewById(id);
      if (tvResultName == null) {
        break missingId;
      }

      id = R.id.tv_result_time;
      TextView tvResultTime = rootView.findViewById(id);
      if (tvResultTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, even
      // when every child was found.
      return new AuthencationInfoInputBinding((RelativeLayout) rootView, btnHome, btnRecorderList,
          btnRetry, buttonNext, checkShot, checkShotResultIcon, checkShotResultMsg,
          checkShotResultMsg2, etCardid, etRealname, inputForm, resultSuccess, tvResultIdcard,
          tvResultName, tvResultTime);
    }
    // Reached only after a break. getResourceName turns the numeric id back into a readable name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
