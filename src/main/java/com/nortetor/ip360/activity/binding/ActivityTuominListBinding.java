/*
 * Binds the activity_tuomin_list layout, whose root is a FrameLayout, to typed fields. These
 * include a RefreshListView and a nested PopupAddtobaseBinding for the included
 * bottom_view_download view. bind resolves the ids in order and hands the included view to
 * PopupAddtobaseBinding.bind before continuing. It throws a NullPointerException naming the first
 * id of this layout it cannot find; otherwise every field is final and non-null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class ActivityTuominListBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other bindings, so bind's cast requires
   * this layout's root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomView;

  /**
   * Holds a binding, not a view. The included layout's views are reached through this object's own
   * fields.
   */
  @NonNull
  public final PopupAddtobaseBinding bottomViewDownload;

  @NonNull
  public final LinearLayout kongView;

  @NonNull
  public final TextView kongViewHint;

  @NonNull
  public final LinearLayout startTuomin;

  /**
   * RefreshListView is a custom class. The id must be on that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshListView tuominListview;

  private ActivityTuominListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomView, @NonNull PopupAddtobaseBinding bottomViewDownload,
      @NonNull LinearLayout kongView, @NonNull TextView kongViewHint,
      @NonNull LinearLayout startTuomin, @NonNull RefreshListView tuominListview) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.bottomViewDownload = bottomViewDownload;
    this.kongView = kongView;
    this.kongViewHint = kongViewHint;
    this.startTuomin = startTuomin;
    this.tuominListview = tuominListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuominListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuominListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuomin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuominListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_view;
      ImageView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_view_download;
      // Looked up as a plain View, because only its presence is checked here. Its children are
      // resolved by PopupAddtobaseBinding.bind.
      View bottomViewDownload = rootView.findViewById(id);
      if (bottomViewDownload == null) {
        break missingId;
      }
      // Runs before kong_view and the later ids are looked up, so any exception from the nested
      // bind surfaces ahead of a missing-id error for those views.
      PopupAddtobaseBinding bottomViewDownloadBinding = PopupAddtobaseBinding.bind(bottomViewDownload);

      id = R.id.kong_view;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.kong_view_hint;
      TextView kongViewHint = rootView.findViewById(id);
      if (kongViewHint == null) {
        break missingId;
      }

      id = R.id.start_tuomin;
      LinearLayout startTuomin = rootView.findViewById(id);
      if (startTuomin == null) {
        break missingId;
      }

      id = R.id.tuomin_listview;
      RefreshListView tuominListview = rootView.findViewById(id);
      if (tuominListview == null) {
        break missingId;
      }

      // Reached only after all six lookups and the nested bind succeed. The FrameLayout cast of
      // rootView is the last check.
      return new ActivityTuominListBinding((FrameLayout) rootView, bottomView,
          bottomViewDownloadBinding, kongView, kongViewHint, startTuomin, tuominListview);
    }
    // id can only hold an id of this layout, so views inside the included layout are never named
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
