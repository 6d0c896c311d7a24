/*
 * Binds the dialog_evidence_bottom layout to typed fields. Both inflate methods build the view
 * tree and pass its root to bind, which looks up the cancel text view and the recycler list by id
 * and stores them in a new instance. bind either returns a binding whose view fields all refer to
 * views found under the root, or it throws, so callers never get a half-filled binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DialogEvidenceBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogEBCancel;

  @NonNull
  public final RecyclerView dialogEBList;

  private DialogEvidenceBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogEBCancel, @NonNull RecyclerView dialogEBList) {
    this.rootView = rootView;
    this.dialogEBCancel = dialogEBCancel;
    this.dialogEBList = dialogEBList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvidenceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvidenceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive the root's layout params. Attaching is done by hand
    // below, so passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_evidence_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvidenceBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      TextView dialogEBCancel = rootView.findViewById(R.id.mDialogEBCancel);
      if (dialogEBCancel == null) {
        id = R.id.mDialogEBCancel;
        break missingId;
      }

      RecyclerView dialogEBList = rootView.findViewById(R.id.mDialogEBList);
      if (dialogEBList == null) {
        id = R.id.mDialogEBList;
        break missingId;
      }

      return new DialogEvidenceBottomBinding((LinearLayout) rootView, dialogEBCancel, dialogEBList);
    }
    // Only the first missing id in lookup order reaches this point; for example, if both views are
    // absent, the message names mDialogEBCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
