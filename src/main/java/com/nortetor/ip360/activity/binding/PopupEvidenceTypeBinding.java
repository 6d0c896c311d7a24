/*
 * Binds the popup_evidence_type layout, a LinearLayout root holding a TextView, a plain View and a
 * ListView, to final public fields. Callers either inflate the layout here or pass an already
 * inflated root to bind. Both paths end in bind, which checks each of the three IDs in turn and
 * throws a NullPointerException with the resource name of the first missing one.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupEvidenceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView popupEvidenceTypeCancle;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View popupEvidenceTypeCancleview;

  @NonNull
  public final ListView popupEvidenceTypeLv;

  private PopupEvidenceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupEvidenceTypeCancle, @NonNull View popupEvidenceTypeCancleview,
      @NonNull ListView popupEvidenceTypeLv) {
    this.root = rootView;
    this.popupEvidenceTypeCancle = popupEvidenceTypeCancle;
    this.popupEvidenceTypeCancleview = popupEvidenceTypeCancleview;
    this.popupEvidenceTypeLv = popupEvidenceTypeLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupEvidenceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEvidenceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the LinearLayout root that bind casts, while still using
    // parent for layout parameters.
    View root = inflater.inflate(R.layout.popup_evidence_type, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEvidenceTypeBinding bind(@NonNull View rootView) {
    // Records the ID of each view before looking it up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.popup_evidence_type_cancle;
      TextView popupEvidenceTypeCancle = rootView.findViewById(R.id.popup_evidence_type_cancle);
      if (popupEvidenceTypeCancle == null) {
        break missingId;
      }

      id = R.id.popup_evidence_type_cancleview;
      // No cast beyond View happens for this lookup, so the only way this step fails is a missing
      // ID.
      View popupEvidenceTypeCancleview = rootView.findViewById(R.id.popup_evidence_type_cancleview);
      if (popupEvidenceTypeCancleview == null) {
        break missingId;
      }

      id = R.id.popup_evidence_type_lv;
      ListView popupEvidenceTypeLv = rootView.findViewById(R.id.popup_evidence_type_lv);
      if (popupEvidenceTypeLv == null) {
        break missingId;
      }

      // Built only after all three lookups returned views; a root of a type other than
      // LinearLayout throws ClassCastException here.
      return new PopupEvidenceTypeBinding((LinearLayout) rootView, popupEvidenceTypeCancle,
          popupEvidenceTypeCancleview, popupEvidenceTypeLv);
    }
    // For a layout lacking only popup_evidence_type_lv, the first two checks pass, id ends as
    // R.id.popup_evidence_type_lv, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
