/*
 * Wraps the popup_recordtype layout, holding its two text views, a plain View and a WheelView as
 * final fields under a LinearLayout root. The inflate methods inflate the layout and pass the root
 * to bind, and bind can also wrap a root inflated elsewhere. bind looks up the four ids in
 * declaration order and throws a NullPointerException with the resource name of the first one that
 * is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.WheelView;

public final class PopupRecordtypeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView recordtypeCancle;

  @androidx.annotation.NonNull
  public final TextView recordtypeConfirm;

  /**
   * Kept as a plain View, so it carries only the base View API without a cast.
   */
  @androidx.annotation.NonNull
  public final View recordtypeViewCancle;

  /**
   * Typed as the project's WheelView, so the view found under recordtype_wheelview must be that
   * class.
   */
  @androidx.annotation.NonNull
  public final WheelView recordtypeWheelview;

  private PopupRecordtypeBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView recordtypeCancle, @androidx.annotation.NonNull TextView recordtypeConfirm,
      @androidx.annotation.NonNull View recordtypeViewCancle,
      @androidx.annotation.NonNull WheelView recordtypeWheelview) {
    this.rootView = rootView;
    this.recordtypeCancle = recordtypeCancle;
    this.recordtypeConfirm = recordtypeConfirm;
    this.recordtypeViewCancle = recordtypeViewCancle;
    this.recordtypeWheelview = recordtypeWheelview;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupRecordtypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupRecordtypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. Attaching is done by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recordtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupRecordtypeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recordtype_cancle;
      TextView recordtypeCancle = rootView.findViewById(id);
      if (recordtypeCancle == null) {
        break missingId;
      }

      id = R.id.recordtype_confirm;
      TextView recordtypeConfirm = rootView.findViewById(id);
      if (recordtypeConfirm == null) {
        break missingId;
      }

      id = R.id.recordtype_view_cancle;
      View recordtypeViewCancle = rootView.findViewById(id);
      if (recordtypeViewCancle == null) {
        break missingId;
      }

      id = R.id.recordtype_wheelview;
      WheelView recordtypeWheelview = rootView.findViewById(id);
      if (recordtypeWheelview == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for the
      // cast to succeed.
      return new PopupRecordtypeBinding((LinearLayout) rootView, recordtypeCancle,
          recordtypeConfirm, recordtypeViewCancle, recordtypeWheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
