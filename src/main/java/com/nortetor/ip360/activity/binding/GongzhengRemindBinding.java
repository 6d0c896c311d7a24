/*
 * Binds the views of the activity_gongzhengremind layout into final public fields, with the root
 * exposed as a LinearLayout. inflate builds the tree and hands it to bind. bind looks up each
 * child by ID, stops at the first one that is absent and throws with its name. When none is
 * absent, it passes them all to the private constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class GongzhengRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final CheckBox cbUsePackage;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ListView packageList;

  @NonNull
  public final RelativeLayout relativeNoUse;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView packageCount1;

  @NonNull
  public final TextView packageCount2;

  @NonNull
  public final TextView title;

  /**
   * The parameters keep names derived from the IDs, while the fields use shorter names.
   * cbUsepackage becomes cbUsePackage, gongzhengremindConfirm becomes confirm, and the tv-prefixed
   * text views lose their prefix. Use this mapping when tracing a field back to its layout ID.
   */
  private GongzhengRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull CheckBox cbUsepackage, @NonNull Button gongzhengremindConfirm,
      @NonNull ListView packageList, @NonNull RelativeLayout relativeNoUse,
      @NonNull TextView tvExplain, @NonNull TextView tvPackagecount1,
      @NonNull TextView tvPackagecount2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.cbUsePackage = cbUsepackage;
    this.confirm = gongzhengremindConfirm;
    this.packageList = packageList;
    this.relativeNoUse = relativeNoUse;
    this.explain = tvExplain;
    this.packageCount1 = tvPackagecount1;
    this.packageCount2 = tvPackagecount2;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongzhengRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongzhengRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, and that call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gongzhengremind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongzhengRemindBinding bind(@NonNull View rootView) {
    int id;
    // This is the same labeled-block scheme: id always holds the ID of the lookup in progress, so
    // leaving the block reports exactly the view that was not found.
    missingId: {
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.cb_usepackage;
      CheckBox cbUsepackage = rootView.findViewById(id);
      if (cbUsepackage == null) {
        break missingId;
      }

      id = R.id.gongzhengremind_confirm;
      Button gongzhengremindConfirm = rootView.findViewById(id);
      if (gongzhengremindConfirm == null) {
        break missingId;
      }

      id = R.id.package_list;
      ListView packageList = rootView.findViewById(id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.relative_no_use;
      RelativeLayout relativeNoUse = rootView.findViewById(id);
      if (relativeNoUse == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_packagecount1;
      TextView tvPackagecount1 = rootView.findViewById(id);
      if (tvPackagecount1 == null) {
        break missingId;
      }

      id = R.id.tv_packagecount2;
      TextView tvPackagecount2 = rootView.findViewById(id);
      if (tvPackagecount2 == null) {
        break missingId;
      }

      // This one ID is read from io.rong.imkit.R instead of the app's R, so the title text view is
      // looked up under the tv_title ID that class declares.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The argument order
      // must match the constructor, since several parameters share the TextView type and a swap
      // would still compile.
      return new GongzhengRemindBinding((LinearLayout) rootView, btnTitleLeft, cbUsepackage,
          gongzhengremindConfirm, packageList, relativeNoUse, tvExplain, tvPackagecount1,
          tvPackagecount2, tvTitle);
    }
    // The message carries the full resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
