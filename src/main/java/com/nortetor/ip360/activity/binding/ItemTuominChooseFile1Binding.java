/*
 * Binds one item_tuomin_choose_file1 row. A LinearLayout root holds a nested LinearLayout, a title
 * EditText, several TextViews and a clear image. bind resolves the seven children one after
 * another, with id tracking the lookup in progress so a missing view is reported by its resource
 * name. inflate builds the row from the layout and reuses bind, so freshly inflated rows and
 * existing rows go through the same checks.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ItemTuominChooseFile1Binding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Nested LinearLayout under id item_tuomin_choose_file_rl. It is a separate view from rootView
   * even though both have the same type.
   */
  @androidx.annotation.NonNull
  public final LinearLayout chooseFileLayout;

  /**
   * Held as a TextView under id item_tuomin_edit, so only TextView methods are reachable through
   * this field whatever subclass the layout declares.
   */
  @androidx.annotation.NonNull
  public final TextView editText;

  @androidx.annotation.NonNull
  public final ImageView editClearImage;

  @androidx.annotation.NonNull
  public final TextView statusText;

  /**
   * The only EditText in the row, under id item_tuomin_title. titleText, under
   * item_tuomin_title_tv, is a separate TextView.
   */
  @androidx.annotation.NonNull
  public final EditText titleEditText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView deleteText;

  /**
   * The seven child parameters map one-to-one onto the public fields in declaration order.
   */
  private ItemTuominChooseFile1Binding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout itemTuominChooseFileRl,
      @androidx.annotation.NonNull TextView itemTuominEdit, @androidx.annotation.NonNull ImageView itemTuominEditClear,
      @androidx.annotation.NonNull TextView itemTuominStatus, @androidx.annotation.NonNull EditText itemTuominTitle,
      @androidx.annotation.NonNull TextView itemTuominTitleTv, @androidx.annotation.NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.chooseFileLayout = itemTuominChooseFileRl;
    this.editText = itemTuominEdit;
    this.editClearImage = itemTuominEditClear;
    this.statusText = itemTuominStatus;
    this.titleEditText = itemTuominTitle;
    this.titleText = itemTuominTitleTv;
    this.deleteText = tvDelete;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTuominChooseFile1Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // The seven lookups follow the order the fields are declared, and the first null ends the
    // block. With both item_tuomin_status and tv_delete absent, the message names
    // item_tuomin_status.
    missingId: {
      id = R.id.item_tuomin_choose_file_rl;
      // The assignment compiles through findViewById's generic return type. A view of another
      // class under this id fails with ClassCastException, not with the missing-view error.
      LinearLayout itemTuominChooseFileRl = rootView.findViewById(id);
      if (itemTuominChooseFileRl == null) {
        break missingId;
      }

      id = R.id.item_tuomin_edit;
      TextView itemTuominEdit = rootView.findViewById(id);
      if (itemTuominEdit == null) {
        break missingId;
      }

      id = R.id.item_tuomin_edit_clear;
      ImageView itemTuominEditClear = rootView.findViewById(id);
      if (itemTuominEditClear == null) {
        break missingId;
      }

      id = R.id.item_tuomin_status;
      TextView itemTuominStatus = rootView.findViewById(id);
      if (itemTuominStatus == null) {
        break missingId;
      }

      id = R.id.item_tuomin_title;
      EditText itemTuominTitle = rootView.findViewById(id);
      if (itemTuominTitle == null) {
        break missingId;
      }

      id = R.id.item_tuomin_title_tv;
      TextView itemTuominTitleTv = rootView.findViewById(id);
      if (itemTuominTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemTuominChooseFile1Binding((LinearLayout) rootView, itemTuominChooseFileRl,
          itemTuominEdit, itemTuominEditClear, itemTuominStatus, itemTuominTitle, itemTuominTitleTv,
          tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ItemTuominChooseFile1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTuominChooseFile1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuomin_choose_file1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
