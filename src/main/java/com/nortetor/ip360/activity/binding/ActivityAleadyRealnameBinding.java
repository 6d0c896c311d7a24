/*
 * Binds the views of the activity_aleady_realname layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up four required children by id, wraps the found title view through
 * TopTitle2Binding, and throws if any child is absent. The constructor is private, so bind is the
 * only way to get an instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

public final class ActivityAleadyRealnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageViewCircle ivCircleAc;

  /**
   * Holds the binding object that TopTitle2Binding.bind returns for the title view, not the raw
   * view, so its children are reached through that object.
   */
  @NonNull
  public final TopTitle2Binding shimingTitle;

  @NonNull
  public final TextView tvIdcard;

  @NonNull
  public final TextView tvRealname;

  private ActivityAleadyRealnameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCircle ivCircleAc, @NonNull TopTitle2Binding shimingTitle,
      @NonNull TextView tvIdcard, @NonNull TextView tvRealname) {
    this.rootLayout = rootView;
    this.ivCircleAc = ivCircleAc;
    this.shimingTitle = shimingTitle;
    this.tvIdcard = tvIdcard;
    this.tvRealname = tvRealname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAleadyRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. The root is then
   * added by hand when attachToParent is true, which needs a non-null parent. The one-argument
   * overload passes null and false and gets a detached root.
   */
  @NonNull
  public static ActivityAleadyRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aleady_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAleadyRealnameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_circle_ac;
      ImageViewCircle ivCircleAc = rootView.findViewById(id);
      if (ivCircleAc == null) {
        break missingId;
      }

      id = R.id.shiming_title;
      View shimingTitle = rootView.findViewById(id);
      if (shimingTitle == null) {
        break missingId;
      }
      // The title view is wrapped only after its null check, so TopTitle2Binding.bind never
      // receives a missing view.
      TopTitle2Binding binding_shimingTitle = TopTitle2Binding.bind(shimingTitle);

      id = R.id.tv_idcard;
      TextView tvIdcard = rootView.findViewById(id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = rootView.findViewById(id);
      if (tvRealname == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ActivityAleadyRealnameBinding((RelativeLayout) rootView, ivCircleAc,
          binding_shimingTitle, tvIdcard, tvRealname);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // iv_circle_ac is found but shiming_title is not, the message names shiming_title and the two
    // TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
