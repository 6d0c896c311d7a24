/*
 * Binds the pupup_history_select layout to typed fields. It is a FrameLayout that holds clear and
 * confirm texts, a plain View, six state texts and five type texts. inflate builds the tree and
 * passes its root to bind, which looks each child up in field order and throws a
 * NullPointerException naming the first id it cannot find. The parentLayout field is not looked
 * up: it is the root view itself, so parentLayout and getRoot() give the same object.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PupupHistorySelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView confirmText;

  /**
   * Typed as a plain View, so the layout may use any view class for mFmInvoiceNullView.
   */
  @NonNull
  public final View nullView;

  /**
   * Holds rootView itself rather than a child found by id, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView stateText1;

  @NonNull
  public final TextView stateText2;

  @NonNull
  public final TextView stateText3;

  @NonNull
  public final TextView stateText4;

  @NonNull
  public final TextView stateText5;

  @NonNull
  public final TextView stateText6;

  @NonNull
  public final TextView typeText1;

  @NonNull
  public final TextView typeText2;

  @NonNull
  public final TextView typeText3;

  @NonNull
  public final TextView typeText4;

  @NonNull
  public final TextView typeText5;

  private PupupHistorySelectBinding(@NonNull FrameLayout rootView, @NonNull TextView clearText,
      @NonNull TextView confirmText, @NonNull View nullView, @NonNull FrameLayout parentLayout,
      @NonNull TextView stateText1, @NonNull TextView stateText2, @NonNull TextView stateText3,
      @NonNull TextView stateText4, @NonNull TextView stateText5, @NonNull TextView stateText6,
      @NonNull TextView typeText1, @NonNull TextView typeText2, @NonNull TextView typeText3,
      @NonNull TextView typeText4, @NonNull TextView typeText5) {
    this.root = rootView;
    this.clearText = clearText;
    this.confirmText = confirmText;
    this.nullView = nullView;
    this.parentLayout = parentLayout;
    this.stateText1 = stateText1;
    this.stateText2 = stateText2;
    this.stateText3 = stateText3;
    this.stateText4 = stateText4;
    this.stateText5 = stateText5;
    this.stateText6 = stateText6;
    this.typeText1 = typeText1;
    this.typeText2 = typeText2;
    this.typeText3 = typeText3;
    this.typeText4 = typeText4;
    this.typeText5 = typeText5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PupupHistorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupupHistorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so parent must be non-null when
    // attachToParent is true. If bind then fails, the root stays attached.
    View root = inflater.inflate(R.layout.pupup_history_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If an id names no resource, the getResourceName call below throws
   * Resources.NotFoundException instead of the missing-view error.
   */
  @NonNull
  public static PupupHistorySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // For example, if mFmInvoiceStateS4 is missing, stateText1 to stateText3 are found and the
    // break leaves id at mFmInvoiceStateS4, so the message names that id. The type texts are never
    // looked up.
    missingId: {
      id = R.id.mFmInvoiceClear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceConfirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceNullView;
      // Because it is declared as View, this lookup can fail only when the view is absent, never
      // on its type.
      View nullView = rootView.findViewById(id);
      if (nullView == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException before any missing state or type text is reported.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.mFmInvoiceStateS1;
      TextView stateText1 = rootView.findViewById(id);
      if (stateText1 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceStateS2;
      TextView stateText2 = rootView.findViewById(id);
      if (stateText2 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceStateS3;
      TextView stateText3 = rootView.findViewById(id);
      if (stateText3 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceStateS4;
      TextView stateText4 = rootView.findViewById(id);
      if (stateText4 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceStateS5;
      TextView stateText5 = rootView.findViewById(id);
      if (stateText5 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceStateS6;
      TextView stateText6 = rootView.findViewById(id);
      if (stateText6 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceTypeS1;
      TextView typeText1 = rootView.findViewById(id);
      if (typeText1 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceTypeS2;
      TextView typeText2 = rootView.findViewById(id);
      if (typeText2 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceTypeS3;
      TextView typeText3 = rootView.findViewById(id);
      if (typeText3 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceTypeS4;
      TextView typeText4 = rootView.findViewById(id);
      if (typeText4 == null) {
        break missingId;
      }

      id = R.id.mFmInvoiceTypeS5;
      TextView typeText5 = rootView.findViewById(id);
      if (typeText5 == null) {
        break missingId;
      }

      // This cast repeats the one made for parentLayout on the same object, so it cannot fail at
      // this point.
      return new PupupHistorySelectBinding((FrameLayout) rootView, clearText, confirmText, nullView,
          parentLayout, stateText1, stateText2, stateText3, stateText4, stateText5, stateText6,
          typeText1, typeText2, typeText3, typeText4, typeText5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
