/*
 * Binds the activity_tuomin_choose_file layout: a LinearLayout root, a LinearLayout btnChooseFile
 * and a RecyclerView list. bind looks up the two ids and reuses the root as outsideView, so that
 * field and getRoot return the same object.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class TuominChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChooseFile;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LinearLayout outsideView;

  /**
   * The RecyclerView arrives under its layout id name, lvTuomin, and is stored as fileList.
   */
  private TuominChooseFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChooseFile, @NonNull RecyclerView lvTuomin,
      @NonNull LinearLayout outsideView) {
    this.rootView = rootView;
    this.btnChooseFile = btnChooseFile;
    this.fileList = lvTuomin;
    this.outsideView = outsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuominChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuominChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is only used for layout params; the attach below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuomin_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuominChooseFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnChooseFile;
      LinearLayout btnChooseFile = rootView.findViewById(id);
      if (btnChooseFile == null) {
        break missingId;
      }

      id = R.id.lv_tuomin;
      RecyclerView lvTuomin = rootView.findViewById(id);
      if (lvTuomin == null) {
        break missingId;
      }

      // The root layout itself serves as the outside view.
      LinearLayout outsideView = (LinearLayout) rootView;

      // outsideView and rootView are the same object, so only two lookups can fail. A root that is
      // not a LinearLayout throws ClassCastException at the cast before this line.
      return new TuominChooseFileBinding((LinearLayout) rootView, btnChooseFile, lvTuomin,
          outsideView);
    }
    // Only btnChooseFile or lv_tuomin can be named here, since those are the only ids looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
