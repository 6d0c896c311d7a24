/*
 * Binds the dialog_entrust_agree layout: a LinearLayout root holding five text and image views
 * plus a WebView. inflate inflates the layout without attaching, adds the root to the parent only
 * when asked, then calls bind. bind finds the six views in a fixed order and builds the binding
 * only if all exist; otherwise it throws NullPointerException with the resource name of the first
 * absent id. The fields are final, so the instance keeps the same view references for its whole
 * life.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustAgreeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mEntrustAgreeInfo;

  @NonNull
  public final TextView mEntrustAgreeNo;

  @NonNull
  public final ImageView mEntrustAgreeSelect;

  @NonNull
  public final TextView mEntrustAgreeSelectContent;

  @NonNull
  public final TextView mEntrustAgreeYes;

  /**
   * This field's id is not spelled like its name: bind looks it up under
   * R.id.wv_entrust_agree_content.
   */
  @NonNull
  public final WebView wvEntrustAgreeContent;

  private EntrustAgreeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mEntrustAgreeInfo, @NonNull TextView mEntrustAgreeNo,
      @NonNull ImageView mEntrustAgreeSelect, @NonNull TextView mEntrustAgreeSelectContent,
      @NonNull TextView mEntrustAgreeYes, @NonNull WebView wvEntrustAgreeContent) {
    this.rootView = rootView;
    this.mEntrustAgreeInfo = mEntrustAgreeInfo;
    this.mEntrustAgreeNo = mEntrustAgreeNo;
    this.mEntrustAgreeSelect = mEntrustAgreeSelect;
    this.mEntrustAgreeSelectContent = mEntrustAgreeSelectContent;
    this.mEntrustAgreeYes = mEntrustAgreeYes;
    this.wvEntrustAgreeContent = wvEntrustAgreeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrustAgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustAgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself even when a parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_entrust_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustAgreeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mEntrustAgreeInfo;
      TextView mEntrustAgreeInfo = rootView.findViewById(id);
      if (mEntrustAgreeInfo == null) {
        break missingId;
      }

      id = R.id.mEntrustAgreeNo;
      TextView mEntrustAgreeNo = rootView.findViewById(id);
      if (mEntrustAgreeNo == null) {
        break missingId;
      }

      id = R.id.mEntrustAgreeSelect;
      ImageView mEntrustAgreeSelect = rootView.findViewById(id);
      if (mEntrustAgreeSelect == null) {
        break missingId;
      }

      id = R.id.mEntrustAgreeSelectContent;
      TextView mEntrustAgreeSelectContent = rootView.findViewById(id);
      if (mEntrustAgreeSelectContent == null) {
        break missingId;
      }

      id = R.id.mEntrustAgreeYes;
      TextView mEntrustAgreeYes = rootView.findViewById(id);
      if (mEntrustAgreeYes == null) {
        break missingId;
      }

      // Checked last, so if this view and an earlier one are both absent, only the earlier id is
      // reported.
      id = R.id.wv_entrust_agree_content;
      WebView wvEntrustAgreeContent = rootView.findViewById(id);
      if (wvEntrustAgreeContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view of any other type throws ClassCastException.
      return new EntrustAgreeDialogBinding((LinearLayout) rootView, mEntrustAgreeInfo,
          mEntrustAgreeNo, mEntrustAgreeSelect, mEntrustAgreeSelectContent, mEntrustAgreeYes,
          wvEntrustAgreeContent);
    }
    // id still holds the value from the failed lookup, because the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
