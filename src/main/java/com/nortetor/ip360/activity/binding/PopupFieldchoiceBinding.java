/*
 * Holds typed references to the views of the popup_fieldchoice layout: the cancle ImageView, a
 * ListView, a title TextView and the viewCancle view. inflate inflates the layout without
 * attaching, adds it to the parent when asked, and calls bind. bind looks up the four children in
 * field order and throws on the first absent one. Only then does it cast the root to LinearLayout
 * and build the instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupFieldchoiceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancle;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so whatever view class sits at popup_field_view_cancle is accepted.
   */
  @NonNull
  public final View viewCancle;

  private PopupFieldchoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupFieldCancle, @NonNull ListView popupFieldLv,
      @NonNull TextView popupFieldTitle, @NonNull View popupFieldViewCancle) {
    this.rootView = rootView;
    this.cancle = popupFieldCancle;
    this.lv = popupFieldLv;
    this.title = popupFieldTitle;
    this.viewCancle = popupFieldViewCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFieldchoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFieldchoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but does not attach; addView below does
    // that and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_fieldchoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFieldchoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, it names that
    // view.
    missingId: {
      id = R.id.popup_field_cancle;
      ImageView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.popup_field_lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.popup_field_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.popup_field_view_cancle;
      // With no narrower type requested, this lookup fails only when no view with this ID is
      // present.
      View viewCancle = rootView.findViewById(id);
      if (viewCancle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type.
      return new PopupFieldchoiceBinding((LinearLayout) rootView, cancle, lv, title, viewCancle);
    }
    // The missing ID is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
