/*
 * Binds the popup_more_bottomlayout layout, exposing its cancel, delete, download and remark
 * TextViews plus a plain View held as cancelView. Inflation goes through bind, which finds each of
 * the five ids in turn. It fails fast with a NullPointerException naming the first missing one, so
 * bind never returns an instance with a null field. The root is kept as a LinearLayout and
 * returned by getRoot.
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

public final class PopupMoreBottomlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed only as View, so any widget carrying the popup_bottom_cancleview id satisfies the
   * lookup.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView remarkText;

  private PopupMoreBottomlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupBottomCancel, @NonNull View popupBottomCancleview,
      @NonNull TextView popupBottomDelete, @NonNull TextView popupBottomDownload,
      @NonNull TextView popupBottomRemark) {
    this.rootView = rootView;
    this.cancelText = popupBottomCancel;
    this.cancelView = popupBottomCancleview;
    this.deleteText = popupBottomDelete;
    this.downloadText = popupBottomDownload;
    this.remarkText = popupBottomRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreBottomlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreBottomlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. addView
    // below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_more_bottomlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreBottomlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Because id is reassigned before each lookup, the id reported after a break is the one whose
    // lookup failed. With delete and remark both missing, the error names popup_bottom_delete,
    // since it is checked first.
    missingId: {
      id = R.id.popup_bottom_cancel;
      TextView popupBottomCancel = rootView.findViewById(id);
      if (popupBottomCancel == null) {
        break missingId;
      }

      id = R.id.popup_bottom_cancleview;
      View popupBottomCancleview = rootView.findViewById(id);
      if (popupBottomCancleview == null) {
        break missingId;
      }

      id = R.id.popup_bottom_delete;
      TextView popupBottomDelete = rootView.findViewById(id);
      if (popupBottomDelete == null) {
        break missingId;
      }

      id = R.id.popup_bottom_download;
      TextView popupBottomDownload = rootView.findViewById(id);
      if (popupBottomDownload == null) {
        break missingId;
      }

      id = R.id.popup_bottom_remark;
      TextView popupBottomRemark = rootView.findViewById(id);
      if (popupBottomRemark == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new PopupMoreBottomlayoutBinding((LinearLayout) rootView, popupBottomCancel,
          popupBottomCancleview, popupBottomDelete, popupBottomDownload, popupBottomRemark);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
