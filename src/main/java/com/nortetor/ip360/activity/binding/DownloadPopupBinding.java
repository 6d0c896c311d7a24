/*
 * Binds the pop_download layout: a RelativeLayout root with four LinearLayout children that the
 * caller wires up, such as btnDelete and btnDownload. Both inflate paths end in bind, which checks
 * the four IDs in declaration order. It either returns a binding holding all of them or throws,
 * naming the first ID it could not find. The fields are final, so a binding always refers to the
 * views it was built with.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DownloadPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomHideview;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnSqgz;

  private DownloadPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomHideview, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnDownload, @NonNull LinearLayout btnSqgz) {
    this.rootView = rootView;
    this.bottomHideview = bottomHideview;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnSqgz = btnSqgz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the explicit
    // addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_hideview;
      LinearLayout bottomHideview = rootView.findViewById(id);
      if (bottomHideview == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_sqgz;
      LinearLayout btnSqgz = rootView.findViewById(id);
      if (btnSqgz == null) {
        break missingId;
      }

      return new DownloadPopupBinding((RelativeLayout) rootView, bottomHideview, btnDelete,
          btnDownload, btnSqgz);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name, so a
    // missing btn_download is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
