/*
 * Binds the layout popup_uploadlist, a LinearLayout root with four TextViews and one child kept as
 * a plain View. inflate produces the tree and forwards it to bind. bind resolves the five children
 * in a fixed order and constructs the binding only when all are found; the first absent id ends
 * the call with an exception naming it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * {@link ViewBinding} for {@link R.layout#popup_uploadlist}
 */
public final class PopupUploadlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView popupUploadlistCancel;

  /**
   * Declared as plain View, so any widget type under popup_uploadlist_cancelview passes bind, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View popupUploadlistCancelview;

  @NonNull
  public final TextView popupUploadlistDelete;

  @NonNull
  public final TextView popupUploadlistTitle;

  @NonNull
  public final TextView popupUploadlistUpload;

  private PopupUploadlistBinding(@NonNull LinearLayout root,
      @NonNull TextView popupUploadlistCancel, @NonNull View popupUploadlistCancelview,
      @NonNull TextView popupUploadlistDelete, @NonNull TextView popupUploadlistTitle,
      @NonNull TextView popupUploadlistUpload) {
    this.root = root;
    this.popupUploadlistCancel = popupUploadlistCancel;
    this.popupUploadlistCancelview = popupUploadlistCancelview;
    this.popupUploadlistDelete = popupUploadlistDelete;
    this.popupUploadlistTitle = popupUploadlistTitle;
    this.popupUploadlistUpload = popupUploadlistUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupUploadlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams;
    // whoever places the result must supply its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_uploadlist, parent, false);
    // parent must be non-null here; the inflate call above never attaches, since its attachToRoot
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_uploadlist_cancel;
      TextView popupUploadlistCancel = rootView.findViewById(id);
      if (popupUploadlistCancel == null) {
        break missingId;
      }

      id = R.id.popup_uploadlist_cancelview;
      // This check fails only when the id is absent, because no cast narrower than View applies.
      View popupUploadlistCancelview = rootView.findViewById(id);
      if (popupUploadlistCancelview == null) {
        break missingId;
      }

      id = R.id.popup_uploadlist_delete;
      TextView popupUploadlistDelete = rootView.findViewById(id);
      if (popupUploadlistDelete == null) {
        break missingId;
      }

      id = R.id.popup_uploadlist_title;
      TextView popupUploadlistTitle = rootView.findViewById(id);
      if (popupUploadlistTitle == null) {
        break missingId;
      }

      id = R.id.popup_uploadlist_upload;
      TextView popupUploadlistUpload = rootView.findViewById(id);
      if (popupUploadlistUpload == null) {
        break missingId;
      }

      return new PopupUploadlistBinding((LinearLayout) rootView, popupUploadlistCancel,
          popupUploadlistCancelview, popupUploadlistDelete, popupUploadlistTitle,
          popupUploadlistUpload);
    }
    // id still holds the value from the failing lookup. For example, it is popup_uploadlist_delete
    // when the cancel and cancelview lookups passed and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
