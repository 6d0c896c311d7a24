/*
 * Collects the twelve child views of the activity_entrust_photo_preserved layout behind one
 * object: a button, an included title wrapped as TopTitle1Binding, an image, three plain views,
 * five text views and an editable filename field. inflate builds the tree and forwards its root to
 * bind. bind checks the ids one by one in a fixed order and throws on the first absent view,
 * naming it by resource name. All fields are final and filled once by the private constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustPhotoPreservedBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot. bind casts the passed view to this
   * type, so a root of another kind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 存档按钮
   */
  @NonNull
  public final Button btnPreserved;

  /**
   * Holds a binding of the included title layout rather than its root view, and the title's own
   * children are reached through it.
   */
  @NonNull
  public final TopTitle1Binding include1;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View mEPreservedLine1;

  @NonNull
  public final View mEPreservedLine2;

  @NonNull
  public final View mEPreservedLine3;

  @NonNull
  public final TextView mEPreservedNameStr;

  /**
   * 文件时间
   */
  @NonNull
  public final TextView tvDate;

  /**
   * 文件名
   */
  @NonNull
  public final EditText tvFilename;

  /**
   * 文件大小
   */
  @NonNull
  public final TextView tvFilesize;

  /**
   * 取证位置
   */
  @NonNull
  public final TextView tvLoc;

  /**
   * 定位
   */
  @NonNull
  public final TextView tvLoc1;

  private EntrustPhotoPreservedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreserved, @NonNull TopTitle1Binding include1, @NonNull ImageView ivPhoto,
      @NonNull View mEPreservedLine1, @NonNull View mEPreservedLine2,
      @NonNull View mEPreservedLine3, @NonNull TextView mEPreservedNameStr,
      @NonNull TextView tvDate, @NonNull EditText tvFilename, @NonNull TextView tvFilesize,
      @NonNull TextView tvLoc, @NonNull TextView tvLoc1) {
    this.rootView = rootView;
    this.btnPreserved = btnPreserved;
    this.include1 = include1;
    this.ivPhoto = ivPhoto;
    this.mEPreservedLine1 = mEPreservedLine1;
    this.mEPreservedLine2 = mEPreservedLine2;
    this.mEPreservedLine3 = mEPreservedLine3;
    this.mEPreservedNameStr = mEPreservedNameStr;
    this.tvDate = tvDate;
    this.tvFilename = tvFilename;
    this.tvFilesize = tvFilesize;
    this.tvLoc = tvLoc;
    this.tvLoc1 = tvLoc1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrustPhotoPreservedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent supplies layout params and nothing is added to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustPhotoPreservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it, while false leaves attaching to
    // addView below. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_entrust_photo_preserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustPhotoPreservedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order, so when several views are absent the exception names the
    // first one in this order, starting with btn_preserved.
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
      // The included title is bound through TopTitle1Binding.bind before the remaining lookups, so
      // any failure it raises surfaces ahead of the checks on the views that follow.
      TopTitle1Binding binding_include1 = TopTitle1Binding.bind(include1);

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine1;
      View mEPreservedLine1 = rootView.findViewById(id);
      if (mEPreservedLine1 == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine2;
      View mEPreservedLine2 = rootView.findViewById(id);
      if (mEPreservedLine2 == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine3;
      View mEPreservedLine3 = rootView.findViewById(id);
      if (mEPreservedLine3 == null) {
        break missingId;
      }

      id = R.id.mEPreservedNameStr;
      TextView mEPreservedNameStr = rootView.findViewById(id);
      if (mEPreservedNameStr == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      // The assignment casts to EditText, so a plain TextView under tv_filename fails here with a
      // ClassCastException.
      EditText tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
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

      return new EntrustPhotoPreservedBinding((LinearLayout) rootView, btnPreserved,
          binding_include1, ivPhoto, mEPreservedLine1, mEPreservedLine2, mEPreservedLine3,
          mEPreservedNameStr, tvDate, tvFilename, tvFilesize, tvLoc, tvLoc1);
    }
    // Reached only through a break, when id still holds the last id tried. getResourceName turns
    // it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
