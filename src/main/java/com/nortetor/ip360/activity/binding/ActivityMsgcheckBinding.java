/*
 * Holds typed references to the views of the activity_msgcheck layout: a Button, an ImageView
 * icon, a divider view and a reason TextView. Callers get an instance either through inflate,
 * which inflates the layout and delegates to bind, or by calling bind on an existing root. bind
 * fills the constructor arguments in field order and stops at the first absent view, so an
 * instance only exists when all four were found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityMsgcheckBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitAgain;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so any view class at iv_shuxian is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView reason;

  private ActivityMsgcheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommitagin,
      @NonNull ImageView ivIcon, @NonNull View ivShuxian, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.commitAgain = btnCommitagin;
    this.icon = ivIcon;
    this.divider = ivShuxian;
    this.reason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and the parent is used only for layout parameters. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msgcheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgcheckBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // A break from this labeled block skips construction. At that point id holds the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.btn_commitagin;
      Button btnCommitagin = rootView.findViewById(id);
      if (btnCommitagin == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_shuxian;
      // No narrower type is requested, so this lookup can only fail when no view with this ID
      // exists under the root.
      View ivShuxian = rootView.findViewById(id);
      if (ivShuxian == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of any other type throws ClassCastException
      // here.
      return new ActivityMsgcheckBinding((LinearLayout) rootView, btnCommitagin, ivIcon, ivShuxian,
          tvReason);
    }
    // The missing ID is reported by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
