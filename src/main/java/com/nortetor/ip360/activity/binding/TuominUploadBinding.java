/*
 * Binds the activity_tuomin_upload layout: a next Button, an image under id iv_shuxian1 and a
 * RecyclerView beneath a LinearLayout root. inflate builds the tree, and bind finds the three
 * children in order, failing with the resource name of the first one missing. The RecyclerView is
 * only located here; the binding sets no adapter or layout manager on it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;

public final class TuominUploadBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button nextButton;

  @androidx.annotation.NonNull
  public final ImageView shuxianImage;

  /**
   * RecyclerView found under id tuomin_lv_upload. A view of another class under that id fails with
   * ClassCastException during bind.
   */
  @androidx.annotation.NonNull
  public final RecyclerView uploadList;

  private TuominUploadBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button btnNext, @androidx.annotation.NonNull ImageView ivShuxian1,
      @androidx.annotation.NonNull RecyclerView tuominLvUpload) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.shuxianImage = ivShuxian1;
    this.uploadList = tuominLvUpload;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TuominUploadBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // Checks btn_next, then iv_shuxian1, then tuomin_lv_upload. If all three are missing, only
    // btn_next is named.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_shuxian1;
      ImageView ivShuxian1 = rootView.findViewById(id);
      if (ivShuxian1 == null) {
        break missingId;
      }

      id = R.id.tuomin_lv_upload;
      RecyclerView tuominLvUpload = rootView.findViewById(id);
      if (tuominLvUpload == null) {
        break missingId;
      }

      return new TuominUploadBinding((LinearLayout) rootView, btnNext, ivShuxian1, tuominLvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static TuominUploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TuominUploadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, and it is added to
    // parent only when asked. bind therefore always receives the root of activity_tuomin_upload.
    View root = inflater.inflate(R.layout.activity_tuomin_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
