/*
 * Wraps the popup_recommend_close layout, a LinearLayout root with six required children: a title,
 * three numbered text views, a cancel text and a cancel view. inflate builds the tree and passes
 * it to bind, which searches the six IDs in order and creates the instance only when all are
 * present, otherwise throwing with the name of the first absent ID. Callers then read the public
 * final fields directly.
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

public final class PopupRecommendCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupRecommend1;

  @NonNull
  public final TextView popupRecommend2;

  @NonNull
  public final TextView popupRecommend3;

  @NonNull
  public final TextView popupRecommendCancel;

  /**
   * Declared as plain View, so the layout may use any view class for popup_recommend_cancelview.
   */
  @NonNull
  public final View popupRecommendCancelview;

  @NonNull
  public final TextView popupRecommendTitle;

  private PopupRecommendCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupRecommend1, @NonNull TextView popupRecommend2,
      @NonNull TextView popupRecommend3, @NonNull TextView popupRecommendCancel,
      @NonNull View popupRecommendCancelview, @NonNull TextView popupRecommendTitle) {
    this.rootView = rootView;
    this.popupRecommend1 = popupRecommend1;
    this.popupRecommend2 = popupRecommend2;
    this.popupRecommend3 = popupRecommend3;
    this.popupRecommendCancel = popupRecommendCancel;
    this.popupRecommendCancelview = popupRecommendCancelview;
    this.popupRecommendTitle = popupRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommendCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommendCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets addView below do the attaching; that step
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_recommend_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommendCloseBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Each step sets id first, so when popup_recommend_3 is absent the block breaks with id
      // equal to that ID, and the first two views already found are discarded.
      id = R.id.popup_recommend_1;
      TextView popupRecommend1 = rootView.findViewById(id);
      if (popupRecommend1 == null) {
        break missingId;
      }

      id = R.id.popup_recommend_2;
      TextView popupRecommend2 = rootView.findViewById(id);
      if (popupRecommend2 == null) {
        break missingId;
      }

      id = R.id.popup_recommend_3;
      TextView popupRecommend3 = rootView.findViewById(id);
      if (popupRecommend3 == null) {
        break missingId;
      }

      id = R.id.popup_recommend_cancel;
      TextView popupRecommendCancel = rootView.findViewById(id);
      if (popupRecommendCancel == null) {
        break missingId;
      }

      id = R.id.popup_recommend_cancelview;
      View popupRecommendCancelview = rootView.findViewById(id);
      if (popupRecommendCancelview == null) {
        break missingId;
      }

      id = R.id.popup_recommend_title;
      TextView popupRecommendTitle = rootView.findViewById(id);
      if (popupRecommendTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new PopupRecommendCloseBinding((LinearLayout) rootView, popupRecommend1,
          popupRecommend2, popupRecommend3, popupRecommendCancel, popupRecommendCancelview,
          popupRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
