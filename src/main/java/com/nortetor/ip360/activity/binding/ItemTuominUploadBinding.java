/*
 * Gives typed access to one item_tuomin_upload row, with a delete icon plus status and title text
 * inside a LinearLayout root. inflate builds the view tree and passes it to bind. bind resolves
 * all three children by id before constructing the binding, and throws naming the first id it
 * cannot find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemTuominUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemTuominUploadDelete;

  @NonNull
  public final TextView itemTuominUploadStatus;

  @NonNull
  public final TextView itemTuominUploadTitle;

  private ItemTuominUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTuominUploadDelete, @NonNull TextView itemTuominUploadStatus,
      @NonNull TextView itemTuominUploadTitle) {
    this.rootView = rootView;
    this.itemTuominUploadDelete = itemTuominUploadDelete;
    this.itemTuominUploadStatus = itemTuominUploadStatus;
    this.itemTuominUploadTitle = itemTuominUploadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuominUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is left unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuominUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row root rather than parent, so bind
    // searches the right tree. If attachToParent is true with a null parent, addView fails.
    View root = inflater.inflate(R.layout.item_tuomin_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuominUploadBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run delete, then status, then title. A row lacking only item_tuomin_upload_title
    // passes the first two checks and breaks with id set to the title id.
    missingId: {
      id = R.id.item_tuomin_upload_delete;
      ImageView itemTuominUploadDelete = rootView.findViewById(id);
      if (itemTuominUploadDelete == null) {
        break missingId;
      }

      id = R.id.item_tuomin_upload_status;
      TextView itemTuominUploadStatus = rootView.findViewById(id);
      if (itemTuominUploadStatus == null) {
        break missingId;
      }

      id = R.id.item_tuomin_upload_title;
      TextView itemTuominUploadTitle = rootView.findViewById(id);
      if (itemTuominUploadTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException otherwise.
      return new ItemTuominUploadBinding((LinearLayout) rootView, itemTuominUploadDelete,
          itemTuominUploadStatus, itemTuominUploadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
